/*
 * Receives the result of MoonItemActor's image load. A loaded region, or the placeholder on
 * failure, is set on the item image, the layout is recomputed, and loading is cleared so the actor
 * starts acting.
 */
package vn.quaratra.moonfestival;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import vn.quaratra.client.ItemImageLoader;
import vn.me.engine.ui.DualCallback;

final class ImageLoadCallback implements DualCallback {

	final MoonItemActor owner;

	ImageLoadCallback(MoonItemActor owner) {
		this.owner = owner;
	}

	private void applyRegion(TextureRegion region) {
		owner.itemImage.setDrawable(new TextureRegionDrawable(region));
		// The layout is recomputed so the sizes and positions are applied again after the drawable
		// changes.
		owner.layoutImages();
		owner.loading = false;
	}

	@Override
	public final void onAccept(Object value) {
		applyRegion((TextureRegion) value);
	}

	@Override
	public final void onReject(Object reason) {
		applyRegion(ItemImageLoader.getPlaceholderRegion());
	}
}
