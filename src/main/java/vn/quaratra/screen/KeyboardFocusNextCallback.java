/*
 * Moves keyboard focus to the field after the stored index, which lets form fields be chained. The
 * index must be below the array length minus one; for example, index 2 needs at least four fields.
 */
package vn.quaratra.screen;

import vn.me.engine.ui.InputTextField;
import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;

final class KeyboardFocusNextCallback implements ValueCallback {

   final int index;
   final InputTextField[] focusables;

   KeyboardFocusNextCallback(final InputTextField[] inputTextFields, final int i) {
      index = i;
      focusables = inputTextFields;
   }

   @Override
   public final void accept(final Object obj) {
      GameController.gameManager.getCurrentScreen().setKeyboardFocus(focusables[index + 1]);
      focusables[index + 1].showKeyboard();
   }
}
