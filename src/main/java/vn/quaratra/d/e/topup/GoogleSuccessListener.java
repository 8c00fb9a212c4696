/*
 * Handles the value the platform returns for a Google purchase. A non-null value is logged, a
 * persistent notice is shown, and the value is sent to the server with the payment's channel id. A
 * null value is logged and shown as a failure.
 */
package vn.quaratra.d.e.topup;

import vn.quaratra.network.GlobalService;
import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.dialog.Dialogs;
import vn.me.engine.ui.ValueCallback;
import vn.me.engine.util.Log2;

/**
 * Handles the result of a Google in-app purchase; a non-null result is sent
 * to the server.
 */
final class GoogleSuccessListener implements ValueCallback {

	final GoogleTopupListener owner;

	GoogleSuccessListener(GoogleTopupListener owner) {
		this.owner = owner;
	}

	@Override
	public final void accept(Object obj) {
		if (obj != null) {
			Log2.logInfo("TopupTabContainer", "Nạp in-app Google: " + owner.payment.data.code + " : thành công với : " + obj);
			Dialogs.showPersistentNotice(LocalizedStrings.getText(42), true);
			// charge_by_id is narrowed to a byte, and the cast requires the platform to pass a
			// String.
			GlobalService.sendTextMessage(owner.payment.data.charge_by_id.byteValue(), (String) obj);
		} else {
			Log2.logError("TopupTabContainer", "Nạp in-app Google: " + owner.payment.data.code + " : thất bại : null");
			Dialogs.showMessage(LocalizedStrings.getText(104), true);
		}
	}
}
