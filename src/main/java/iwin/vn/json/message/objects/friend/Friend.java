/*
 * Describes one friend: username, Facebook id and name, money, avatar, location and user id.
 */
package iwin.vn.json.message.objects.friend;

public class Friend {

    /**
     * Fields are public and also exposed by final getters, so callers may read or write them
     * directly; the getters add no checks.
     */
    public String username;
    public String facebookId;
    public Long money;
    public Integer avatarId;
    public Location location;
    public String facebookName;
    public Integer userId;

    public final String getUsername() {
        return this.username;
    }

    public final String getFacebookId() {
        return this.facebookId;
    }

    public final Long getMoney() {
        return this.money;
    }

    public final Integer getAvatarId() {
        return this.avatarId;
    }

    public final Location getLocation() {
        return this.location;
    }

    public final String getFacebookName() {
        return this.facebookName;
    }

    public final Integer getUserId() {
        return this.userId;
    }
}
