package iwin.vn.json.message.objects.friend;

/**
 * Fields have setters but no getters, so only this package can read them.
 */
public class RequestFriendFromFacebook {

    Integer page;

    String accessToken;

    /**
     * @param page the page to set
     */
    public final void setPage(Integer page) {
        this.page = page;
    }

    /**
     * @param accessToken the accessToken to set
     */
    public final void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
