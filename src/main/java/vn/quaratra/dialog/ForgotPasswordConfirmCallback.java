/*
 * Runs when the forgot-password confirmation is accepted. It removes the input dialog, shows the
 * default notice and stores an SmsSendCallback in GlobalService.pendingScreen. When connected,
 * that callback runs at once; otherwise a persistent notice replaces the top window and
 * GlobalService.resendCurrentResponse is called.
 */
package vn.quaratra.dialog;

import vn.quaratra.network.GlobalService;
import vn.quaratra.screen.LocalizedStrings;
import vn.me.engine.ui.ValueCallback;

final class ForgotPasswordConfirmCallback implements ValueCallback {
	final ForgotPasswordCallback outer;

	ForgotPasswordConfirmCallback(ForgotPasswordCallback outer) {
		this.outer = outer;
	}

	public final void accept(Object object) {
		Dialogs.currentDialog.remove();
		Dialogs.showDefaultDialog();
		GlobalService.pendingScreen = new SmsSendCallback(this);
		if (GlobalService.isConnected()) {
			GlobalService.pendingScreen.accept(null);
		} else {
			Dialogs.showPersistentNotice(LocalizedStrings.getText(55), true);
			GlobalService.resendCurrentResponse();
		}
	}
}
