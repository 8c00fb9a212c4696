/*
 * Request holding a location and a page number, set only through final setters.
 */
package iwin.vn.json.message.objects.friend;

public class RequestFriendFromLocation {

    Location location;

    Integer page;

    public final void setLocation(Location location) {
        this.location = location;
    }

    public final void setPage(Integer page) {
        this.page = page;
    }
}
