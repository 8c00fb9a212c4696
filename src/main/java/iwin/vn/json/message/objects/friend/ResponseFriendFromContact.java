/*
 * Response wrapping a list of friend contacts, returned as the stored list itself.
 */
package iwin.vn.json.message.objects.friend;

import java.util.ArrayList;
import java.util.List;

public class ResponseFriendFromContact {

    ArrayList< FriendContact > friendContacts;

    public final List< FriendContact > getFriendContacts() {
        return this.friendContacts;
    }
}
