/*
 * Slider callback passing its Float value straight to GameController.setScale.
 */
package vn.quaratra.screen;

import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;

final class SoundVolumeListener implements ValueCallback {
	@Override
	public final void accept(Object value) {
		GameController.setScale(((Float) value).floatValue());
	}
}
