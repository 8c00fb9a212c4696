/*
 * Passes a TextureRegion delivered through onAccept to the panel's setAvatar; onReject does
 * nothing, so the panel keeps its current avatar.
 */
package vn.quaratra.ui.widget;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.me.engine.ui.DualCallback;

final class AvatarLoadListener implements DualCallback {
	final ItemPanel panel;
	AvatarLoadListener(ItemPanel panel) { this.panel = panel; }
	@Override
	public final void onAccept(Object value) {
		panel.setAvatar((TextureRegion) value);
	}
	@Override public final void onReject(Object value) { }
}
