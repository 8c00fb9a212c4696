/*
 * Click callback for the avatarNam row; it ignores the value it gets and switches the container to
 * tab 0.
 */
package vn.quaratra.d.e.shop;

import vn.me.engine.ui.ValueCallback;

final class AvatarNamTabListener implements ValueCallback {
    final ShopTabContainer container;

    AvatarNamTabListener(ShopTabContainer container) {
        this.container = container;
    }

    @Override
    public final void accept(Object o) {
        container.selectTab(0);
    }
}
