/*
 * Joins the room and board of a received BoardOwner, other values being ignored. If the board's
 * password flag is true, it first asks for a password through PasswordConfirmListener. A null or
 * false flag joins at once with an empty password.
 */
package vn.quaratra.d.room;

import iwin.vn.json.message.objects.game.BoardOwner;

import vn.quaratra.game.board.GameRequests;
import vn.quaratra.dialog.Dialogs;
import vn.quaratra.screen.LocalizedStrings;
import vn.me.engine.ui.ValueCallback;

final class JoinRoomListener implements ValueCallback {

	BoardOwner board;

	final PickRoomScreen owner;

	JoinRoomListener(PickRoomScreen owner) {
		this.owner = owner;
	}

	@Override
	public final void accept(Object object) {
		if (object instanceof BoardOwner) {
			// Kept in a field because PasswordConfirmListener reads its ids later, when the
			// password is confirmed.
			board = (BoardOwner) object;
			// Request password if required
			if (board.password != null && board.password.booleanValue()) {
				Dialogs.showCustomChoiceDialog(new PasswordConfirmListener(this), LocalizedStrings.getText(241), LocalizedStrings.getText(808),
						LocalizedStrings.getText(809),
						"", 0);
			} else {
				Dialogs.showDefaultDialog();
				GameRequests.sendJoinRoom(board.roomId.byteValue(), board.boardId.byteValue(), "");
			}
		}
	}

}
