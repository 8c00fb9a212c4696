/*
 * Handles a NumberedItem icon request. Success stores the region in the item's image. Failure only
 * logs the id, so a null image is requested again.
 */
package vn.quaratra.models;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.me.engine.ui.DualCallback;

final class NumberedItemImageListener implements DualCallback {
	final NumberedItem item;

	NumberedItemImageListener(NumberedItem item) {
		this.item = item;
	}

	@Override
	public final void onAccept(Object textureRegion) {
		item.image = (TextureRegion) textureRegion;
	}

	@Override
	public final void onReject(Object t) {
		Gdx.app.error("FriendLocationIListModel", "can not get http image data, id: " + item.id);
	}
}
