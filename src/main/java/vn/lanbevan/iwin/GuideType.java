/*
 * Guide topics, each tied to the string key that GuideUrls uses both as its map key and as its
 * JSON field name.
 */
package vn.lanbevan.iwin;

public enum GuideType {
    WINFREE("winfree"),
    ACTIVITY("activity"),
    WORLDCUP_BET_ASIA("betasia"),
    WORLDCUP_STOCK("stock"),
    DICE("dice"),
    MOON_FESTIVAL("moonfestival"),
    INDEPENDENCE("independence");

    private String key;

    private GuideType(String key) {
        this.key = key;
    }

    public final String getKey() {
        return key;
    }
}
