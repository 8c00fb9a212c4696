/*
 * Feeds the stock grid. It keeps its own copy of the Stock list and binds each entry to a reusable
 * StockItemWidget when the grid asks for a position.
 */
package vn.quaratra.stock.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

import iwin.vn.json.message.worldcup.stock.Stock;

import vn.quaratra.recycler.ListenerRegistry;

public final class StockAdapter extends ListenerRegistry {
    private Array<Stock> stocks = new Array<Stock>();

    @Override
    public final int getCount() {
        return stocks.size;
    }

    @Override
    public final Actor getView(int position, Actor convertView) {
        StockItemWidget widget;
        // A recycled view is cast back and rebound, so the grid must only pass widgets this
        // adapter created.
        if (convertView == null) {
            widget = new StockItemWidget();
        } else {
            widget = (StockItemWidget) convertView;
        }
        widget.bindStock(stocks.get(position));
        return widget;
    }

    public final void setStocks(Array<?> stocks) {
        // The caller's elements are copied in after clearing. Null or empty input leaves the grid
        // empty.
        this.stocks.clear();
        if (stocks != null && stocks.size > 0) {
            this.stocks.addAll((Array<Stock>) stocks);
        }
    }
}
