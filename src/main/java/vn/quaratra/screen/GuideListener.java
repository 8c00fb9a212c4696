/*
 * Menu callback that hides the shared menu dialog when it exists, shows the default dialog,
 * requests tournament data from the server and logs a Guide event.
 */
package vn.quaratra.screen;

import vn.quaratra.network.GlobalService;
import vn.quaratra.dialog.Dialogs;
import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.AnalyticsLogger;

final class GuideListener implements ValueCallback {
	@Override
	public final void accept(Object value) {
		if (BaseScreen.dialog2 != null)
			BaseScreen.dialog2.hide();
		Dialogs.showDefaultDialog();
		GlobalService.sendGetTournament();
		AnalyticsLogger.logEvent("Setting", "Click", "Guide");
	}
}
