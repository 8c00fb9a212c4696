/*
 * Takes the seat index captured at construction and passes that seat to BoardScreen.onSeatTapped.
 * The index is looked up in seats when the callback fires, so it must be in range at that time.
 */
package vn.quaratra.game.screen;

import vn.me.engine.ui.ValueCallback;

final class ItemSelectCallback
implements ValueCallback {
    final BoardScreen owner;
    final int index;

    ItemSelectCallback(BoardScreen gameScreen, int n2) {
        this.owner = gameScreen;
        this.index = n2;
    }

    @Override
    public final void accept(Object object) {
        BoardScreen.onSeatTapped(this.owner, this.owner.seats[this.index]);
    }
}
