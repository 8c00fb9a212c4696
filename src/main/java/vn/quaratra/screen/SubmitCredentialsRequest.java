/*
 * Holds a username and password captured while offline; when accepted, it sends those stored
 * values to GlobalService.sendCheckPass and ignores its argument.
 */
package vn.quaratra.screen;

import vn.quaratra.network.GlobalService;
import vn.me.engine.ui.ValueCallback;

final class SubmitCredentialsRequest implements ValueCallback {

	final RegisterScreen screen;
	final String username;
	final String password;

	SubmitCredentialsRequest(final RegisterScreen registerScreen, final String name, final String pass) {
		this.screen = registerScreen;
		this.username = name;
		this.password = pass;
	}

	@Override
	public final void accept(final Object obj) {
		GlobalService.sendCheckPass(this.username, this.password);
	}
}
