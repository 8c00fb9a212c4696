/*
 * Holds a single ticket price as a boxed Long, which is null when unset.
 */
package iwin.vn.json.message.worldcup.cuocchaua;

public class TicketPrice {
    private Long price;

    public final Long getPrice() {
        return price;
    }
}
