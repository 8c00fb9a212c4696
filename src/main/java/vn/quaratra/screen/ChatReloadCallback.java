package vn.quaratra.screen;

import vn.quaratra.network.GlobalService;
import vn.me.engine.ui.ValueCallback;

/** Shows the loading state and requests the chat list again. */
final class ChatReloadCallback implements ValueCallback {
    final ChatScreen owner;

    ChatReloadCallback(ChatScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object o) {
        // The loading indicator stays until ChatLoadCallback calls onLoadCompleted.
        owner.listScroll.beginRefresh();
        GlobalService.requestFriendList();
    }
}
