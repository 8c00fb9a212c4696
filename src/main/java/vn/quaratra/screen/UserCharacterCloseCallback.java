package vn.quaratra.screen;

import vn.quaratra.network.GlobalService;
import vn.quaratra.dialog.Dialogs;
import vn.me.engine.ui.ValueCallback;

/** Clears the notice when the connection fails and clears itself. */
final class UserCharacterCloseCallback implements ValueCallback {
    final UserCharacterScreen owner;

    UserCharacterCloseCallback(UserCharacterScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object o) {
        // Removes the connecting notice shown by connect, then uninstalls itself from
        // currentScreen.
        Dialogs.clearNotice();
        GlobalService.currentScreen = null;
    }
}
