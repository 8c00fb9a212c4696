/*
 * Carries a dividend claim identified by myStockID and countryID, both of which can be set. The
 * dividend amount is read back through getDividend and has no setter.
 */
package iwin.vn.json.message.worldcup.stock;

public class GetStockDividend {
    private Integer myStockID;
    private Integer countryID;
    private Long dividend;

    public final Long getDividend() {
        return dividend;
    }

    public final void setCountryID(Integer countryID) {
        this.countryID = countryID;
    }

    public final Integer getMyStockID() {
        return myStockID;
    }

    public final void setMyStockID(Integer myStockID) {
        this.myStockID = myStockID;
    }
}
