/*
 * Treats other apps on the device as purchasable items: a package counts as purchased when it is
 * installed, purchase launches it, and consume or restorePurchase open its store page or download
 * and install its APK. Launching is queued on the UI thread as LaunchAppTask; downloads run on
 * their own thread as DownloadTask, which uses this object's activity and progress dialog.
 */
package vn.lanbevan.iwin;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.badlogic.gdx.Gdx;

import vn.me.engine.platform.Billing;
import vn.me.engine.ui.ValueCallback;
import vn.me.engine.util.Log2;

public final class AppInstaller implements Billing {

	Activity activity;
	/**
	 * Set by ShowProgressTask and closed by DismissProgressTask, both on the UI thread.
	 */
	ProgressDialog progressDialog;

	public AppInstaller(Activity context) {
		activity = context;
	}

	@Override
	public final boolean isPurchased(String packageName) {
		PackageManager pm = activity.getPackageManager();
		boolean app_installed;
		try {
			// kiểm tra xem 1 package có tồn tại hay không
			pm.getPackageInfo(packageName, PackageManager.GET_META_DATA);
			// getPackageInfo throws NameNotFoundException for an absent package, so reaching this
			// line means the package is installed.
			app_installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			app_installed = false;
		}
		return app_installed;
	}

	@Override
	public final void purchase(String packageName, ValueCallback callback) {
		activity.runOnUiThread(new LaunchAppTask(this, packageName, callback));
	}

	private void openMarket(String appPackageName) {
		try {
			// if market is availabe
			String url = String.format("market://details?id=%s", appPackageName);
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			activity.startActivity(intent);
		} catch (Exception ex) {
			// if market is unavailable
			Log2.logError("openMarketFromPackageName", ex.getMessage() + ex.getCause());
		}
	}

	@Override
	public final void consume(String packageName) {
		if (packageName.contains("details?id=")) {
			int index = packageName.indexOf("=") + 1;
			openMarket(packageName.substring(index));
		} else {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
				Gdx.app.getNet().openURI(packageName);
			} else {
				Thread download = new Thread(new DownloadTask(this, packageName));
				download.start();
			}
		}
	}

	static String[] splitPath(String path, String delimiter, int currentIndex) {
		int index = path.indexOf(delimiter);
		String[] splitted = null;
		// split
		if (index >= 0) {
			splitted = splitPath(path.substring(index + delimiter.length()), delimiter, currentIndex + 1);
		} else {
			splitted = new String[currentIndex + 1];
			index = path.length();
		}
		// store current part
		splitted[currentIndex] = path.substring(0, index);
		return splitted;
	}

	@Override
	public final void restorePurchase(String packageName) {
		openMarket(packageName);
	}
}
