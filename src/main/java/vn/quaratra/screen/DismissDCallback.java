package vn.quaratra.screen;

import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;
import vn.lanbevan.iwin.ScreenTransition;

final class DismissDCallback implements ValueCallback {
    final MainMenuScreen screen;

    DismissDCallback(MainMenuScreen parent) {
        screen = parent;
    }

    @Override
    public final void accept(Object value) {
        // The menu overlay is removed before switching to the shop without a transition.
        screen.menuGroup.remove();
        GameController.screenManager.showShopScreen(ScreenTransition.none);
    }
}
