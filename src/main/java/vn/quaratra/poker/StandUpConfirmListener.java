/*
 * Confirmation callback that sends gameplay action 30 with value -1, reaching room and table
 * through the StandUpClickListener that created it.
 */
package vn.quaratra.poker;

import com.badlogic.gdx.Gdx;

import vn.quaratra.network.GlobalService;
import vn.me.engine.ui.ValueCallback;

final class StandUpConfirmListener implements ValueCallback {
   final StandUpClickListener parent;

   StandUpConfirmListener(StandUpClickListener parent) {
      this.parent = parent;
   }

   @Override
   public final void accept(Object value) {
      Gdx.app.log("Poker", "dung len");
      GlobalService.sendGameplayAction(parent.table.roomId, parent.table.tableId, (byte)30, -1);
   }
}
