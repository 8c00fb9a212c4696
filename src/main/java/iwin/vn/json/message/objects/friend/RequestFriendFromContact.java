package iwin.vn.json.message.objects.friend;

import java.util.ArrayList;
import java.util.List;

public class RequestFriendFromContact {

    ArrayList<Contact> contacts = new ArrayList<Contact>();

    public final void addContact(Contact contact) {
        this.contacts.add(contact);
    }

    /**
     * Returns the stored list itself, so clearing it empties this request.
     */
    public final List<Contact> getContacts() {
        return this.contacts;
    }
}
