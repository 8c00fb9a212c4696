/*
 * Rebuilds the chat screen's two lists when chat data arrives. The loaded entries, trimmed to
 * those that match the users array, fill chatList as kind 0. The users returned by
 * FriendScreen.filterOnlineFriends fill strangerList as kind 1. Finally the list scroll is told
 * that loading has finished.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.utils.Array;

import vn.quaratra.models.UserLevelItem;
import vn.me.engine.ui.ValueCallback;

/** Fills the open chat list from the loaded entries and the stranger list from the users without a chat. */
final class ChatLoadCallback implements ValueCallback {
    final ChatScreen owner;
    /**
     * The user array given at construction; it is used both to trim the entries and to choose the
     * strangers.
     */
    final Array users;

    ChatLoadCallback(ChatScreen owner, Array array) {
        this.owner = owner;
        this.users = array;
    }

    @Override
    public final void accept(Object o) {
        if (owner.entries == null) {
            owner.entries = new Array();
        } else {
            owner.entries.clear();
        }
        owner.chatList.clearItems();
        owner.strangerList.clearItems();
        // With null data the entries stay an empty array and chatList stays cleared.
        if (o != null) {
            owner.entries = (Array) o;
            owner.entries = ChatScreen.removeUnmatched(owner.entries, users);
            ChatScreen.populateListOf(owner, owner.entries, owner.chatList, 0);
            owner.refreshLists();
        }
        Array<UserLevelItem> array = FriendScreen.filterOnlineFriends(users, owner.entries);
        Array records = new Array(0);
        if (array != null) {
            for (UserLevelItem item : array) {
                records.add(ChatScreen.toRecordData(item));
            }
        }
        ChatScreen.populateListOf(owner, records, owner.strangerList, 1);
        owner.listScroll.onLoadCompleted();
    }
}
