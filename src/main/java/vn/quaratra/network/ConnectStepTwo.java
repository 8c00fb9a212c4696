/*
 * Handles the answer to ConnectStepOne's confirm.
 */
package vn.quaratra.network;

import vn.quaratra.dialog.Dialogs;
import vn.quaratra.screen.LocalizedStrings;
import vn.me.engine.ui.DualCallback;

final class ConnectStepTwo implements DualCallback {
    final ConnectStepOne previous;

    ConnectStepTwo(ConnectStepOne previous) {
        this.previous = previous;
    }

    @Override
    public final void onAccept(Object p1) {
        // On accept, shows text 278 and sends the table secret right away for the stored host and
        // port.
        Dialogs.showMessage(LocalizedStrings.getText(278), true);
        GlobalService.sendTableSecret(previous.host, previous.port);
    }

    @Override
    public final void onReject(Object p1) {
        // On reject, shows text 35 with a button; pressing it moves to ConnectStepThree, whose
        // option dialog follows.
        Dialogs.showMessageWithButton(LocalizedStrings.getText(35), new ConnectStepThree(this));
    }
}
