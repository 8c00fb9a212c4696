/*
 * Runs in-app purchase and consume requests for the app's MainActivity and reports each outcome to
 * a DualCallback. doPurchase asks BillingService for a purchase bundle and either rejects with its
 * response code or launches the bundle's buy intent. The activity's result is then fed to
 * onPurchaseFlowResult, which parses the purchase data and notifies the listener stored by
 * doPurchase. doConsumeProduct hands its work to a ConsumeTask on a new thread. The static
 * activity must be set before any of these calls.
 */
package vn.lanbevan.iwin.b;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import org.json.JSONException;

import vn.quaratra.screen.ViewUtils;
import vn.me.engine.ui.DualCallback;
import vn.lanbevan.iwin.MainActivity;

public final class BillingManager {
	static final String TAG = BillingManager.class
			.getCanonicalName();

	/**
	 * Set by the app before any billing call; doPurchase and ConsumeTask dereference it without a
	 * null check.
	 */
	public static MainActivity activity;
	/**
	 * Holds the purchase callback between doPurchase and onPurchaseFlowResult, and is cleared once
	 * that result is delivered, so a later result with no new purchase reaches no one.
	 */
	public static DualCallback listener;

	private static boolean debug = false;

	private BillingManager() {
	}

	@SuppressLint("DefaultLocale")
	public static String getResponseMessage(final int responseCode) {
		String response;
		switch (responseCode) {
		case 0:
			response = "Ok";
			break;
		case 3:
			response = "Billing unavailable";
			break;
		case 1:
			response = "User canceled";
			break;
		case 4:
			response = "Item unavailable";
			break;
		case 5:
			response = "Developer error";
			break;
		case 6:
			response = "Error";
			break;
		case 7:
			response = "Item already owned";
			break;
		case 8:
			response = "Item not owned";
			break;
		case 9:
			response = "No sim card";
			break;
		default:
			response = String.format("Unknown error code:%d", responseCode);
			break;
		}
		return response;
	}

	public static void setDebug(boolean debug) {
		BillingManager.debug = debug;
	}
	
	public static void doPurchase(String productId, String developerPayload, DualCallback callback) {
		
			Log.d(TAG, ViewUtils.describe("doPurchase", "productId", "developerPayload", productId, developerPayload));
		listener = callback;
		Bundle purchaseIntentBundle = null;
		try {
			// keeps the RemoteException handler below compilable
			if (false) {
				throw (RemoteException) null;
			}
			activity.getBillingService();
				final String packageName = activity
						.getPackageName();
				// With the BillingService shown, this bundle always carries 3, so the reject
				// branch runs and the buy intent is not launched.
				purchaseIntentBundle = BillingService.getPurchaseBundle();
				int response = purchaseIntentBundle.getInt("RESPONSE_CODE");
				
				if (response != 0) {
					Log.e(TAG, String.format("error while buying. response=%s", getResponseMessage(response)));
					listener.onReject(response);
				} else {
					PendingIntent pendingIntent = purchaseIntentBundle.getParcelable("BUY_INTENT");
					Log.d(TAG, String.format("pendingIntent = %s", pendingIntent));
					// The buy flow's result returns to the activity under request code 1004, and
					// the activity must route it to onPurchaseFlowResult.
					activity.startIntentSenderForResult(pendingIntent.getIntentSender(), 1004, new Intent(), 0, 0, 0);
				} 
		} catch (RemoteException e) {
			Log.e(TAG, "error while buying", e);
			listener.onReject(e);
		} catch (IntentSender.SendIntentException e) {
			Log.e(TAG, "error while buying", e);
			listener.onReject(e);
		}
	}


	/**
	 * The listener parameter shadows the static field, so consume results go only to the callback
	 * passed here.
	 */
	public static void doConsumeProduct(final String productId, final String purchaseToken,  DualCallback listener) {
		Log.d(TAG, ViewUtils.describe("doConsumeProduct", "purchaseToken", purchaseToken));
		(new Thread (new ConsumeTask(purchaseToken, productId, listener)) ).start();
	}

	public static void onPurchaseFlowResult(int resultCode, Intent json) {
		// Only RESULT_OK is handled; any other result code returns without notifying or clearing
		// the listener. A null purchaseData parses to an empty PurchaseInfo rather than failing.
		int responseCode = json.getIntExtra("RESPONSE_CODE", 0);
		String purchaseData = json.getStringExtra("INAPP_PURCHASE_DATA");
		if (resultCode == Activity.RESULT_OK) {
			try {
				final PurchaseInfo info = new PurchaseInfo(purchaseData);
				Log.d(TAG, "onPurchaseFlowResult: " + info.toString());
				if (listener != null) {
					listener.onAccept(info);
					listener = null;
				}
			} catch (JSONException e) {
				Log.e(TAG, "Failed to parse purchase data= " + purchaseData, e);
				if (listener != null) {
					listener.onReject(responseCode);
					listener = null;
				}
			}
		}
	}

	
}
