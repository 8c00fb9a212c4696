/*
 * Clears every open dialog through Dialogs when invoked; the passed value is ignored.
 */
package vn.lanbevan.iwin;

import vn.quaratra.dialog.Dialogs;
import vn.me.engine.ui.ValueCallback;

final class FlushCallback implements ValueCallback {

	@Override
	public final void accept(Object o) {
		Dialogs.clearAllDialogs();
	}
	
}
