/*
 * Ignores its argument and calls the owner's refreshLists, for places that need a ValueCallback.
 */
package vn.quaratra.screen;

import vn.me.engine.ui.ValueCallback;

/** Refreshes the chat screen. */
final class ChatRefreshCallback implements ValueCallback {
    final ChatScreen owner;

    ChatRefreshCallback(ChatScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object o) {
        owner.refreshLists();
    }
}
