/*
 * Holds one address-book contact: a name, an id, and phone and email lists that may still be null,
 * with a readable toString for logging.
 */
package vn.me.engine.platform;

import java.util.ArrayList;

public final class Contact2 {

    private Integer contactId;
    private String name;
    private ArrayList<String> phones;
    private ArrayList<String> emails;

    public final Integer getContactId() {
        return contactId;
    }

    /**
     * The phone list is created on the first call, so getPhones returns null until then; duplicate
     * numbers are kept in order of addition.
     */
    public final void addPhone(String phone) {
        if (phones == null) {
            phones = new ArrayList<String>();
        }
        phones.add(phone);
    }

    public final ArrayList<String> getPhones() {
        return phones;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final ArrayList<String> getEmails() {
        return emails;
    }

    public final String getName() {
        return name;
    }

    public final String toString() {
        return "Contact{" +
                "name=" + name +
                ", contactId=" + contactId +
                ", phones=" + phones +
                ", emails=" + emails +
                '}';
    }
}
