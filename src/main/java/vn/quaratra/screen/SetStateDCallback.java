package vn.quaratra.screen;

import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;
import vn.lanbevan.iwin.ScreenTransition;

/**
 * Opens the shop from the More screen without a transition. The value is ignored.
 */
final class SetStateDCallback implements ValueCallback {

    final MoreScreen moreScreen;

    SetStateDCallback(MoreScreen mScreen) {
        this.moreScreen = mScreen;
    }

    @Override
    public final void accept(Object value) {
        GameController.screenManager.showShopScreen(ScreenTransition.none);
    }

}
