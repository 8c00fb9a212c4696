/*
 * Applies a loaded texture region to one image, and the accepted value must be a TextureRegion.
 * pack resizes the image to the new drawable, and validate lays it out at once. A rejection leaves
 * the image unchanged.
 */
package vn.quaratra.game.screen;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import vn.me.engine.ui.DualCallback;

final class ImageSkinListener implements DualCallback {
    final Image image;

    ImageSkinListener(Image target) {
        image = target;
    }

    @Override
    public final void onAccept(Object value) {
        image.setDrawable(new TextureRegionDrawable((TextureRegion) value));
        image.pack();
        image.validate();
    }

    @Override
    public final void onReject(Object value) {
    }
}
