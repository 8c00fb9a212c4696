/*
 * Makes the board screen leave the current board whenever the callback fires; the passed value is
 * ignored.
 */
package vn.quaratra.game.screen;

import vn.me.engine.ui.ValueCallback;

final class RefreshListener2 implements ValueCallback {
    final BoardScreen owner;

    RefreshListener2(BoardScreen paramBoardScreen) {
        owner = paramBoardScreen;
    }

    @Override
    public final void accept(Object o) {
        owner.leaveBoard();
    }
}
