/*
 * A dialog callback that, only while the screen is playing, opens an option dialog with localized
 * text 979; accepting runs ConfirmedRequestCallback and no callback is given for refusal.
 */
package vn.quaratra.chess;

import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.dialog.Dialogs;
import vn.me.engine.ui.ValueCallback;

final class ConfirmRequestCallback implements ValueCallback {
   final ChessScreen screen;

   ConfirmRequestCallback(ChessScreen chessScreen) {
      this.screen = chessScreen;
   }

   @Override
   public final void accept(Object value) {
      if(this.screen.isPlaying) {
         Dialogs.showOptionDialog(LocalizedStrings.getText(979), new ConfirmedRequestCallback(this), (ValueCallback)null, false);
      }

   }
}
