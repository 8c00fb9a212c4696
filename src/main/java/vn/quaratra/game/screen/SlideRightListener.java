/*
 * Opens the room-picking screen for the current game type, sliding in from the right, whenever the
 * callback fires.
 */
package vn.quaratra.game.screen;

import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;
import vn.lanbevan.iwin.ScreenTransition;

final class SlideRightListener implements ValueCallback {
    final BoardScreen owner;

    SlideRightListener(BoardScreen paramBoardScreen) {
        owner = paramBoardScreen;
    }

    @Override
    public final void accept(Object o) {
        GameController.screenManager.showPickRoom(ScreenTransition.fromRight, GameController.gameType);
    }
}
