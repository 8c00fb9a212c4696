/*
 * Timer callback that refreshes the info label only when currentTurnPlayer equals the local user's
 * rank; the value is ignored.
 */
package vn.quaratra.tienlen;

import vn.lanbevan.iwin.GameController;
import vn.me.engine.ui.ValueCallback;

final class TurnTimerCallback implements ValueCallback {
	final TienLenScreen screen;

	TurnTimerCallback(TienLenScreen tienLenScreen) {
		screen = tienLenScreen;
	}

	@Override
	public final void accept(Object value) {
		if (screen.currentTurnPlayer == GameController.currentUser.rank) {
			screen.updateInfoLabel();
		}
	}
}
