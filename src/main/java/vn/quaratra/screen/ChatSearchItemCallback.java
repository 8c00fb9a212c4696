package vn.quaratra.screen;

import vn.me.engine.ui.RecordData;
import vn.me.engine.ui.ValueCallback;

/** Opens the chat for a card tapped in the search results. */
final class ChatSearchItemCallback implements ValueCallback {
    final ChatSearchCallback owner;

    ChatSearchItemCallback(ChatSearchCallback owner) {
        this.owner = owner;
    }

    /**
     * Expects a RecordData; reaches the chat screen through the search callback's owner.
     */
    @Override
    public final void accept(Object o) {
        owner.owner.openChat((RecordData) o);
    }
}
