/*
 * Set as GlobalService.pendingScreen by loginToServer. When called, it sends the login request
 * with LoginAccountScreen's static nick and password and the device id, then resets the screen's
 * panel.
 */
package vn.quaratra.screen;

import vn.quaratra.network.GlobalService;
import vn.me.engine.platform.Platform;
import vn.me.engine.ui.ValueCallback;

final class LoginCallback implements ValueCallback {
	final LoginAccountScreen screen;
	
	LoginCallback(LoginAccountScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void accept(Object obj){
        // The static fields hold the trimmed values that loginToServer wrote before registering
        // this callback.
        GlobalService.requestLogin(LoginAccountScreen.nickName, LoginAccountScreen.password, Platform.instance.getDeviceInfo().getDeviceId());
        screen.resetPanel();
	}
};
