package vn.quaratra.chiabai;

import vn.quaratra.network.GlobalService;
import vn.me.engine.net.Packet;

/**
 * Universal card packet sender
 * 
 */
public final class CardPacketSender {
	/**
	 * Send card moved packet
	 */
	public static void sendMove(byte fromCard, byte toCard) {
		// Packet 108 carries the source card, the target card, then a constant 5, in that order.
		Packet packet = new Packet(108);
		packet.writeByte2(fromCard);
		packet.writeByte2(toCard);
		packet.writeByte2(5);
		GlobalService.sendPacket(packet);
	}
}
