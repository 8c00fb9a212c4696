/*
 * Last forgot-password step, stored as GlobalService.pendingScreen. It logs the username read by
 * ForgotPasswordCallback, reached through two outer references, and passes it to
 * GlobalService.sendTableLeave.
 */
package vn.quaratra.dialog;

import vn.quaratra.network.GlobalService;
import vn.me.engine.ui.ValueCallback;
import vn.me.engine.util.Log2;

final class SmsSendCallback implements ValueCallback {
	final ForgotPasswordConfirmCallback outer;

	SmsSendCallback(ForgotPasswordConfirmCallback outer) {
		this.outer = outer;
	}

	public final void accept(Object object) {
		Log2.logInfo("getSMSInfoForgotPassword", "username=" + this.outer.outer.username);
		GlobalService.sendTableLeave(this.outer.outer.username);
	}
}
