/*
 * Centers the settings dialog on the screen for game types 11 and 2 only; other types leave it in
 * place. A 400-wide dialog on an 800-wide screen lands at x = 200.
 */
package vn.quaratra.game.screen;

import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;

final class CenterDialogListener implements ValueCallback {
    final BoardScreen screen;

    CenterDialogListener(BoardScreen boardScreen) {
        screen = boardScreen;
    }

    @Override
    public final void accept(Object value) {
        if (GameController.gameType == 11 || GameController.gameType == 2)
            screen.settingsDialog.setPosition((screen.getWidth() - screen.settingsDialog.getWidth()) / 2.0F, (screen.getHeight() - screen.settingsDialog.getHeight()) / 2.0F);
    }
}
