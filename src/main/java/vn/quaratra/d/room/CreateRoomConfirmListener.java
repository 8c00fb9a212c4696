/*
 * Reads the dialog's fields as room id, board id and password and joins that room, or shows a
 * localized message if the input can't be used.
 */
package vn.quaratra.d.room;

import vn.quaratra.game.board.GameRequests;
import vn.quaratra.dialog.Dialogs;
import vn.quaratra.screen.LocalizedStrings;
import vn.me.engine.ui.InputTextField;
import vn.me.engine.ui.ValueCallback;

final class CreateRoomConfirmListener implements ValueCallback {

	final CreateRoomClickListener owner;

	CreateRoomConfirmListener(CreateRoomClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void accept(Object object) {

		InputTextField[] inputs = (InputTextField[]) object;
		try {
			// Byte.parseByte accepts only -128 to 127, so "200" or "abc" lands in the catch, and
			// the wait dialog appears only after both ids parse.
			byte roomId = Byte.parseByte(inputs[0].getText());
			byte boardId = Byte.parseByte(inputs[1].getText());
			String password = inputs[2].getText();
			Dialogs.showDefaultDialog();
			GameRequests.sendJoinRoom(roomId, boardId, password);
		} catch (Exception e) {
			Dialogs.showMessageWithButton(LocalizedStrings.getText(788), null);
		}

	}

}
