/*
 * Positive button of the first SMS confirmation dialog. It holds the composed SMS body, the
 * destination phone and the raw content, and passes the body and phone to the platform's
 * showConfirm with an SmsSendCallback for the outcome.
 */
package vn.quaratra.d.e.topup;

import vn.me.engine.platform.Platform;
import vn.me.engine.ui.ValueCallback;

final class SmsConfirmListener implements ValueCallback {
	final String smsBody;
	final String phone;
	final String content;
	
	final SmsTopupListener outer;
	
	SmsConfirmListener(SmsTopupListener outer, String smsBody, String phone, String content) {
		super();
		this.outer = outer;
		this.smsBody = smsBody;
		this.phone = phone;
		this.content = content;
	}

	@Override
	public final void accept(Object arg0) {
		
		Platform.instance.showConfirm(smsBody, phone, new SmsSendCallback(this));
	}
}
