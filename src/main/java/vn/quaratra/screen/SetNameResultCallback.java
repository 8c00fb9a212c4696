/*
 * Takes the dialog's input field and stores its text in the owner's name. It then sends that name
 * with the selected chat's id through sendReportUser and shows a message.
 */
package vn.quaratra.screen;

import vn.quaratra.network.GlobalService;
import vn.quaratra.dialog.Dialogs;
import vn.me.engine.ui.InputTextField;
import vn.me.engine.ui.ValueCallback;

/** Sends the entered chat name. */
final class SetNameResultCallback implements ValueCallback {
    final SetNameRequestCallback owner;

    SetNameResultCallback(SetNameRequestCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object o) {
        // A null result sends nothing and shows nothing.
        if (o != null) {
            owner.name = ((InputTextField) o).getText();
            GlobalService.sendReportUser(owner.owner.selectedChat.id, owner.name);
            Dialogs.showMessage(LocalizedStrings.getText(348), true);
        }
    }
}
