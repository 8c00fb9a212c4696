/*
 * Plain holder for one chat line: the sender's user id, avatar id, display name and text. Its
 * toString output goes into ChatLayer's log entry for each incoming message.
 */
package vn.quaratra.chat.layer;

public final class ChatData {
    public int userId;
    public int avatarId;
    public String name;
    public String message;

    @Override
    public final String toString() {
        return "ChatData{userID=" + this.userId + " ,avatarID=" + this.avatarId + " ,name=" + this.name + " ,message=" + this.message + "}";
    }
}
