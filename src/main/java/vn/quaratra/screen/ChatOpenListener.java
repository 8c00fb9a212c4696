package vn.quaratra.screen;

import vn.me.engine.ui.RecordData;
import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;

/**
 * Opens the chat for the tapped row, passing its name, id and type.
 */
final class ChatOpenListener implements ValueCallback {
    final RecentChatScreen owner;

    ChatOpenListener(RecentChatScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object value) {
        RecordData chat;
        GameController.showNotice((chat = (RecordData) value).name, chat.id, chat.type);
    }
}
