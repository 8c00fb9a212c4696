/*
 * Callback that ignores its argument and sends the screen manager back one screen, using the
 * from-right transition.
 */
package vn.quaratra.network;

import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;
import vn.lanbevan.iwin.ScreenTransition;

final class CoinRewardStep implements ValueCallback {
    private GlobalLogicHandler owner;

    CoinRewardStep(GlobalLogicHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object p1) {
        GameController.screenManager.goBack(ScreenTransition.fromRight);
    }
}
