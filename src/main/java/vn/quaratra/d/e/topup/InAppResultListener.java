/*
 * Receives the product codes the platform registered and, for each code in order, keeps the first
 * folder payment whose data code matches it. The folder's adapter is then loaded with those
 * matches, its column width is reset to the cell width, and its layout is redone.
 */
package vn.quaratra.d.e.topup;

import com.badlogic.gdx.utils.Array;

import iwin.vn.json.message.objects.payment.Payment;

import java.util.List;

import vn.me.engine.ui.ValueCallback;
import vn.me.engine.util.Log2;

final class InAppResultListener implements ValueCallback {
	final TopupFolderView folder;
	final Array<Payment> payments;
	final Array<Payment> inAppPaymentList;

	InAppResultListener(TopupFolderView folder, Array<Payment> payments,
			Array<Payment> inAppPaymentList) {
		this.folder = folder;
		this.payments = payments;
		this.inAppPaymentList = inAppPaymentList;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void accept(Object arg0) {

		Log2.logInfo("TopupFolderView", "register iap result:" + arg0);

		List<String> registeredCodes = (List<String>) arg0;

		// A null or empty result leaves the folder untouched, so whatever it showed before stays.
		if (registeredCodes != null && registeredCodes.size() > 0) {
			for (int i = 0; i < registeredCodes.size(); i++) {
				for (int j = 0; j < payments.size; j++) {
					Log2.logInfo("TopupFolderView", "compare: " + registeredCodes.get(i) + " == "
							+ payments.get(j).data.code);
					// Each payment's data must be non-null, since its code is read directly. The
					// break keeps one payment per code, and a code with no match adds nothing.
					if (registeredCodes.get(i).equals(payments.get(j).data.code)) {
						inAppPaymentList.add(payments.get(j));
						break;
					}
				}
			}
			
			Log2.logInfo("TopupFolderView", "my valid product: " + inAppPaymentList);
			folder.adapter.setPayments(inAppPaymentList);
			
			final int columnWidth = PaymentItemView.CELL_WIDTH;
			
			folder.setColumnWidth(columnWidth);
			folder.layout();
		}
	}
}
