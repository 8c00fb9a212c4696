package vn.quaratra.game.screen;

import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;
import vn.lanbevan.iwin.ScreenTransition;

final class HideAndSlideListener implements ValueCallback {
    final BoardScreen owner;
    HideAndSlideListener(BoardScreen paramBoardScreen) {
        owner = paramBoardScreen;
    }

    @Override
    public final void accept(Object o) {
        // Hides the menu before moving to the room list, which slides in from the right; the
        // argument is unused.
        owner.setMenuVisible(false);
        GameController.screenManager.goToRoomList(ScreenTransition.fromRight);
    }
}
