/*
 * Handles the third tab button: it opens the profile popup for the current user's rank and logs
 * the click under the current screen's name.
 */
package vn.quaratra.avatar;

import vn.lanbevan.iwin.AnalyticsLogger;
import vn.lanbevan.iwin.GameController;
import vn.me.engine.ui.ValueCallback;

final class ShowProfileListener implements ValueCallback {
	final AvatarShopPanel owner;

	ShowProfileListener(AvatarShopPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void accept(Object value) {
		GameController.screenManager.showPopup(GameController.currentUser.rank);
		AnalyticsLogger.logEvent(GameController.gameManager.getCurrentScreen().getScreenName(), "Click", "Button Show Profile");
	}
}
