/*
 * Callback that ignores its argument and starts LoadingScreen's automatic login each time it runs.
 */
package vn.quaratra.network;

import vn.quaratra.screen.LoadingScreen;
import vn.me.engine.ui.ValueCallback;

final class PopupStep implements ValueCallback {
    private GlobalMessageHandler owner;

    PopupStep(GlobalMessageHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object p1) {
        LoadingScreen.autoLogin();
    }
}
