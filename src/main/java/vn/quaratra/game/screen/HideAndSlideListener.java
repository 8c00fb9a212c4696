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
        // Hides the menu before moving to the message screen, which slides in from the right; the
        // argument is unused.
        BoardScreen.toggleMenu(owner, false);
        GameController.screenManager.showMessageScreen(ScreenTransition.fromRight);
    }
}
