/*
 * Runs when the form confirmation is accepted: it hands message and name to the platform's
 * showConfirm, with GroupIntroResultCallback to handle the answer.
 */
package vn.quaratra.dialog;

import vn.me.engine.platform.Platform;
import vn.me.engine.ui.ValueCallback;

final class GroupIntroCallback implements ValueCallback {
	final FormSubmitCallback outer;
	final String message;
	final String name;

	GroupIntroCallback(FormSubmitCallback outer, String message, String name) {
		super();
		this.outer = outer;
		this.message = message;
		this.name = name;
	}

	public final void accept(Object object) {
		Platform.instance.showConfirm(this.message, this.name, new GroupIntroResultCallback(this));
	}
}
