/*
 * Second callback of the buy dialog; it closes the dialog passed to it, so any value that is not a
 * ConfirmDialog makes the cast throw.
 */
package vn.quaratra.d.e.shop;

import vn.quaratra.dialog.Dialogs;
import vn.quaratra.ui.widget.ConfirmDialog;
import vn.me.engine.ui.ValueCallback;

final class ShopBuyResultListener implements ValueCallback {
    final ShopItemClickListener listener;

    ShopBuyResultListener(ShopItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void accept(Object o) {
        Dialogs.closeWindow((ConfirmDialog) o);
    }
}
