/*
 * Dialog button handler that opens the system location source settings, starting the activity from
 * the LocationHelper that owns the GPS dialog.
 */
package vn.lanbevan.iwin;

import android.content.DialogInterface;
import android.content.Intent;

final class OpenSettingsClick implements DialogInterface.OnClickListener {

	final GpsSettingsDialog owner;
	
	OpenSettingsClick(final GpsSettingsDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface _dialog, int _switch) {
		Intent in = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		owner.owner.activity.startActivity(in);
	}

}
