/*
 * Re-runs the main menu's onResume, but only when the main menu is the current screen; otherwise
 * it does nothing.
 */
package vn.lanbevan.iwin;

import vn.me.engine.ui.ValueCallback;

final class RefreshCallback implements ValueCallback {

	@Override
	public final void accept(final Object o) {
		if (GameController.gameManager.getCurrentScreen() == GameController.screenManager.mainMenuScreen) {
			GameController.screenManager.mainMenuScreen.onResume();
		}
	}
	
}
