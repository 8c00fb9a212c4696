package vn.quaratra.screen;

import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;
import vn.lanbevan.iwin.ScreenTransition;

/**
 * The settings button only sets the screen transition to none. No screen change happens here.
 */
final class ResetListener implements ValueCallback {
	final BaseScreen screen;

	ResetListener(BaseScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void accept(Object value) {
		GameController.screenManager.setTransition(ScreenTransition.none);
	}
}
