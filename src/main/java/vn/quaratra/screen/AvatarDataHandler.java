/*
 * Stores the value handed back by the avatar request on the owning screen when it is a byte array,
 * and otherwise shows a localized message dialog.
 */
package vn.quaratra.screen;

import vn.quaratra.dialog.Dialogs;
import vn.me.engine.ui.ValueCallback;

final class AvatarDataHandler implements ValueCallback {
   final CreateCharacterScreen owner;

   AvatarDataHandler(CreateCharacterScreen owner) {
      this.owner = owner;
   }

   @Override
   public final void accept(Object value) {
      if (value instanceof byte[]) {
         this.owner.avatarData = (byte[]) value;
      } else {
         Dialogs.showMessage(LocalizedStrings.getText(851), false);
      }

   }
}
