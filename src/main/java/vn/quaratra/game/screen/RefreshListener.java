/*
 * Calls leaveBoard on the screen whenever the callback fires, ignoring the value.
 */
package vn.quaratra.game.screen;

import vn.me.engine.ui.ValueCallback;

final class RefreshListener implements ValueCallback {
    final BoardScreen screen;

    RefreshListener(BoardScreen boardScreen) {
        screen = boardScreen;
    }

    @Override
    public final void accept(Object value) {
        screen.leaveBoard();
    }
}
