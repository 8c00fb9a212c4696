/*
 * Starts a Facebook registration. It shows a persistent notice, then passes the access token, the
 * screen's username and password, an empty string and the device id to
 * GlobalService.registerFacebook.
 */
package vn.quaratra.screen;

import vn.quaratra.network.GlobalService;
import vn.quaratra.dialog.Dialogs;
import vn.quaratra.social.facebook.FacebookHelper;
import vn.me.engine.platform.Platform;
import vn.me.engine.ui.ValueCallback;

final class FacebookRegisterListener implements ValueCallback {

	final RegisterScreen screen;

	FacebookRegisterListener(final RegisterScreen registerScreen) {
		this.screen = registerScreen;
	}

	@Override
	public final void accept(final Object obj) {
		Dialogs.showPersistentNotice(LocalizedStrings.getText(277), true);
		final String token = FacebookHelper.getAccessToken();
		final String nick = this.screen.getUsername();
		final String password = this.screen.getPassword();
		// The cp argument is the empty string from RegisterScreen.emptyString.
		final String cp = RegisterScreen.emptyString();
		final String deviceId = Platform.instance.getDeviceInfo().getDeviceId();
		GlobalService.registerFacebook(token, nick, password, cp, deviceId);
	}
}
