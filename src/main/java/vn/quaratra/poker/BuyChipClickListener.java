package vn.quaratra.poker;

import com.badlogic.gdx.Gdx;

import vn.quaratra.game.board.GameRequests;
import vn.me.engine.ui.ValueCallback;

final class BuyChipClickListener implements ValueCallback {
   final PokerTable table;

   BuyChipClickListener(PokerTable table) {
      this.table = table;
   }

   @Override
   public final void accept(Object value) {
      // The buy request (action 36) is sent only for a positive blind level. Otherwise the popup
      // stays open.
      if(table.pendingValue > 0) {
         GameRequests.sendBoardAction(table.roomId, table.tableId, (byte)36, table.pendingValue, -1);
         table.popup2.remove();
         Gdx.app.log("Poker", "mua chip");
      }

   }
}
