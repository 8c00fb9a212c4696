/*
 * Receives the dialog's input fields and compares fields 1 and 2. If they differ it shows an error
 * message; if they match it shows a persistent notice and sends the request.
 */
package vn.quaratra.screen;

import vn.quaratra.network.GlobalService;
import vn.quaratra.dialog.Dialogs;
import vn.me.engine.ui.InputTextField;
import vn.me.engine.ui.ValueCallback;

/** Checks that both new password fields match, then sends the change password request. */
final class ChangePasswordSubmitCallback implements ValueCallback {
    final ChangePasswordListener owner;

    ChangePasswordSubmitCallback(ChangePasswordListener owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object o) {
        // An argument that is not an InputTextField array is ignored.
        if (o instanceof InputTextField[]) {
            InputTextField[] fields = (InputTextField[]) o;
            if (fields != null) {
                // Exact, case-sensitive String comparison; on a mismatch nothing is sent.
                if (!fields[1].getText().equals(fields[2].getText())) {
                    Dialogs.showMessageDialog(LocalizedStrings.getText(226));
                } else {
                    Dialogs.showPersistentNotice(LocalizedStrings.getText(253), true);
                    // Field 1 is passed first and field 0 second.
                    GlobalService.sendChangeRoomPass(fields[1].getText(), fields[0].getText());
                }
            }
        }
    }
}
