/*
 * On a pull-to-refresh of the stock grid, sends a GET_STOCK_LIST request; the stored screen
 * reference is not used here.
 */
package vn.quaratra.stock.ui;

import iwin.vn.json.message.JsonMessage;

import vn.quaratra.network.GlobalService;
import vn.quaratra.recycler.ScrollBase.ActionListener;

final class RefreshStockListener implements ActionListener {
    final StockGameScreen screen;

    RefreshStockListener(StockGameScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onRefresh() {
        GlobalService.sendJsonRequest(new JsonMessage("GET_STOCK_LIST").toJson());
    }
}
