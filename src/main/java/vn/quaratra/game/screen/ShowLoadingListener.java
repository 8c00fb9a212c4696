/*
 * Closes all dialogs through the dialog helper whenever the callback fires; the passed value is
 * ignored.
 */
package vn.quaratra.game.screen;

import vn.quaratra.dialog.Dialogs;
import vn.me.engine.ui.ValueCallback;

final class ShowLoadingListener implements ValueCallback {
    final BoardScreen owner;

    ShowLoadingListener(BoardScreen paramBoardScreen) {
        owner = paramBoardScreen;
    }

    @Override
    public final void accept(Object o) {
        Dialogs.clearAllDialogs();
    }
}
