/*
 * Handler for the transfer-money button. Whatever value it receives, it reports the CLICK sound
 * effect, logs a Profile/Click/Transfer money analytics event and opens the profile screen's
 * transfer dialog.
 */
package vn.quaratra.screen;

import vn.quaratra.client.SoundManager;
import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.AnalyticsLogger;
import vn.lanbevan.iwin.GameController;

final class TransferMoneyCallback implements ValueCallback {
	final ProfileScreen profileScreen;
	
	TransferMoneyCallback(ProfileScreen screen) {
		this.profileScreen = screen;
	}

	@Override
	public final void accept(Object data) {
		GameController.recordEvent(SoundManager.SoundEffect.CLICK);
		AnalyticsLogger.logEvent("Profile", "Click", "Transfer money");
		profileScreen.showTransferMoneyDialog();
	}
	
}
