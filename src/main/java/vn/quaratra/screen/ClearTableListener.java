/*
 * Confirm action of ConfirmListener's dialog: it passes null to the owning FriendSearchScreen's
 * facebookRequestListener, which it reaches through owner.owner.
 */
package vn.quaratra.screen;

import vn.me.engine.ui.ValueCallback;

final class ClearTableListener implements ValueCallback {
    final ConfirmListener owner;
    ClearTableListener(ConfirmListener listener) {
        this.owner = listener;
    }

    @Override
    public final void accept(Object param) {
        this.owner.owner.facebookRequestListener.accept((Object) null);
    }
}
