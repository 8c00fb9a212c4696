/*
 * Outcome of the first SMS send. Accept closes the dialogs, shows a message and sends the content
 * and phone to the server. Reject closes the dialogs and shows a message whose button opens the
 * retry dialog through SmsConfirmRetryListener.
 */
package vn.quaratra.d.e.topup;

import vn.quaratra.network.GlobalService;
import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.dialog.Dialogs;
import vn.me.engine.ui.DualCallback;

final class SmsSendCallback implements DualCallback {
	final SmsConfirmListener outer;
	
	SmsSendCallback(SmsConfirmListener outer) {
		super();
		this.outer = outer;
	}

	@Override
	public final void onAccept(Object arg0) {
		Dialogs.clearAllDialogs();

		Dialogs.showMessage(LocalizedStrings.getText(311), false);
		
		GlobalService.sendTableSecret(outer.content, outer.phone);
	}

	@Override
	public final void onReject(Object arg0) {
		Dialogs.clearAllDialogs();
		Dialogs.showMessageWithButton(
				LocalizedStrings.getText(310),
				new SmsConfirmRetryListener(this));
	}
}
