/*
 * Carries a stock purchase. The country and share count go in through setters, and the result
 * comes back through getters for isSucceed and message.
 */
package iwin.vn.json.message.worldcup.stock;

public class BuyingStock {
    private Integer countryID;
    private Integer numberOfStock;

    private Boolean isSucceed;
    private String message;

    public final Integer getCountryID() {
        return countryID;
    }

    public final void setNumberOfStock(Integer numberOfStock) {
        this.numberOfStock = numberOfStock;
    }

    public final Boolean getIsSucceed() {
        return isSucceed;
    }

    public final void setCountryID(Integer countryID) {
        this.countryID = countryID;
    }

    public final String getMessage() {
        return message;
    }
}
