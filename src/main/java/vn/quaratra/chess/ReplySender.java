/*
 * Builds and sends a type 24 packet: room id, table id, then the answer flag, in that order.
 */
package vn.quaratra.chess;

import vn.quaratra.network.GlobalService;
import vn.me.engine.net.Packet;

public final class ReplySender {
   public static void sendReply(byte roomId, byte tableId, boolean answer) {
      Packet p = new Packet(24);
      p.writeByte2(roomId);
      p.writeByte2(tableId);
      p.writeBoolean2(answer);
      GlobalService.sendPacket(p);
   }
}
