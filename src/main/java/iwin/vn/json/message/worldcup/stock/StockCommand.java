/*
 * Names the four command strings for listing stocks and holdings, buying and collecting dividends;
 * each value equals its constant name.
 */
package iwin.vn.json.message.worldcup.stock;

public class StockCommand {
    public static final String GET_STOCK_LIST = "GET_STOCK_LIST";
    public static final String GET_MY_STOCK_LIST = "GET_MY_STOCK_LIST";

    public static final String BUY_STOCK = "BUY_STOCK";
    public static final String GET_DIVIDEND = "GET_DIVIDEND";
}
