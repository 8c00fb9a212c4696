/*
 * Handles the number entered in the choice dialog. For non-empty text it closes the top window,
 * sends the selected chat's name with the parsed number, and clears all dialogs.
 */
package vn.quaratra.screen;

import vn.quaratra.network.GlobalService;
import vn.quaratra.dialog.Dialogs;
import vn.quaratra.ui.widget.BaseDialog;
import vn.me.engine.ui.AbstractScreen;
import vn.me.engine.ui.InputTextField;
import vn.me.engine.ui.ValueCallback;

/** Sends the entered number for the selected chat; shows an error when it is not a number. */
final class DeleteChatInputCallback implements ValueCallback {
    InputTextField input;
    final DeleteChatCallback owner;

    DeleteChatInputCallback(DeleteChatCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object o) {
        try {
            input = (InputTextField) o;
            // Empty text does nothing, and the dialog stays open.
            if (!input.getText().equals("")) {
                ((BaseDialog) AbstractScreen.windowStack.pop()).hide();
                GlobalService.sendSearchUser(owner.owner.selectedChat.name, Integer.parseInt(input.getText()));
                Dialogs.clearAllDialogs();
            }
        } catch (Exception e) {
            Dialogs.clearAllDialogs();
            Dialogs.showMessageWithButton(LocalizedStrings.getText(948), null);
        }
    }
}
