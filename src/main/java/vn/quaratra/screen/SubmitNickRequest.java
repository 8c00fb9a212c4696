/*
 * Keeps a nickname captured while offline; when accepted, it sends that value to
 * GlobalService.sendCheckUsername and ignores its argument.
 */
package vn.quaratra.screen;

import vn.quaratra.network.GlobalService;
import vn.me.engine.ui.ValueCallback;

final class SubmitNickRequest implements ValueCallback {

	final RegisterScreen screen;
	final String nickname;

	SubmitNickRequest(final RegisterScreen registerScreen, final String nick) {
		this.screen = registerScreen;
		this.nickname = nick;
	}

	@Override
	public final void accept(final Object obj) {
		GlobalService.sendCheckUsername(this.nickname);
	}
}
