/*
 * Rebuilds the friend screen's list when a set of online users arrives. The users are stored in
 * the shared static FriendScreen.onlineUsers, and the list, friend tab and shared row button group
 * are emptied. The tab is then refilled with the held friends that filterOnlineFriends keeps, and
 * the info panel shows the first of them, or is cleared when none remain.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.utils.Array;

import vn.quaratra.models.UserLevelItem;
import vn.me.engine.ui.ValueCallback;

final class ItemsLoadedListener
        implements ValueCallback {
    final FriendScreen owner;
    final Array items;

    ItemsLoadedListener(FriendScreen screen, Array friends) {
        this.owner = screen;
        this.items = friends;
    }

    @Override
    public final void accept(Object value) {
        if (value != null) {
            FriendScreen.onlineUsers = (Array) value;
        } else {
            // A null value keeps the current array object but empties it, so the filter below
            // finds no online users.
            FriendScreen.onlineUsers.clear();
        }
        owner.friendList.clearItems();
        owner.friendTab.clearItems();
        // The button group is static and shared by every row, so entries from the previous fill
        // are dropped before new rows are created.
        FriendScreen.FriendRow.buttonGroup.getButtons().clear();
        Array onlineFriends = FriendScreen.filterOnlineFriends(this.items, FriendScreen.onlineUsers);
        for (int i = 0; i < onlineFriends.size; i++) {
            owner.friendTab.addChild(owner.createFriendRow((UserLevelItem) onlineFriends.get(i)));
        }
        owner.friendTab.setExpanded(true);
        owner.friendList.addItem(owner.friendTab);
        if (!owner.fbFriendsLoaded) {
            owner.setHighlight(false, owner.scrollView);
            owner.scrollView.resetState();
        }
        if (onlineFriends.size > 0) {
            owner.updateInfo(true, (UserLevelItem) onlineFriends.first());
        } else {
            owner.updateInfo(false, null);
        }
    }
}
