/*
 * Dialog callback that reads the slider, sends the amount under a code chosen by the listener's
 * action and always hides the table's maxDialog.
 */
package vn.quaratra.poker;

import com.badlogic.gdx.math.MathUtils;

import vn.quaratra.network.GlobalService;
import vn.quaratra.ui.widget.ValueSlider;
import vn.me.engine.ui.ValueCallback;

final class SendBetListener implements ValueCallback {
   final PokerTable table;
   final ValueSlider slider;
   final int action;

   SendBetListener(PokerTable table, ValueSlider slider, int action) {
      this.table = table;
      this.slider = slider;
      this.action = action;
   }

   @Override
   public final void accept(Object value) {
      // Rounds the slider value to the nearest int, e.g. 250.5 becomes 251.
      int amount = MathUtils.round(slider.getValue());
      // Zero or negative amounts send nothing, but the dialog is still hidden below.
      if(amount > 0) {
         // Action 0 sends code 1 and action 1 sends code 2; any other action sends nothing.
         switch(action) {
         case 0:
            GlobalService.sendGameplayAction(table.roomId, table.tableId, (byte)1, amount);
            break;
         case 1:
            GlobalService.sendGameplayAction(table.roomId, table.tableId, (byte)2, amount);
            break;
         default:
            break;
         }
      }

      table.maxDialog.hide();
   }
}
