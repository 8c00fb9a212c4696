/*
 * Answers every billing query as unavailable without binding to any service: purchase bundles and
 * billing-support checks both report code 3, which BillingManager.getResponseMessage names
 * "Billing unavailable".
 */
package vn.lanbevan.iwin.b;

import android.content.Intent;
import android.os.Bundle;

public class BillingService {
	private static final String TAG = BillingService.class.getCanonicalName();
	private com.a.a.a.a billingService = null;

	public final void release() {
		billingService = null;
	}

	@Override
	public String toString() {
		return String.format(TAG + "{googleIABService=%s}", billingService);
	}

	/**
	 * No bind intent exists, so callers receive null and have nothing to bind to.
	 */
	public static Intent getBindIntent() {
		return null;
	}

	public static void unbind() {

	}

	public static int getApiVersion() {
		return 3;
	}

	/**
	 * No billing service is bound, so a purchase is answered 3 (billing unavailable): unpaid.
	 */
	public static android.os.Bundle getPurchaseBundle() {
		Bundle bundle = new Bundle();
		bundle.putInt("RESPONSE_CODE", 3);
		return bundle;
	}

	public static int checkBillingSupported() throws android.os.RemoteException {
		return 3;
	}

}
