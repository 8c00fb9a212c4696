/*
 * Button shown on the SMS failure message: it opens an option dialog whose accept retries through
 * SmsPurchaseListener and whose other button closes every dialog through DismissListener.
 */
package vn.quaratra.d.e.topup;

import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.dialog.Dialogs;
import vn.me.engine.ui.ValueCallback;

final class SmsConfirmRetryListener implements ValueCallback {

	final SmsSendCallback outer;
	
	SmsConfirmRetryListener(SmsSendCallback outer) {
		super();
		this.outer = outer;
	}

	@Override
	public final void accept(Object arg0) {
		Dialogs.showOptionDialog(LocalizedStrings.getText(682),
				new SmsPurchaseListener(this),
				new DismissListener(this), false);
	}

}
