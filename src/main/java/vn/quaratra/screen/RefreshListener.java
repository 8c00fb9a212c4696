package vn.quaratra.screen;

import vn.me.engine.ui.ValueCallback;

/**
 * Used by setRefreshing(true). It ignores its argument and reloads.
 */
final class RefreshListener implements ValueCallback {
    final RecentChatScreen owner;

    RefreshListener(RecentChatScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object value) {
        this.owner.reloadChats();
    }
}
