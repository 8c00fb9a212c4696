/*
 * Lets the player swap cards between the front, middle and back slots by dragging, but only once
 * the hand holds no cards. While a card is dragged it moves with the finger, the three slots are
 * searched in that order for a card it overlaps, and that card is highlighted. On drop the two
 * cards trade places, each taking the other's index, and all three slots are laid out again.
 */
package vn.quaratra.binh.screen;

import com.badlogic.gdx.math.Vector2;

import vn.quaratra.game.screen.Card;

final class CardDragListener implements Card.CardEventListener {
    CardDragListener(BinhScreen.CardSlot cell) {
        this.cell = cell;
        overed = null;
        offset = new Vector2(0, 0);
    }

    @Override
    public void onSelect(Card actor) {
    }

    @Override
    public void onDrag(Card actor, float dragX, float dragY) {
        if (cell.table.getPlayerHand().cards.size == 0) {
            // The offset sums every drag delta since the last drop, and the card is moved by that
            // running sum on each event.
            offset.set(offset.x + dragX, offset.y + dragY);
            actor.moveBy(offset.x, offset.y);
            if (overed != null) {
                overed.setHighlighted(false);
            }
            // When the card overlaps cards in several slots, front wins over middle and middle
            // over back.
            overed = cell.table.frontSlot.findOverlap(actor);
            if (overed == null) {
                overed = cell.table.middleSlot.findOverlap(actor);
            }
            if (overed == null) {
                overed = cell.table.backSlot.findOverlap(actor);
            }
            if (overed != null) {
                // Re-adding the dragged card's slot to boardGroup moves it to the end of the
                // group, so it draws above the other slots.
                cell.table.boardGroup.addActor(actor.getParent());
                overed.setHighlighted(true);
            }
        }
    }

    @Override
    public void onDrop(Card actor, Card source) {
        offset.set(0, 0);
        if (overed != null) {
            overed.setHighlighted(false);
        }
        // Before the hand is empty a drop swaps nothing and only lays the slots out again.
        if (cell.table.getPlayerHand().cards.size == 0) {
            if (overed != null) {

                BinhScreen.CardSlot source2 = (BinhScreen.CardSlot) actor.getParent();
                BinhScreen.CardSlot target = (BinhScreen.CardSlot) overed.getParent();

                // Both indices are read before either removal, so each card is inserted where the
                // other one stood.
                int i1 = source2.cards.indexOf(actor, true);
                int i2 = target.cards.indexOf(overed, true);

                source2.cards.removeValue(actor, true);
                target.cards.removeValue(overed, true);

                source2.cards.insert(i1, overed);
                target.cards.insert(i2, actor);

                overed = null;

                cell.table.updateMoneyLabels();
            }
        }

        // update cells
        cell.table.frontSlot.layoutCards();
        cell.table.middleSlot.layoutCards();
        cell.table.backSlot.layoutCards();
    }

    @Override
    public void onRelease(Card actor) {
        // While cards remain in hand, releasing a slotted card takes it back out of this slot.
        if (cell.table.getPlayerHand().cards.size > 0) {
            cell.removeCard(actor);
        }
    }

    final BinhScreen.CardSlot cell;
    Card overed;
    Vector2 offset;
}
