/*
 * Menu callback that opens the name-change dialog, then logs a Setting/Click/Add Friend analytics
 * event.
 */
package vn.quaratra.screen;

import vn.quaratra.dialog.Dialogs;
import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.AnalyticsLogger;

final class AddFriendListener implements ValueCallback {
	@Override
	public final void accept(Object value) {
		Dialogs.showNameChangeDialog();
		AnalyticsLogger.logEvent("Setting", "Click", "Add Friend");
	}
}
