/*
 * Callback that opens a confirm-or-cancel dialog through ConfirmCreateCallback and
 * CancelCreateCallback, with the text chosen from the value.
 */
package vn.quaratra.tienlen;

import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.dialog.Dialogs;
import vn.me.engine.ui.ValueCallback;

final class CreateRoomCallback implements ValueCallback {
	final TienLenScreen screen;
	
	CreateRoomCallback(TienLenScreen tienLenScreen) {
		screen = tienLenScreen;
	}
	
	@Override
	public final void accept(Object value) {
		// A non-Integer or zero value selects string 90 and any other Integer selects 817; for
		// example null gives 0 and so 90, while 3 gives 817.
		Dialogs.showOptionDialog(
			LocalizedStrings.getText(
				(value != null && value instanceof Integer ? ((Integer) value).intValue() : 0) == 0
					? 90
					: 817
			),
			new ConfirmCreateCallback(this), new CancelCreateCallback(this), true);
	}
}
