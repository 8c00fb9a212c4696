package vn.quaratra.screen;

import vn.me.engine.ui.ValueCallback;

final class IntegerCallback implements ValueCallback {
	final ProfileScreen profileScreen;
	
	IntegerCallback(ProfileScreen screen) {
		this.profileScreen = screen;
	}

	@Override
	public final void accept(Object data) {
		// The data must be an Integer, which is passed straight to selectTab; other types
		// throw.
		profileScreen.selectTab((Integer)data);
	}
	
}
