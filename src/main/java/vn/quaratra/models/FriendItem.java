/*
 * Presents a Friend as an IconSource row: the Facebook name is the title, the username the message
 * and the formatted money the action text. The avatar starts as the loader's fallback region. On
 * each call, getNormalIcon asks ItemImageLoader for the social image by Facebook id until
 * FriendAvatarListener delivers a region and sets avatarLoaded. Subclasses reuse the friend,
 * avatar and avatarLoaded fields.
 */
package vn.quaratra.models;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import iwin.vn.json.message.objects.friend.Friend;

import vn.quaratra.client.ItemImageLoader;
import vn.quaratra.icons.IconSource;
import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.ViewUtils;
import vn.me.engine.ui.DualCallback;

public class FriendItem implements IconSource {
	
	/**
	 * Read from GameAssets when the class is initialised, so GameAssets.placeholder must already
	 * exist when FriendItem is first used.
	 */
	protected static final TextureRegion defaultAvatar = GameAssets.placeholder.getRegion();
	/**
	 * full friend information
	 */
	protected Friend friend;
	/**
	 * cache the loaded avatar to avoid a new copy if is not necessary
	 */
	protected TextureRegion avatar = ItemImageLoader.getFallbackRegion();
	/**
	 * Set by the listener once a non-null region arrives; while it is false, getNormalIcon keeps
	 * issuing requests.
	 */
	protected boolean avatarLoaded;
	
	/**
	 * true if is selected
	 */
	protected boolean selected = false;

	/**
	 * One listener per item, reused for every avatar request.
	 */
	private final DualCallback avatarListener = new FriendAvatarListener(this);
	
	public final Friend getFriend() {
		return friend;
	}

	public final void setFriend(Friend friend) {
		this.friend = friend;
	}

    @Override
	public TextureRegion getNormalIcon() {
		// The empty statement skips the request when there is no friend, no Facebook id, or the
		// avatar is already loaded. Otherwise the region the loader returns now replaces avatar,
		// and the listener may replace it again later.
		if (friend == null || friend.facebookId == null || avatarLoaded);
		else avatar = ItemImageLoader.getSocialRegion(friend.facebookId, avatarListener);
		return avatar;
	}

    @Override
	public TextureRegion getPressedIcon() {
		return defaultAvatar;
	}

    @Override
	public String getTitle() {
		// This getter and the ones below assume friend is set; with a null friend they throw
		// NullPointerException.
		return friend.getFacebookName() != null ? friend.getFacebookName() : "";
	}

    @Override
	public String getMessage() {
		return friend.getUsername() != null ? friend.getUsername() : "";
	}

    @Override
	public String getActionText() {
		return friend.getMoney() != null ? ViewUtils.formatWithUnit(friend.getMoney().longValue()) : "";
	}

    @Override
	public String getSubtitle() {
		return null;
	}
	
	public final boolean isAvatarLoaded() {
		return avatarLoaded;
	}

	@Override
	public String toString() {
		return new StringBuilder(64)
		.append("[ ")
		.append(friend.getFacebookId())
		.append(", ")
		.append(friend.getFacebookName())
		.append(", ")
		.append(friend.getUsername())
		.append(", ")
		.append(friend.getUserId())
		.append(", ")
		.append(friend.getAvatarId())
		.append(", ")
		.append(friend.getMoney())
		.append(" ]")
		.toString();
	}

}
