package vn.quaratra.screen;

import vn.quaratra.dialog.Dialogs;
import vn.me.engine.ui.ValueCallback;

/**
 * Header button. It ignores the owner and opens Dialogs.showNameChangeDialog.
 */
final class CloseButtonListener implements ValueCallback {
    final RecentChatScreen owner;

    CloseButtonListener(RecentChatScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object value) {
        Dialogs.showNameChangeDialog();
    }
}
