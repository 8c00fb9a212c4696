/*
 * Receives a loaded value, casts it to a TextureRegion and shows it in the owning bubble's avatar.
 */
package vn.quaratra.ui.widget;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.me.engine.ui.ValueCallback;

final class AvatarCallback implements ValueCallback {
	final MessageBubble	bubble;
	
	AvatarCallback(MessageBubble bubble) {
		this.bubble=bubble;
	}
	
	@Override
	public final void accept(Object object) {
		bubble.avatar.setRegion((TextureRegion)object);
	}
}
