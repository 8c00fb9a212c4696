package vn.quaratra.screen;

import com.badlogic.gdx.utils.Array;

import vn.quaratra.models.UserLevelItem;
import vn.me.engine.ui.RecordData;
import vn.me.engine.ui.ValueCallback;
import vn.me.engine.util.Log2;
import vn.lanbevan.iwin.GameController;

/**
 * Receives an Array of RecordData or null. Every call rebuilds both lists from scratch.
 */
final class RecentChatResponseHandler implements ValueCallback {
    final RecentChatScreen owner;

    RecentChatResponseHandler(RecentChatScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object result) {
        Log2.logInfo(this.owner.getScreenName(), "getMyRecentChat: " + result);
        // Everything is cleared first, so a null result leaves the recent list empty but still
        // rebuilds the friends.
        this.owner.recentChats.clear();
        this.owner.friendEntries.clear();
        this.owner.recentList.clearItems();
        this.owner.friendList.clearItems();
        if (result != null) {
            this.owner.recentChats.addAll((Array) result);
            this.owner.recentChats.shrink();
            // Drops chats whose partner is not in friendModels and deletes their stored messages.
            this.owner.recentChats = RecentChatScreen.removeMissing(this.owner.recentChats, this.owner.friendModels);
            this.owner.populateList(this.owner.recentChats, this.owner.recentList, 0);
        }

        if (this.owner.friendModels != null && this.owner.friendModels.size > 0) {
            for (UserLevelItem friend : this.owner.friendModels) {
                RecordData entry = this.owner.createFriendEntry(friend);
                this.owner.friendEntries.add(entry);
            }
        }

        this.owner.populateList(this.owner.friendEntries, this.owner.friendList, 1);
        Array unread = new Array();

        for (RecordData chat : this.owner.recentChats) {
            if (GameController.getUserValue(chat.id) > 0) {
                unread.add(chat);
            }
        }

        // Opens the most recent chat that still has unread messages.
        if (unread.size > 0) {
            long latest = ((RecordData) unread.get(0)).timestamp;
            int latestIndex = 0;

            for (int i = 1; i < unread.size; ++i) {
                // Strict greater-than keeps the earliest index when timestamps tie.
                if (((RecordData) unread.get(i)).timestamp > latest) {
                    latest = ((RecordData) unread.get(i)).timestamp;
                    latestIndex = i;
                }
            }

            RecordData chat;
            ChatScreen.backPending = true;
            GameController.showNotice((chat = (RecordData) unread.get(latestIndex)).name, chat.id, chat.type);
        }

        // Lists are laid out even after a chat was opened, and the pull-refresh is always marked
        // complete.
        this.owner.updateLists();
        this.owner.scrollPane.layout();
        this.owner.scrollPane.onLoadCompleted();
    }
}
