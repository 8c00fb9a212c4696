/*
 * Action-button callback: any click runs the owning screen's resetPanel, sliding the info panel
 * out.
 */
package vn.quaratra.screen;

import vn.me.engine.ui.ValueCallback;

final class ActionListener implements ValueCallback {
	final BaseScreen screen;

	ActionListener(BaseScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void accept(Object value) {
		screen.resetPanel();
	}
}
