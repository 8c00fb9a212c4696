/*
 * Command name strings for Facebook requests, friend requests and responses, and listing,
 * deleting, chatting with and finding friends. Each constant's value equals its own name.
 */
package iwin.vn.json.message.command;

public class FriendCommand {
	public static final String FACEBOOK_REQUEST = "FACEBOOK_REQUEST";
	public static final String OPEN_FACEBOOK_REQUEST = "OPEN_FACEBOOK_REQUEST";
	public static final String FRIEND_REQUEST = "FRIEND_REQUEST";
	public static final String FRIEND_RESPONSE = "FRIEND_RESPONSE";
	public static final String FRIEND_LIST = "FRIEND_LIST";
	public static final String FRIEND_DELETE_FRIEND = "FRIEND_DELETE_FRIEND";
	public static final String FRIEND_CHAT = "FRIEND_CHAT";
	public static final String FRIEND_FIND = "FRIEND_FIND";

	/**
	 * The REQUEST_FRIEND_FROM_ group names four sources of friend requests: Facebook, contacts,
	 * location and shake.
	 */
	public static final String REQUEST_FRIEND_FROM_FACEBOOK = "REQUEST_FRIEND_FROM_FACEBOOK";
	public static final String REQUEST_FRIEND_FROM_CONTACT = "REQUEST_FRIEND_FROM_CONTACT";
	public static final String REQUEST_FRIEND_FROM_LOCATION = "REQUEST_FRIEND_FROM_LOCATION";
	public static final String REQUEST_FRIEND_FROM_SHAKE = "REQUEST_FRIEND_FROM_SHAKE";
}
