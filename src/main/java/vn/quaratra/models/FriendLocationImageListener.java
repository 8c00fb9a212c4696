/*
 * Completes an avatar request for a FriendLocationItem. Both outcomes set avatarLoaded, so the
 * item stops requesting. Success stores the delivered region as is. Failure stores the fallback
 * region and logs the friend's username and avatar id.
 */
package vn.quaratra.models;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.quaratra.client.ItemImageLoader;
import vn.me.engine.ui.DualCallback;

final class FriendLocationImageListener implements DualCallback {
	final FriendLocationItem item;

	FriendLocationImageListener(FriendLocationItem item) {
		this.item = item;
	}

	@Override
	public final void onAccept(Object textureRegion) {
		item.avatarLoaded = true;
		item.avatar = (TextureRegion) textureRegion;
	}

	@Override
	public final void onReject(Object object) {
		item.avatarLoaded = true;
		item.avatar = ItemImageLoader.getFallbackRegion();
		Gdx.app.error("FriendLocationIListModel", "can not get http image data, username: " + item.friend.username + " avatarID: " + item.friend.avatarId);
	}
}
