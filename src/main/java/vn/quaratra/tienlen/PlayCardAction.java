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
		// Runs once: it shows the card face up and drops the highlight before input is unlocked and
		// the game starts at the client.
		card.setFaceUp(true);
		screen.highlightCard.remove();
		screen.locked = false;
		screen.startGameAtClient();
		return true;
	}
}
