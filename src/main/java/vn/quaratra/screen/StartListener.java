/*
 * Menu callback that ignores its value and shows the login prompt.
 */
package vn.quaratra.screen;

import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;

final class StartListener implements ValueCallback {
	@Override
	public final void accept(Object value) {
		GameController.showLoginPrompt();
	}
}
