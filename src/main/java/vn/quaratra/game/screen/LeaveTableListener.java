package vn.quaratra.game.screen;

import vn.me.engine.ui.ValueCallback;

final class LeaveTableListener implements ValueCallback {
    final BoardScreen screen;

    LeaveTableListener(BoardScreen boardScreen) {
        screen = boardScreen;
    }

    @Override
    public final void accept(Object value) {
        // access$1900 gets false before the menu opens.
        BoardScreen.access$1900(screen, false);
        screen.openMenu();
    }
}
