/*
 * Callback that opens the name change dialog whenever it is invoked, whatever value it receives.
 */
package vn.quaratra.screen;

import vn.quaratra.dialog.Dialogs;
import vn.me.engine.ui.ValueCallback;

final class ShowPopupListener
        implements ValueCallback {
    final FriendScreen owner;

    ShowPopupListener(FriendScreen screen) {
        this.owner = screen;
    }

    @Override
    public final void accept(Object value) {
        Dialogs.showNameChangeDialog();
    }
}
