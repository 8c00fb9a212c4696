/*
 * Cancel branch of the prompt CreateRoomCallback shows; it ignores the value and clears all open
 * dialogs.
 */
package vn.quaratra.tienlen;

import vn.quaratra.dialog.Dialogs;
import vn.me.engine.ui.ValueCallback;

final class CancelCreateCallback implements ValueCallback {
	final CreateRoomCallback parent;

	CancelCreateCallback(CreateRoomCallback callback) {
		parent = callback;
	}

	@Override
	public final void accept(Object value) {
		Dialogs.clearAllDialogs();
	}
}
