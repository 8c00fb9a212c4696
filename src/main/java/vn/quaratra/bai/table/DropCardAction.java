package vn.quaratra.bai.table;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaratra.game.screen.Card;

final class DropCardAction extends Action {
	final CardTable owner;
	final Card card;

	DropCardAction(CardTable owner, Card card) {
		this.owner = owner;
		this.card = card;
	}

	@Override
	public final boolean act(float delta) {
		// Sets this card's y after updateRubButton, so the value set here comes last.
		owner.updateRubButton();
		card.setY(owner.topTable.getTop());
		return true;
	}
}
