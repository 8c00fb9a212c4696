/*
 * Callback that flips the screen's ready flag and re-sorts the owner's hand, by value when ready
 * becomes true and by order when it becomes false. Every card is deselected before the sort, and
 * updateSeatStates refreshes the seats afterwards.
 */
package vn.quaratra.binh.screen;

import vn.quaratra.game.screen.CardLogic;
import vn.quaratra.tienlen.PlayerHand;
import vn.me.engine.ui.ValueCallback;

final class SortToggleListener implements ValueCallback {
    SortToggleListener(BinhScreen table) {
        this.table = table;
    }

    @Override
    public void accept(Object value) {
        for (int i = 0; i < table.getPlayerHand().cards.size; i++) {
            table.getPlayerHand().cards.get(i).selected = false;
        }
        table.ready = !table.ready;
        if (table.ready) {
            CardLogic.sortByValue(((PlayerHand) table.ownerPlayer).cards);
        } else {
            CardLogic.sortByOrder(((PlayerHand) table.ownerPlayer).cards);
        }
        table.updateSeatStates();
    }

    final BinhScreen table;
}
