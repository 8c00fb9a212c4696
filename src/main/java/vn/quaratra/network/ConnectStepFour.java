/*
 * Accept branch of ConnectStepThree's option dialog: clears dialogs, then posts a request for the
 * stored endpoint, with ConnectStepFive handling the result.
 */
package vn.quaratra.network;

import vn.quaratra.dialog.Dialogs;
import vn.me.engine.platform.Platform;
import vn.me.engine.ui.ValueCallback;

final class ConnectStepFour implements ValueCallback {
    final ConnectStepThree previous;

    ConnectStepFour(ConnectStepThree previous) {
        this.previous = previous;
    }

    @Override
    public final void accept(Object p1) {
        Dialogs.clearAllDialogs();
        // postRequest takes the port before the host; both come from ConnectStepOne, three links
        // back.
        Platform.instance.postRequest(previous.previous.previous.port, previous.previous.previous.host, new ConnectStepFive(this));
    }
}
