/*
 * Callback that ignores its value: it shuts the menu through toggleMenu, then calls openMenu on
 * the screen.
 */
package vn.quaratra.game.screen;

import vn.me.engine.ui.ValueCallback;

final class LeaveTableListener implements ValueCallback {
    final BoardScreen screen;

    LeaveTableListener(BoardScreen boardScreen) {
        screen = boardScreen;
    }

    @Override
    public final void accept(Object value) {
        // toggleMenu gets false before the menu opens.
        BoardScreen.toggleMenu(screen, false);
        screen.openMenu();
    }
}
