/*
 * Turns game music off whenever invoked, whatever value it receives.
 */
package vn.lanbevan.iwin;

import vn.me.engine.ui.ValueCallback;

final class DisableCallback implements ValueCallback {

	@Override
	public final void accept(Object o) {
		GameController.setMusicEnabled(false);
	}
	
}
