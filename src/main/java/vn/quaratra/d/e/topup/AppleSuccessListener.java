/*
 * Handles the value the platform returns for an Apple purchase. A non-null value is logged as the
 * receipt, a persistent notice is shown, and the receipt is sent to the server. A null value is
 * logged and shown as a failure, the same way AppleFailListener does.
 */
package vn.quaratra.d.e.topup;

import vn.quaratra.network.GlobalService;
import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.dialog.Dialogs;
import vn.me.engine.ui.ValueCallback;
import vn.me.engine.util.Log2;

/**
 * Handles the result of an Apple in-app purchase; a non-null result is the
 * receipt to send to the server.
 */
final class AppleSuccessListener implements ValueCallback {

	final AppleTopupListener owner;

	AppleSuccessListener(AppleTopupListener owner) {
		this.owner = owner;
	}
	
	@Override
	public final void accept(Object obj) {
		if (obj != null) {
			Log2.logInfo("TopupTabContainer", "Nạp in-app Apple: " + owner.owner.payment.data.code
					+ " : thành công voi receip: " + obj);
			Dialogs.showPersistentNotice(LocalizedStrings.getText(42), true);
			// charge_by_id is narrowed to a byte for the message, and the cast throws unless the
			// platform passed a String.
			GlobalService.sendTextMessage(owner.owner.payment.data.charge_by_id.byteValue(), (String) obj);
		} else {
			Log2.logError("TopupTabContainer", "Nạp in-app Apple: " + owner.owner.payment.data.code + " : thất bại : null");
			Dialogs.showMessage(LocalizedStrings.getText(104), true);
		}
	}
}
