/*
 * OK handler for ConfirmDialogAction's dialog: it always closes every open dialog, and only in
 * mode 1 does it also open the shop screen with no transition.
 */
package vn.quaratra.poker;

import vn.quaratra.dialog.Dialogs;
import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;
import vn.lanbevan.iwin.ScreenTransition;

final class ConfirmOkListener implements ValueCallback {
   final ConfirmDialogAction action;

   ConfirmOkListener(ConfirmDialogAction action) {
      this.action = action;
   }

   @Override
   public final void accept(Object value) {
      Dialogs.clearAllDialogs();
      if(action.mode == 1) {
         GameController.screenManager.showShopScreen(ScreenTransition.none);
      }
   }
}
