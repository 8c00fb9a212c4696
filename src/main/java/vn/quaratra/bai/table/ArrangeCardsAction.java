/*
 * Lays the local hand out in a centred row on top of topTable: each card gets parallel size, move
 * and rotate-to-zero tweens of 0.1 seconds, and x steps by dealGapX. Hand cards are read from
 * handCards at a stride of playerCount, and the action ends on its first frame.
 */
package vn.quaratra.bai.table;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import vn.quaratra.game.screen.Card;
import vn.me.engine.ui.AbstractScreen;

/**
 * Arrange cards action
 * 
 */
final class ArrangeCardsAction extends Action {
	final CardTable owner;
	ArrangeCardsAction(CardTable owner) {
		this.owner = owner;
	}

	@Override
	public final boolean act(float delta) {
		// Truncated to int here; the 240-high layout uses the untruncated top plus 5 instead.
		int top = (int) owner.topTable.getTop();
		// Centres the local player's cards, as DealCardsAction does. Example: board 400, card 60, gap
		// 30, 3 cards gives offset (400-60-60)/2 = 140.
		float cardX = owner.boardX + ((owner.boardWidth - owner.dealCardWidth - owner.dealGapX * (owner.cardCounts[0] - 1)) / 2f);
		for (int i = 0; i < owner.cardCounts[0]; i++) {
			Card card = owner.handCards[CardTable.playerCount * i];
			card.addAction(Actions.parallel(
					Actions.sizeTo(owner.dealCardWidth, owner.dealCardHeight, 0.1f),
					Actions.moveTo(cardX, (AbstractScreen.designHeight == 240) ? owner.topTable.getTop() + 5 : top, 0.1f),
					Actions.rotateTo(0, 0.1f)
					));
			cardX += owner.dealGapX;
		}
		return true;
	}
}
