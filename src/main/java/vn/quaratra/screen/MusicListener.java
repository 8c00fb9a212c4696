/*
 * Toggle callback: the Boolean goes to GameController.setSfxEnabled, and when it is true and the
 * current screen is a BaseScreen, that screen's playMusic runs; a Music event is then logged.
 */
package vn.quaratra.screen;

import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.AnalyticsLogger;
import vn.lanbevan.iwin.GameController;

final class MusicListener implements ValueCallback {
	@Override
	public final void accept(Object value) {
		GameController.setSfxEnabled(((Boolean) value).booleanValue());
		if (((Boolean) value).booleanValue() && GameController.gameManager.getCurrentScreen() instanceof BaseScreen)
			((BaseScreen) GameController.gameManager.getCurrentScreen()).playMusic();
		AnalyticsLogger.logEvent("Setting", "Click", "Music");
	}
}
