/*
 * Dialog callback that sends gameplay action code 5 for the table's room and table with -1 as its
 * value, then writes a log line.
 */
package vn.quaratra.poker;

import com.badlogic.gdx.Gdx;

import vn.quaratra.network.GlobalService;
import vn.me.engine.ui.ValueCallback;

final class LeaveSeatClickListener implements ValueCallback {
   final PokerTable table;

   LeaveSeatClickListener(PokerTable table) {
      this.table = table;
   }

   @Override
   public final void accept(Object value) {
      GlobalService.sendGameplayAction(table.roomId, table.tableId, (byte)5, -1);
      Gdx.app.log("Poker", "Up bo");
   }
}
