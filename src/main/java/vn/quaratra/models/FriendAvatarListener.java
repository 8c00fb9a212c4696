/*
 * Stores a loaded social avatar in its FriendItem and sets avatarLoaded, which stops further
 * requests. A null result or a rejection leaves the item as it was, so the next getNormalIcon call
 * requests again.
 */
package vn.quaratra.models;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.me.engine.ui.DualCallback;

final class FriendAvatarListener implements DualCallback {
	final FriendItem item;

	FriendAvatarListener(FriendItem item) {
		this.item = item;
	}

	@Override
	public final void onAccept(Object textureRegion) {
		if (textureRegion != null) {
			item.avatar = (TextureRegion) textureRegion;
			item.avatarLoaded = true;
		}
	}

	@Override
	public final void onReject(Object error) {
	}
}
