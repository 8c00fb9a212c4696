/*
 * Wraps the player's holdings as an ArrayList of MyStock, which the getter returns by reference.
 */
package iwin.vn.json.message.worldcup.stock;

import java.util.ArrayList;

public class MyStockList {
    private ArrayList<MyStock> stockList;

    public MyStockList() {
    }

    public final ArrayList<MyStock> getStockList() {
        return stockList;
    }
}
