/*
 * Wraps an ArrayList of Stock held in countryList, which getCountryList returns by reference.
 */
package iwin.vn.json.message.worldcup.stock;

import java.util.ArrayList;

public class StockList {
    private ArrayList<Stock> countryList;

    public StockList() {
    }

    public final ArrayList<Stock> getCountryList() {
        return countryList;
    }
}
