/*
 * Completes a TextureWidget URL load: accept stores the delivered region when the widget's url is
 * non-empty, and otherwise the fallback, then notifies any listener; reject sets the fallback
 * silently.
 */
package vn.quaratra.ui.widget;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.me.engine.ui.DualCallback;

final class UrlTextureCallback implements DualCallback {

	final TextureWidget owner;

	UrlTextureCallback(TextureWidget owner) {
		this.owner = owner;
	}

	@Override
	public void onAccept(Object arg0) {
		if (owner.url != null && owner.url.length()!=0) {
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
		owner.region =  owner.fallback;
	}

}
