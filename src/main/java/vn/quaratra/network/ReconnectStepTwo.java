/*
 * Answer handler for ReconnectStepOne's confirm: accept shows text 252, reject shows text 310,
 * both with the true flag; neither branch sends anything to the server.
 */
package vn.quaratra.network;

import vn.quaratra.dialog.Dialogs;
import vn.quaratra.screen.LocalizedStrings;
import vn.me.engine.ui.DualCallback;

final class ReconnectStepTwo implements DualCallback {
    private ReconnectStepOne previous;

    ReconnectStepTwo(ReconnectStepOne previous) {
        this.previous = previous;
    }

    @Override
    public final void onAccept(Object p1) {
        Dialogs.showMessage(LocalizedStrings.getText(252), true);
    }

    @Override
    public final void onReject(Object p1) {
        Dialogs.showMessage(LocalizedStrings.getText(310), true);
    }
}
