/*
 * Confirm action of ServerSelectHandler's no-network dialog; it ignores its argument and calls
 * Platform.instance.onDestroy().
 */
package vn.quaratra.screen;

import vn.me.engine.platform.Platform;
import vn.me.engine.ui.ValueCallback;

final class ReconnectHandler implements ValueCallback {
    final ServerSelectHandler owner;
    ReconnectHandler(ServerSelectHandler handler) {
        this.owner = handler;
    }

    @Override
    public final void accept(Object param) {
        Platform.instance.onDestroy();
    }
}
