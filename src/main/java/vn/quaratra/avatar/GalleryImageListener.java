/*
 * Handles the gallery button: it asks the platform to pick an image and deliver the result to the
 * panel's shared image callback, then logs the click under the current screen's name.
 */
package vn.quaratra.avatar;

import vn.me.engine.platform.Platform;
import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.AnalyticsLogger;
import vn.lanbevan.iwin.GameController;

final class GalleryImageListener implements ValueCallback {
	final AvatarShopPanel owner;

	GalleryImageListener(AvatarShopPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void accept(Object value) {
		Platform.instance.pickFromGallery(owner.imageCallback);
		AnalyticsLogger.logEvent(GameController.gameManager.getCurrentScreen().getScreenName(), "Click", "Get image from gallery");
	}
}
