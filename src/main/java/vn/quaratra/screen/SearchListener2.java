/*
 * Reacts to each edit of the search field. On the contacts tab the text becomes the contacts
 * view's filter. On the other tabs it rebuilds a separate results list by case-insensitive
 * substring match on item titles, or returns to the tab's own list when the text is empty.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.utils.Array;

import iwin.vn.json.message.objects.friend.Friend;

import java.util.ArrayList;

import vn.quaratra.icons.IconSource;
import vn.quaratra.models.FriendItem;
import vn.quaratra.models.FriendLocationItem;
import vn.lanbevan.iwin.FacebookFriends;
import vn.me.engine.ui.ValueCallback;

final class SearchListener2 implements ValueCallback {
	final FriendSearchScreen screen;
	SearchListener2(FriendSearchScreen screen) { this.screen = screen; }
	
	@Override
	public final void accept(Object value) {
		String filter = screen.searchField.getText();
		
		// Index 0 is the contacts tab; 1 (Facebook) and 2 (nearby) share the results list.
		if (screen.tabSelector.getSelectedIndex() > 0) {
			screen.setHighlight(true, screen.searchResultList);

			screen.searchResultList.clearItems();
			screen.showView(3);
			
			// The results list has already been cleared and shown by this point, so an empty
			// filter switches straight back to the selected tab's view.
			if (!filter.equals("")) {
				Array<IconSource> items = null;

				switch (screen.tabSelector.getSelectedIndex()) {
				case 1:
					ArrayList<Friend> invitedFriend = (ArrayList<Friend>) FacebookFriends.getFriends();
					int limit = 0;

					// Type 6 matches the Facebook list, so result rows look like its rows.
					screen.searchResultList.setItemType(6);

					if (invitedFriend != null && invitedFriend.size() > 0) {
						limit = invitedFriend.size();
						items = new Array<IconSource>(0);

						// Every fetched Facebook friend is searched, not only those already paged
						// into the list; a filter of "an" matches any title containing "An".
						for (int i = 0; i < limit; i++) {
							FriendItem newItem = new FriendItem();
							newItem.setFriend(invitedFriend.get(i));
							if (newItem.getTitle().toLowerCase().contains(filter.toLowerCase())) {
								items.add(newItem);
							}
						}

						if (items.size > 0) {
							screen.searchResultList.addItems(items.toArray(FriendItem.class));
							screen.searchResultList.refreshItems();
						}
					}
					break;

				case 2:
					Array<IconSource> friendItems = screen.contactFriendList.getItems();

					// Type 7 matches the nearby list. Here the source is only the rows already
					// loaded into that list.
					screen.searchResultList.setItemType(7);

					if (friendItems != null && friendItems.size > 0) {
						items = new Array<IconSource>(0);

						for (int i = 0; i < friendItems.size; i++) {
							IconSource item = friendItems.get(i);

							if (item != null && item.getTitle().toLowerCase().contains(filter.toLowerCase())) {
								items.add(item);

							}
						}

						if (items.size > 0) {
							screen.searchResultList.addItems(items.toArray(FriendLocationItem.class));
							screen.searchResultList.refreshItems();
						}

					}
					break;
				}
			} else {
				screen.showView(screen.tabSelector.getSelectedIndex());
			}
			
			screen.setHighlight(false, screen.searchResultList);
			screen.searchResultList.stopLoading();
		} else {
			screen.contactsView.setFilterText(filter);
		}
	}
}
