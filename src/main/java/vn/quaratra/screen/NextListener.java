/*
 * Handles submit on the nickname field. It clears any error and drops keyboard focus, then either
 * flags an empty username on the screen or sends the nickname check through GlobalService.
 */
package vn.quaratra.screen;

import vn.quaratra.client.SoundManager.SoundEffect;
import vn.quaratra.network.GlobalService;
import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;

final class NextListener implements ValueCallback {

	final RegisterScreen screen;

	NextListener(final RegisterScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void accept(final Object obj) {
		this.screen.hideError();
		this.screen.setKeyboardFocus(null);
		// getUsername trims, so a name of only spaces takes this error branch.
		if (this.screen.getUsername().length() == 0) {
			this.screen.errorLabel.setText(LocalizedStrings.getText(102));
			this.screen.currentField = RegisterScreen.ErrorField.USERNAME;
			this.screen.refreshLayout();
			GameController.recordEvent(SoundEffect.BUZZ);
		} else {
			final String nickname = this.screen.getUsername();
			// When not connected, the check is not sent now; the nickname is kept in a
			// SubmitNickRequest stored as GlobalService.pendingScreen.
			if (!GlobalService.isConnected()) {
				GlobalService.sendRandomResponse();
				GlobalService.pendingScreen = new SubmitNickRequest(this.screen, nickname);
			} else {
				GlobalService.sendCheckUsername(nickname);
			}
		}
	}
}
