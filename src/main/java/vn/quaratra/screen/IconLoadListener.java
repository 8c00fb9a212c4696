/*
 * Image callback handed to ItemImageLoader.loadRegion for landscape-grid icons. When the loaded
 * result is a TextureRegion, it is swapped into the button's existing drawable, and the button is
 * relaid out. Results of any other kind, and rejections, leave the placeholder in place.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import vn.me.engine.ui.DualCallback;

final class IconLoadListener implements DualCallback {
    final LoginAccountScreen screen;
    final ImageTextButton iconButton;

    IconLoadListener(LoginAccountScreen screen, ImageTextButton iconButton) {
        this.screen = screen;
        this.iconButton = iconButton;
    }

    @Override
    public final void onAccept(final Object rep) {
        if ((rep != null) && (rep instanceof TextureRegion)) {
            ((TextureRegionDrawable) iconButton.getImage().getDrawable()).setRegion((TextureRegion) rep);
            // Invalidating and then laying out at once makes the button pick up the new region's
            // size before the next frame.
            iconButton.invalidate();
            iconButton.layout();
        }
    }

    @Override
    public final void onReject(Object obj) {
    }
};
