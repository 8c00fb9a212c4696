/*
 * Dialog callback that, with roundState above 0, calls the table's onPlayerLeave2 with the current
 * user's rank and the table's ownerId; otherwise it calls onBack.
 */
package vn.quaratra.poker;

import com.badlogic.gdx.Gdx;

import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;

final class WatchOrLeaveListener implements ValueCallback {
   final PokerTable table;

   WatchOrLeaveListener(PokerTable table) {
      this.table = table;
   }

   @Override
   public final void accept(Object value) {
      if(table.roundState > 0) {
         Gdx.app.log("Poker", "ngoi xem");
         table.onPlayerLeave2(GameController.currentUser.rank, table.ownerId);
      } else {
         table.onBack();
      }

      // popup2 is removed on both paths.
      table.popup2.remove();
   }
}
