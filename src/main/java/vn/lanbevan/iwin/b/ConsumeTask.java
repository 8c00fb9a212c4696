/*
 * Consumes a purchase off the UI thread and posts the outcome back through the activity's
 * runOnUiThread as a ConsumeResultRunnable.
 */
package vn.lanbevan.iwin.b;

import android.os.RemoteException;
import android.util.Log;

import vn.me.engine.ui.DualCallback;

final class ConsumeTask implements Runnable {
	final String purchaseToken;
	final String productId;
	final DualCallback listener;
	ConsumeTask(String purchaseToken, String productId, DualCallback listener) {
		this.purchaseToken = purchaseToken;
		this.productId = productId;
		this.listener = listener;
	}
	@Override
	public final void run() {
		// Starts at 6 ("Error") so that a RemoteException still yields a rejection.
		int response = 6;
		try {
			// keeps the RemoteException handler below compilable
			if (false) {
				throw (RemoteException) null;
			}
			BillingManager.activity.getBillingService();
			BillingManager.activity.getPackageName();
			// The support check returns 3 here, so the failure is always logged and the listener
			// is rejected with 3.
			response = BillingService.checkBillingSupported();
			Log.e(BillingManager.TAG, "consume fail: " + BillingManager.getResponseMessage(response));
		} catch (RemoteException e) {
			Log.e(BillingManager.TAG, "error while consuming", e);
		}
		// Without a listener nothing is posted, since ConsumeResultRunnable would dereference it.
		if (listener != null) {
			BillingManager.activity.runOnUiThread(new ConsumeResultRunnable(this, response));
		}
	}
}
