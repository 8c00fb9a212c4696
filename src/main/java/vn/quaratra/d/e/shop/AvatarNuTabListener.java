/*
 * Click callback for the avatarNu row; it ignores the value it gets and switches the container to
 * tab 1.
 */
package vn.quaratra.d.e.shop;

import vn.me.engine.ui.ValueCallback;

final class AvatarNuTabListener implements ValueCallback {
    final ShopTabContainer container;

    AvatarNuTabListener(ShopTabContainer container) {
        this.container = container;
    }

    @Override
    public final void accept(Object o) {
        container.selectTab(1);
    }
}
