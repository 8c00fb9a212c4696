/*
 * Outcome of the retried SMS request. Accept closes the dialogs, shows a message and reports the
 * content and phone to the server; reject closes the dialogs and shows a message with no further
 * retry.
 */
package vn.quaratra.d.e.topup;

import vn.quaratra.network.GlobalService;
import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.dialog.Dialogs;
import vn.me.engine.ui.DualCallback;

final class SmsPurchaseCallback implements DualCallback {
	final SmsPurchaseListener outer;
	
	SmsPurchaseCallback(SmsPurchaseListener outer) {
		super();
		this.outer = outer;
	}

	@Override
	public final void onAccept(Object arg0) {
		Dialogs.clearAllDialogs();

		Dialogs.showMessage(LocalizedStrings.getText(311), false);
		
		// The chain of outer fields runs through SmsPurchaseListener, SmsConfirmRetryListener and
		// SmsSendCallback back to the SmsConfirmListener that holds the content and phone.
		GlobalService.sendTableSecret(outer.outer.outer.outer.content, outer.outer.outer.outer.phone);
	}

	@Override
	public final void onReject(Object arg0) {
		Dialogs.clearAllDialogs();
		Dialogs.showMessage(
				LocalizedStrings.getText(310), false);
	}
}
