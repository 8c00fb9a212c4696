/*
 * When the board's ownerId equals the current user's rank, the board screen sends a start-game
 * request; any other user sends a ready toggle instead.
 */
package vn.quaratra.game.screen;

import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;

final class ToggleModeListener implements ValueCallback {
    final BoardScreen owner;

    ToggleModeListener(BoardScreen paramBoardScreen) {
        owner = paramBoardScreen;
    }

    @Override
    public final void accept(Object o) {
        if (owner.ownerId == GameController.currentUser.rank) {
            owner.sendStartGame();
            return;
        }
        owner.sendReadyToggle();
    }
}
