/*
 * Passes the action button's callback on to the owning row's onAction and ignores the value it
 * receives.
 */
package vn.quaratra.friends.list;

import vn.me.engine.ui.ValueCallback;

final class ActionClickHandler implements ValueCallback {
    final FriendListItem owner;

    ActionClickHandler(FriendListItem owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(final Object value) {
        this.owner.onAction();
    }
}
