/*
 * Holds two Boolean flags that are set through final setters and stay null until set; the class
 * has no getters.
 */
package iwin.vn.json.message.objects.quest;

public class GetQuestList {
    Boolean contactStatus;
    Boolean notificationStatus;

    public GetQuestList() {
    }

    public final void setContactStatus(Boolean contactStatus) {
        this.contactStatus = contactStatus;
    }

    public final void setNotificationStatus(Boolean notificationStatus) {
        this.notificationStatus = notificationStatus;
    }
}
