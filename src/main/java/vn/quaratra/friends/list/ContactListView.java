/*
 * Shows phone contacts in a pull-refresh pane wrapping a SearchList. addContacts appends each
 * contact to two lists. The first, contacts, is turned into ContactItem rows twenty at a time as
 * the user scrolls past the end. The second, the search list's allContacts, is scanned in full by
 * the filter, so matches can include contacts not yet paged in. loadedCount marks how far paging
 * has gone, and reset clears both lists and the counter together.
 */
package vn.quaratra.friends.list;

import com.badlogic.gdx.Gdx;

import iwin.vn.json.message.objects.friend.Friend;
import iwin.vn.json.message.objects.friend.FriendContact;

import java.util.ArrayList;
import java.util.List;

import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.screen.ScreenLayout;
import vn.quaratra.ui.widget.FilterableList;
import vn.quaratra.ui.widget.PullRefreshPane;

/**
 * Pull-able list of phone contacts, created lazily in batches of 20 and
 * searchable by name, phone number or friend username.
 */
public final class ContactListView extends PullRefreshPane {

	/**
	 * Contacts in arrival order; items exist only for the first loadedCount of them.
	 */
	private ArrayList<FriendContact> contacts;
	private int loadedCount = 0;
	private SearchList searchList;

	public ContactListView() {
		super(null);
		contacts = new ArrayList<FriendContact>(0);
		searchList = new SearchList();
		setWidget(searchList);
		searchList.getTitleLabel().getStyle().fontColor = ScreenLayout.textDark;
		searchList.setDefaultTitle(LocalizedStrings.getText(896));
	}

	/**
	 * Adds the next batch of at most 20 items. With 45 contacts, calls cover 0–19, 20–39, then
	 * 40–44. Null entries get no item but still count toward loadedCount, so they are never
	 * revisited.
	 */
	private void loadNextContacts() {
		if (contacts.size() > loadedCount) {
			int numContactItem = Math.min(20, contacts.size() - loadedCount);
			Gdx.app.log("addNext20FriendContacts", "size : " + numContactItem
					+ " , numContactItem : " + loadedCount + " , list size : "
					+ contacts.size());
			if (numContactItem > 0) {
				int friendContactItem = loadedCount;
				while (friendContactItem < loadedCount + numContactItem) {
					FriendContact contact = contacts.get(friendContactItem);
					if (contact != null) {
						ContactItem ContactItem = new ContactItem();
						ContactItem.setContact(contact);
						searchList.addItem(ContactItem);
					}
					friendContactItem++;
				}
				loadedCount += numContactItem;
				// Refreshing the list and the pane layout lets the new items take space and
				// extends the scroll range.
				searchList.refresh();
				layout();
			}
		}
	}

	public final void reset() {
		searchList.clearItems();
		loadedCount = 0;
		contacts.clear();
		// allContacts is cleared too, or filtering would still find removed contacts.
		searchList.allContacts.clear();
	}

	public final void setTitle(String title) {
		searchList.setTitle(title);
	}

	public final void addContacts(List<FriendContact> value) {

		// Null is ignored; otherwise only one batch of items is created right away and the rest
		// wait for scrolling.
		if (value != null) {
			contacts.addAll(value);
			searchList.allContacts.addAll(value);
			loadNextContacts();
		}
	}

	public final int getContactCount() {
		return contacts.size();
	}

	public final void setSearchText(String text) {
		searchList.setDefaultTitle(text);
	}

	public final void setFilterText(String text) {
		searchList.setFilter(text);
		layout();
	}

	@Override
	protected void scrollY(float value) {
		// Pages in the next batch when the scroll goes more than 35 past maxY while not flinging
		// and not filtering; the scroll itself is applied either way.
		if (!isFlinging() && !searchList.isFiltering()
				&& value > getMaxY() + 35) {
			loadNextContacts();
		}
		super.scrollY(value);
	}

	private static final class SearchList extends FilterableList {

		/**
		 * Every contact ever added, paged in or not; the source the filter scans.
		 */
		private ArrayList<FriendContact> allContacts;

		public SearchList() {
			super(true);
			allContacts = new ArrayList<FriendContact>(0);
		}

		/**
		 * Recognises a contact already listed by a filtered row's title containing both its name
		 * and its phone, matching the "name - phone" titles ContactItem sets.
		 */
		private boolean hasMatchingRow(String name, String phoneNumber) {
			for (FilterableList.ExpandableItem row : filteredItems) {
				if (row != null) {
					Gdx.app.debug("checkHaveInListCheck", "title = "
							+ row.getTitle() + " [name = " + name + ",phone = "
							+ phoneNumber + "]");
					if (row.getTitle().contains(name)
							&& row.getTitle().contains(phoneNumber)) {
						return true;
					}
				}
			}
			return false;
		}

		@Override
		protected void applyFilter() {

			for (FriendContact contact : allContacts) {
				if (contact != null && contact.getName() != null && contact.getPhoneNumber() != null) {

					if (!hasMatchingRow(contact.getName(), contact.getPhoneNumber())) {

						if (contact.getName().toLowerCase().contains(filterText)
								|| contact.getPhoneNumber().toLowerCase().contains(filterText)) {
							ContactItem row = new ContactItem();

							row.setContact(contact);

							filteredItems.add(row);
						} else if(contact.getFriends() != null) {
							for (Friend friend : contact.getFriends()) {
								if (friend != null) {
									// Once a friend match has added a row, this check finds it and
									// ends the loop, so each contact yields at most one row.
									if (!hasMatchingRow(contact.getName(), contact.getPhoneNumber())) {
										if (friend.username != null
												&& friend.username
														.toLowerCase()
														.contains(filterText)) {

											ContactItem row = new ContactItem();

											row.setContact(contact);

											filteredItems.add(row);
										}
									} else {
										break;
									}

								}
							}
						}

						// Stops scanning contacts once the filtered list holds more than 50 rows.
						if (filteredItems.size > 50) {
							break;
						}
					}
				}
			}
		}
	}
}
