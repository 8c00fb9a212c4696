/*
 * First step of the forgot-password flow: reads the username from currentDialog's "txt" field and,
 * if it is not empty, asks for confirmation in place of the top window.
 */
package vn.quaratra.dialog;

import vn.quaratra.screen.LocalizedStrings;
import vn.me.engine.ui.InputTextField;
import vn.me.engine.ui.ValueCallback;

final class ForgotPasswordCallback implements ValueCallback {
	/**
	 * Kept so that ForgotPasswordConfirmCallback and SmsSendCallback can read it later through
	 * their outer references.
	 */
	String username;

	public final void accept(Object object) {
		this.username = ((InputTextField) Dialogs.currentDialog.findActor("txt")).getText();
		if (!this.username.equals(""))
			Dialogs.showOptionDialog(LocalizedStrings.getText(255), new ForgotPasswordConfirmCallback(this), null,
					true);
	}
}
