/*
 * Applies an image loaded for a CheckListItem: a TextureRegion result becomes the row's avatar,
 * and any other value or a rejection leaves the current avatar in place.
 */
package vn.quaratra.friends.list;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.me.engine.ui.DualCallback;

final class ImageLoadCallback implements DualCallback {
    final CheckListItem owner;

    ImageLoadCallback(final CheckListItem owner) {
        this.owner = owner;
    }

    @Override
    public final void onAccept(final Object value) {
        if (value instanceof TextureRegion) {
            this.owner.setAvatar((TextureRegion) value);
        }

    }

    @Override
    public final void onReject(final Object value) {
    }
}
