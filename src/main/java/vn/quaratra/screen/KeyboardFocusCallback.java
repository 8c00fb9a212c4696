/*
 * Gives the stored text field keyboard focus on the current screen and opens its keyboard. A null
 * field makes accept do nothing, and the received value is always ignored.
 */
package vn.quaratra.screen;

import vn.me.engine.ui.InputTextField;
import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;

final class KeyboardFocusCallback implements ValueCallback {

   final InputTextField focusTarget;

   KeyboardFocusCallback(final InputTextField textField) {
      this.focusTarget = textField;
   }

   @Override
   public final void accept(final Object o) {
      if (focusTarget != null) {
         GameController.gameManager.getCurrentScreen().setKeyboardFocus(focusTarget);
         focusTarget.showKeyboard();
      }
   }
}
