/*
 * Shifts every deck card by one offset worked out from the board stage and table sizes, then
 * centres turnIndicator on the first deck card's new centre.
 */
package vn.quaratra.bai.table;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.me.engine.ui.ActorUtils;

/**
 * Shake cards follow-up action
 * 
 */
final class ShakeCardsFollowUpAction extends Action {
	final ShakeCardsAction action;

	ShakeCardsFollowUpAction(ShakeCardsAction action) {
		this.action = action;
	}
	@Override
	public final boolean act(float delta) {
		float x = action.owner.boardStage.getWidth() / 2 - CardTable.cardWidth / 2;
		// The negative y moves the deck down by a quarter of the stage space above topTable's top,
		// plus half a card height; x moves it right by half the stage width minus half a card.
		float y = -(action.owner.boardStage.getHeight() - action.owner.topTable.getTop()) / 4f - CardTable.cardHeight / 2;
		for (int i = action.owner.deckCards.length - 1; i >= 0; i--) {
			action.owner.deckCards[i].moveBy(x, y);
		}
		ActorUtils.centerActor(action.owner.turnIndicator, action.owner.deckCards[0].getX() + action.owner.deckCards[0].getWidth() / 2f, action.owner.deckCards[0].getY() + action.owner.deckCards[0].getHeight() / 2f);
		
		return true;
	}
}
