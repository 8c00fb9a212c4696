/*
 * Second button of the intro form: it opens the platform alert and gives it a SetTextCallback
 * bound to this callback's field.
 */
package vn.quaratra.dialog;

import vn.me.engine.platform.Platform;
import vn.me.engine.ui.InputTextField;
import vn.me.engine.ui.ValueCallback;

final class RetryCallback implements ValueCallback {
	final InputTextField field;

	RetryCallback(InputTextField txt) {
		field = txt;
	}

	public final void accept(Object object) {
		Platform.instance.showAlert(new SetTextCallback(this));
	}
}
