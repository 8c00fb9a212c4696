/*
 * Whatever value it receives, this callback asks the screen manager to show the setting screen
 * with no transition.
 */
package vn.quaratra.screen;

import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;
import vn.lanbevan.iwin.ScreenTransition;

final class CloseScreenListener implements ValueCallback {
	final MoreScreen screen;
	
	CloseScreenListener(MoreScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void accept(Object data) {
		GameController.screenManager.showSettingScreen(ScreenTransition.none);
	}
	
}
