/*
 * A top dialog with three tabs for finding friends: phone contacts sent to the server, Facebook
 * friends with invites, and nearby players found by location, plus one search field shared by all
 * tabs. Tab changes go through selectTab, which shows a single view with showView and, if that
 * view is still empty, schedules a delayed action whose small listener class starts the load.
 * Results arrive through loadContacts, setFacebookFriends and setSuggestedFriends, which fill the
 * lists and end their loading and highlight state. Device contacts are kept in the static
 * cachedContacts so later loads skip the platform read. Nearby paging state lives in currentPage
 * and totalPages.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;

import iwin.vn.json.message.objects.friend.Friend;
import iwin.vn.json.message.objects.friend.FriendContact;

import java.util.ArrayList;
import java.util.List;

import vn.quaratra.models.FriendItem;
import vn.quaratra.models.FriendLocationItem;
import vn.quaratra.network.GlobalService;
import vn.quaratra.friends.list.ContactListView;
import vn.quaratra.friends.list.FriendListItem;
import vn.quaratra.ui.widget.BackgroundGroup;
import vn.quaratra.ui.widget.ListView;
import vn.quaratra.ui.widget.TabBar;
import vn.me.engine.platform.Contact2;
import vn.me.engine.platform.Platform.Location2;
import vn.me.engine.ui.InputTextField;
import vn.me.engine.ui.Language;
import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.FacebookFriends;
import vn.lanbevan.iwin.IWinGame;

public final class FriendSearchScreen extends AbstractTopDialog {
	InputTextField searchField;
	TabBar tabSelector;
	ListView facebookFriendList;
	ContactListView contactsView;
	ListView contactFriendList;
	ListView searchResultList;
	ImageTextButton inviteFacebookButton;
	CheckBox selectAllCheckBox;
	/**
	 * Shared by all instances and kept between shows. It is null until a contacts read returns a
	 * list; once it is set, loadContacts merges its phones into the server reply.
	 */
	static ArrayList<Contact2> cachedContacts;
	private BackgroundGroup inviteBar;
	private BackgroundGroup searchPanel;
	/**
	 * Set in each constructor; true only on Android and iOS, where the contacts tab button is
	 * visible.
	 */
	private static boolean isMobilePlatform;
	
	/**
	 * Nearby paging. requestNearbyFriends sets currentPage before sending, and setSuggestedFriends
	 * reads it when that page arrives and stores the reply's page count in totalPages.
	 */
	int totalPages = 1, currentPage = 0;
	
	public FriendSearchScreen(IWinGame game) {
		super(game, LocalizedStrings.getText(753));
		
		background = new TextureRegionDrawable(GameAssets.backgroundRegion);
		isMobilePlatform = Gdx.app.getType() == Application.ApplicationType.Android || Gdx.app.getType() == Application.ApplicationType.iOS;
		
		// Rebuilds the close button so its image fills it unscaled, then makes it square from its
		// height. The title is placed just right of it here and again on every setTitle.
		closeButton.clearChildren();
		closeButton.getImage().setScaling(Scaling.none);
		closeButton.add(closeButton.getImage()).expand().fill();
		closeButton.getStyle().imageUp = new TextureRegionDrawable(GameAssets.closeButtonRegion);
		closeButton.getStyle().up = closeButton.getStyle().down = new NinePatchDrawable(GameAssets.closeButtonPatch);
		closeButton.setStyle(closeButton.getStyle());
		closeButton.setWidth(closeButton.getHeight());
		
		titleLabel2.setX(closeButton.getRight() + padding);
		
		searchField = WidgetFactory.createStyledTextField(0, LocalizedStrings.getText(768), "", GameAssets.regularFont, Color.BLACK, Color.DARK_GRAY);
		// Every text change goes to SearchListener2, which chooses between filtering the contacts
		// view and filling the results list, based on the selected tab.
		searchField.textChangeListener = new SearchListener2(this);
		searchPanel = FriendScreen.buildFriendRow(contentGroup.getWidth(), GameAssets.headerPatch.getTotalHeight() + ScreenLayout.padding, searchField, new TextureRegionDrawable(GameAssets.panelFrame));
		
		searchPanel.setY(contentGroup.getHeight() - searchPanel.getHeight());
		contentGroup.addActor(searchPanel);
		
		// The first ListView argument is an item type: 6 here, 7 for the nearby list and 0 for
		// search results. SearchListener2 switches the results list to 6 or 7 to match the tab
		// being searched.
		facebookFriendList = new ListView(6, (int) contentGroup.getWidth(), ScreenLayout.cellWidth);
		facebookFriendList.topListener = new ConfirmListener(this);
		facebookFriendList.setOddBackground(GameAssets.listPatch);
		facebookFriendList.setEvenBackground(GameAssets.listPatch);
		facebookFriendList.setSelectionBackground(GameAssets.listPatch);
		// loadMoreFacebookFriends takes this listener off while it appends rows and installs a new
		// PagingListener afterwards.
		facebookFriendList.setLoadMoreListener(new PagingListener(this));
		facebookFriendList.setHeight(contentGroup.getHeight());
		
		facebookFriendList.setVisible(false);
		
		
		// Static hook on FriendListItem, so the most recently constructed screen is the one that
		// receives it.
		FriendListItem.countListener = new ModeSelectListener(this);
		contentGroup.addActor(facebookFriendList);

		contactFriendList = new ListView(7, (int) contentGroup.getWidth(), ScreenLayout.cellWidth);
		contactFriendList.setOddBackground(GameAssets.listPatch);
		contactFriendList.setEvenBackground(GameAssets.listPatch);
		contactFriendList.setSelectionBackground(GameAssets.listPatch);
		// loadFriendsListener and contactsRequestListener are field initializers declared at the
		// end of the class. Java runs them before this constructor body, so they are already
		// non-null here.
		contactFriendList.topListener = loadFriendsListener;
		contactFriendList.setLoadMoreListener(new RefreshListener2(this));
		contactFriendList.setHeight(contentGroup.getHeight());
		contactFriendList.setVisible(false);

		contentGroup.addActor(contactFriendList);
		

		searchResultList = new ListView(0, (int) contentGroup.getWidth(), ScreenLayout.cellWidth);
		searchResultList.setOddBackground(GameAssets.listPatch);
		searchResultList.setEvenBackground(GameAssets.listPatch);
		searchResultList.setSelectionBackground(GameAssets.listPatch);

		// The results list spans only the area below the search panel, unlike the full-height tab
		// lists.
		searchResultList.setHeight(searchPanel.getY());
		searchResultList.setVisible(false);
		contentGroup.addActor(searchResultList);
		
		contactsView = new ContactListView();
		contactsView.topListener = contactsRequestListener;
		contactsView.setSize(contentGroup.getWidth(), contentGroup.getHeight());
		contactsView.setCullingArea(new Rectangle(0, 0, contactsView.getWidth(),
				contactsView.getHeight()));
		contentGroup.addActor(contactsView);
		contactsView.setVisible(false);
		contactsView.setTitle(LocalizedStrings.getText(891));

		facebookFriendList.setEmptyText(LocalizedStrings.getText(892));
		contactFriendList.setEmptyText(LocalizedStrings.getText(893));

		
		inviteBar = new BackgroundGroup();
		inviteBar.background = GameAssets.inviteBarBackground;
		inviteFacebookButton = WidgetFactory.createSimpleImageTextButton(GameAssets.inviteIcon, LocalizedStrings.getText(313), GameAssets.regularFont, new InviteListener(this));
		inviteFacebookButton.setName("Send Invite Facebook");
		selectAllCheckBox = WidgetFactory.createLabeledCheckBox(new TextureRegionDrawable(GameAssets.checkedIcon), new TextureRegionDrawable(GameAssets.uncheckedIcon), GameAssets.regularFont, LocalizedStrings.getText(775), new SelectAllListener(this));

		// Half the padding is the inner margin. Both controls sit two such margins in from the
		// bar's ends and are centred vertically; for example, padding 10 gives a 10-unit inset and
		// a button 10 shorter than the bar.
		float b = ScreenLayout.padding / 2;
		inviteBar.setSize(getWidth(), ScreenLayout.itemSize);
		inviteFacebookButton.setSize(Math.max(ScreenLayout.topBarHeight, inviteFacebookButton.getWidth()), inviteBar.getHeight() - b * 2);
		inviteFacebookButton.setPosition(b * 2, (inviteBar.getHeight() - inviteFacebookButton.getHeight()) / 2);
		selectAllCheckBox.setPosition(getWidth() - selectAllCheckBox.getWidth() - b * 2, (inviteBar.getHeight() - selectAllCheckBox.getHeight()) / 2);
		inviteBar.addActor(inviteFacebookButton);
		inviteBar.addActor(selectAllCheckBox);
		
		
		tabSelector = WidgetFactory.createButtonGroup(
				header.getHeight() - padding
						- header.getBackground().getBottomHeight(),
				new String[] { LocalizedStrings.getText(480), "Facebook",
						LocalizedStrings.getText(767) });
		tabSelector.listener = new PageSelectListener(this);

		tabSelector.setPosition(header.getWidth() - tabSelector.getWidth()
				- padding, header.getBackground().getBottomHeight());
		// The contacts tab is visible only on mobile. Mobile starts on it through selectTab(0);
		// other platforms start on the nearby tab (index 2) through the tab bar's own selectTab.
		tabSelector.getButton(0).setVisible(isMobilePlatform);
		if (isMobilePlatform) {
			selectTab(0);
		} else {
			tabSelector.selectTab(2);
		}
		header.addActor(tabSelector);
		
		
		// Each tab view is placed so its top meets the bottom of the search panel. With content
		// height 600 and panel height 80, a 600-high list gets y = -80 and spans -80 to 520.
		contactsView.setY(contentGroup.getHeight() - searchPanel.getHeight() - contactsView.getHeight() );
		facebookFriendList.setY(contentGroup.getHeight() - searchPanel.getHeight() - facebookFriendList.getHeight() );
		contactFriendList.setY(contentGroup.getHeight() - searchPanel.getHeight() - contactFriendList.getHeight());
			
		FriendScreen.attachFlingListener(contactsView, searchPanel, contentGroup.getHeight());
		FriendScreen.attachFlingListener(facebookFriendList,searchPanel, contentGroup.getHeight());
		FriendScreen.attachFlingListener(contactFriendList,searchPanel, contentGroup.getHeight());
				
		
	}
	

	// Requests the friends near the given location for the page, kept within the known page count.
	final void requestNearbyFriends(Location2 location, int page) {
		// clamp keeps the page within 0..totalPages inclusive: with totalPages 3, page 5 becomes 3
		// and page -1 becomes 0.
		currentPage = MathUtils.clamp(page, 0, totalPages);
		Gdx.app.log("SCREEN_SEARCH_FRIEND", "request danh s\u00e1ch b?n quanh d\u00e2y : trang hi?n t?i = " + currentPage + " , t?ng s? trang = " + totalPages);
		GlobalService.requestFriendsFromLocation(location, currentPage);
	}
	
	/**
	 * Switches to a tab (0 contacts, 1 Facebook, 2 nearby). It clears the search text and
	 * highlight, puts the search panel back at the top, and schedules a first load only when that
	 * tab has nothing yet.
	 */
	void selectTab(int type) {
		showView(type);
		searchField.setText("");
		setHighlight(false, null);
		searchPanel.setVisible(true);
		searchPanel.setY(contentGroup.getHeight() - searchPanel.getHeight());

		switch (type) {
		
		case 0:
			if (contactsView.getContactCount() == 0) {
				// The 0.1 s delay makes the request run from the view's act loop on a later frame
				// rather than inside this call.
				contactsView.addAction(Actions.delay(0.1f, new ContactsRequestAction(this)));
			}
			contactsView.setFilterText("");
			break;
			
		case 1:
			// While FacebookFriends.idle is true, a new fetch is started. Otherwise an empty list
			// is refilled from the already fetched friends, and a list that has rows is left
			// untouched.
			if (FacebookFriends.idle) {
				facebookFriendList.addAction(Actions.delay(0.1f,
						new FacebookRequestAction(this)));

			} else if (facebookFriendList.getItemCount() == 0) {
				facebookFriendList.addAction(Actions.delay(0.1f,
						new ShowFriendsAction(this)));
			}
			
			break;
		
		case 2:
			if (contactFriendList.getItemCount() == 0) {
				contactFriendList.addAction(Actions.delay(0.1f, new LoadFriendsAction(this)));
			}
			break;
		}
	}

	/**
	 * Hides all four views and makes each touchable, then shows only the one for type, where 3 is
	 * the search results; any other value leaves them all hidden. Every case except the Facebook
	 * one also clears pending invites through FriendListItem.resetPending.
	 */
	void showView(int type) {
		searchResultList.setVisible(false);
		searchResultList.setTouchable(Touchable.enabled);
		
		facebookFriendList.setVisible(false);
		facebookFriendList.setTouchable(Touchable.enabled);
		
		contactFriendList.setVisible(false);
		contactFriendList.setTouchable(Touchable.enabled);
		
		contactsView.setVisible(false);
		contactsView.setTouchable(Touchable.enabled);
		
		switch (type) {
		
		case 0:
			FriendListItem.resetPending();
			contactsView.setVisible(true);
			break;
			
		case 1:
			facebookFriendList.setVisible(true);
			break;
			
		case 2:
			FriendListItem.resetPending();
			contactFriendList.setVisible(true);
			break;
		
		case 3:
			FriendListItem.resetPending();
			searchResultList.setVisible(true);
			break;
		}
				
	}
	
	/**
	 * Re-fits the invite button after its text changes. pack gives its natural width; the width is
	 * then at least topBarHeight and the height is the bar height less one padding, with the same
	 * left inset and vertical centring as in the constructor.
	 */
	final void relayoutInviteButton() {
		inviteFacebookButton.pack();

		float b = ScreenLayout.padding / 2;
		inviteFacebookButton.setSize(Math.max(ScreenLayout.topBarHeight, inviteFacebookButton.getWidth()), inviteBar.getHeight() - b * 2);
		inviteFacebookButton.layout();
		inviteFacebookButton.setPosition(b * 2, (inviteBar.getHeight() - inviteFacebookButton.getHeight()) / 2);
	}
	
	// Appends the next batch of at most 20 Facebook friends not yet shown in the list.
	final void loadMoreFacebookFriends() {
		List<Friend> friends = FacebookFriends.getFriends();
		int currentSize = facebookFriendList.getItemCount();
		int totalSize = friends.size();
		// With 45 fetched friends and 20 rows shown, remaining is 25 and count is 20, so indices
		// 20 to 39 are added. The next call adds 40 to 44, and after that currentSize equals
		// totalSize and nothing happens.
		int remaining = totalSize - currentSize;
		Gdx.app.log("Facebook Friend", "currentSize = " + currentSize + " _ totalSize = " + totalSize);
		if (currentSize < totalSize) {
			Gdx.app.log("Facebook Friend", "add to listview , size = " + remaining);
			int count = Math.min(20, remaining);
			if (count > 0) {
				List<Friend> next = new ArrayList<Friend>(0);
				for (int i = 0; i < count; i++) {
					Friend f = friends.get(currentSize + i);
					if (f != null) {
						next.add(f);
					}
				}
				// No load-more listener is registered while setFacebookFriends adds the rows; a
				// new PagingListener is set once they are in.
				facebookFriendList.setLoadMoreListener(null);
				setFacebookFriends(next);
				facebookFriendList.setLoadMoreListener(new PagingListener(this));
			}
		}
	}
	
	/**
	 * True when a non-null entry has exactly this name and this phone. Both must match, so the
	 * same number stored under another name counts as absent.
	 */
	private static final boolean containsContact(List<FriendContact> list, String name, String phone) {
		for (FriendContact c : list) {
			if (c != null && c.getName().equals(name) && phone.equals(c.getPhoneNumber())) {
				return true;
			}
		}
		return false;
	}

	public static void preload() {
	}

	public static void release() {
	}

	/**
	 * Page 0 also starts the Facebook list's loading state. Every call passes the page to
	 * setPercent, together with a flag that is true while the page is below 100.
	 */
	public final void setLoadingPage(int page) {
		if (page == 0) {
			facebookFriendList.startLoading();
		}
		facebookFriendList.setPercent(page < 100, page);
	}
	
	/**
	 * Applies one page of nearby friends. On page 0, or when totalPage is not positive, the list
	 * is cleared and currentPage reset, so the page replaces the old rows; later pages are
	 * appended. Loading and highlight end in every case, including a null or empty page.
	 */
	public final void setSuggestedFriends(Array<FriendLocationItem> friends, int totalPage) {
		this.totalPages = totalPage;

		if (totalPage <= 0 || this.currentPage == 0) {
			this.currentPage = 0;
			contactFriendList.clearItems();
		}

		if (friends != null && friends.size > 0) {
			contactFriendList.addItems(friends.toArray(FriendLocationItem.class));
			if (this.currentPage == 0) {
				contactFriendList.setEmptyText(LocalizedStrings.getText(893));
			}
		}

		contactFriendList.refreshItems();
		contactFriendList.stopLoading();
		setHighlight(false, contactFriendList);
		contactFriendList.stopLoading();
	}

	/**
	 * Re-places the title after each change so it stays just right of the close button.
	 */
	@Override
	public final void setTitle(String title) {
		super.setTitle(title);
		titleLabel2.setX(closeButton.getRight() + padding);
	}

	/**
	 * Appends the non-null friends as FriendItem rows without clearing existing ones;
	 * FriendsLoadedListener clears the list first for a new fetch. Loading and highlight end even
	 * when the list is null or empty.
	 */
	public final void setFacebookFriends(List<Friend> friends) {
		if (friends != null) {
			if (friends.size() > 0) {
				Array<FriendItem> items = new Array<FriendItem>(0);
				int size = friends.size();

				for (int i = 0; i < size; i++) {
					Friend f = friends.get(i);
					if (f != null) {
						FriendItem frientItem = new FriendItem();
						frientItem.setFriend(f);
						items.add(frientItem);
					}
				}
				facebookFriendList.addItems(items.toArray(FriendItem.class));
				facebookFriendList.refreshItems();
			}
		}
		facebookFriendList.stopLoading();
		setHighlight(false, facebookFriendList);
		facebookFriendList.stopLoading();
	}

	@Override
	public final void onLanguageChanged(Language lang) {
		super.onLanguageChanged(lang);

		setTitle(LocalizedStrings.getText(753));
		searchField.setMessageText(LocalizedStrings.getText(768));
		tabSelector.setTitles(new String[] { LocalizedStrings.getText(480),
				"Facebook", LocalizedStrings.getText(767) });
		tabSelector.setPosition(
				header.getWidth() - tabSelector.getWidth() - padding,
				header.getBackground().getBottomHeight());

		contactsView.setStatusText(LocalizedStrings.getText(675));
		facebookFriendList.setStatusText(LocalizedStrings.getText(675));
		contactFriendList.setStatusText(LocalizedStrings.getText(675));

		contactsView.setTitle(LocalizedStrings.getText(891));
		facebookFriendList.setEmptyText(LocalizedStrings.getText(892));
		contactFriendList.setEmptyText(LocalizedStrings.getText(893));
		
		contactsView.setSearchText(LocalizedStrings.getText(896));
		inviteFacebookButton.setText(LocalizedStrings.getText(313) + " (" + FriendListItem.pendingCount() + ")");
		relayoutInviteButton();
		
		selectAllCheckBox.setText(LocalizedStrings.getText(775));
		selectAllCheckBox.pack();
		selectAllCheckBox.setPosition(inviteBar.getWidth() - selectAllCheckBox.getWidth() - ScreenLayout.padding * 2, (inviteBar.getHeight() - selectAllCheckBox.getHeight()) / 2);
		contactsView.layout();
		facebookFriendList.layout();
		contactFriendList.layout();
	}

	/**
	 * Shows or hides the invite bar under the Facebook list with 0.5 s slides. Showing shrinks the
	 * list by the bar height and slides the bar up from below; hiding restores full height, slides
	 * the bar down and then removes it. The hasParent checks stop a repeated call from restarting
	 * the animation.
	 */
	public final void setInviteMode(boolean bool) {
		Interpolation interpolation = Interpolation.fade;

		if (bool) {
			// The select-all box is checked only when every row is pending: 3 pending with 3 rows
			// checks it, and 2 pending with 3 rows unchecks it.
			selectAllCheckBox
					.setChecked(FriendListItem.pendingCount() == facebookFriendList
							.getItems().size);
			inviteFacebookButton.setText(LocalizedStrings.getText(313) + " (" + FriendListItem.pendingCount() + ")");
			if (!inviteBar.hasParent()) {
				contentGroup.addActor(inviteBar);
				facebookFriendList.clearActions();
				facebookFriendList.setHeight(contentGroup.getHeight() - inviteBar.getHeight());
				facebookFriendList.layout();
				facebookFriendList.addAction(Actions.moveTo(0, inviteBar.getHeight(), 0.5f, interpolation));
				
				inviteBar.clearActions();
				inviteBar.setY(-inviteBar.getHeight());
				inviteBar.addAction(Actions.moveTo(0, 0, 0.5f, Interpolation.fade));
			}
		} else {
			if (inviteBar.hasParent()) {
				facebookFriendList.clearActions();
				facebookFriendList.setHeight(contentGroup.getHeight());
				facebookFriendList.layout();
				facebookFriendList.addAction(Actions.moveTo(0, 0, 0.5f,
						interpolation));
				inviteBar.clearActions();
				inviteBar.addAction(Actions.sequence(Actions.moveTo(0,
						-inviteBar.getHeight(), 0.5f, Interpolation.fade),
						Actions.removeActor()));
			}
		}
	}

	/**
	 * Builds the contacts list from the server reply plus cachedContacts, which must already hold
	 * the device contacts read through ContactsLoadedListener. Server entries come first, followed
	 * by each cached name and phone pair that is not already among them.
	 */
	public final void loadContacts(List<FriendContact> newContacts) {
		Gdx.app.log("SCREEN_SEARCH_FRIEND", "Nh?n v? danh s\u00e1ch b?n c\u00f3 trong contact");
		Gdx.app.log("SCREEN_SEARCH_FRIEND - Contact Friend", ""+(newContacts!=null?newContacts.size():0));
		
		if (newContacts != null && newContacts.size() > 0) {
			final ArrayList<FriendContact> rest = new ArrayList<FriendContact>(
					0);

			// For example, a server entry (A, 111) and a cached contact A with phones 111 and 222
			// give (A, 111), then (A, 222).
			for (Contact2 c : cachedContacts) {
				if (c == null || c.getPhones() == null
						|| c.getPhones().size() <= 0)
					continue;

				for (String phone : c.getPhones()) {
					if (phone != null
							&& !containsContact(newContacts, c.getName(), phone)) {
						FriendContact contact = new FriendContact();
						contact.setName(c.getName());
						contact.setPhoneNumber(phone);
						rest.add(contact);
					}
				}
			}
			newContacts.addAll(rest);
		} else {

			// With no server entries, every phone of every cached contact with phones becomes an
			// entry.
			if (newContacts == null) {
				newContacts = new ArrayList<FriendContact>(0);
			}

			for (Contact2 c : cachedContacts) {
				if (c == null || c.getPhones() == null
						|| c.getPhones().size() <= 0)
					continue;

				for (String phone : c.getPhones()) {
					FriendContact contact = new FriendContact();
					contact.setName(c.getName());
					contact.setPhoneNumber(phone);
					newContacts.add(contact);
				}
			}
		}

		contactsView.reset();
		searchField.setText("");
		
		// An empty result leaves the reset view showing its title text instead of rows.
		if (newContacts.size() == 0) {
			contactsView.setTitle(LocalizedStrings.getText(891));
		} else {
			contactsView.addContacts(newContacts);
		}

		setHighlight(false, contactsView);
		contactsView.onLoadCompleted();
	}

	@Override
	public final void onDispose() {
		super.onDispose();

		if (facebookFriendList != null) {
			facebookFriendList.clearItems();
		}

		if (contactFriendList != null) {
			contactFriendList.clearItems();
		}

		if (contactsView != null) {
			contactsView.reset();
		}
	}

	@Override
	public final String getScreenName() {
		return "SCREEN_SEARCH_FRIEND";
	}

	@Override
	public final void show() {
		super.show();
		
		FriendLocationItem.loadLocation(new LayoutListener(this));
	}

	/**
	 * A fresh Facebook fetch and ShowFriendsAction both deliver their friend list through
	 * friendsLoadedListener.
	 */
	final ValueCallback friendsLoadedListener = new FriendsLoadedListener(this);
	
	final ValueCallback facebookRequestListener = new FacebookRequestListener(this);
	
	
	final ValueCallback contactsRequestListener = new ContactsRequestListener(this);
	
	
	final ValueCallback loadFriendsListener = new LoadFriendsListener(this);

}
