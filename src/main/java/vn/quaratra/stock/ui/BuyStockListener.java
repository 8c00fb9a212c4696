/*
 * Receives the quantity chosen in the screen's buy dialog. For a positive amount it closes that
 * dialog and sends a BUY_STOCK request for the screen's selected stock.
 */
package vn.quaratra.stock.ui;

import iwin.vn.json.message.JsonMessage;
import iwin.vn.json.message.worldcup.stock.BuyingStock;

import vn.quaratra.network.GlobalService;
import vn.quaratra.dialog.Dialogs;
import vn.me.engine.ui.ValueCallback;
import vn.me.engine.util.Log2;

final class BuyStockListener implements ValueCallback {
    final StockGameScreen screen;
    private int buyQuantity;

    BuyStockListener(StockGameScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void accept(Object value) {
        // The callback value must be an Integer. A zero or negative quantity sends nothing and
        // leaves the buy dialog open.
        buyQuantity = (Integer) value;
        Log2.logInfo("StockGameScreen", "actionBuyStock: " + buyQuantity);
        if (buyQuantity > 0) {
            Dialogs.showDefaultDialog();
            screen.buyDialog.remove();
            int stockId = screen.selectedStock.getId();
            BuyingStock buyingStock = new BuyingStock();
            // The stock id goes into the country ID field, which StockGameScreen.onBuyResult
            // compares against the selected stock to match the reply.
            buyingStock.setCountryID(Integer.valueOf(stockId));
            buyingStock.setNumberOfStock(Integer.valueOf(buyQuantity));
            GlobalService.sendJsonRequest(new JsonMessage("BUY_STOCK", buyingStock).toJson());
        }
    }
}
