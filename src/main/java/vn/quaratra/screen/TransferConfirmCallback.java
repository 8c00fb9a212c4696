/*
 * Confirm callback for the transfer dialog. The data must be an array of two input fields, a user
 * text and a number. When both are non-empty, it hides the popup, sends a search-user request with
 * the parsed number and opens the default dialog.
 */
package vn.quaratra.screen;

import vn.quaratra.network.GlobalService;
import vn.quaratra.dialog.Dialogs;
import vn.me.engine.ui.InputTextField;
import vn.me.engine.ui.ValueCallback;

final class TransferConfirmCallback implements ValueCallback {
	final ProfileScreen profileScreen;
	
	TransferConfirmCallback(ProfileScreen screen) {
		this.profileScreen = screen;
	}

	@Override
	public final void accept(Object data) {
		try {
			InputTextField[] input = (InputTextField[])data;
			// If either field is empty, nothing happens and the popup stays open.
			if(!(input[0].getText()).equals("") && !(input[1].getText()).equals("")){
				profileScreen.popup.hide();
				GlobalService.sendSearchUser(input[0].getText(), Integer.parseInt(input[1].getText()));
				Dialogs.showDefaultDialog();
			}
		}catch (Exception e) {
			profileScreen.popup.hide();
			Dialogs.showMessageWithButton(LocalizedStrings.getText(948),null);
		}
	}
	
}
