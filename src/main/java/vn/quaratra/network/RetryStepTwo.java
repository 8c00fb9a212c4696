/*
 * Handles the answer to RetryStepOne's confirm.
 */
package vn.quaratra.network;

import vn.quaratra.dialog.Dialogs;
import vn.quaratra.screen.LocalizedStrings;
import vn.me.engine.ui.DualCallback;

final class RetryStepTwo implements DualCallback {
    final RetryStepOne previous;

    RetryStepTwo(RetryStepOne previous) {
        this.previous = previous;
    }

    @Override
    public final void onAccept(Object p1) {
        // On accept, shows text 278 with the false flag and sends the table secret for the stored
        // endpoint at once.
        Dialogs.showMessage(LocalizedStrings.getText(278), false);
        GlobalService.sendTableSecret(previous.host, previous.port);
    }

    @Override
    public final void onReject(Object p1) {
        // On reject, shows text 35 with a button that leads to RetryStepThree's option dialog.
        Dialogs.showMessageWithButton(LocalizedStrings.getText(35), new RetryStepThree(this));
    }
}
