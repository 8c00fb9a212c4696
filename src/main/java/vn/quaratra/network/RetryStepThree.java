/*
 * Offers option text 682 with RetryStepFour as the accept branch; unlike ConnectStepThree, no
 * decline callback is passed.
 */
package vn.quaratra.network;

import vn.quaratra.dialog.Dialogs;
import vn.quaratra.screen.LocalizedStrings;
import vn.me.engine.ui.ValueCallback;

final class RetryStepThree implements ValueCallback {
    final RetryStepTwo previous;

    RetryStepThree(RetryStepTwo previous) {
        this.previous = previous;
    }

    @Override
    public final void accept(Object p1) {
        Dialogs.showOptionDialog(LocalizedStrings.getText(682), new RetryStepFour(this), null, false);
    }
}
