/*
 * Back-button callback that ignores its value and calls the owning screen's onBack hook.
 */
package vn.quaratra.screen;

import vn.me.engine.ui.ValueCallback;

final class BackButtonListener implements ValueCallback {
	final BaseScreen screen;

	BackButtonListener(BaseScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void accept(Object value) {
		screen.onBack();
	}
}
