/*
 * Starts an SMS top-up. From the tapped payment it composes the SMS body and captures the phone
 * and raw content. It then shows an option dialog with the payment's own confirmation text, or a
 * default string when that text is empty, and only the accept button continues, through
 * SmsConfirmListener.
 */
package vn.quaratra.d.e.topup;

import iwin.vn.json.message.objects.payment.Payment;

import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.dialog.Dialogs;
import vn.me.engine.ui.ValueCallback;
import vn.me.engine.util.Log2;
import vn.me.engine.util.StringUtils;
import vn.lanbevan.iwin.GameController;

final class SmsTopupListener implements ValueCallback {
	final TopupTabContainer container;
	Payment payment;
	
	SmsTopupListener(TopupTabContainer container) {
		this.container = container;
	}

	@Override
	public final void accept(Object arg0) {
		payment = (Payment) arg0;
		Log2.logInfo("TopupTabContainer", "actionClickTopupSMS : " + payment);

		if (payment != null && payment.data != null) {
			// The body is the content, a space unless the content already ends with one, then the
			// ref code, user rank and client id separated by spaces; for example, content "AB"
			// gives "AB <ref> <rank> <client>". data.content must be non-null here.
			String smsBody = payment.data.content
					+ (payment.data.content.endsWith(" ") ? "" : " ")
					+ GameController.gameManager.config.getRefCode()
					+ " "
					+ GameController.currentUser.rank
					+ " " + GameController.gameManager.config.getClientId();
			final String content = payment.data.content;
			final String phone = payment.data.phone;

			Dialogs.showOptionDialog(
					StringUtils.isEmpty(payment.data.confirmSMS) ? LocalizedStrings.getText(548)
							: payment.data.confirmSMS,
					new SmsConfirmListener(this, smsBody, phone, content), null,
					false);
		}
	}
}
