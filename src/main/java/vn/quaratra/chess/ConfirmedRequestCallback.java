/*
 * Sends a type 27 packet carrying the screen's room and table ids once the confirmation dialog is
 * accepted.
 */
package vn.quaratra.chess;

import vn.quaratra.network.GlobalService;
import vn.me.engine.net.Packet;
import vn.me.engine.ui.ValueCallback;

final class ConfirmedRequestCallback implements ValueCallback {
   final ConfirmRequestCallback requestListener;

   ConfirmedRequestCallback(ConfirmRequestCallback screenCallback) {
      this.requestListener = screenCallback;
   }

   @Override
   public final void accept(Object value) {
      // The screen is reached through the enclosing request callback, so the ids are read at
      // accept time, not when the dialog opened.
      byte roomId = this.requestListener.screen.roomId;
      byte tableId = this.requestListener.screen.tableId;
      Packet p = new Packet(27);
      p.writeByte2(roomId);
      p.writeByte2(tableId);
      GlobalService.sendPacket(p);
   }
}
