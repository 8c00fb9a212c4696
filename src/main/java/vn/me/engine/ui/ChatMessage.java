/*
 * Mutable chat message record holding sender and recipient id, name and avatar, content, time,
 * type and read and delivered flags; log writes most fields to the "Chat" tag.
 */
package vn.me.engine.ui;

import com.badlogic.gdx.Gdx;

public class ChatMessage {
	public int fromId = -1;
	public String fromName = "";
	public int fromAvatar;
	public String content = "";
	public long time;
	public int type;
	public boolean read;
	public boolean delivered;
	public int toId = -1;
	public String toName = "";
	public int toAvatar;

	public final void log() {
		Gdx.app.log("Chat", "From ID: " + fromId + ", fromName: " + fromName + ", fromAvatar: " + fromAvatar + "\n Message: " + content + ", Time: " + time + ", Type: " + type + ", isRead: " + read + "\n to ID: " + toId + ", toName: " + toName + ", toAvatar: " + toAvatar);
	}
}
