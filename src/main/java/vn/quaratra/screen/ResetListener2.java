/*
 * Ignores its value and calls Platform.instance.onDestroy(); autoLogin uses it for the no-network
 * dialog.
 */
package vn.quaratra.screen;

import vn.me.engine.platform.Platform;
import vn.me.engine.ui.ValueCallback;

final class ResetListener2 implements ValueCallback {
    @Override
    public final void accept(Object value) {
        Platform.instance.onDestroy();
    }
}
