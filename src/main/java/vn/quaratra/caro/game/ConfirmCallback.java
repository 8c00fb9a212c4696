/*
 * Ignores the value it is given and shows a localized option dialog whose callback asks the server
 * about this board's room and table.
 */
package vn.quaratra.caro.game;

import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.dialog.Dialogs;
import vn.me.engine.ui.ValueCallback;

final class ConfirmCallback implements ValueCallback {
    final CaroGameScreen board;

    ConfirmCallback(CaroGameScreen board) {
        this.board = board;
    }

    @Override
    public final void accept(Object value) {
        Dialogs.showOptionDialog(LocalizedStrings.getText(979), new RoomRequestCallback(this), null, false);
    }
}
