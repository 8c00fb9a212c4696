/*
 * Handles a tap on a card-type payment: it logs the payment, gives it to the container's card
 * window and pushes that window as a screen on the game.
 */
package vn.quaratra.d.e.topup;

import iwin.vn.json.message.objects.payment.Payment;

import vn.me.engine.ui.ValueCallback;
import vn.me.engine.util.Log2;
import vn.lanbevan.iwin.IWinGame;

final class CardClickListener implements ValueCallback {
	Payment payment;
	final TopupTabContainer container;
	CardClickListener(TopupTabContainer container) {
		this.container = container;
	}

	@Override
	public final void accept(Object arg0) {
		payment = (Payment) arg0;
		Log2.logInfo("TopupTabContainer", "actionClickTopupCards : " + payment);

		// A null argument does nothing, so no card window is pushed without payment details.
		if (payment != null) {
			container.cardWindow.setPaymentInfo(payment);
			((IWinGame) container.screen.game).pushScreen(container.cardWindow, true);
		}
	}
}
