/*
 * Stand-up handler that either asks for confirmation or sends gameplay action 30 straight away;
 * StandUpConfirmListener sends the same request once confirmed.
 */
package vn.quaratra.poker;

import com.badlogic.gdx.Gdx;

import vn.quaratra.network.GlobalService;
import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.dialog.Dialogs;
import vn.me.engine.ui.ValueCallback;

final class StandUpClickListener implements ValueCallback {
   final PokerTable table;

   StandUpClickListener(PokerTable table) {
      this.table = table;
   }

   @Override
   public final void accept(Object value) {
      // Ask for confirmation while still holding cards in a running hand
      if(table.isPlaying && !table.isWaiting && table.myHoleCards != null && table.myHoleCards[0] >= 0 && table.myHoleCards[1] >= 0) {
         // Passing null as the cancel callback means declining only closes the dialog with no
         // request.
         Dialogs.showOptionDialog(LocalizedStrings.getText(88), new StandUpConfirmListener(this), null, false);
      } else {
         Gdx.app.log("Poker", "dung len");
         GlobalService.sendGameplayAction(table.roomId, table.tableId, (byte)30, -1);
      }

   }
}
