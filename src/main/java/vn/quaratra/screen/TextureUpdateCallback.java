/*
 * Receives a result for one button on the account login screen. Texture data replaces the region
 * in the button's image drawable, and a rejection leaves the old image in place.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import vn.me.engine.ui.DualCallback;

final class TextureUpdateCallback implements DualCallback {

        final LoginAccountScreen owner;
        final ImageTextButton button;

        TextureUpdateCallback(LoginAccountScreen owner, ImageTextButton button) {
            this.owner = owner;
            this.button = button;
        }

        @Override
        public final void onAccept(Object data) {
            // Non-texture data is skipped. The cast assumes the button's image already uses a
            // TextureRegionDrawable, and the relayout picks up the new region's size.
            if (data != null && data instanceof TextureRegion) {
                ((TextureRegionDrawable) button.getImage().getDrawable()).setRegion((TextureRegion) data);
                button.invalidate();
                button.layout();
            }
        }

        @Override
        public final void onReject(Object data) {
        }
    }
