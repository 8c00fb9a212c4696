/*
 * Shows a dialog whose Settings button opens the system location settings and whose Cancel button
 * cancels it; LocationHelper queues it on the UI thread, which Android dialogs need.
 */
package vn.lanbevan.iwin;

import android.app.AlertDialog;

import vn.quaratra.screen.LocalizedStrings;

final class GpsSettingsDialog implements Runnable {

	final LocationHelper owner;
	
	GpsSettingsDialog(final LocationHelper owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		// dialog setting GPS
		AlertDialog.Builder dialog = new AlertDialog.Builder(owner.activity);
		dialog.setTitle("GPS Setting");
		dialog.setMessage(LocalizedStrings.getText(915));
		dialog.setPositiveButton("Settings", new OpenSettingsClick(this));
		dialog.setNegativeButton("Cancel", new CancelClick(this));
		dialog.show();
	}

}
