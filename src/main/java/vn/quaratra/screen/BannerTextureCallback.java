/*
 * Shows a value received through onAccept in the main menu's profile view, but only when it is a
 * TextureRegion; onReject does nothing.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.me.engine.ui.DualCallback;

final class BannerTextureCallback implements DualCallback {
    final MainMenuScreen screen;

    BannerTextureCallback(MainMenuScreen parent) {
        screen = parent;
    }

    @Override
    public final void onAccept(Object value) {
        if (value instanceof TextureRegion)
            screen.profileView.setRegion((TextureRegion) value);
    }

    @Override
    public final void onReject(Object value) {
    }
}
