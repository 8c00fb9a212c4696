/*
 * Runs when the invitation dialog is accepted. It switches the client to the invited game type,
 * shows a persistent notice, and requests to join. boardId, seatId and message are passed into
 * sendJoinRoom's gameId, roomId and password slots.
 */
package vn.quaratra.game.board;

import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.dialog.Dialogs;
import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;

final class ConfirmCallback implements ValueCallback {

	final BoardController owner;
	final byte roomType;
	final byte boardId;
	final byte seatId;
	final String message;

	ConfirmCallback(BoardController owner, byte roomType, byte boardId, byte seatId, String message) {
		this.owner = owner;
		this.roomType = roomType;
		this.boardId = boardId;
		this.seatId = seatId;
		this.message = message;
	}

	@Override
	public final void accept(Object value) {
		// This must run before the join request, because sendJoinRoom picks its packet type from
		// GameController.gameType.
		GameController.setGameType(roomType);
		Dialogs.showPersistentNotice(LocalizedStrings.getText(172), true);
		GameRequests.sendJoinRoom(boardId, seatId, message);
	}
}
