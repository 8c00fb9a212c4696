/*
 * Tap listener that sends gameplay action 19 with value -1 for the table's room and table, then
 * logs a click event under the table's screen name.
 */
package vn.quaratra.poker;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.lanbevan.iwin.AnalyticsLogger;
import vn.quaratra.network.GlobalService;

final class SitDownListener extends ActorGestureListener {
   final PokerTable table;

   SitDownListener(PokerTable table) {
      this.table = table;
   }

   @Override
   public final void tap(InputEvent event, float x, float y, int count, int button) {
      // Any tap count triggers the request, so a double tap sends it twice, once per tap event.
      super.tap(event, x, y, count, button);
      GlobalService.sendGameplayAction(table.roomId, table.tableId, (byte)19, -1);
      AnalyticsLogger.logEvent(table.getScreenName(), "Click", "Ng\u1ed3i ch\u01a1i");
   }
}
