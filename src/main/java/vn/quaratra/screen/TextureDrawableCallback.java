/*
 * Callback for an icon fetched for a MoreScreen GameItem. A TextureRegion result becomes the
 * item's icon drawable. A null result, any other type, and every rejection leave the icon as it
 * was.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import vn.quaratra.ui.widget.GameItem;
import vn.me.engine.ui.DualCallback;

final class TextureDrawableCallback implements DualCallback {
	final MoreScreen screen;
	final GameItem item;
	
	TextureDrawableCallback(MoreScreen scrn, GameItem itm) {
		this.screen = scrn;
		this.item = itm;
	}

	@Override
	public final void onAccept(Object data) {
		if (data != null && data instanceof TextureRegion) {
			item.setIcon(new TextureRegionDrawable((TextureRegion)data));
		}
	}

	@Override
	public final void onReject(Object data) {
	}
	
}
