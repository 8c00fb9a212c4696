/*
 * Shakes the deck: every card but the first moves up and left by amounts that grow with its index,
 * while the first card dips and tilts. On designs under 480 high, a follow-up repositions the deck
 * once the first card's motion ends.
 */
package vn.quaratra.bai.table;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import vn.me.engine.ui.AbstractScreen;

final class ShakeCardsAction extends Action {
	final CardTable owner;
	ShakeCardsAction(CardTable owner) {
		this.owner = owner;
	}

	@Override
	public final boolean act(float delta) {
		for (int i = owner.deckCards.length - 1; i > 0; i--) {
			// (-2f * i) / 2 equals -i, so card 3 moves by (-3, 6) over 0.1 seconds.
			owner.deckCards[i].addAction(Actions.moveBy((-2f * i) / 2, 2f * i, 0.1f));
		}
		
		owner.deckCards[0].addAction(Actions.parallel(Actions.moveBy(0f, -5f, 0.1f), Actions.rotateBy(-10f, 0.1f)));
		
		if (AbstractScreen.designHeight < 480) {
			// On small screens the deck layout needs to be rearranged
			owner.deckCards[0].addAction(Actions.after(new ShakeCardsFollowUpAction(this)));
		}
		
		return true;
	}
}
