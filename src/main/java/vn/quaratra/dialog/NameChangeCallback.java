/*
 * Action of the name-change input dialog, which receives the text field. A value equal to the
 * current nickname only shows a message. Any other non-empty value is stored in
 * GameController.statusText, the default notice is shown, and GlobalService.sendLogout is called
 * with it. Empty input does nothing.
 */
package vn.quaratra.dialog;

import vn.quaratra.network.GlobalService;
import vn.quaratra.screen.LocalizedStrings;
import vn.me.engine.ui.InputTextField;
import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;

final class NameChangeCallback implements ValueCallback {
	public final void accept(Object object) {
		InputTextField textfield = ((InputTextField) object);
		if (GameController.currentUser.nickname.equals(textfield.getText())) {
			Dialogs.showMessageWithButton(LocalizedStrings.getText(795), null);
		} else if (textfield.getText().length() > 0) {
			GameController.statusText = textfield.getText();

			Dialogs.showDefaultDialog();
			GlobalService.sendLogout(GameController.statusText);
		}
	}
}
