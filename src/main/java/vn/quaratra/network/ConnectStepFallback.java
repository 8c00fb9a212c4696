/*
 * Decline branch of the option dialog raised by ConnectStepThree: whatever value arrives, it only
 * clears every open dialog.
 */
package vn.quaratra.network;

import vn.quaratra.dialog.Dialogs;
import vn.me.engine.ui.ValueCallback;

final class ConnectStepFallback implements ValueCallback {
    private ConnectStepThree previous;

    ConnectStepFallback(ConnectStepThree previous) {
        this.previous = previous;
    }

    @Override
    public final void accept(Object p1) {
        Dialogs.clearAllDialogs();
    }
}
