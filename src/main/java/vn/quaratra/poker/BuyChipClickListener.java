/*
 * Dialog callback that sends the buy request with the amount the slider last stored in the table's
 * pendingValue, then removes popup2.
 */
package vn.quaratra.poker;

import com.badlogic.gdx.Gdx;

import vn.quaratra.network.GlobalService;
import vn.me.engine.ui.ValueCallback;

final class BuyChipClickListener implements ValueCallback {
   final PokerTable table;

   BuyChipClickListener(PokerTable table) {
      this.table = table;
   }

   @Override
   public final void accept(Object value) {
      // A zero or negative pending value sends nothing and leaves popup2 open.
      if(table.pendingValue > 0) {
         GlobalService.sendGameplayAction(table.roomId, table.tableId, (byte)36, table.pendingValue);
         table.popup2.remove();
         Gdx.app.log("Poker", "mua chip");
      }

   }
}
