package vn.lanbevan.iwin;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.webkit.WebView;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter;

import java.io.File;

import iwin.vn.json.message.objects.payment.GoogleInappVerifyData;
import vn.lanbevan.iwin.auth.GooglePlusAuth;
import vn.lanbevan.iwin.b.BillingManager;
import vn.lanbevan.iwin.b.PurchaseInfo;
import vn.me.engine.platform.Billing;
import vn.me.engine.platform.DeviceInfo;
import vn.me.engine.platform.DialogConfig;
import vn.me.engine.platform.Platform;
import vn.me.engine.platform.PlatformService;
import vn.me.engine.platform.ResultCallback;
import vn.me.engine.platform.ShareService;
import vn.me.engine.ui.DualCallback;
import vn.me.engine.ui.InputTextField;
import vn.me.engine.ui.ValueCallback;
import vn.me.engine.util.NetworkType;

/**
 * The engine's Platform on Android, made by MainActivity: the keyboard panel, calls, native dialogs,
 * SMS, contacts, camera and gallery, location, web pages, the device facts, and the services
 * (Facebook, Google+, app installer, contacts). callback receives the outcome of the SMS in flight.
 */
public final class AndroidPlatform extends Platform implements DeviceInfo {
	final MainActivity activity;
	WebView webView;
	DualCallback callback;

	private final FacebookNetwork facebook;
	private final GooglePlusAuth googlePlus;
	private final AppInstaller installer;
	private final ContactLoader contacts;
	private final LocationHelper location;
	ProgressDialog progressDialog;

	public AndroidPlatform(MainActivity activity) {
		this.activity = activity;
		Platform.logger = new AndroidLogger();
		Platform.analytics = new GoogleAnalyticsTracker(activity);
		facebook = new FacebookNetwork(activity);
		googlePlus = new GooglePlusAuth(activity);
		installer = new AppInstaller(activity);
		contacts = new ContactLoader(activity);
		location = new LocationHelper(activity);

		config = new DialogConfig();
		config.a = Build.MODEL;
		TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		config.b = telephony != null ? telephony.getNetworkOperatorName() : "";
		config.c = getNetworkType().name();
		// rooted: an su binary in one of the usual places
		config.d = new File("/system/bin/su").exists() || new File("/system/xbin/su").exists() ? 1 : 0;
		config.e = "android";
		config.f = Build.VERSION.RELEASE;
		config.h = getDeviceId();
		// the code names no hacking tool to look for
		config.j = false;
		config.osName = "Android";
		config.vendor = Build.MANUFACTURER;
		config.secretKey = config.h != null && config.h.length() > 0 ? config.h : activity.getPackageName();
	}

	/** Runs on the UI thread; closes the splash and the busy dialog, and shows a new one when asked. */
	static final class LoadingTask implements Runnable {
		final AndroidPlatform owner;
		final boolean show;
		final String message;

		LoadingTask(AndroidPlatform owner, boolean show, String message) {
			this.owner = owner;
			this.show = show;
			this.message = message;
		}

		@Override
		public final void run() {
			if (owner.activity.logoDialog != null && owner.activity.logoDialog.isShowing()) {
				owner.activity.logoDialog.dismiss();
			}
			if (owner.progressDialog != null) {
				owner.progressDialog.dismiss();
				owner.progressDialog = null;
			}
			if (show) {
				owner.progressDialog = ProgressDialog.show(owner.activity, null, message != null ? message : "", true, false);
			}
		}
	}

	/**
	 * Outcome of a Google in-app purchase: the verify data with the purchase token, as JSON, to
	 * success; the response code or error to failure.
	 */
	static final class PurchaseCallback implements DualCallback {
		final GoogleInappVerifyData data;
		final ValueCallback success;
		final ValueCallback failure;

		PurchaseCallback(GoogleInappVerifyData data, ValueCallback success, ValueCallback failure) {
			this.data = data;
			this.success = success;
			this.failure = failure;
		}

		@Override
		public final void onAccept(Object result) {
			data.purchaseToken = ((PurchaseInfo) result).getPurchaseToken();
			if (success != null) success.accept(new Json(JsonWriter.OutputType.json).toJson(data));
		}

		@Override
		public final void onReject(Object error) {
			if (failure != null) failure.accept(error);
		}
	}

	// *** HTTP ***

	/** Sends body to phone from the SMS app; callback receives the outcome. */
	@Override
	public void postRequest(String phone, String body, DualCallback callback) {
		this.callback = callback;
		activity.composeSms(phone, body);
	}

	// *** DIALOGS ***

	@Override
	public DialogConfig getConfig() {
		config.c = getNetworkType().name();
		return config;
	}

	/**
	 * Calls the number (the hotline: ConnectCallback and the server's answer to its info request
	 * hand it over).
	 */
	@Override
	public void showMessage(String number) {
		activity.makeCall(number);
	}

	/** Sends the SMS body to phone at once; callback receives the outcome. */
	@Override
	public void showConfirm(String body, String phone, DualCallback callback) {
		this.callback = callback;
		activity.sendSms(phone, body);
	}

	/** Asks the user to activate the device administrator; callback receives whether it was. */
	@Override
	public void showPrompt(String message, ValueCallback callback) {
		activity.requestDeviceAdmin(message, callback);
	}

	/**
	 * Buys the product given by the verify data JSON (productID, developerPayload) through Google
	 * in-app billing.
	 */
	@Override
	public void showChoice(String verifyData, ValueCallback success, ValueCallback failure) {
		GoogleInappVerifyData data;
		try {
			data = new Json(JsonWriter.OutputType.json).fromJson(GoogleInappVerifyData.class, verifyData);
		} catch (Exception e) {
			if (failure != null) failure.accept(null);
			return;
		}
		BillingManager.doPurchase(data.productID, data.developerPayload, new PurchaseCallback(data, success, failure));
	}

	@Override
	public void showError(ValueCallback callback) {
		pickFromGallery(callback);
	}

	/** Lets the user pick a contact; callback receives its phone number. */
	@Override
	public void showAlert(ValueCallback callback) {
		activity.setContactCallback(callback);
	}

	@Override
	public void showLoading(boolean show, String message) {
		activity.runOnUiThread(new LoadingTask(this, show, message));
	}

	// *** LIFECYCLE ***

	/** The game is up: the splash goes and the notifications start. */
	@Override
	public void onResume() {
		activity.runOnUiThread(new LoadingTask(this, false, null));
		activity.initNotifications();
	}

	/** Opens the network settings, so the user can connect. */
	@Override
	public void onDestroy() {
		activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
	}

	// *** INPUT TEXT FIELD ***

	@Override
	public void setInputTarget(InputTextField textField) {
		activity.showPanel(textField);
	}

	@Override
	public void show2(boolean visible, InputTextField textField) {
		activity.setPanelVisible(visible, textField);
	}

	// *** SMS AND BROWSER ***

	/** Sends message, and clickUrl after it when given, to all numbers from the SMS app. */
	@Override
	public void sendSms(String[] numbers, String message, String clickUrl) {
		StringBuilder to = new StringBuilder();
		for (int i = 0; i < numbers.length; i++) {
			if (i > 0) to.append(';');
			to.append(numbers[i]);
		}
		activity.composeSms(to.toString(), clickUrl != null && clickUrl.length() > 0 ? message + " " + clickUrl : message);
	}

	/** Shows the page in the app's web view; currentScreen, when set, hears of each page started. */
	@Override
	public void openUrl(String url) {
		if (url != null) {
			activity.runOnUiThread(new WebViewLoader(this, url, currentScreen));
		}
	}

	// *** INQUIRY ***

	@Override
	public NetworkType getNetworkType() {
		ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivity != null ? connectivity.getActiveNetworkInfo() : null;
		if (info == null || !info.isConnected()) return NetworkType.none;
		if (info.getType() == ConnectivityManager.TYPE_WIFI) return NetworkType.wifi;
		switch (info.getSubtype()) {
		case TelephonyManager.NETWORK_TYPE_GPRS:
			return NetworkType.gprs;
		case TelephonyManager.NETWORK_TYPE_EDGE:
			return NetworkType.edge;
		case TelephonyManager.NETWORK_TYPE_UMTS:
			return NetworkType.umts;
		case TelephonyManager.NETWORK_TYPE_HSDPA:
			return NetworkType.hsdpa;
		case TelephonyManager.NETWORK_TYPE_HSUPA:
			return NetworkType.hsupa;
		case TelephonyManager.NETWORK_TYPE_HSPA:
			return NetworkType.hspa;
		default:
			return NetworkType.unknown;
		}
	}

	/** The install referrer the store handed over (GameConfig reads it as an InstallReferrer). */
	@Override
	public String getAppName() {
		return activity.getInstallReferrer();
	}

	// *** SCREENS AND SERVICES ***

	@Override
	public void openScreen(ValueCallback callback) {
		capturePhoto(callback);
	}

	@Override
	public void showToast(ValueCallback callback) {
		requestLocation(callback);
	}

	@Override
	public void capturePhoto(ValueCallback callback) {
		activity.addImageListener(callback);
	}

	@Override
	public void pickFromGallery(ValueCallback callback) {
		activity.removeImageListener(callback);
	}

	/** With location off, asks the user to turn it on instead. */
	@Override
	public void requestLocation(ValueCallback callback) {
		if (location.checkProviders()) {
			location.requestLocation(callback);
		} else {
			location.stopLocation();
			if (callback != null) callback.accept(null);
		}
	}

	@Override
	public PlatformService getService() {
		return facebook;
	}

	@Override
	public DeviceInfo getDeviceInfo() {
		return this;
	}

	@Override
	public ResultCallback getResultHandler() {
		return contacts;
	}

	@Override
	public ShareService getShareService() {
		return googlePlus;
	}

	@Override
	public Billing getBilling() {
		return installer;
	}

	/** The Google+ sign-in, which MainActivity hands its results and its end. */
	public GooglePlusAuth getBilling2() {
		return googlePlus;
	}

	// *** DEVICE INFO ***

	@Override
	public String getModel() {
		return Build.MODEL;
	}

	@Override
	public String getOsVersion() {
		return Build.VERSION.RELEASE;
	}

	@Override
	public String getAppVersion() {
		try {
			return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	@Override
	public String getDeviceId() {
		return Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	@Override
	public String getPackageName() {
		return activity.getPackageName();
	}
}
