/*
 * Ignores its data and calls the platform's onDestroy on behalf of the account login screen.
 */
package vn.quaratra.screen;

import vn.me.engine.platform.Platform;
import vn.me.engine.ui.ValueCallback;

final class LogoutCallback implements ValueCallback {
    final LoginAccountScreen owner;

    LogoutCallback(LoginAccountScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object data) {
        Platform.instance.onDestroy();
    }
}
