/*
 * Gesture listener for a card slot: a tap while the player's hand still holds cards passes the
 * slot to the screen's startAction callback; with an empty hand a tap does nothing.
 */
package vn.quaratra.binh.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

final class CardTapListener extends ActorGestureListener {
    CardTapListener(BinhScreen.CardSlot cell, BinhScreen table) {
        this.cell = cell;
        this.table = table;
    }

    @Override
    public void tap(InputEvent event, float x, float y, int count, int button) {
        if (cell.table.getPlayerHand().cards.size != 0) {
            cell.table.startAction.accept(cell);
        }
    }

    final BinhScreen.CardSlot cell;
    final BinhScreen table;
}
