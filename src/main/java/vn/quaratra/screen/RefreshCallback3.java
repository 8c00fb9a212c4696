/*
 * Whatever value it receives, this callback makes the profile screen refresh through
 * updateDayItems.
 */
package vn.quaratra.screen;

import vn.me.engine.ui.ValueCallback;

final class RefreshCallback3 implements ValueCallback {
	final ProfileScreen profileScreen;

	RefreshCallback3(ProfileScreen screen) {
		this.profileScreen = screen;
	}

	@Override
	public final void accept(Object data) {
		profileScreen.updateDayItems();
	}

}
