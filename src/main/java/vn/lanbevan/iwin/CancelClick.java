/*
 * Dialog button handler that cancels the dialog it belongs to; it keeps the GPS settings dialog
 * runner it was built for.
 */
package vn.lanbevan.iwin;

import android.content.DialogInterface;

final class CancelClick implements DialogInterface.OnClickListener {

	final GpsSettingsDialog owner;
	
	CancelClick(final GpsSettingsDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(final DialogInterface _dialog, int _switch) {
		_dialog.cancel();
	}

}
