/*
 * Keeps static, app-wide state for loading a user's Facebook friends page by page. fetchFriends
 * resets that state and asks the server for page 0, logging in first if needed. Each server reply
 * arrives through onFriendsPage, which stores the friends, requests the next page and updates the
 * progress shown on the friend screens. When the last page arrives the whole list goes once to the
 * waiting callback, and friends with a non-empty username are also kept in nickFriends for nameOf
 * lookups.
 */
package vn.lanbevan.iwin;

import com.badlogic.gdx.Gdx;

import iwin.vn.json.message.objects.friend.Friend;

import java.util.ArrayList;
import java.util.List;

import vn.quaratra.network.GlobalService;
import vn.quaratra.social.facebook.FacebookHelper;
import vn.me.engine.ui.ValueCallback;

public final class FacebookFriends {
	/**
	 * Waiting receiver of the full list; cleared once it has been called.
	 */
	private static ValueCallback callback;
	/**
	 * False while a fetch is in progress; set back to true by reset and when the last page is
	 * delivered.
	 */
	private static boolean loading = true;
	private static List<Friend> friends = new ArrayList<Friend>(0);
	private static List<Friend> nickFriends = new ArrayList<Friend>(0);
	/**
	 * Count of pages received, which is also the number of the next page to request.
	 */
	private static int pageIndex = 0;
	public static boolean idle = true;

	/**
	 * Returns the Facebook id of the first nick friend whose username equals name, or an empty
	 * string when none matches.
	 */
	public static String nameOf(String name) {
		String s = "";
		for (Friend friend : nickFriends) {
			if (friend != null && friend.getUsername().equals(name)) {
				s = friend.getFacebookId();
				return s;
			}
		}
		return s;
	}

	/**
	 * Adds only entries with a non-empty username to nickFriends; friends, pageIndex and the
	 * callback are left untouched.
	 */
	public static void onNickFriends(List<Friend> list) {
		Gdx.app.log("Nhận về danh sách bạn bè Facebook có nick iWin", list + (list != null ? " - size = " + list.size() : ""));
		if (list != null && list.size() > 0) {
			String fbId, fbName, username, userId, avatarId, money;
			for (Friend friend : list) {
				if (friend != null) {
					fbId = friend.getFacebookId();
					fbName = friend.getFacebookName();
					username = friend.getUsername();
					userId = "" + friend.getUserId();
					avatarId = "" + friend.getAvatarId();
					money = "" + friend.getMoney();
					Gdx.app.log("Nhận về danh sách bạn bè Facebook", "[ " + fbId + ", " + fbName + ", " + username + ", " + userId + ", " + avatarId + ", " + money + " ]");
					if (username != null && username.length() > 0)
						nickFriends.add(friend);
				}
			}
		}
	}

	public static void onFriendsPage(List<Friend> list, int pageCount) {
		Gdx.app.log("Nhận về danh sách bạn bè Facebook", list + (list != null ? " - size = " + list.size() : "") + " ,tổng số trang : " + pageCount);
		if (list != null && list.size() > 0) {
			String fbId, fbName, username, userId, avatarId, money;
			for (Friend friend : list) {
				if (friend != null) {
					friends.add(friend);
					fbId = friend.getFacebookId();
					fbName = friend.getFacebookName();
					username = friend.getUsername();
					userId = "" + friend.getUserId();
					avatarId = "" + friend.getAvatarId();
					money = "" + friend.getMoney();
					Gdx.app.log("Nhận về danh sách bạn bè Facebook", "[ " + fbId + ", " + fbName + ", " + username + ", " + userId + ", " + avatarId + ", " + money + " ]");
					if (username != null && username.length() > 0)
						nickFriends.add(friend);
				}
			}
		}
		// With pageCount 3, replies 1 and 2 request pages 1 and 2, and reply 3 raises pageIndex to
		// 3 and ends the fetch; a pageCount of 0 or 1 ends on the first reply.
		pageIndex += 1;
		if (pageIndex >= pageCount) {
			if (callback != null) {
				// The callback receives the friends list itself, so a later reset or fetch empties
				// what it was given.
				callback.accept(friends);
				callback = null;
				loading = true;
			}
		} else
			GlobalService.requestFriendsFromFacebook(FacebookHelper.getAccessToken(), pageIndex);
		// Progress is pageIndex as a percentage of pageCount, for example 1 of 4 pages gives 25.
		if (GameController.gameManager.getCurrentScreen() == GameController.screenManager.friendScreen)
			GameController.screenManager.friendScreen.setProgress((int) ((double) pageIndex / pageCount * 100.0));
		else if (GameController.gameManager.getCurrentScreen() == GameController.screenManager.friendSearchScreen)
			GameController.screenManager.friendSearchScreen.setLoadingPage((int) ((double) pageIndex / pageCount * 100.0));
	}

	public static void fetchFriends(ValueCallback callback_) {
		// reset sets loading to true, so the block below runs on every call and any earlier
		// callback and partial list are dropped.
		reset();
		callback = callback_;
		if (loading == true) {
			pageIndex = 0;
			friends.clear();
			nickFriends.clear();
			if (FacebookHelper.isLoggedIn()) {
				GlobalService.requestFriendsFromFacebook(FacebookHelper.getAccessToken(), 0);
			} else {
				// After a successful login, FriendErrorCallback requests page 0 with the new
				// token.
				FacebookHelper.login(new FriendErrorCallback());
			}
			loading = false;
		}
		idle = false;
	}

	public static boolean isLoading() {
		return loading;
	}

	public static void reset() {
		pageIndex = 0;
		friends.clear();
		nickFriends.clear();
		callback = null;
		loading = true;
		idle = true;
	}

	/**
	 * Returns the live list, not a copy.
	 */
	public static List<Friend> getFriends() {
		return friends;
	}
}
