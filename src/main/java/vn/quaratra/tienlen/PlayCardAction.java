package vn.quaratra.tienlen;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaratra.game.screen.Card;

final class PlayCardAction extends Action {
	final TienLenScreen screen;
	final Card card;

	PlayCardAction(TienLenScreen screen2, Card card2) {
		screen = screen2;
		card = card2;
	}

	@Override
	public final boolean act(float delta) {
		// Runs once: it selects the card and drops the highlight before the hand is reset and
		// redrawn.
		card.selected = true;
		screen.highlightCard.remove();
		screen.startGameAtClient();
		screen.setMenuVisible(true);
		return true;
	}
}
