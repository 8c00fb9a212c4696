/*
 * Callback of the header's next button: it runs the screen's full submit checks, then calls
 * Platform showLoading with false.
 */
package vn.quaratra.screen;

import vn.me.engine.platform.Platform;
import vn.me.engine.ui.ValueCallback;

final class SubmitListener implements ValueCallback {

	final RegisterScreen screen;

	SubmitListener(final RegisterScreen registerScreen) {
		this.screen = registerScreen;
	}

	@Override
	public final void accept(final Object obj) {
		this.screen.submit();
		Platform.instance.showLoading(false, null);
	}
}
