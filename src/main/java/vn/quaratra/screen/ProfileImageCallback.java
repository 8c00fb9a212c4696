/*
 * Callback for an image fetched over HTTP for the profile screen. On success, the TextureRegion
 * becomes the target Image's drawable and the image is laid out again; on failure, an error is
 * logged under the tag ProfileScreen.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import vn.me.engine.ui.DualCallback;

final class ProfileImageCallback implements DualCallback {
	final ProfileScreen profileScreen;
	final Image image;
	
	ProfileImageCallback(ProfileScreen screen, Image image) {
		this.profileScreen = screen;
		this.image = image;
	}

	@Override
	public final void onAccept(Object data) {
		// There is no type check, so a non-TextureRegion value throws ClassCastException.
		image.setDrawable(new TextureRegionDrawable((TextureRegion)data));
		image.layout();
	}

	@Override
	public final void onReject(Object data) {
		Gdx.app.error("ProfileScreen","can not get http image data");
	}
	
}
