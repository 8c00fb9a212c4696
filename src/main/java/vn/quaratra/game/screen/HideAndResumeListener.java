/*
 * Hides the board screen's menu and then shows an alert dialog; the passed value is ignored.
 */
package vn.quaratra.game.screen;

import vn.quaratra.dialog.Dialogs;
import vn.me.engine.ui.ValueCallback;

final class HideAndResumeListener implements ValueCallback {
    final BoardScreen owner;
    HideAndResumeListener(BoardScreen paramBoardScreen) {
        owner = paramBoardScreen;
    }

    @Override
    public final void accept(Object o) {
        BoardScreen.toggleMenu(owner, false);
        Dialogs.showAlert();
    }
}
