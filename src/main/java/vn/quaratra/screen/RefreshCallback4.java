/*
 * Whatever value it receives, this callback makes the profile screen refresh through
 * updateDayItems.
 */
package vn.quaratra.screen;

import vn.me.engine.ui.ValueCallback;

final class RefreshCallback4 implements ValueCallback {
	final ProfileScreen profileScreen;

	RefreshCallback4(ProfileScreen screen) {
		this.profileScreen = screen;
	}

	@Override
	public final void accept(Object data) {
		profileScreen.updateDayItems();
	}

}
