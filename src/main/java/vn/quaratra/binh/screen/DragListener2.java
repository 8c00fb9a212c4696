/*
 * Handles touch on the player's hand cards during arrangement, sharing its state with the screen
 * through the screen's fields. A sideways drag sweeps across the fanned cards and collects those
 * it crosses in sortedCards; lifting the dragged card past the last swept card switches to
 * showingResult, where copies of the swept cards follow the finger as a row on boardGroup. onDrop
 * either places that group in a matching slot or toggles the swept cards' raised state, and always
 * resets the shared drag state. onRelease treats a touch with no drag as a click that raises or
 * lowers one card.
 */
package vn.quaratra.binh.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Array;

import vn.quaratra.game.screen.Card;
import vn.quaratra.game.screen.CardLogic;
import vn.quaratra.tienlen.PlayerHand;

final class DragListener2 implements Card.CardEventListener {
    DragListener2(BinhScreen table) {
        this.table = table;
    }

    @Override
    public void onSelect(Card actor) {
        // turnIndex becomes the touched card's index in the hand, or -1 when it is not found
        // there.
        table.turnIndex = ((PlayerHand) table.ownerPlayer).cards.indexOf(actor, true);
        actor.setOrigin(actor.getWidth()/2, actor.getHeight()/2);
        actor.setHighlighted(true);
        // Cleared so a plain tap reaches onRelease; onDrop sets it again after a horizontal drag.
        table.requested = false;
    }

    @Override
    public void onDrag(Card actor, float dragX, float dragY) {
        Array<Card> cards = ((PlayerHand) table.ownerPlayer).cards;
        // dragEnd is zeroed on every drop; when it and the new delta point opposite ways on an
        // axis, the drag total for that axis starts over.
        if (table.dragEnd.x < 0 && dragX > 0 || table.dragEnd.x > 0 && dragX < 0) {
            // reset drag amount
            table.dragStart.x = 0;
        }
        if (table.dragEnd.y < 0 && dragY > 0 || table.dragEnd.y > 0 && dragY < 0) {
            // reset drag amount
            table.dragStart.y = 0;
        }
        // dragStart holds the drag sum since the last drop, e.g. deltas of 12 then -4 give x = 8.
        table.dragStart.x += dragX;
        table.dragStart.y += dragY;

        if (!table.showingResult) {
            // kéo 1 lá chưa active xuống dưới thì enable
            Card lastCard = null;
            if (table.sortedCards.size > 0) {
                lastCard = table.sortedCards.get(table.sortedCards.size-1);
            }
            // The switch needs the dragged card's position plus its y to pass the top edge of the
            // last swept card.
            if (lastCard != null && actor.position.y + actor.getY() > lastCard.getY() + lastCard.getHeight()) {
                table.showingResult = true;

                // Each swept card is dimmed to 70% alpha and gets a copy on boardGroup. Index i of
                // discardedCards must match index i of sortedCards, which relies on discardedCards
                // being empty here, as onDrop leaves it.
                for (int i = 0; i < table.sortedCards.size; i++) {
                    table.sortedCards.get(i).setHighlighted(false);
                    table.sortedCards.get(i).setColor(new Color(1f, 1f, 1f, 0.7f));
                    table.discardedCards.add(table.sortedCards.get(i).copy());
                    table.boardGroup.addActor(table.discardedCards.get(i));
                }

                // If the first swept card was already raised, every other raised hand card is
                // dimmed and copied into the group too, and all copies are added to boardGroup
                // again.
                if (table.sortedCards.size > 0 && table.sortedCards.get(0).selected) {
                    for (int i = 0; i < cards.size; i++) {
                        // not yet in sorted cards
                        if (table.sortedCards.indexOf(cards.get(i), true) < 0) {
                            if (cards.get(i).selected) {
                                cards.get(i).setHighlighted(false);
                                cards.get(i).setColor(new Color(1f, 1f, 1f, 0.7f));
                                table.sortedCards.add(cards.get(i));
                                table.discardedCards.add(cards.get(i).copy());
                            }
                        }
                    }

                    for (int i = 0; i < table.discardedCards.size; i++) {
                        table.boardGroup.addActor(table.discardedCards.get(i));
                    }
                }
            }
        }

        if (!table.showingResult) {
            // sortedCards is rebuilt on each event, so only cards under the current sweep stay in
            // it.
            table.sortedCards.clear();
            // raise intersected cards while sorting
            for (int i = 0; i < cards.size; i++) {
                Card card = cards.get(i);
                // Each card's span is trimmed to the part its neighbours do not cover: a card from
                // x 100 to 180 with the next card at 140 counts only 100 to 140.
                float leftBound = card.getX();
                if (i > 0) {
                    if (cards.get(i-1).getRight() > card.getX()) {
                        leftBound = cards.get(i-1).getRight();
                    }
                }
                float rightBound = card.getRight();
                if (i < cards.size - 1) {
                    if (cards.get(i+1).getX() < card.getRight()) {
                        rightBound = cards.get(i+1).getX();
                    }
                }
                // A card is swept when its trimmed span overlaps the range from the touched point,
                // actor x plus actor.dragStart.x, to that point plus the total drag; a zero total
                // x drag leaves highlights unchanged and sortedCards empty.
                if (table.dragStart.x > 0) {
                    // kéo phải
                    if (leftBound < actor.getX() + actor.dragStart.x + table.dragStart.x
                            && rightBound > actor.getX() + actor.dragStart.x) {
                        card.setHighlighted(true);
                        table.sortedCards.add(card);
                    } else {
                        card.setHighlighted(false);
                    }
                } else if (table.dragStart.x < 0) {
                    // kéo trái
                    if (leftBound < actor.getX() + actor.dragStart.x
                            && rightBound > actor.getX() + actor.dragStart.x + table.dragStart.x) {
                        card.setHighlighted(true);
                        table.sortedCards.add(card);
                    } else {
                        card.setHighlighted(false);
                    }
                }
            }
        } else if (table.showingResult) {
            Gdx.app.log("DRAG AMOUNT", "" + table.dragStart);
            boolean addMoreCards = false;
            for (int i = 0; i < table.discardedCards.size; i++) {
                // kéo
                if (table.canPlay) {
                    // On the switching event canPlay is still false, so nothing moves and canPlay
                    // turns on below; the next event moves the copies with an extra 30 on y while
                    // sortEnabled is still true, and later events move them by the raw delta.
                    table.discardedCards.get(i).moveBy(dragX, table.sortEnabled ? dragY + 30 : dragY);
                    // A copy lifted above buttonHeight plus cardHeight raises and dims its hand
                    // card, and flags that the other raised cards must be pulled in.
                    if (table.discardedCards.get(i).getY() > BinhScreen.buttonHeight + Card.cardHeight && !table.sortedCards.get(i).selected) {
                        addMoreCards = true;
                        table.setCardRaised(table.sortedCards.get(i), true);
                        table.sortedCards.get(i).setHighlighted(false);

                        table.sortedCards.get(i).setColor(new Color(1f, 1f, 1f, 0.7f));
                    }
                }
            }
            if (table.discardedCards.size > 0) {
                // The row is one card width per copy, centred on the dragged card: 4 copies of
                // width 60 at centre 300 give a 240-wide row starting at 180.
                int rowWidth = (int) (actor.getWidth() * table.discardedCards.size);
                int centerX = (int) (actor.getX() + actor.position.x);
                CardLogic.arrangeCards(centerX, (int) (actor.getY() + actor.position.y - actor.getHeight()/2), rowWidth, table.discardedCards);
                CardLogic.layoutRow(table.discardedCards, centerX - rowWidth/2, (int) (actor.getY() + actor.position.y), rowWidth, false, Touchable.enabled);
                CardLogic.sortByValue(table.discardedCards);
            }
            if (addMoreCards) {
                // The same gathering as on the switch: raised hand cards not yet in the group are
                // dimmed and copied.
                for (int i = 0; i < cards.size; i++) {
                    // not in sorted cards yet
                    if (table.sortedCards.indexOf(cards.get(i), true) < 0) {
                        if (cards.get(i).selected) {
                            cards.get(i).setHighlighted(false);
                            cards.get(i).setColor(new Color(1f, 1f, 1f, 0.7f));
                            table.sortedCards.add(cards.get(i));
                            table.discardedCards.add(cards.get(i).copy());
                        }
                    }
                }
                if (table.sortedCards.size > 0) {
                    int rowWidth = (int) (actor.getWidth() * table.discardedCards.size);
                    int centerX = (int) (actor.getX() + actor.position.x);
                    CardLogic.arrangeCards(centerX, (int) (actor.getY() + actor.position.y - actor.getHeight()/2), rowWidth, table.discardedCards);
                    CardLogic.layoutRow(table.discardedCards, centerX - rowWidth/2, (int) (actor.getY() + actor.position.y), rowWidth, false, Touchable.enabled);
                    CardLogic.sortByValue(table.discardedCards);
                }

                for (int i = 0; i < table.discardedCards.size; i++) {
                    table.boardGroup.addActor(table.discardedCards.get(i));
                }
            }

            // canPlay turns on after the first showing event and sortEnabled turns off after the
            // second; onDrop restores both.
            if (!table.canPlay) {
                table.canPlay = true;
            } else {
                table.sortEnabled = false;
            }
        }
    }

    @Override
    public void onDrop(Card actor, Card source) {
        // Captured because showingResult is cleared below, while the toggle loop still needs to
        // know whether this drop ended a lift.
        boolean showing = table.showingResult;
        Gdx.app.log("AMOUNT DRAG", table.dragStart.toString());
        if (table.showingResult) {
            // The dropped card takes source's place in the hand when source is found there.
            int i2 = ((PlayerHand) table.ownerPlayer).cards.indexOf(source, true);
            if (i2 >= 0) {
                ((PlayerHand) table.ownerPlayer).cards.set(i2, actor);
            }
            // The group only lands when the first copy is dropped above buttonHeight plus
            // cardHeight plus 10; lower down, every card is simply restored below.
            if (table.discardedCards.size > 0 && table.discardedCards.get(0).getY() > BinhScreen.buttonHeight + Card.cardHeight + 10){
                for (int i = 0; i < table.sortedCards.size; i++) {
                    table.setCardRaised(table.sortedCards.get(i), true);
                    // The swept hand cards are raised and hidden while the slot is filled; the
                    // reset loop further down makes every card still in the hand visible again.
                    table.sortedCards.get(i).setVisible(false);
                }
                BinhScreen.CardSlot matchSlot = null;
                // xếp bài tới các cột được yêu cầu
                for (int i = 0; i < table.discardedCards.size; i++) {
                    // The first copy that findSlotForCard matches picks the target slot for the whole
                    // group.
                    BinhScreen.CardSlot slot = table.findSlotForCard(table.discardedCards.get(i));
                    if (slot != null) {
                        matchSlot = slot;
                        break;
                    }
                }
                table.frontSlot.showFullBackground();
                table.middleSlot.showFullBackground();
                table.backSlot.showFullBackground();
                // Cards move by value match against the copies, so every hand card sharing a value
                // with a copy goes in. Example: a back slot of capacity 5 holding 2 cards has 3
                // free, so a 5-card group fails the first test and instead replaces the slot's
                // cards after returnAllCards.
                if (matchSlot != null) {
                    // add nhiều hơn pending / đủ hết pending
                    if (matchSlot.capacity - matchSlot.cards.size >= table.discardedCards.size) {
                        for (int i = 0; i < table.getPlayerHand().cards.size; i++) {
                            if (table.containsCardValue(table.discardedCards, table.getPlayerHand().cards.get(i).cardValue)) {
                                matchSlot.cards.add(table.getPlayerHand().cards.get(i));
                                table.getPlayerHand().cards.get(i).setVisible(true);
                                table.getPlayerHand().cards.get(i).getColor().a = 1;
                                table.getPlayerHand().cards.get(i).clearActions();
                            }
                        }
                    } else if (table.discardedCards.size == matchSlot.capacity) {
                        matchSlot.returnAllCards();
                        // thay thế hết cardslot
                        for (int i = 0; i < table.getPlayerHand().cards.size; i++) {
                            if (table.containsCardValue(table.discardedCards, table.getPlayerHand().cards.get(i).cardValue)) {
                                matchSlot.cards.add(table.getPlayerHand().cards.get(i));
                                table.getPlayerHand().cards.get(i).setVisible(true);
                                table.getPlayerHand().cards.get(i).clearActions();
                                table.getPlayerHand().cards.get(i).getColor().a = 1;
                            }
                        }
                    }
                    // Cards the slot held before are not in the hand, so removing them from it has
                    // no effect.
                    matchSlot.layoutCards();
                    for (int i = 0; i < matchSlot.cards.size; i++) {
                        table.getPlayerHand().cards.removeValue(matchSlot.cards.get(i), true);
                    }
                }
                table.autoFillLastSlot();
                // An empty hand goes straight to the final layout; otherwise the leftover cards
                // are unfaded and deselected, and the seats are refreshed.
                if (table.getPlayerHand().cards.size == 0) {
                    table.layoutFinalSlots();
                } else {
                    for (int i = 0; i < table.getPlayerHand().cards.size; i++) {
                        table.getPlayerHand().cards.get(i).clearActions();
                        table.getPlayerHand().cards.get(i).getColor().a = 1;
                        table.getPlayerHand().cards.get(i).selected = false;
                    }
                    table.updateSeatStates();
                }

                table.updateMoneyLabels();
            }

            table.showingResult = false;
        }

        // toggle the selection of all sorted cards
        for (int i = 0; i < table.sortedCards.size; i++) {
            // Only a horizontal sweep that did not become a lift toggles the raised state of each
            // swept card.
            if (table.dragStart.x != 0 && !showing) {
                table.setCardRaised(table.sortedCards.get(i), !table.sortedCards.get(i).selected);
            }
        }
        table.sortedCards.clear();
        // Marks the gesture as a drag so onRelease swallows the click delivered after it.
        if (table.dragStart.x != 0) {
            table.requested = true;
        }
        // Undoes the 70% dimming, highlights and hiding on every hand card.
        for (int i = 0; i < ((PlayerHand) table.ownerPlayer).cards.size; i++) {
            ((PlayerHand) table.ownerPlayer).cards.get(i).setColor(Color.WHITE);
            ((PlayerHand) table.ownerPlayer).cards.get(i).setHighlighted(false);
            ((PlayerHand) table.ownerPlayer).cards.get(i).setVisible(true);
        }
        // Shared drag state returns to its start values; canPlay false and sortEnabled true arm
        // the two-event sequence in onDrag for the next lift.
        table.dealing = false;
        table.busy = false;
        table.dragStart.set(0, 0);
        table.canPlay = false;

        table.sortEnabled = true;
        table.dragEnd.set(0, 0);

        // Copies are detached from boardGroup before the list is cleared, so none stay drawn.
        for (int i = 0; i < table.discardedCards.size; i++) {
            table.discardedCards.get(i).remove();
        }

        table.discardedCards.clear();
    }

    @Override
    public void onRelease(Card actor) { // Card click event
        // A drag already handled this gesture; clearing the flag means only this one release is
        // skipped.
        if (table.requested) {
            table.requested = false;
            return;
        }

        actor.setScale(1f);
        // Each click flips one card, then the slot backgrounds are reset and recomputed from the
        // new raised set.
        table.toggleCardRaised(actor);

        // CARD UP/DOWN here
        actor.setHighlighted(false);
        table.frontSlot.showFullBackground();
        table.middleSlot.showFullBackground();
        table.backSlot.showFullBackground();
        Array<Card> selected = table.getRaisedCards(table.getPlayerHand().cards);
        // Exactly 3 raised cards mark an empty front slot, and exactly 5 mark whichever of middle
        // and back are empty; any other count leaves all backgrounds full.
        if (selected != null) {
            if (selected.size == 3 && table.frontSlot.cards.size == 0) {
                table.frontSlot.showEmptyBackground();
            } else if (selected.size == 5) {
                // check empty slots
                if (table.middleSlot.cards.size == 0) {
                    table.middleSlot.showEmptyBackground();
                }
                if (table.backSlot.cards.size == 0) {
                    table.backSlot.showEmptyBackground();
                }
            }
        }
    }

    final BinhScreen table;
}
