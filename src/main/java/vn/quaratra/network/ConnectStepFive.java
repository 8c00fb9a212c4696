/*
 * Final result handler of the connect chain, passed to postRequest by ConnectStepFour.
 */
package vn.quaratra.network;

import vn.quaratra.dialog.Dialogs;
import vn.quaratra.screen.LocalizedStrings;
import vn.me.engine.ui.DualCallback;

final class ConnectStepFive implements DualCallback {
    private ConnectStepFour previous;

    ConnectStepFive(ConnectStepFour previous) {
        this.previous = previous;
    }

    @Override
    public final void onAccept(Object p1) {
        // On accept, shows text 311 and sends the table secret for the host and port held by
        // ConnectStepOne, reached through Four, Three and Two.
        Dialogs.showMessage(LocalizedStrings.getText(311), true);
        GlobalService.sendTableSecret(previous.previous.previous.previous.host, previous.previous.previous.previous.port);
    }

    @Override
    public final void onReject(Object p1) {
        // On reject, dialogs are cleared first so text 310 appears without the earlier ones.
        Dialogs.clearAllDialogs();
        Dialogs.showMessage(LocalizedStrings.getText(310), false);
    }
}
