/*
 * Reports a failed Google purchase by logging the product code with the failure value, then
 * showing the localized failure message.
 */
package vn.quaratra.d.e.topup;

import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.dialog.Dialogs;
import vn.me.engine.ui.ValueCallback;
import vn.me.engine.util.Log2;

/**
 * Handles a failed Google in-app purchase.
 */
final class GoogleFailListener implements ValueCallback {

	final GoogleTopupListener owner;

	GoogleFailListener(GoogleTopupListener owner) {
		this.owner = owner;
	}

	@Override
	public final void accept(Object obj) {
		// Reads the payment that GoogleTopupListener.accept stored before starting the purchase.
		Log2.logError("TopupTabContainer", "Nạp in-app Google: " + owner.payment.data.code + " : thất bại + : " + obj);
		Dialogs.showMessage(LocalizedStrings.getText(104), true);
	}
}
