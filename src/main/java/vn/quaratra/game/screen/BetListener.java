/*
 * Passes the callback value, which must be a non-null Integer, to setSortMode unchanged.
 */
package vn.quaratra.game.screen;

import vn.me.engine.ui.ValueCallback;

final class BetListener implements ValueCallback {
    final BoardScreen screen;

    BetListener(BoardScreen boardScreen) {
        screen = boardScreen;
    }

    @Override
    public final void accept(Object value) {
        screen.setSortMode(((Integer) value).intValue());
    }
}
