/*
 * Handles the no button of ExitConfirmListener's dialog by calling Dialogs.clearAllDialogs and
 * changing nothing on the screen.
 */
package vn.quaratra.chiabai;

import vn.quaratra.dialog.Dialogs;
import vn.me.engine.ui.ValueCallback;

final class ExitConfirmNoListener implements ValueCallback {
    final ExitConfirmListener owner;

    ExitConfirmNoListener(ExitConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object object) {
        Dialogs.clearAllDialogs();
    }
}
