/*
 * Handles a tap on an in-app payment: it registers the payment's product code with the container
 * and then asks the container to fetch in-app products with a new AppleTopupListener bound to this
 * listener.
 */
package vn.quaratra.d.e.topup;

import iwin.vn.json.message.objects.payment.Payment;

import vn.me.engine.ui.ValueCallback;

final class InAppProductListener implements ValueCallback {
	Payment payment;
	final TopupTabContainer container;
	InAppProductListener(TopupTabContainer container) {
		this.container = container;
	}

	@Override
	public final void accept(Object arg0) {
		payment = (Payment) arg0;

		if (payment != null && payment.data != null) {
			// Only a new code clears fetched, so the next fetch requests products again; a known
			// code keeps the cached state.
			if (!container.productCodes.contains(payment.data.code, false)) {
				container.productCodes.add(payment.data.code);
				// lấy lại codes
				container.fetched = false;
			}
			
			container.fetchInAppProducts(new AppleTopupListener(this));
		}
	}
}
