/*
 * Sets every card of the local hand back to scale 1 and puts its y at the top of topTable,
 * finishing in a single frame.
 */
package vn.quaratra.bai.table;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaratra.game.screen.Card;

/**
 * Reset card scale action
 * 
 */
final class ResetCardScaleAction extends Action {
	final CardTable owner;
	ResetCardScaleAction(CardTable owner) {
		this.owner = owner;
	}

	@Override
	public final boolean act(float delta) {
		for (int i = 0; i < owner.cardCounts[0]; i++) {
			Card card = owner.handCards[CardTable.playerCount * i];
			card.setScale(1f);
			card.setY(owner.topTable.getTop());
		}
		return true;
	}
}
