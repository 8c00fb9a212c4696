/*
 * Runs on the UI thread to show a long toast of "Update error!" directly followed by the
 * IOException's message.
 */
package vn.lanbevan.iwin;

import android.widget.Toast;

import java.io.IOException;

final class ToastErrorTask implements Runnable {

	final IOException error;
	final AppInstaller owner;
	
	ToastErrorTask(AppInstaller owner, IOException error) {
		this.owner = owner;
		this.error = error;
	}

	@Override
	public final void run() {
		int duration = Toast.LENGTH_LONG;
		Toast toast = Toast.makeText(owner.activity.getApplicationContext(), "Update error!" + error.getMessage(), duration);
		toast.show();
	}
}
