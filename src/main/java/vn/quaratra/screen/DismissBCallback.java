package vn.quaratra.screen;

import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;
import vn.lanbevan.iwin.ScreenTransition;

final class DismissBCallback implements ValueCallback {
    final MainMenuScreen screen;

    DismissBCallback(MainMenuScreen mainMenuScreen) {
        screen = mainMenuScreen;
    }

    @Override
    public final void accept(Object value) {
        // The menu overlay is removed before switching to the richest-top screen without a transition.
        screen.menuGroup.remove();
        GameController.screenManager.showTopRichestScreen(ScreenTransition.none);
    }
}
