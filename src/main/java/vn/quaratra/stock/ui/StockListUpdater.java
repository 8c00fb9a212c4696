/*
 * Copies server stock lists into the stock screen, but only while gameManager is showing that
 * screen; otherwise the update is dropped. Both methods skip null entries and treat a null or
 * empty list as empty, so while the screen is shown it is called even with an empty array.
 * updateMyStocks also sums getPrice over the kept holdings and passes that total along.
 * getInstance creates one instance on first call and returns it afterwards.
 */
package vn.quaratra.stock.ui;

import com.badlogic.gdx.utils.Array;

import iwin.vn.json.message.worldcup.stock.MyStock;
import iwin.vn.json.message.worldcup.stock.MyStockList;
import iwin.vn.json.message.worldcup.stock.Stock;
import iwin.vn.json.message.worldcup.stock.StockList;

import vn.lanbevan.iwin.GameController;

public final class StockListUpdater {
    private static StockListUpdater instance;

    public static StockListUpdater getInstance() {
        if (instance == null) {
            instance = new StockListUpdater();
        }
        return instance;
    }

    public static void updateMyStocks(MyStockList myStockList) {
        if (GameController.gameManager.getCurrentScreen() == GameController.screenManager.stockScreen) {
            Array<MyStock> array = new Array<MyStock>();
            long ownedTotal = 0L;
            if (myStockList != null && myStockList.getStockList() != null && myStockList.getStockList().size() > 0) {
                for (MyStock stock : myStockList.getStockList()) {
                    if (stock == null) continue;
                    array.add(stock);
                    // Null entries add nothing; prices add up in a long, so holdings priced 300
                    // and 500 give 800.
                    ownedTotal += stock.getPrice();
                }
            }
            GameController.screenManager.stockScreen.showMyStocks(ownedTotal, array);
        }
    }

    public static void updateStocks(StockList stockList) {
        if (GameController.gameManager.getCurrentScreen() == GameController.screenManager.stockScreen) {
            Array<Stock> array = new Array<Stock>();
            if (stockList != null && stockList.getCountryList() != null && stockList.getCountryList().size() > 0) {
                for (Stock stock : stockList.getCountryList()) {
                    if (stock == null) continue;
                    array.add(stock);
                }
            }
            GameController.screenManager.stockScreen.showStocks(array);
        }
    }
}
