/*
 * Click callback for the item row; it ignores the value it gets and switches the container to tab
 * 3, the item tab.
 */
package vn.quaratra.d.e.shop;

import vn.me.engine.ui.ValueCallback;

final class ItemTabListener implements ValueCallback {
    final ShopTabContainer container;

    ItemTabListener(ShopTabContainer container) {
        this.container = container;
    }

    @Override
    public final void accept(Object o) {
        container.selectTab(3);
    }
}
