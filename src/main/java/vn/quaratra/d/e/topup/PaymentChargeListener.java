/*
 * Routes a tapped payment option to one of the container's listeners by its charge_type string; a
 * null value or an unmatched type does nothing.
 */
package vn.quaratra.d.e.topup;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

import iwin.vn.json.message.objects.payment.Payment;

import vn.me.engine.ui.ValueCallback;

final class PaymentChargeListener implements ValueCallback {
    /**
     * Holds the last payment received; a null value also overwrites it with null before the early
     * return.
     */
    Payment payment;
    final TopupTabContainer container;

    PaymentChargeListener(TopupTabContainer container) {
        this.container = container;
    }

    @Override
    public final void accept(Object o) {
        payment = (Payment) o;
        if (payment == null) {
            return;
        }

        if ("sms".equals(this.payment.charge_type)) {
            container.smsListener.accept(this.payment);
        } else if ("input_2_field".equals(this.payment.charge_type)) {
            container.cardListener.accept(this.payment);
        } else if ("apple_app_store".equals(this.payment.charge_type)) {
            container.productListener.accept(this.payment);
        } else if ("apple_macos_app_store".equals(this.payment.charge_type)
                && Gdx.app.getType() == Application.ApplicationType.Desktop) {
            // The two store types are handled only on a matching platform: the macOS type on the
            // desktop backend, the Google type on Android; elsewhere they fall through and nothing
            // happens.
            container.productListener.accept(this.payment);
        } else if ("google_app_store".equals(this.payment.charge_type)
                && Gdx.app.getType() == Application.ApplicationType.Android) {
            // The Google store type goes to resultListener, while both Apple types use
            // productListener.
            container.resultListener.accept(this.payment);
        }
    }
}
