/*
 * When accepted, removes the record's stored chats from the local chat database. It then drops the
 * record from the screen's entries, removes its card from the expandable item, and refreshes the
 * lists.
 */
package vn.quaratra.screen;

import vn.quaratra.chat.ChatDatabase;
import vn.quaratra.ui.widget.FilterableList;
import vn.quaratra.ui.widget.PlayerCard;
import vn.me.engine.ui.RecordData;
import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;

/** Deletes the stored chats of a record from the open list and removes its card. */
final class ChatDeleteCallback implements ValueCallback {
    final ChatScreen screen;
    final RecordData record;
    final int chatId;
    final FilterableList.ExpandableItem item;
    final PlayerCard card;

    ChatDeleteCallback(ChatScreen screen, RecordData record, int chatId, FilterableList.ExpandableItem item, PlayerCard card) {
        this.screen = screen;
        this.record = record;
        this.chatId = chatId;
        this.item = item;
        this.card = card;
    }

    @Override
    public final void accept(Object o) {
        // Acts only for a non-null record with chatId 0; for any other chatId the call does
        // nothing.
        if (record != null && chatId == 0) {
            // The current user's rank is passed as the second key, alongside the record id.
            ChatDatabase.getInstance().deleteChats(record.id, GameController.currentUser.rank);
            // Removal is by identity (true), so only this exact record instance leaves the
            // entries.
            screen.entries.removeValue(record, true);
            item.removeChild(card);
            screen.refreshLists();
        }
    }
}
