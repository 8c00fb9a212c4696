/*
 * Callback that stops the screen's rightEffect, which ShowHintAction starts; the value is ignored.
 */
package vn.quaratra.tienlen;

import vn.me.engine.ui.ValueCallback;

final class ShowSkipCallback implements ValueCallback {
	final TienLenScreen screen;

	ShowSkipCallback(TienLenScreen tienLenScreen) {
		screen = tienLenScreen;
	}

	@Override
	public final void accept(Object value) {
		screen.rightEffect.stop();
	}
}
