/*
 * When a payment option is selected in the folder view, its title becomes the title of the
 * container's screen.
 */
package vn.quaratra.d.e.topup;

import iwin.vn.json.message.objects.payment.Payment;

final class PaymentTitleListener implements TopupFolderView.PaymentSelectListener {
    final TopupTabContainer container;

    PaymentTitleListener(TopupTabContainer container) {
        this.container = container;
    }

    @Override
    public final void onPaymentSelected(Payment payment) {
        container.screen.setTitle(payment.title);
    }
}
