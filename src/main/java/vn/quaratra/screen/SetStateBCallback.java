package vn.quaratra.screen;

import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;
import vn.lanbevan.iwin.ScreenTransition;

/**
 * Opens the richest-top screen from the More screen ("Charts") without a transition. The value is ignored.
 */
final class SetStateBCallback implements ValueCallback {

    final MoreScreen moreScreen;

    SetStateBCallback(MoreScreen mScreen) {
        this.moreScreen = mScreen;
    }

    @Override
    public final void accept(Object value) {
        GameController.screenManager.showTopRichestScreen(ScreenTransition.none);
    }

}
