/*
 * Cancel handler that keeps its own mode and table instead of reading them from an action: mode 1
 * clears all dialogs, any other mode calls onBack.
 */
package vn.quaratra.poker;

import vn.quaratra.dialog.Dialogs;
import vn.me.engine.ui.ValueCallback;

final class DialogCancelListener implements ValueCallback {
   final PokerTable table;
   final int mode;

   DialogCancelListener(PokerTable table, int mode) {
      this.table = table;
      this.mode = mode;
   }

   @Override
   public final void accept(Object value) {
      if(mode == 1) {
         Dialogs.clearAllDialogs();
      } else {
         table.onBack();
      }
   }
}
