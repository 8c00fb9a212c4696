/*
 * Callback that forwards a chat message for a seat and, when that seat is the local user's rank,
 * stores the value as passCount.
 */
package vn.quaratra.tienlen;

import vn.quaratra.client.SoundManager.SoundEffect;
import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;

final class VoteCallback implements ValueCallback {
	final TienLenScreen screen;
	final int seat;
	final int value;
	final String text;

	VoteCallback(TienLenScreen tienLenScreen, int i, int i2, String string) {
		screen = tienLenScreen;
		seat = i;
		value = i2;
		text = string;
	}

	@Override
	public final void accept(Object value2) {
		screen.forwardChatMessage(seat, value, text);
		if (seat == GameController.currentUser.rank) {
			screen.passCount = value;
			// The result is applied immediately only while waiting: positive wins, negative loses,
			// zero records VOTAY. Otherwise passCount is kept for RoundStartCallback to settle.
			if (screen.isWaiting) {
				if (screen.passCount > 0) {
					screen.onWin();
					screen.passCount = 0;
				} else if (screen.passCount < 0) {
					screen.onLose();
					screen.passCount = 0;
				} else {
					GameController.recordEvent(SoundEffect.VOTAY);
				}
			}
		}
	}
}
