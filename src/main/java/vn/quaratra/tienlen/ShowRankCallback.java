/*
 * Callback that stops the screen's leftEffect, which ShowPassAction starts; the value is ignored.
 */
package vn.quaratra.tienlen;

import vn.me.engine.ui.ValueCallback;

final class ShowRankCallback implements ValueCallback {
	final TienLenScreen screen;

	ShowRankCallback(TienLenScreen tienLenScreen) {
		screen = tienLenScreen;
	}

	@Override
	public final void accept(Object value) {
		screen.leftEffect.stop();
	}
}
