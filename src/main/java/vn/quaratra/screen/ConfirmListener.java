/*
 * While FacebookFriends.isLoading() reports true, asks the user with an option dialog whose
 * confirm runs ClearTableListener and whose cancel runs RefreshListener3; both callbacks are built
 * once in the constructor and reused on every call. When nothing is loading, the call does
 * nothing.
 */
package vn.quaratra.screen;

import vn.quaratra.dialog.Dialogs;
import vn.lanbevan.iwin.FacebookFriends;
import vn.me.engine.ui.ValueCallback;

final class ConfirmListener implements ValueCallback {
    final FriendSearchScreen owner;
    private final ValueCallback onConfirm;
    private final ValueCallback onCancel;
    ConfirmListener(FriendSearchScreen screen) {
        this.owner = screen;
        this.onConfirm = new ClearTableListener(this);
        this.onCancel = new RefreshListener3(this);
    }

    @Override
    public final void accept(Object param) {
        if (FacebookFriends.isLoading()) {
            Dialogs.showOptionDialog(LocalizedStrings.getText(895), this.onConfirm, this.onCancel, false);
        }
    }
}
