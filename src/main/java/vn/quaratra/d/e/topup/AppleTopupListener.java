/*
 * Starts an Apple purchase for the payment held by the owning InAppProductListener. It shows the
 * default dialog, logs the product code, then asks the platform to run the purchase, passing new
 * success and failure callbacks that read the payment back through this listener.
 */
package vn.quaratra.d.e.topup;

import vn.quaratra.dialog.Dialogs;
import vn.me.engine.platform.Platform;
import vn.me.engine.ui.ValueCallback;
import vn.me.engine.util.Log2;

/**
 * Starts an Apple in-app purchase for the selected payment.
 */
final class AppleTopupListener implements ValueCallback {

	final InAppProductListener owner;

	AppleTopupListener(InAppProductListener owner) {
		this.owner = owner;
	}

	@Override
	public final void accept(Object obj) {
		Dialogs.showDefaultDialog();
		Log2.logInfo("TopupTabContainer", "Nạp in-app Apple: " + owner.payment.data.code);
		Platform.instance.showChoice(owner.payment.data.code, new AppleSuccessListener(this), new AppleFailListener(this));
	}
}
