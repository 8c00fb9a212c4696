/*
 * Closes the topmost window on the shared window stack, then asks the platform to open its screen,
 * giving the owner's avatar handler the result.
 */
package vn.quaratra.screen;

import vn.me.engine.platform.Platform;
import vn.me.engine.ui.AbstractScreen;
import vn.me.engine.ui.ValueCallback;

final class PopupDismissHandler implements ValueCallback {
   final CreateCharacterScreen owner;

   PopupDismissHandler(CreateCharacterScreen owner) {
      this.owner = owner;
   }

   @Override
   public final void accept(Object value) {
      AbstractScreen.windowStack.pop().remove();
      Platform.instance.openScreen(this.owner.avatarHandler);
   }
}
