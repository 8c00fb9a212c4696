/*
 * While the screen is still playing, sends a type 24 packet with a true answer for its room and
 * table; otherwise the callback sends nothing.
 */
package vn.quaratra.chess;

import vn.quaratra.network.GlobalService;
import vn.me.engine.net.Packet;
import vn.me.engine.ui.ValueCallback;

final class PlayingReplyCallback implements ValueCallback {
   final ChessScreen screen;

   PlayingReplyCallback(ChessScreen chessScreen) {
      this.screen = chessScreen;
   }

   @Override
   public final void accept(Object value) {
      // Checked at accept time, so a dialog answered after the game ended sends no packet.
      if(this.screen.isPlaying) {
         byte roomId = this.screen.roomId;
         byte tableId = this.screen.tableId;
         Packet p = new Packet(24);
         p.writeByte2(roomId);
         p.writeByte2(tableId);
         p.writeBoolean2(true);
         GlobalService.sendPacket(p);
      }

   }
}
