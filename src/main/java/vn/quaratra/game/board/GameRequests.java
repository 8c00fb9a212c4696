/*
 * Static senders for outgoing game requests. Most build a Packet with a command id, write their
 * fields in the fixed order the receiver expects and send it through GlobalService.
 * requestMinMaxBoard sends a JSON message instead.
 */
package vn.quaratra.game.board;

import com.badlogic.gdx.Gdx;

import iwin.vn.json.message.JsonMessage;

import vn.quaratra.network.GlobalService;
import vn.me.engine.net.Packet;
import vn.lanbevan.iwin.GameController;

public final class GameRequests {

	public static void requestMinMaxBoard() {
		JsonMessage action = new JsonMessage("GET_MIN_MAX_BOARD");
		GlobalService.sendGetProfileJson(action.toJson());
	}

	public static void sendBoardAction(byte gameId, byte roomId, byte actionId, int param1, int param2) {
		Packet packet = new Packet(24);
		packet.writeByte2(gameId);
		packet.writeByte2(roomId);
		packet.writeByte2(actionId);
		// -1 means "omit": that field is left out entirely, so param1 = -1 and param2 = 7 writes
		// only the 7, and the packet length varies.
		if (param1 != -1) {
			packet.writeInt2(param1);
		}
		if (param2 != -1) {
			packet.writeInt2(param2);
		}
		GlobalService.sendPacket(packet);
	}

	public static void sendJoinRoom(byte gameId, byte roomId, String password) {
		Gdx.app.log("Game Service", "Request server: I am going to room and board: " + (int) gameId + ", " + (int) roomId);
		Packet packet;
		// Game types 4, 5, 6, 20 and 21 join with packet 1900, and every other type uses 8.
		// GameMessageHandler decodes both replies with the same layout.
		if (GameController.gameType == 5
				|| GameController.gameType == 20
				|| GameController.gameType == 4
				|| GameController.gameType == 6
				|| GameController.gameType == 21) {
			packet = new Packet(1900);
		}
		else {
			packet = new Packet(8);
		}
		packet.writeByte2(gameId);
		packet.writeByte2(roomId);
		// The password string is written even when it is empty.
		packet.writeString(password);
		GlobalService.sendPacket(packet);
	}

	public static void sendCardData(byte gameId, byte roomId, byte[] card) {
		Packet packet = new Packet(21);
		packet.writeByte2(gameId);
		packet.writeByte2(roomId);
		// Exactly three bytes are sent: longer arrays are cut short, and an array shorter than
		// three throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < 3; i++) {
			packet.writeByte2(card[i]);
		}
		GlobalService.sendPacket(packet);
	}

	public static void sendRequest(int commandId) {
		// Sends a packet with only its command id and no payload.
		Packet packet = new Packet(commandId);
		GlobalService.sendPacket(packet);
	}

	public static void sendRequestWithId(short commandId, byte gameId, byte roomId, int id) {
		Packet packet = new Packet(commandId);
		packet.writeByte2(gameId);
		packet.writeByte2(roomId);
		packet.writeInt2(id);
		GlobalService.sendPacket(packet);
	}

	public static void sendRefresh() {
		Packet packet = new Packet(1301);
		GlobalService.sendPacket(packet);
	}

	public static void sendActionCode(int actionCode) {
		Packet packet = new Packet(101);
		// The action code is framed by a fixed leading 15 and a trailing 0.
		packet.writeByte2(15);
		packet.writeInt2(actionCode);
		packet.writeByte2(0);
		GlobalService.sendPacket(packet);
	}
}
