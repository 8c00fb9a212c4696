/*
 * Re-enables the board screen's start button whenever the callback fires; the passed value is
 * ignored.
 */
package vn.quaratra.game.screen;

import vn.me.engine.ui.ValueCallback;

final class EnableButtonListener implements ValueCallback {
    final BoardScreen owner;

    EnableButtonListener(BoardScreen paramBoardScreen) {
        owner = paramBoardScreen;
    }

    @Override
    public final void accept(Object paramObject) {
        owner.startButton.setDisabled(false);
    }
}
