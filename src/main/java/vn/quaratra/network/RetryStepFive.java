/*
 * Result handler of the retry chain, passed to postRequest by RetryStepFour.
 */
package vn.quaratra.network;

import vn.quaratra.dialog.Dialogs;
import vn.quaratra.screen.LocalizedStrings;
import vn.me.engine.ui.DualCallback;

final class RetryStepFive implements DualCallback {
    private RetryStepFour previous;

    RetryStepFive(RetryStepFour previous) {
        this.previous = previous;
    }

    @Override
    public final void onAccept(Object p1) {
        // On accept, shows text 311 and sends the table secret for RetryStepOne's host and port,
        // reached through Four, Three and Two.
        Dialogs.showMessage(LocalizedStrings.getText(311), false);
        GlobalService.sendTableSecret(previous.previous.previous.previous.host, previous.previous.previous.previous.port);
    }

    @Override
    public final void onReject(Object p1) {
        // Unlike ConnectStepFive's reject, open dialogs are not cleared before text 310.
        Dialogs.showMessage(LocalizedStrings.getText(310), false);
    }
}
