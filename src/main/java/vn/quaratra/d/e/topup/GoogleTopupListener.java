/*
 * Starts a Google purchase for the Payment passed to accept. It stores the payment where its
 * callbacks read it, fills one reused verify object with the product code and payload, serializes
 * that object to JSON and hands the string to the platform together with the callbacks.
 */
package vn.quaratra.d.e.topup;

import com.badlogic.gdx.utils.Json;

import iwin.vn.json.message.objects.payment.GoogleInappVerifyData;
import iwin.vn.json.message.objects.payment.Payment;
import vn.quaratra.dialog.Dialogs;
import vn.me.engine.platform.Platform;
import vn.me.engine.ui.ValueCallback;
import vn.me.engine.util.Log2;

/**
 * Starts a Google in-app purchase for the selected payment.
 */
final class GoogleTopupListener implements ValueCallback {

	Payment payment;

	final TopupTabContainer owner;

	/** The json. */
	private final Json json;

	/** The google data. */
	private GoogleInappVerifyData googleData;

	GoogleTopupListener(TopupTabContainer owner) {
		this.owner = owner;
		json = new Json();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see vn.me.engine.ui.ValueCallback#accept(java.lang.Object)
	 */
	@Override
	public final void accept(Object obj) {
		// The field is overwritten on each call, and the callbacks read it when they fire, so they
		// see the latest payment.
		payment = (Payment) obj;
		// A null payment or missing data does nothing: no dialog is shown and no purchase starts.
		if (payment != null && payment.data != null) {
			Dialogs.showDefaultDialog();
			// The verify object is created on first use and then reused for every later purchase.
			if (googleData == null) {
				googleData = new GoogleInappVerifyData();
			}
			googleData.productID = payment.data.code;
			googleData.developerPayload = payment.data.payload;
			Log2.logInfo("TopupTabContainer", "Nạp in-app Google: " + googleData.toString());
			Platform.instance.showChoice(json.toJson(googleData), new GoogleSuccessListener(this), new GoogleFailListener(this));
		}
	}
}
