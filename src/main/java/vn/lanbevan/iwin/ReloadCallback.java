/*
 * Goes to the login screen directly on the calling thread, ignoring the value.
 */
package vn.lanbevan.iwin;

import vn.me.engine.ui.ValueCallback;

final class ReloadCallback implements ValueCallback {

	@Override
	public final void accept(Object o) {
		GameController.goToLoginScreen();
	}

}
