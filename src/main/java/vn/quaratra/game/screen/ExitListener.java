package vn.quaratra.game.screen;

import vn.me.engine.ui.ValueCallback;

final class ExitListener implements ValueCallback {
    final BoardScreen screen;

    ExitListener(BoardScreen boardScreen) {
        screen = boardScreen;
    }

    @Override
    public final void accept(Object value) {
        // access$1900 gets false before returnToLobby runs.
        BoardScreen.access$1900(screen, false);
        screen.returnToLobby();
    }
}
