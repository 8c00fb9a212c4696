/*
 * Lowercases and trims the name field, writes that text back into the field, and only when it is
 * non-empty shows the default dialog, sends it with the owner's userName to createUserByMobo and
 * sets it as the nickname.
 */
package vn.quaratra.screen;

import vn.quaratra.dialog.Dialogs;
import vn.quaratra.network.GlobalService;
import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;

final class NameSubmitHandler implements ValueCallback {
   final CreateCharacterScreen owner;

   NameSubmitHandler(CreateCharacterScreen owner) {
      this.owner = owner;
   }

   @Override
   public final void accept(Object value) {
      String name = this.owner.nameInput.textInput.getText().toLowerCase().trim();
      this.owner.nameInput.textInput.setText(name);
      // A blank or whitespace-only entry stops here, leaving the field emptied.
      if (name.length() > 0) {
         Dialogs.showDefaultDialog();
         GlobalService.createUserByMobo(name, owner.userName);
         GameController.currentUser.setNickname(name);
      }

   }
}
