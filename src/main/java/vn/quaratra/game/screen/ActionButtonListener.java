package vn.quaratra.game.screen;

import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;

final class ActionButtonListener implements ValueCallback {
    final BoardScreen screen;

    ActionButtonListener(BoardScreen boardScreen) {
        screen = boardScreen;
    }

    @Override
    public final void accept(Object value) {
        // startWaiting takes priority. Otherwise the table owner starts the game and everyone else
        // toggles ready.
        if (screen.startWaiting) {
            screen.resetTimer();
            BoardScreen.resetStartWaiting(screen);
        } else if (screen.ownerId == GameController.currentUser.rank)
            screen.sendStartGame();
        else
            screen.sendReadyToggle();
    }
}
