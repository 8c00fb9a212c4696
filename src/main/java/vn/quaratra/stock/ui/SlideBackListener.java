/*
 * Calls screenManager.goBack with the fromRight transition whenever the callback fires, ignoring
 * its argument.
 */
package vn.quaratra.stock.ui;

import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;
import vn.lanbevan.iwin.ScreenTransition;

final class SlideBackListener implements ValueCallback {
    final StockGameScreen owner;

    SlideBackListener(StockGameScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object object) {
        GameController.screenManager.goBack(ScreenTransition.fromRight);
    }
}
