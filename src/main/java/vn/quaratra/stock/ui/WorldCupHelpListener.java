/*
 * Opens the stock guide when the header's help button is pressed; the callback value and the
 * stored screen are not used.
 */
package vn.quaratra.stock.ui;

import vn.lanbevan.iwin.GuideType;
import vn.lanbevan.iwin.GuideUrls;
import vn.me.engine.ui.ValueCallback;

final class WorldCupHelpListener implements ValueCallback {
    final StockGameScreen screen;

    WorldCupHelpListener(StockGameScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void accept(Object result) {
        GuideUrls.openGuide(GuideType.WORLDCUP_STOCK);
    }
}
