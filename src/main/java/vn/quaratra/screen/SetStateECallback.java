package vn.quaratra.screen;

import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;
import vn.lanbevan.iwin.ScreenTransition;

final class SetStateECallback implements ValueCallback {
    final MainMenuScreen screen;

    SetStateECallback(MainMenuScreen parent) {
        screen = parent;
    }

    @Override
    public final void accept(Object value) {
        // Opens the friend search screen without a transition. The value is ignored.
        GameController.screenManager.showFriendSearchScreen(ScreenTransition.none);
    }
}
