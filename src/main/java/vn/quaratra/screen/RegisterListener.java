/*
 * Sends a plain account registration with the screen's username and password after showing a
 * persistent notice; submit picks it when loginMethod is neither Facebook nor Google.
 */
package vn.quaratra.screen;

import vn.quaratra.network.GlobalService;
import vn.quaratra.dialog.Dialogs;
import vn.me.engine.ui.ValueCallback;

final class RegisterListener implements ValueCallback {

	final RegisterScreen screen;

	RegisterListener(final RegisterScreen registerScreen) {
		this.screen = registerScreen;
	}

	@Override
	public final void accept(final Object obj) {
		Dialogs.showPersistentNotice(LocalizedStrings.getText(277), true);
		GlobalService.requestRegister(this.screen.getUsername(), this.screen.getPassword());
	}
}
