/*
 * Handles a selected game id. The id -1 opens an option dialog whose callbacks load game support
 * or hide the dialog again; any other id requests entry into that game.
 */
package vn.quaratra.screen;

import vn.quaratra.dialog.Dialogs;
import vn.quaratra.ui.widget.BaseDialog;
import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;

final class ItemSelectCallback implements ValueCallback {
    /**
     * Kept so that HideDialogCallback can hide the dialog later.
     */
    BaseDialog dialog;
    final MainMenuScreen screen;

    ItemSelectCallback(MainMenuScreen parent) {
        screen = parent;
    }

    @Override
    public final void accept(Object value) {
        final byte gameId = (Byte) value;
        if (gameId == -1) {
            dialog = Dialogs.showOptionDialog(LocalizedStrings.getText(818), new LoadGameSupportCallback(this), new HideDialogCallback(this), true);
        } else {
            GameController.requestGameEntry(gameId);
        }
    }
}
