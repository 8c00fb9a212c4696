package vn.quaratra.tienlen;

import vn.me.engine.ui.ValueCallback;

final class RefreshTableCallback implements ValueCallback {
	final TienLenScreen screen;

	RefreshTableCallback(TienLenScreen tienLenScreen) {
		screen = tienLenScreen;
	}

	@Override
	public final void accept(Object value) {
		// Only forwards to TienLenScreen.refreshTable; the value is ignored.
		TienLenScreen.refreshTable(screen);
	}
}
