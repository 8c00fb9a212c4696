/*
 * Starts a token registration for the "google" provider. It shows a persistent notice, then passes
 * the session token, the screen's username and password and an empty string to
 * GlobalService.registerWithToken.
 */
package vn.quaratra.screen;

import vn.quaratra.network.GlobalService;
import vn.quaratra.dialog.Dialogs;
import vn.quaratra.social.google.GoogleSocialHelper;
import vn.me.engine.ui.ValueCallback;

final class GoogleRegisterListener implements ValueCallback {

	final RegisterScreen screen;

	GoogleRegisterListener(final RegisterScreen registerScreen) {
		this.screen = registerScreen;
	}

	@Override
	public final void accept(final Object obj) {
		Dialogs.showPersistentNotice(LocalizedStrings.getText(277), true);
		final String token = GoogleSocialHelper.getSessionToken();
		final String nick = this.screen.getUsername();
		final String password = this.screen.getPassword();
		final String cp = RegisterScreen.emptyString();
		GlobalService.registerWithToken("google", token, nick, password, cp);
	}
}
