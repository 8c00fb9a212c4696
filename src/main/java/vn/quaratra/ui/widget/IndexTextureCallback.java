/*
 * Completes a TextureWidget item-index load: accept stores the delivered region, or the fallback
 * if the widget's index is now negative, then notifies any listener; reject sets the fallback
 * without notifying.
 */
package vn.quaratra.ui.widget;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.me.engine.ui.DualCallback;

final class IndexTextureCallback implements DualCallback {

	final TextureWidget owner;

	IndexTextureCallback(TextureWidget owner) {
		this.owner = owner;
	}

	@Override
	public void onAccept(Object arg0) {
		if (owner.index >= 0) {
			owner.region = (TextureRegion) arg0;
		} else {
			owner.region = owner.fallback;
		}
		if (owner.listener != null) {
			owner.listener.accept(owner.region);
		}
	}

	@Override
	public void onReject(Object arg0) {
		owner.region = owner.fallback;
	}

}
