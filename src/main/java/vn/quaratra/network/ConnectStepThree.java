/*
 * Reached when the first confirm is rejected; offers option text 682 with ConnectStepFour on
 * accept and ConnectStepFallback on decline.
 */
package vn.quaratra.network;

import vn.quaratra.dialog.Dialogs;
import vn.quaratra.screen.LocalizedStrings;
import vn.me.engine.ui.ValueCallback;

final class ConnectStepThree implements ValueCallback {
    final ConnectStepTwo previous;

    ConnectStepThree(ConnectStepTwo previous) {
        this.previous = previous;
    }

    @Override
    public final void accept(Object p1) {
        Dialogs.showOptionDialog(LocalizedStrings.getText(682), new ConnectStepFour(this), new ConnectStepFallback(this), false);
    }
}
