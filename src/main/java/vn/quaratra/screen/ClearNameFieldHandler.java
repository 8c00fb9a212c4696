/*
 * Callback given to the name input field that empties the owning screen's name text whenever it
 * runs, whatever value it receives.
 */
package vn.quaratra.screen;

import vn.me.engine.ui.ValueCallback;

final class ClearNameFieldHandler implements ValueCallback {
   final CreateCharacterScreen owner;

   ClearNameFieldHandler(CreateCharacterScreen owner) {
      this.owner = owner;
   }

   @Override
   public final void accept(Object value) {
      this.owner.nameInput.textInput.setText("");
   }
}
