/*
 * Callback that ignores its value and leaves the board once the menu has been shut.
 */
package vn.quaratra.game.screen;

import vn.me.engine.ui.ValueCallback;

final class ExitListener implements ValueCallback {
    final BoardScreen screen;

    ExitListener(BoardScreen boardScreen) {
        screen = boardScreen;
    }

    @Override
    public final void accept(Object value) {
        // toggleMenu gets false before leaveBoard runs.
        BoardScreen.toggleMenu(screen, false);
        screen.leaveBoard();
    }
}
