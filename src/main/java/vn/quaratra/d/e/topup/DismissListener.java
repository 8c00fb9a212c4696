/*
 * Negative button of the SMS retry dialog: it closes every open dialog and uses neither its
 * argument nor the stored outer listener.
 */
package vn.quaratra.d.e.topup;

import vn.quaratra.dialog.Dialogs;
import vn.me.engine.ui.ValueCallback;

final class DismissListener implements ValueCallback {
	final SmsConfirmRetryListener outer;
	
	DismissListener(SmsConfirmRetryListener outer) {
		super();
		this.outer = outer;
	}

	@Override
	public final void accept(Object arg0) {
		Dialogs.clearAllDialogs();
	}
}
