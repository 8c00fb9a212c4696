/*
 * Toggle callback passing its Boolean value to GameController.setMusicEnabled, then logging a
 * Sound event under Setting/Click.
 */
package vn.quaratra.screen;

import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.AnalyticsLogger;
import vn.lanbevan.iwin.GameController;

final class SoundListener implements ValueCallback {
	@Override
	public final void accept(Object value) {
		GameController.setMusicEnabled(((Boolean) value).booleanValue());
		AnalyticsLogger.logEvent("Setting", "Click", "Sound");
	}
}
