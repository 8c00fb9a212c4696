package vn.quaratra.dialog;

import vn.quaratra.network.GlobalService;
import vn.me.engine.ui.ValueCallback;

/** Countdown dialog's OK button listener. */
final class CountdownConfirmListener implements ValueCallback {
    final CountdownDialog dialog;

    CountdownConfirmListener(CountdownDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void accept(Object value) {
        // send the entered text and hide the dialog

        int actionCode = dialog.actionCode;

        // Sends the configured item id with the typed text, then closes the dialog.
        GlobalService.sendTableKick(dialog.itemId, dialog.input.getText());

        dialog.hide();
    }
}
