/*
 * Reports a failed Apple purchase by logging the product code with the failure value, then showing
 * the localized failure message.
 */
package vn.quaratra.d.e.topup;

import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.dialog.Dialogs;
import vn.me.engine.ui.ValueCallback;
import vn.me.engine.util.Log2;

/**
 * Handles a failed Apple in-app purchase.
 */
final class AppleFailListener implements ValueCallback {

	final AppleTopupListener owner;

	AppleFailListener(AppleTopupListener owner) {
		this.owner = owner;
	}

	@Override
	public final void accept(Object obj) {
		// owner.owner is the InAppProductListener whose payment started this purchase.
		Log2.logError("TopupTabContainer", "Nạp in-app Apple: " + owner.owner.payment.data.code + " : thất bại : " + obj);
		Dialogs.showMessage(LocalizedStrings.getText(104), true);
	}
}
