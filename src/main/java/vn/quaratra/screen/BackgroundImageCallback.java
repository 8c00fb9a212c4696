/*
 * On accept, a delivered TextureRegion becomes the region of the profile screen's avatar view. Any
 * other accepted value is ignored, and so is every rejection.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.me.engine.ui.DualCallback;

final class BackgroundImageCallback implements DualCallback {
	final ProfileScreen profileScreen;
	
	BackgroundImageCallback(ProfileScreen screen) {
		this.profileScreen = screen;
	}

	@Override
	public final void onAccept(Object data) {
		// instanceof is false for null, so a null result leaves the view unchanged.
		if(data instanceof TextureRegion){
			profileScreen.avatarView.setRegion((TextureRegion)data);
		}
	}

	@Override
	public final void onReject(Object data) {
	}
	
}
