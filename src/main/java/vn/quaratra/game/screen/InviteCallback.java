/*
 * Sends an invitation for each player selected in the invitation dialog, then hides the dialog.
 * Each non-null selected player is logged by title and gets a Packet built with 74 that carries
 * its rank; an empty selection just hides the dialog.
 */
package vn.quaratra.game.screen;

import java.util.Iterator;

import com.badlogic.gdx.Gdx;

import vn.quaratra.models.UserLevelItem;
import vn.quaratra.network.GlobalService;
import vn.me.engine.net.Packet;
import vn.me.engine.ui.ValueCallback;

final class InviteCallback implements ValueCallback {
   final InvitationDialog dialog;

   InviteCallback(InvitationDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void accept(Object sender) {
      Iterator iterator = this.dialog.selectedPlayers.iterator();

      // The nested loops make a single pass over the selection; the only exit is the
      // hide-and-return once the iterator has no more players.
      while(true) {
         while(true) {
            UserLevelItem player;
            // Null entries are skipped without sending anything.
            do {
               if(!iterator.hasNext()) {
                  this.dialog.hide();
                  return;
               }

               player = (UserLevelItem)iterator.next();
            } while(player == null);

            Gdx.app.log(this.getClass().getName(), "Invite " + player.getTitle());
            int rank = player.rank;
            Packet packet = new Packet(74);
            packet.writeInt2(rank);
            GlobalService.sendPacket(packet);
         }
      }
   }
}
