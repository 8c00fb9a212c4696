/*
 * Remembers a received BoardOwner and shows the default dialog. It stores the board's board id in
 * PickRoomScreen.maxLevel and its room id in minLevel. It then sends packet 1300 with the room id
 * followed by the board id. Any other value is ignored.
 */
package vn.quaratra.d.room;

import iwin.vn.json.message.objects.game.BoardOwner;

import vn.quaratra.dialog.Dialogs;
import vn.quaratra.network.GlobalService;
import vn.me.engine.net.Packet;
import vn.me.engine.ui.ValueCallback;

final class BoardSelectListener implements ValueCallback {

	BoardOwner board;

	final PickRoomScreen owner;

	BoardSelectListener(PickRoomScreen owner) {
		this.owner = owner;
	}

	@Override
	public final void accept(Object object) {
		if (object instanceof BoardOwner) {
			board = (BoardOwner) object;
			Dialogs.showDefaultDialog();
			PickRoomScreen.maxLevel = board.boardId;
			PickRoomScreen.minLevel = board.roomId;
			byte roomId = board.roomId;
			byte boardId = board.boardId;
			Packet packet = new Packet(1300);
			packet.writeByte2(roomId);
			packet.writeByte2(boardId);
			GlobalService.sendPacket(packet);
		}
	}

}
