package vn.quaratra.screen;

import vn.me.engine.ui.ValueCallback;

/**
 * Pull-to-refresh at the top of the pane reloads friends and then chats.
 */
final class ReloadListener implements ValueCallback {
    final RecentChatScreen owner;

    ReloadListener(RecentChatScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object value) {
        this.owner.reloadChats();
    }
}
