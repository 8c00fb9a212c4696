package vn.quaratra.tienlen;

import vn.quaratra.game.screen.CardLogic;
import vn.me.engine.ui.ValueCallback;

final class ClearSelectionCallback implements ValueCallback {
	final TienLenScreen screen;

	ClearSelectionCallback(TienLenScreen tienLenScreen) {
		screen = tienLenScreen;
	}

	@Override
	public final void accept(Object value) {
		// Does nothing when there is no hand or the hand is empty. Otherwise it sorts the hand by
		// value and shows the menu.
		if (screen.playerHand == null || ((PlayerHand) screen.playerHand).cards == null
				|| ((PlayerHand) screen.playerHand).cards.size == 0) {
			return;
		}
		CardLogic.sortByValue(((PlayerHand) screen.playerHand).cards);
		screen.setMenuVisible(true);
	}
}
