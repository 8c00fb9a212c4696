/*
 * Opens the password choice dialog and keeps it in dialog. The PasswordSubmitListener created here
 * reads that field to hide the dialog on submit. The field is set when showChoiceDialog returns.
 */
package vn.quaratra.game.screen;

import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.dialog.Dialogs;
import vn.quaratra.ui.widget.BaseDialog;
import vn.me.engine.ui.ValueCallback;

final class PasswordDialogOpener implements ValueCallback {
    BaseDialog dialog;
    final BoardScreen screen;

    PasswordDialogOpener(BoardScreen boardScreen) {
        screen = boardScreen;
    }

    @Override
    public final void accept(Object value) {
        dialog = Dialogs.showChoiceDialog(new PasswordSubmitListener(this), LocalizedStrings.getText(326), LocalizedStrings.getText(124), "", 2);
    }
}
