package vn.quaratra.screen;

import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;
import vn.lanbevan.iwin.ScreenTransition;

final class SetStateICallback implements ValueCallback {
    final MainMenuScreen screen;

    SetStateICallback(MainMenuScreen parent) {
        screen = parent;
    }

    @Override
    public final void accept(Object value) {
        // Opens the message screen without a transition. The value is ignored.
        GameController.screenManager.showMessageScreen(ScreenTransition.none);
    }
}
