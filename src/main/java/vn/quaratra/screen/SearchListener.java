/*
 * Filters users for the friend search. With non-empty search text, the request tab is refilled
 * with a row for each GameController.userList entry whose title contains the text, ignoring case,
 * and it becomes the list's only item. With empty text, the list goes back to showing only the
 * expanded friend tab. The scroll view highlight is turned on at the start and off at the end.
 */
package vn.quaratra.screen;

import vn.quaratra.models.UserLevelItem;
import vn.lanbevan.iwin.GameController;
import vn.me.engine.ui.ValueCallback;

final class SearchListener implements ValueCallback {

    final FriendScreen owner;
    /**
     * Reused across loop iterations; afterwards it holds the last entry checked, which may be
     * null.
     */
    UserLevelItem foundItem;

    SearchListener(FriendScreen screen) {
        owner = screen;
    }

    @Override
    public final void accept(Object value) {
        owner.setHighlight(true, owner.scrollView);
        if (this.owner.searchField.textInput.getText().length() > 0) {
            owner.requestTab.clearItems();
            for (int i = 0; i < GameController.userList.size; i++) {
                foundItem = GameController.userList.get(i);
                // Null entries are skipped, and an entry matches anywhere in its title, not only
                // at the start.
                if ((foundItem != null) && (foundItem.getTitle().toLowerCase()
                        .contains(this.owner.searchField.textInput.getText().toLowerCase()))) {
                    owner.requestTab.addChild(this.owner.createFriendRow(this.foundItem));
                }
            }
            this.owner.requestTab.setExpanded(true);
            this.owner.friendList.clearItems();
            this.owner.friendList.addItem(this.owner.requestTab);
        } else {
            this.owner.friendList.clearItems();
            this.owner.friendList.addItem(this.owner.friendTab);
            this.owner.friendTab.setExpanded(true);
        }
        this.owner.setHighlight(false, this.owner.scrollView);
    }
}
