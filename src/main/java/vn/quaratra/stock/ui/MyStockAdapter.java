/*
 * Supplies the owned-stock list to a recycler. It keeps its own array of MyStock entries and binds
 * each entry to a reusable MyStockRow on request.
 */
package vn.quaratra.stock.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

import iwin.vn.json.message.worldcup.stock.MyStock;

import vn.quaratra.recycler.ListenerRegistry;

public final class MyStockAdapter extends ListenerRegistry {
    private Array<MyStock> stocks = new Array<MyStock>();

    @Override
    public final int getCount() {
        return stocks.size;
    }

    @Override
    public final Actor getView(int position, Actor convertView) {
        MyStockRow stockRow;
        // A recycled view is cast back and rebound, so convertView must be a MyStockRow created
        // here.
        if (convertView == null) {
            stockRow = new MyStockRow();
        } else {
            stockRow = (MyStockRow) convertView;
        }
        stockRow.setStock((MyStock) getItem(position));
        return stockRow;
    }

    public final Object getItem(int position) {
        return stocks.get(position);
    }

    public final void setStocks(Array<?> stocks) {
        // Clears the list and copies the elements in, so later changes to the caller's array are
        // not seen. Null or empty input leaves the list empty.
        this.stocks.clear();
        if (stocks != null && stocks.size > 0) {
            this.stocks.addAll((Array<MyStock>) stocks);
        }
    }
}
