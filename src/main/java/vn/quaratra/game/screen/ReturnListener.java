/*
 * Sends the owner player's coins, cast to int, as the new money value, then hides the settings
 * dialog.
 */
package vn.quaratra.game.screen;

import vn.me.engine.ui.ValueCallback;

final class ReturnListener implements ValueCallback {
    final BoardScreen screen;

    ReturnListener(BoardScreen boardScreen) {
        screen = boardScreen;
    }

    @Override
    public final void accept(Object value) {
        screen.sendMoneyUpdate((int) screen.ownerPlayer.getCoins());
        screen.settingsDialog.hide();
    }
}
