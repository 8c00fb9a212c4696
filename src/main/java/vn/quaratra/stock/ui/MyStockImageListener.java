/*
 * Rebinds its row to the stock the row currently holds once an image load ends, on success and on
 * failure alike, so a recycled row redraws the latest stock it was given.
 */
package vn.quaratra.stock.ui;

import iwin.vn.json.message.worldcup.stock.MyStock;

import vn.me.engine.ui.DualCallback;

final class MyStockImageListener implements DualCallback {
    final MyStockRow row;

    MyStockImageListener(MyStockRow row) {
        this.row = row;
    }

    @Override
    public final void onAccept(Object result) {
        row.setStock((MyStock) row.getUserObject());
    }

    @Override
    public final void onReject(Object error) {
        row.setStock((MyStock) row.getUserObject());
    }
}
