/*
 * Slider callback passing its Float value straight to GameController.setVolume.
 */
package vn.quaratra.screen;

import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;

final class MusicVolumeListener implements ValueCallback {
	@Override
	public final void accept(Object value) {
		GameController.setVolume(((Float) value).floatValue());
	}
}
