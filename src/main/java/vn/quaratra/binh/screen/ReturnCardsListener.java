/*
 * Callback that moves the player's raised cards into the slot passed as its argument, but only
 * when all of them fit in its free space, so a partial move never happens. After a move the slot
 * is laid out and the screen fills the last slot. Then either the final slots are laid out, when
 * the hand is empty, or the seat states are refreshed.
 */
package vn.quaratra.binh.screen;

import com.badlogic.gdx.utils.Array;

import vn.quaratra.game.screen.Card;
import vn.me.engine.ui.ValueCallback;

final class ReturnCardsListener implements ValueCallback {
    ReturnCardsListener(BinhScreen table) {
        this.table = table;
    }

    @Override
    public void accept(Object value) {
        // Any argument that is not a CardSlot, null included, skips the move and only resets the
        // three slot backgrounds.
        BinhScreen.CardSlot slot = value instanceof BinhScreen.CardSlot ? (BinhScreen.CardSlot) value : null;
        if (slot != null) {
            Array<Card> selected = table.getRaisedCards(table.getPlayerHand().cards);
            if (selected != null) {
                // Example: capacity 5 holding 2 leaves 3 free, so three raised cards fit and four
                // are refused.
                if (selected.size <= slot.capacity - slot.cards.size) {
                    for (int i = 0; i < selected.size; i++) {
                        slot.cards.add(selected.get(i));
                        table.getPlayerHand().cards.removeValue(selected.get(i), true);
                    }
                    slot.layoutCards();

                    // re-render slots
                    table.autoFillLastSlot();

                    // if all cards already slotted
                    if (table.getPlayerHand().cards.size == 0) {
                        table.layoutFinalSlots();
                    } else {
                        table.updateSeatStates();
                    }
                }
            }
            table.updateMoneyLabels();
        }
        table.frontSlot.showFullBackground();
        table.middleSlot.showFullBackground();
        table.backSlot.showFullBackground();
    }

    final BinhScreen table;
}
