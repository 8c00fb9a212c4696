/*
 * Drives rubbing a hidden card. Panning moves owner.cardBack by the drag delta, and once the back
 * is pulled far enough from cardFront the card is set to cardIndex in state 2. On release the rub
 * group is removed and the first card with a negative cardValue is shown for rubbing; when none
 * remain, the rub button is hidden and the result text is refreshed.
 */
package vn.quaratra.bai.table;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.quaratra.game.screen.Card;
import vn.quaratra.screen.LocalizedStrings;

/**
 * Listener for dragging cards
 * 
 */
final class CardDragListener extends ActorGestureListener {
	final CardTable owner;
	final Card card;
	final byte cardIndex;

	CardDragListener(CardTable owner, Card card, byte cardIndex) {
		// Zero tap square, a 0.1 second tap-count interval, a 1 second long-press duration and a 1
		// second maximum fling delay.
		super(0f, 0.1f, 1f, 1f);
		this.owner = owner;
		this.card = card;
		this.cardIndex = cardIndex;
	}

	@Override
	public final void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
		super.pan(event, x, y, deltaX, deltaY);
		owner.cardBack.moveBy(deltaX, deltaY);
		// Flips the card to state 2 once the back is dragged over a quarter card right or down, or
		// nearly a full card left or up; skipped once cardValue equals cardIndex.
		if (card.cardValue != cardIndex && (owner.cardBack.getX() - owner.cardFront.getX() > owner.cardFront.getWidth() / 4f ||
				owner.cardFront.getY() - owner.cardBack.getY() > owner.cardFront.getHeight() / 4f ||
				owner.cardFront.getX() - owner.cardBack.getX() >= owner.cardFront.getWidth() - owner.cardFront.getWidth() / 5f ||
				owner.cardBack.getY() - owner.cardFront.getY() >= owner.cardFront.getHeight() - owner.cardFront.getHeight() / 5f)) {
			card.setCard(cardIndex, 2);
		}
	}
	
	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		super.touchUp(event, x, y, pointer, button);
		owner.rubGroup.remove();
		// slot lives outside the loop so the check below can tell whether an unrubbed card was
		// found: it reaches cardCounts[0] only when none was.
		int slot = 0;
		for (; slot < owner.cardCounts[0]; slot ++) {
			if (owner.handCards[CardTable.playerCount * slot].cardValue < 0) {
				owner.rubCardButton.setText(LocalizedStrings.getText(648));
				owner.showRubCard(owner.handCards[CardTable.playerCount * slot], owner.myCards[slot]);
				break;
			}
		}

		if (slot >= owner.cardCounts[0]) {
			owner.rubCardButton.setVisible(false);
			owner.refreshResultText(0);
		}
	}
}
