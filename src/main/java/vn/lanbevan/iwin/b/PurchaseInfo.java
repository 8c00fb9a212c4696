/*
 * Holds the product id, developer payload and purchase token parsed from a purchase-data JSON
 * string, and keeps the raw string for toString.
 */
package vn.lanbevan.iwin.b;

import org.json.JSONException;
import org.json.JSONObject;

public final class PurchaseInfo {
	String json;
	String productId;
	String developerPayload;
	String purchaseToken;
	
	public PurchaseInfo(String purchaseData) throws JSONException {
		// Null input gives all-empty fields, and a missing key also gives "" through optString,
		// while malformed JSON throws JSONException to the caller.
		if (purchaseData != null) {
			json = purchaseData;
			final JSONObject jo = new JSONObject(json);
			productId = jo.optString("productId");
			developerPayload = jo.optString("developerPayload");
			purchaseToken = jo.optString("purchaseToken");
		} else {
			json = "";
			productId = "";
			developerPayload = "";
			purchaseToken = "";
		}
	}
	
	public final String getProductId() {
		return productId;
	}
	
	public final String getDeveloperPayload() {
		return developerPayload;
	}
	
	public final String getPurchaseToken() {
		return purchaseToken;
	}
	
	@Override
	public final String toString() {
		return "PurchaseInfo:" + json;
	}
	
}
