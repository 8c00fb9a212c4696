/*
 * Forwards a tap to onSeatTapped with the seat at the slot fixed at construction. The slot must be
 * a valid index into seats.
 */
package vn.quaratra.game.screen;

import vn.me.engine.ui.ValueCallback;

final class SlotSelectListener implements ValueCallback {
    final BoardScreen screen;
    final int slot;

    SlotSelectListener(BoardScreen boardScreen, int slotIndex) {
        screen = boardScreen;
        slot = slotIndex;
    }

    @Override
    public final void accept(Object value) {
        BoardScreen.onSeatTapped(screen, screen.seats[slot]);
    }
}
