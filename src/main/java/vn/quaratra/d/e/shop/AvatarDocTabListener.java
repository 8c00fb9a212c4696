/*
 * Click callback for the avatarDoc row; it ignores the value it gets and switches the container to
 * tab 2.
 */
package vn.quaratra.d.e.shop;

import vn.me.engine.ui.ValueCallback;

final class AvatarDocTabListener implements ValueCallback {
    final ShopTabContainer container;

    AvatarDocTabListener(ShopTabContainer container) {
        this.container = container;
    }

    @Override
    public final void accept(Object o) {
        container.selectTab(2);
    }
}
