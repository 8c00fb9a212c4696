package vn.quaratra.screen;

import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;
import vn.lanbevan.iwin.ScreenTransition;

final class ShowFromRightCallback implements ValueCallback {
    final MainMenuScreen screen;

    ShowFromRightCallback(MainMenuScreen parent) {
        screen = parent;
    }

    @Override
    public final void accept(Object value) {
        // Opens the activities screen sliding in from the right. The value is ignored.
        GameController.screenManager.showActivitiesScreen(ScreenTransition.fromRight);
    }
}
