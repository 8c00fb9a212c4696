/*
 * Confirm handler of the settings dialog: it reads the money field with dots removed, stores and
 * sends the value, then hides the dialog.
 */
package vn.quaratra.game.screen;

import vn.quaratra.screen.ViewUtils;
import vn.me.engine.ui.ValueCallback;

final class BetConfirmListener implements ValueCallback {
    final BoardScreen screen;

    BetConfirmListener(BoardScreen boardScreen) {
        screen = boardScreen;
    }

    @Override
    public final void accept(Object value) {
        // If parsing fails, pendingValue keeps its old value, nothing is sent and the dialog stays
        // open. For example, "2.500" parses as 2500.
        try {
            screen.pendingValue = Integer.parseInt(ViewUtils.removeDots(screen.moneyValueField.getText()));
            screen.sendMoneyUpdate(screen.pendingValue);
            screen.settingsDialog.hide();
        } catch (Exception ex) {
        }
    }
}
