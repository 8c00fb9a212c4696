package vn.quaratra.game.screen;

import vn.quaratra.screen.ViewUtils;
import vn.me.engine.platform.Platform;
import vn.me.engine.ui.ValueCallback;

final class BetInputListener implements ValueCallback {
    final BoardScreen screen;

    BetInputListener(BoardScreen boardScreen) {
        screen = boardScreen;
    }

    @Override
    public final void accept(Object value) {
        try {
            // Dots are stripped before parsing, so "1.000" becomes 1000. Bad or overflowing input
            // is caught: pendingValue keeps its old value, nothing is sent and the keyboard stays
            // open.
            screen.pendingValue = Integer.parseInt(ViewUtils.removeDots(screen.moneyValueField.getText()));
            screen.sendMoneyUpdate(screen.pendingValue);
            Platform.instance.showKeyboard(false, screen.moneyValueField);
        } catch (Exception ex) {
        }
    }
}
