/*
 * Handles submit on the password field. It requires a non-empty username and then a non-empty
 * password, and each failure shows its error row and records a buzz. When both pass, the pair goes
 * to the password check through GlobalService.
 */
package vn.quaratra.screen;

import vn.quaratra.client.SoundManager.SoundEffect;
import vn.quaratra.network.GlobalService;
import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;

final class PassSubmitListener implements ValueCallback {

	final RegisterScreen screen;

	PassSubmitListener(final RegisterScreen registerScreen) {
		this.screen = registerScreen;
	}

	@Override
	public final void accept(final Object obj) {
		this.screen.hideError();
		this.screen.setKeyboardFocus(null);
		// The username is tested first, so with both fields empty only the username error appears,
		// under the nickname row.
		if (this.screen.getUsername().length() == 0) {
			this.screen.errorLabel.setText(LocalizedStrings.getText(102));
			this.screen.currentField = RegisterScreen.ErrorField.USERNAME;
			this.screen.refreshLayout();
			GameController.recordEvent(SoundEffect.BUZZ);
		} else if (this.screen.passField.getText().length() == 0) {
			this.screen.errorLabel.setText(LocalizedStrings.getText(103));
			this.screen.currentField = RegisterScreen.ErrorField.PASS;
			this.screen.refreshLayout();
			GameController.recordEvent(SoundEffect.BUZZ);
		} else {
			final String nick = this.screen.getUsername();
			final String pass = this.screen.passField.getText();
			// When not connected, the pair is captured in a SubmitCredentialsRequest and left in
			// GlobalService.pendingScreen, after sendRandomResponse.
			if (!GlobalService.isConnected()) {
				GlobalService.sendRandomResponse();
				GlobalService.pendingScreen = new SubmitCredentialsRequest(this.screen, nick, pass);
			} else {
				GlobalService.sendCheckPass(nick, pass);
			}
		}
	}
}
