/*
 * Whenever the list calls onRefresh, sends a GET_MY_STOCK_LIST JSON request with no body through
 * GlobalService; the reply is not handled here.
 */
package vn.quaratra.stock.ui;

import iwin.vn.json.message.JsonMessage;

import vn.quaratra.network.GlobalService;
import vn.quaratra.recycler.ScrollBase.ActionListener;

final class GetMyStockListListener implements ActionListener {
    final StockGameScreen owner;

    GetMyStockListListener(StockGameScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void onRefresh() {
        GlobalService.sendJsonRequest(new JsonMessage("GET_MY_STOCK_LIST").toJson());
    }
}
