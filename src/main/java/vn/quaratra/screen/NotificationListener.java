/*
 * Toggle callback storing its Boolean value as the notification setting in IWinGame.settings.
 */
package vn.quaratra.screen;

import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.IWinGame;

final class NotificationListener implements ValueCallback {
	@Override
	public final void accept(Object value) {
		IWinGame.settings.setNotificationEnabled(((Boolean) value).booleanValue());
	}
}
