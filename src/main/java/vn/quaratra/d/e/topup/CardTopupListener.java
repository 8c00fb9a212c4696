/*
 * Submits a card top-up from the card window. It reads the two text fields and logs them with the
 * window's payment. Only when both texts are non-empty and the payment carries both charge ids
 * does it show a persistent notice and send the ids and texts to the server.
 */
package vn.quaratra.d.e.topup;

import vn.quaratra.network.GlobalService;
import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.screen.ViewUtils;
import vn.quaratra.dialog.Dialogs;
import vn.me.engine.ui.ValueCallback;
import vn.me.engine.util.Log2;
import vn.me.engine.util.StringUtils;

final class CardTopupListener implements ValueCallback{
	String serial;
	String pin;
	
	final TopupCardWindow window;
	CardTopupListener(TopupCardWindow window) {
		this.window = window;
	}

	@Override
	public final void accept(Object arg0) {
		serial = window.cardNameField.getText();
		pin = window.cardSerialField.getText();
		Log2.logInfo("TopupCardWindow", ViewUtils.describe("actionTopup", "payment", "serial",
				"pin", window.payment, serial, pin));

		// Both charge ids are checked because byteValue() is called on them below; if any check
		// fails, nothing happens and the user sees no message.
		if (!StringUtils.isEmpty(serial) && !StringUtils.isEmpty(pin)
				&& window.payment != null && window.payment.data != null
				&& window.payment.data.charge_by_subid != null
				&& window.payment.data.charge_by_id != null) {
			Dialogs.showPersistentNotice(LocalizedStrings.getText(42), true);
			GlobalService.sendTextMessage(window.payment.data.charge_by_id.byteValue(),
					window.payment.data.charge_by_subid.byteValue(), serial, pin);
		}
		
	}
}
