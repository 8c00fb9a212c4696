/*
 * Holds one phone contact: a name, a numeric id, and lists of phone numbers and emails. It is
 * built empty or from all four values, and toString prints them.
 */
package iwin.vn.json.message.objects.friend;

import java.util.ArrayList;
import java.util.List;

public class Contact {
    private String name;

    private Integer contactId;//contact ID in phone
    private ArrayList<String> phones;
    private ArrayList<String> emails;

    public Contact() {
    }

    public Contact(String name, Integer contactId, List<String> phones, List<String> emails) {
        this.name = name;
        this.contactId = contactId;
        // The cast keeps the caller's own list rather than a copy; a non-null List that is not an
        // ArrayList throws ClassCastException, while null passes.
        this.phones = (ArrayList<String>) phones;
        this.emails = (ArrayList<String>) emails;
    }

    @Override
    public String toString() {
        return "Contact{" +
                "name=" + name +
                ", contactId=" + contactId +
                ", phones=" + phones +
                ", emails=" + emails +
                '}';
    }
}
