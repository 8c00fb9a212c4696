package iwin.vn.json.message.objects.mobo;

public class MoboData {

    /**
     * @return the accessToken
     */
    public final String getAccessToken() {
        return this.accessToken;
    }

    /**
     * @return the moboMap
     */
    public final MoboMap getMoboMap() {
        return this.moboMap;
    }

    /**
     * @param accessToken the accessToken to set
     */
    public final void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    String accessToken;
    /**
     * usernameIwin can only be written and code has no accessor. moboMap can be read, but only
     * code in this package can set it.
     */
    String code;
    String usernameIwin;
    MoboMap moboMap;

    /**
     * @param usernameIwin the usernameIwin to set
     */
    public final void setUsernameIwin(String usernameIwin) {
        this.usernameIwin = usernameIwin;
    }
}
