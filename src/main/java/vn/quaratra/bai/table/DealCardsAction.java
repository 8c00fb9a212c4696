/*
 * One-shot action that tweens the local hand into a centred row on top of topTable at 0.04 seconds
 * per tween, then shows the rub button with its deal-time text.
 */
package vn.quaratra.bai.table;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import vn.quaratra.screen.LocalizedStrings;

/**
 * Deal cards action
 * 
 */
final class DealCardsAction extends Action {
	final CardTable owner;
	DealCardsAction(CardTable owner) {
		this.owner = owner;
	}

	@Override
	public final boolean act(float delta) {
		int top = (int) owner.topTable.getTop();
		float cardX = owner.boardX + ((owner.boardWidth - owner.dealCardWidth - owner.dealGapX * (owner.cardCounts[0] - 1)) / 2f);
		for (int i = 0; i < owner.cardCounts[0]; i++) {
			// Unlike the arrange step, y is always the truncated table top, whatever the design
			// height.
			owner.handCards[CardTable.playerCount * i].addAction(Actions.parallel(
					Actions.sizeTo(owner.dealCardWidth, owner.dealCardHeight, 0.04f),
					Actions.moveTo(cardX, top, 0.04f),
					Actions.rotateTo(0, 0.04f)
					));
			cardX += owner.dealGapX;
		}
		
		owner.rubCardButton.setText(LocalizedStrings.getText(647));
		owner.rubCardButton.setVisible(true);
		
		return true;
	}
}
