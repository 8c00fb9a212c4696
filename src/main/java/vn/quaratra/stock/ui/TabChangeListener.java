/*
 * Records the index chosen in the tab bar and makes the screen switch to that tab.
 */
package vn.quaratra.stock.ui;

import vn.me.engine.ui.ValueCallback;

final class TabChangeListener implements ValueCallback {
    final StockGameScreen screen;
    int selectedTab;

    TabChangeListener(StockGameScreen screen) {
        this.screen = screen;
        // Starts at 1 until the first tab change arrives.
        selectedTab = 1;
    }

    @Override
    public final void accept(Object result) {
        selectedTab = (Integer) result;
        screen.switchTab(selectedTab);
    }
}
