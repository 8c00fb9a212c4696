/*
 * Runs on the UI thread to show an indeterminate, non-cancelable progress dialog, storing it on
 * the installer so DismissProgressTask can close it.
 */
package vn.lanbevan.iwin;

import android.app.ProgressDialog;

final class ShowProgressTask implements Runnable {

	final DownloadTask task;
	
	ShowProgressTask(DownloadTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		task.owner.progressDialog = ProgressDialog.show(task.owner.activity, "Xin chờ..", "Please wait", true, false);
	}
}
