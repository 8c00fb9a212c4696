/*
 * Casts its argument to RecordData and opens that chat through the owner's openChat.
 */
package vn.quaratra.screen;

import vn.me.engine.ui.RecordData;
import vn.me.engine.ui.ValueCallback;

/** Opens the chat for the given record. */
final class OpenRecordCallback implements ValueCallback {
    final ChatScreen owner;

    OpenRecordCallback(ChatScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object data) {
        owner.openChat((RecordData) data);
    }
}
