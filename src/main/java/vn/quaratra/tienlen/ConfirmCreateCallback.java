/*
 * Confirm branch of the prompt CreateRoomCallback shows: it resets the current turn to -1, clears
 * the first-turn flag, sends a turn packet, then closes all dialogs.
 */
package vn.quaratra.tienlen;

import vn.quaratra.dialog.Dialogs;
import vn.me.engine.ui.ValueCallback;

final class ConfirmCreateCallback implements ValueCallback {
	final CreateRoomCallback parent;

	ConfirmCreateCallback(CreateRoomCallback callback) {
		parent = callback;
	}

	@Override
	public final void accept(Object value) {
		parent.screen.currentTurnPlayer = -1;
		parent.screen.isFirstTurn = false;
		TienLenSender.sendTurn(parent.screen.roomId, parent.screen.tableId);
		Dialogs.clearAllDialogs();
	}
}
