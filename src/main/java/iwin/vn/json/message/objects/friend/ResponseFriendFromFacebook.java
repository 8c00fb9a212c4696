/*
 * Response holding a friend list and a total page count; both fields are public as well as
 * readable through final getters.
 */
package iwin.vn.json.message.objects.friend;

import java.util.ArrayList;
import java.util.List;

public class ResponseFriendFromFacebook {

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

    public ArrayList< Friend > friends;
    public Integer totalPage;
}
