/*
 * Read-only user record: username, numeric user id and a Long win value, via final getters.
 */
package iwin.vn.json.message.objects.mobo;

public class IwinUser {

    String username;
    Integer userid;
    Long win;

    public final String getUsername() {
        return this.username;
    }

    public final Integer getUserid() {
        return this.userid;
    }

    public final Long getWin() {
        return this.win;
    }
}
