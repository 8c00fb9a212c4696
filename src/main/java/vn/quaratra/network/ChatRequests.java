package vn.quaratra.network;

import vn.me.engine.net.Packet;

public final class ChatRequests {

	/**
	 * Sends a private message under the friend command's sub-action 13; the server's 104/13 reply
	 * tells whether it was delivered.
	 */
	public static void sendChat(int toId, String content) {
		Packet packet = new Packet(104);
		packet.writeByte2(13);
		packet.writeInt2(toId);
		packet.writeString(content);
		GlobalService.sendPacket(packet);
	}
}
