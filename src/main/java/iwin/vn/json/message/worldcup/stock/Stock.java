/*
 * Describes one stock: id, name, image, price per share, a difference value, an index and whether
 * it can be bought. Every field has a getter and none has a setter.
 */
package iwin.vn.json.message.worldcup.stock;

public class Stock {
    private Integer id;
    private String name;
    private String imgLink;
    private Long pricePerStock;
    private Integer difference;
    private Float stockIndex;
    private Boolean canBuy;

    public final String getName() {
        return name;
    }

    public final Long getPricePerStock() {
        return pricePerStock;
    }

    public final Float getStockIndex() {
        return stockIndex;
    }

    public final String getImgLink() {
        return imgLink;
    }

    public final Integer getDifference() {
        return difference;
    }

    public final Integer getId() {
        return id;
    }

    public final Boolean getCanBuy() {
        return canBuy;
    }
}
