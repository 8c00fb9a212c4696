/*
 * Shows the default dialog and sends a request chosen by GameController.gameType: 1901 for types
 * 4, 5, 6, 20 and 21, and 28 otherwise, so gameType 3 sends 28.
 */
package vn.quaratra.d.room;

import vn.quaratra.game.board.GameRequests;
import vn.quaratra.dialog.Dialogs;
import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;

final class QuickJoinListener implements ValueCallback {

	final PickRoomScreen owner;

	QuickJoinListener(PickRoomScreen owner) {
		this.owner = owner;
	}

	@Override
	public final void accept(Object object) {
		Dialogs.showDefaultDialog();
		GameRequests.sendRequest(
				GameController.gameType != 4 && GameController.gameType != 6
						&& GameController.gameType != 20
						&& GameController.gameType != 5
						&& GameController.gameType != 21 ? 28 : 1901);
	}

}
