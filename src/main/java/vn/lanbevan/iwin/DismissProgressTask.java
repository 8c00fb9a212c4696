/*
 * Closes the installer's progress dialog on the UI thread if ShowProgressTask has created one.
 */
package vn.lanbevan.iwin;

final class DismissProgressTask implements Runnable {

	final DownloadTask task;
	
	DismissProgressTask(DownloadTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		if (task.owner.progressDialog != null) {
			task.owner.progressDialog.dismiss();
		}
	}
}
