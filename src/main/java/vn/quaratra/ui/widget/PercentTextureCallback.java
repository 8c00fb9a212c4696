/*
 * Completes a TextureWidget path load: accept stores the delivered region only while the widget
 * has a non-negative column and a non-empty imagePath, and otherwise the fallback, then notifies
 * any listener; reject sets the fallback silently.
 */
package vn.quaratra.ui.widget;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.me.engine.ui.DualCallback;

final class PercentTextureCallback implements DualCallback {

	final TextureWidget owner;

	PercentTextureCallback(TextureWidget owner) {
		this.owner = owner;
	}

	@Override
	public void onAccept(Object arg0) {
		if (owner.column >= 0 && owner.imagePath != null
		        && owner.imagePath.length() > 0) {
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
