/*
 * Describes one quest: its action type, display text, link, image, identifiers and optional extra
 * data such as a Facebook token, screen ID or JSON payload. The TYPE_ constants give the codes for
 * actionType, and the getters expose the display fields.
 */
package iwin.vn.json.message.objects.quest;

public class Quest {
    /**
     * Action codes run from 0 to 17 without gaps. A new code needs the next unused value so that
     * the existing codes keep their meaning.
     */
    public static final int TYPE_ACCEPT_QUEST = 0;

    public static final int TYPE_OPEN_URL = 1;
    public static final int TYPE_INSTALL_APP = 2;

    public static final int TYPE_SUBMIT_QUEST = 3;
    public static final int TYPE_OPEN_SCREEN = 4;//Mo man hinh
    public static final int TYPE_RATE_APP = 5;

    public static final int TYPE_LIKE_FAN_PAGE = 6;
    public static final int TYPE_POST_WALL = 7;
    public static final int TYPE_WIN_FREE = 8;

    public static final int TYPE_ENABLE_CONTACT = 9;
    public static final int TYPE_ENABLE_NOTIFICATION = 10;
    public static final int TYPE_OPEN_FACEBOOK_REQUEST = 11;
    public static final int TYPE_SHARE_LINK_FACEBOOK = 12;

    public static final int TYPE_OPEN_ADMIN_ROLE = 13;
    public static final int TYPE_DICE = 14;
    public static final int TYPE_LIKE_PAGE_GOOGLE = 15;
    public static final int TYPE_MOON_FESTIVAL = 16;

    public static final int TYPE_INDEPENDENCE = 17;

    Integer actionType;
    public String facebookAccessToken;
    public String screenID;
    public String jsonData;
    public String buttonTitle;
    String title;
    String description;
    String link;
    String urlImage;
    String id;
    String bundleId;

    public Quest() {
    }

    /**
     * Returns a boxed Integer that is null when no action type was set, so unboxing it, for
     * example in a switch, throws NullPointerException.
     */
    public final Integer getActionType() {
        return actionType;
    }

    public final String getTitle() {
        return title;
    }

    public final String getDescription() {
        return description;
    }

    public final String getUrlImage() {
        return urlImage;
    }

    public final String getLink() {
        return link;
    }

    public final String getButtonTitle() {
        return buttonTitle;
    }
}
