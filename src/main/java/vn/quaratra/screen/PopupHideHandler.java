/*
 * Closes the topmost window on the shared window stack, then calls the platform's showError with
 * the owner's avatar handler as the result callback.
 */
package vn.quaratra.screen;

import vn.me.engine.platform.Platform;
import vn.me.engine.ui.AbstractScreen;
import vn.me.engine.ui.ValueCallback;

final class PopupHideHandler implements ValueCallback {
   final CreateCharacterScreen owner;

   PopupHideHandler(CreateCharacterScreen owner) {
      this.owner = owner;
   }

   @Override
   public final void accept(Object value) {
      AbstractScreen.windowStack.pop().remove();
      Platform.instance.showError(this.owner.avatarHandler);
   }
}
