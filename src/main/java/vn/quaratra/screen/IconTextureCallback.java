/*
 * onAccept puts the value into the main menu's profile view when it is a TextureRegion and ignores
 * any other type; a rejection is ignored.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.me.engine.ui.DualCallback;

final class IconTextureCallback implements DualCallback {
    final MainMenuScreen screen;

    IconTextureCallback(MainMenuScreen mainMenuScreen) {
        screen = mainMenuScreen;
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
