/*
 * Builds and sends the turn packet for a room and table: gameType 3 and 12 use type 49 with room
 * and table, and 22 uses type 107 with sub command 3.
 */
package vn.quaratra.tienlen;

import vn.quaratra.network.GlobalService;
import vn.me.engine.net.Packet;
import vn.lanbevan.iwin.GameController;

public final class TienLenSender {
	public static void sendTurn(byte roomId, byte tableId) {
		Packet packet = null;
		switch (GameController.gameType) {
			case 3:
			case 12:
				packet = new Packet(49);
				packet.writeByte2(roomId);
				packet.writeByte2(tableId);
				break;

			case 22:
				packet = new Packet(107);
				packet.writeByte2(roomId);
				packet.writeByte2(tableId);
				packet.writeByte2(3);
				break;

			// Other game types leave packet null, and that null is still passed to sendPacket.
			default:
				break;
		}
		GlobalService.sendPacket(packet);
	}
}
