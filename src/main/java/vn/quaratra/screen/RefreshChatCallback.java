/*
 * Ignores its argument and reruns the owner's refreshLists each time it is accepted.
 */
package vn.quaratra.screen;

import vn.me.engine.ui.ValueCallback;

/** Refreshes the chat screen. */
final class RefreshChatCallback implements ValueCallback {
    final ChatScreen owner;

    RefreshChatCallback(ChatScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object o) {
        owner.refreshLists();
    }
}
