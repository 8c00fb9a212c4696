package vn.quaratra.game.screen;

import vn.lanbevan.iwin.ScreenTransition;
import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;

/**
 * The top-left info button: opens the shop to top up, without a transition. The value is
 * ignored.
 */
final class TopupListener implements ValueCallback {
    final BoardScreen screen;

    TopupListener(BoardScreen boardScreen) {
        screen = boardScreen;
    }

    @Override
    public final void accept(Object value) {
        GameController.screenManager.showShopScreen(ScreenTransition.none);
    }
}
