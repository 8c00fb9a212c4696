/*
 * Callback that sorts the owner's hand cards by value and shows the menu again.
 */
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
		// Returns without sorting or showing the menu when there is no owner, no card array, or an
		// empty hand.
		if (screen.ownerPlayer == null || ((PlayerHand) screen.ownerPlayer).cards == null
				|| ((PlayerHand) screen.ownerPlayer).cards.size == 0) {
			return;
		}
		CardLogic.sortByValue(((PlayerHand) screen.ownerPlayer).cards);
		screen.setMenuVisible(true);
	}
}
