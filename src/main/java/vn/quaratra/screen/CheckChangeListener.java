/*
 * Forwards the info panel's check box state, as a Boolean, to the screen's checkListener when one
 * is set; otherwise it does nothing.
 */
package vn.quaratra.screen;

import vn.me.engine.ui.ValueCallback;

final class CheckChangeListener implements ValueCallback {
	final BaseScreen screen;

	CheckChangeListener(BaseScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void accept(Object value) {
		if (screen.checkListener != null) {
			screen.checkListener.accept(screen.checkBox.isChecked());
		}
	}
}
