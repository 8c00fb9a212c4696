/*
 * Sends a GET_DIVIDEND JSON request for the holding passed as the callback argument, which must be
 * a MyStock. The holding's own id becomes MyStockID and the id of its underlying Stock becomes
 * CountryID; the holding is also kept in selectedStock, replaced on each call.
 */
package vn.quaratra.stock.ui;

import iwin.vn.json.message.JsonMessage;
import iwin.vn.json.message.worldcup.stock.GetStockDividend;
import iwin.vn.json.message.worldcup.stock.MyStock;

import vn.quaratra.network.GlobalService;
import vn.me.engine.ui.ValueCallback;

final class DividendRequestListener implements ValueCallback {
    MyStock selectedStock;
    final StockGameScreen owner;

    DividendRequestListener(StockGameScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object object) {
        this.selectedStock = (MyStock) object;
        int myStockId = this.selectedStock.getId();
        int countryId = this.selectedStock.getStock().getId();
        GetStockDividend getStockDividend = new GetStockDividend();
        getStockDividend.setCountryID(countryId);
        getStockDividend.setMyStockID(myStockId);
        GlobalService.sendJsonRequest(new JsonMessage("GET_DIVIDEND", getStockDividend).toJson());
    }
}
