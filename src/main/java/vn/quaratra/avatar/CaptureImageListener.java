/*
 * Handles the capture button: it asks the platform to take a photo and deliver the result to the
 * panel's shared image callback, then logs the click under the current screen's name.
 */
package vn.quaratra.avatar;

import vn.me.engine.platform.Platform;
import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.AnalyticsLogger;
import vn.lanbevan.iwin.GameController;

final class CaptureImageListener implements ValueCallback {
	final AvatarShopPanel owner;

	CaptureImageListener(AvatarShopPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void accept(Object value) {
		Platform.instance.capturePhoto(owner.imageCallback);
		AnalyticsLogger.logEvent(GameController.gameManager.getCurrentScreen().getScreenName(), "Click", "Capture image");
	}
}
