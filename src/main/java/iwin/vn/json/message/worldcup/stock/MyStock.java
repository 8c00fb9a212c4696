/*
 * Records one holding: the Stock bought, when it was bought, the number of shares and the price,
 * whether a dividend can be collected and how much. canGetDividend and dividend are the only
 * fields with setters, so callers can update the claim state on an object they already hold.
 */
package iwin.vn.json.message.worldcup.stock;

public class MyStock {
    private Integer id;
    private Stock stock;
    private Long time;
    private Integer numberOfStock;
    private Long price;

    private Boolean canGetDividend;
    private Long dividend;
    private Float stockIndex;

    public final Integer getNumberOfStock() {
        return numberOfStock;
    }

    public final void setCanGetDividend(Boolean canGetDividend) {
        this.canGetDividend = canGetDividend;
    }

    public final void setDividend(Long dividend) {
        this.dividend = dividend;
    }

    public final Float getStockIndex() {
        return stockIndex;
    }

    public final Long getTime() {
        return time;
    }

    public final Long getPrice() {
        return price;
    }

    public final Long getDividend() {
        return dividend;
    }

    public final Boolean getCanGetDividend() {
        return canGetDividend;
    }

    public final Stock getStock() {
        return stock;
    }

    public final Integer getId() {
        return id;
    }
}
