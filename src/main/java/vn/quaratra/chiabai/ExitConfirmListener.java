/*
 * Shows an option dialog with localized text 90 when the argument is null, not an Integer or 0,
 * and text 817 for any other Integer; both button handlers get this listener to reach the screen.
 */
package vn.quaratra.chiabai;

import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.dialog.Dialogs;
import vn.me.engine.ui.ValueCallback;

final class ExitConfirmListener implements ValueCallback {
    final TienLenScreen owner;

    ExitConfirmListener(TienLenScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object object) {
        int tag = 0;
        if (object != null && object instanceof Integer) {
            tag = (Integer) object;
        }
        Dialogs.showOptionDialog(LocalizedStrings.getText(tag == 0 ? 90 : 817), new ExitConfirmYesListener(this), new ExitConfirmNoListener(this), true);
    }
}
