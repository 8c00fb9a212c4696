package vn.quaratra.screen;

import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;
import vn.lanbevan.iwin.ScreenTransition;

final class ClearModeCallback implements ValueCallback {
    final MainMenuScreen screen;

    ClearModeCallback(MainMenuScreen parent) {
        screen = parent;
    }

    @Override
    public final void accept(Object value) {
        // Opens the Win Free screen without a transition. The passed value is ignored.
        GameController.screenManager.showWinFreeScreen(ScreenTransition.none);
    }
}
