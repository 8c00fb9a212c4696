/*
 * Applies one loaded texture region to every image in the array. The accepted value must be a
 * TextureRegion, and a rejection changes nothing.
 */
package vn.quaratra.game.screen;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import vn.me.engine.ui.DualCallback;

final class SkinImagesLoader implements DualCallback {
    final BoardScreen screen;
    final Image[] images;

    SkinImagesLoader(BoardScreen boardScreen, Image[] imgs) {
        screen = boardScreen;
        images = imgs;
    }

    @Override
    public final void onAccept(Object value) {
        int length = images.length;
        // Walks the array from last to first, and an empty array returns at once. Each image gets
        // its own TextureRegionDrawable of the same region and is sized to that region's width and
        // height.
        while (true) {
            --length;
            if (length < 0)
                return;
            TextureRegionDrawable drawable = new TextureRegionDrawable((TextureRegion) value);
            images[length].setDrawable(drawable);
            images[length].setSize(drawable.getMinWidth(), drawable.getMinHeight());
        }
    }

    @Override
    public final void onReject(Object value) {
    }
}
