/*
 * A one-shot action that shows a modal OK/cancel dialog. ConfirmOkListener and
 * ConfirmCancelListener receive this action and read its mode and table when pressed.
 */
package vn.quaratra.poker;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.dialog.Dialogs;

final class ConfirmDialogAction extends Action {
   final PokerTable table;
   final String message;
   final int mode;

   ConfirmDialogAction(PokerTable table, String message, int mode) {
      this.table = table;
      this.message = message;
      this.mode = mode;
   }

   @Override
   public final boolean act(float delta) {
      // Mode 1 appends localized text 721 after a space; any other mode leaves the message
      // followed by a single trailing space.
      String text = new StringBuilder().append(message).append(" ").append(mode == 1 ? LocalizedStrings.getText(721) : "").toString();
      Dialogs.showOptionDialog(text, new ConfirmOkListener(this), new ConfirmCancelListener(this), true).setModal(true);
      return true;
   }
}
