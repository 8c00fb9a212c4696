/*
 * Callback given to ItemImageLoader by StockItemWidget: on accept and on reject alike it rebinds
 * the widget to the Stock stored as its user object, so the image is requested again and the tile
 * laid out afresh.
 */
package vn.quaratra.stock.ui;

import iwin.vn.json.message.worldcup.stock.Stock;

import vn.me.engine.ui.DualCallback;

final class StockItemRefreshListener implements DualCallback {
    final StockItemWidget owner;

    StockItemRefreshListener(StockItemWidget owner) {
        this.owner = owner;
    }

    @Override
    public final void onAccept(Object object) {
        this.owner.bindStock((Stock) this.owner.getUserObject());
    }

    @Override
    public final void onReject(Object object) {
        this.owner.bindStock((Stock) this.owner.getUserObject());
    }
}
