/*
 * Cancel handler for the dialog raised by ConfirmDialogAction, which reads that action's mode to
 * decide what to do.
 */
package vn.quaratra.poker;

import vn.quaratra.dialog.Dialogs;
import vn.me.engine.ui.ValueCallback;

final class ConfirmCancelListener implements ValueCallback {
   final ConfirmDialogAction action;

   ConfirmCancelListener(ConfirmDialogAction action) {
      this.action = action;
   }

   @Override
   public final void accept(Object value) {
      // Mode 1 only closes every dialog; any other mode calls the table's onBack.
      if(action.mode == 1) {
         Dialogs.clearAllDialogs();
      } else {
         action.table.onBack();
      }
   }
}
