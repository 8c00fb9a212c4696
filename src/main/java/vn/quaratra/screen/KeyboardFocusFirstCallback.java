/*
 * Focuses the first field of the array on the current screen and shows its keyboard, skipping both
 * when that slot is null. An empty array throws instead.
 */
package vn.quaratra.screen;

import vn.me.engine.ui.InputTextField;
import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;

final class KeyboardFocusFirstCallback implements ValueCallback {

   final InputTextField[] focusables;

   KeyboardFocusFirstCallback(final InputTextField[] focusables) {
      this.focusables = focusables;
   }

   @Override
   public final void accept(final Object object) {
      if (focusables[0] != null) {
         GameController.gameManager.getCurrentScreen().setKeyboardFocus(focusables[0]);
         focusables[0].showKeyboard();
      }
   }
}
