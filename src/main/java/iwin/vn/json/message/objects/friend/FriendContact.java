/*
 * Pairs a contact name and phone number with a list of friends, through final getters and setters.
 */
package iwin.vn.json.message.objects.friend;

import java.util.ArrayList;
import java.util.List;

public class FriendContact {
    ArrayList< Friend > friends;
    String name;
    String phoneNumber;

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    public final void setPhoneNumber( String phoneNumber ) {
        this.phoneNumber = phoneNumber;
    }

    public final void setFriends( ArrayList< Friend > friends ) {
        this.friends = friends;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName( String name ) {
        this.name = name;
    }

    /**
     * Returns the stored ArrayList itself, typed as List, so changes made through it alter this
     * object.
     */
    public final List< Friend > getFriends() {
        return this.friends;
    }
}
