package vn.quaratra.tienlen;

import vn.me.engine.ui.ValueCallback;

final class RefreshTableCallback implements ValueCallback {
	final TienLenScreen screen;

	RefreshTableCallback(TienLenScreen tienLenScreen) {
		screen = tienLenScreen;
	}

	@Override
	public final void accept(Object value) {
		// Only forwards to processSelection(true), the auto-select; the value is ignored.
		screen.processSelection(true);
	}
}
