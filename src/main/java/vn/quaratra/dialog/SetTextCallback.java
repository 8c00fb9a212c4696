/*
 * Writes the string returned by the platform alert into the form's first field. A null result or a
 * missing field changes nothing.
 */
package vn.quaratra.dialog;

import vn.me.engine.ui.ValueCallback;

final class SetTextCallback implements ValueCallback {
	final RetryCallback outer;

	SetTextCallback(RetryCallback outer) {
		this.outer = outer;
	}

	public final void accept(Object object) {
		if (this.outer.field != null && object != null)
			this.outer.field.setText((String) object);
	}
}
