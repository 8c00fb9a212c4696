/*
 * Runs on the UI thread to start an installed app's launcher activity; when the package is missing
 * or has no launch intent, NotInstalledNotifier is posted to the game thread to report it through
 * the callback.
 */
package vn.lanbevan.iwin;

import android.content.Intent;

import com.badlogic.gdx.Gdx;

import vn.me.engine.ui.ValueCallback;

final class LaunchAppTask implements Runnable {

	final String packageName;
	final ValueCallback callback;
	final AppInstaller owner;

	LaunchAppTask(AppInstaller owner, String packageName, ValueCallback callback) {
		this.owner = owner;
		this.packageName = packageName;
		this.callback = callback;
	}

	@Override
	public void run() {
		if (owner.isPurchased(packageName)) {
			Intent intent = new Intent();
			intent = owner.activity.getPackageManager().getLaunchIntentForPackage(packageName);
			// An installed package can lack a launcher activity, in which case
			// getLaunchIntentForPackage returns null.
			if (intent == null) {
				Gdx.app.postRunnable(new NotInstalledNotifier(this));
				return;
			}
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			owner.activity.startActivity(intent);
		} else {
			final Runnable runnable = new NotInstalledNotifier(this);
			Gdx.app.postRunnable(runnable);
		}
	}
}
