/*
 * Re-binds an avatar category cell to its stored category when an image load reports back, on
 * success and failure alike, so the cell redraws with whatever region the loader now returns.
 */
package vn.quaratra.avatar;

import iwin.vn.json.message.avatar.AvatarCat;

import vn.me.engine.ui.DualCallback;

final class AvatarCategoryRefreshCallback implements DualCallback {
    final AvatarCategoryCell cell;

    AvatarCategoryRefreshCallback(final AvatarCategoryCell cell) {
        this.cell = cell;
    }

    @Override
    public final void onAccept(final Object o) {
        cell.bind((AvatarCat) cell.getUserObject());
    }

    @Override
    public final void onReject(final Object o) {
        cell.bind((AvatarCat) cell.getUserObject());
    }
}
