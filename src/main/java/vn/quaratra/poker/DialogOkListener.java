/*
 * OK handler that closes every open dialog, then, only when its mode is 1, opens the shop screen
 * with no transition. Same behaviour as ConfirmOkListener, with the mode kept on the listener
 * itself.
 */
package vn.quaratra.poker;

import vn.quaratra.dialog.Dialogs;
import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;
import vn.lanbevan.iwin.ScreenTransition;

final class DialogOkListener implements ValueCallback {
   final PokerTable table;
   final int mode;

   DialogOkListener(PokerTable table, int mode) {
      this.table = table;
      this.mode = mode;
   }

   @Override
   public final void accept(Object value) {
      Dialogs.clearAllDialogs();
      if(mode == 1) {
         GameController.screenManager.showShopScreen(ScreenTransition.none);
      }

   }
}
