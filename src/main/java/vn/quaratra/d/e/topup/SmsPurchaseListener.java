/*
 * Retry action: it closes every dialog, then posts a platform request with the phone and SMS body
 * taken three levels up in SmsConfirmListener, and SmsPurchaseCallback receives the result.
 */
package vn.quaratra.d.e.topup;

import vn.quaratra.dialog.Dialogs;
import vn.me.engine.platform.Platform;
import vn.me.engine.ui.ValueCallback;

final class SmsPurchaseListener implements ValueCallback {
	final SmsConfirmRetryListener outer;
	
	SmsPurchaseListener(SmsConfirmRetryListener outer) {
		super();
		this.outer = outer;
	}

	@Override
	public final void accept(Object arg0) {
		Dialogs.clearAllDialogs();
		Platform.instance.postRequest(
				outer.outer.outer.phone, outer.outer.outer.smsBody, 
				new SmsPurchaseCallback(this));
	}

}
