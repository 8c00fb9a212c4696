/*
 * Confirm action of the buy dialog opened by ShopItemClickListener: it reads the selected tab and
 * item from that listener's container and sends one server request for the item's id.
 */
package vn.quaratra.d.e.shop;

import vn.quaratra.network.GlobalService;
import vn.quaratra.dialog.Dialogs;
import vn.me.engine.ui.ValueCallback;

final class ShopBuyConfirmListener implements ValueCallback {
    final ShopItemClickListener listener;

    ShopBuyConfirmListener(ShopItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void accept(Object o) {
        // Tabs 0 to 2 send the id through sendGetFriendInfo, tab 3 wraps it in a one-element array
        // for buyItems, and any other tab, including -1, sends nothing and shows no dialog.
        if (listener.container.selectedTab >= 0 && listener.container.selectedTab <= 2) {
            // avatar
            Dialogs.showDefaultDialog();
            GlobalService.sendGetFriendInfo(listener.container.selectedItem.id);
        } else if (listener.container.selectedTab == 3) {
            // items
            Dialogs.showDefaultDialog();
            GlobalService.buyItems(new int[]{listener.container.selectedItem.id});
        }
    }
}
