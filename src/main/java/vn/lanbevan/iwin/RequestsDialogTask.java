/*
 * Builds a Facebook requests web dialog from the given builder only when run, then shows it.
 */
package vn.lanbevan.iwin;

import com.facebook.widget.WebDialog;

final class RequestsDialogTask implements Runnable {

	final FacebookNetwork owner;
	final WebDialog.RequestsDialogBuilder dialogBuilder;
	
	RequestsDialogTask(FacebookNetwork owner, WebDialog.RequestsDialogBuilder dialogBuilder) {
		this.owner = owner;
		this.dialogBuilder = dialogBuilder;
	}

	@Override
	public final void run() {
		final WebDialog dialog = dialogBuilder.build();
		dialog.show();
	}

}
