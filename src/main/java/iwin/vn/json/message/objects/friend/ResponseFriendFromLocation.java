/*
 * Same shape as the Facebook friend response, but its friend list and total page count are
 * package-private, readable outside only through the getters.
 */
package iwin.vn.json.message.objects.friend;

import java.util.ArrayList;
import java.util.List;

public class ResponseFriendFromLocation {

    /**
     * @return the friends
     */
    public final List< Friend > getFriends() {
        return this.friends;
    }

    /**
     * @return the totalPage
     */
    public final Integer getTotalPage() {
        return this.totalPage;
    }

    ArrayList< Friend > friends;
    Integer totalPage;
}
