/*
 * Forwards the callback to the board screen as a tap on the seat at the stored index, which must
 * lie within seats.
 */
package vn.quaratra.game.screen;

import vn.me.engine.ui.ValueCallback;

final class PageSelectListener implements ValueCallback {
    final BoardScreen owner;
    final int index;
    PageSelectListener(BoardScreen paramBoardScreen, int paramInt) {
        this.owner = paramBoardScreen;
        this.index = paramInt;
    }

    @Override
    public final void accept(Object o) {
        BoardScreen.onSeatTapped(owner, owner.seats[index]);
    }
}
