package vn.quaratra.screen;

import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;
import vn.lanbevan.iwin.ScreenTransition;

/**
 * The settings button opens the settings screen with no transition.
 */
final class ResetListener implements ValueCallback {
	final BaseScreen screen;

	ResetListener(BaseScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void accept(Object value) {
		GameController.screenManager.showSettingScreen(ScreenTransition.none);
	}
}
