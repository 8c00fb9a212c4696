/*
 * Toggle callback passing its Boolean value to GameController.setVibrateEnabled, then logging a
 * Vibrate event under Setting/Click.
 */
package vn.quaratra.screen;

import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.AnalyticsLogger;
import vn.lanbevan.iwin.GameController;

final class VibrateListener implements ValueCallback {
	@Override
	public final void accept(Object value) {
		GameController.setVibrateEnabled(((Boolean) value).booleanValue());
		AnalyticsLogger.logEvent("Setting", "Click", "Vibrate");
	}
}
