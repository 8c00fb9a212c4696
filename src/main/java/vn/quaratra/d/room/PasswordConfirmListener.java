/*
 * Shows a persistent notice, then sends the join request for the board stored in the owning
 * JoinRoomListener, using the text of the confirmed password field.
 */
package vn.quaratra.d.room;

import vn.quaratra.game.board.GameRequests;
import vn.quaratra.dialog.Dialogs;
import vn.quaratra.screen.LocalizedStrings;
import vn.me.engine.ui.InputTextField;
import vn.me.engine.ui.ValueCallback;

final class PasswordConfirmListener implements ValueCallback {

	InputTextField input;

	final JoinRoomListener owner;

	PasswordConfirmListener(JoinRoomListener owner) {
		this.owner = owner;
	}

	@Override
	public final void accept(Object object) {
		input = (InputTextField) object;
		Dialogs.showPersistentNotice(LocalizedStrings.getText(253), true);
		// The board is read at confirm time, so it is whichever board the owner accepted last.
		GameRequests.sendJoinRoom(this.owner.board.roomId.byteValue(), this.owner.board.boardId.byteValue(),
				input.getText());
	}

}
