package vn.quaratra.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;

import java.util.Comparator;

import vn.quaratra.chat.ChatDatabase;
import vn.quaratra.models.DateFormatModel;
import vn.quaratra.models.UserLevelItem;
import vn.quaratra.network.GlobalService;
import vn.quaratra.ui.widget.BackgroundGroup;
import vn.quaratra.ui.widget.FilterableList;
import vn.quaratra.ui.widget.PlayerCard;
import vn.quaratra.ui.widget.PullRefreshPane;
import vn.me.engine.ui.InputTextField;
import vn.me.engine.ui.Language;
import vn.me.engine.ui.RecordData;
import vn.me.engine.ui.ValueCallback;
import vn.me.engine.util.Calendar;
import vn.lanbevan.iwin.GameController;
import vn.lanbevan.iwin.IWinGame;

/**
 * Dialog with a recent-chats section and a friends section, plus a search row that swaps both for
 * a filtered list. Each of the three lists has its own delete-mode flag, flipped by its header
 * arrow.
 */
public final class RecentChatScreen extends AbstractTopDialog {
    /**
     * Set once, on the first construction in the process, and shared by every later instance.
     */
    private static Calendar cache;
    /**
     * Sorts newest first. sortRecent uses it to sort arrays in place.
     */
    public static Comparator<RecordData> recentComparator = new RecentChatComparator();

    private final ValueCallback refreshCallback = new RefreshListener(this);

    private ImageButton closeButton4;

    Array<RecordData> recentChats;

    Array<RecordData> friendEntries;

    Array<UserLevelItem> friendModels;

    private BackgroundGroup panel3;

    boolean friendDeleteMode,
            recentDeleteMode,
            pinnedDeleteMode;

    FilterableList.ExpandableItem pinnedList;

    InputTextField searchField;

    private BackgroundGroup header3;

    FilterableList listContainer;

    FilterableList.ExpandableItem recentList,
            friendList;

    PullRefreshPane scrollPane;

    public RecentChatScreen(IWinGame game) {
        super(game, "");

        background = new TextureRegionDrawable(GameAssets.backgroundRegion);

        setTitle(LocalizedStrings.getText(919));

        closeButton4 = WidgetFactory.createImageButtonFromRegion(GameAssets.closeButtonRegion, new CloseButtonListener(this));

        closeButton4.getStyle().imageUp = new TextureRegionDrawable(GameAssets.closeButtonRegion);

        // Square, sized from the inherited close button's height so both header buttons match.
        closeButton4.setSize(closeButton.getHeight(), closeButton.getHeight());

        closeButton4.setPosition(
                header.getWidth() - padding - closeButton4.getWidth(),
                (header.getHeight() - closeButton4.getHeight()) / 2
        );

        header.addActor(closeButton4);

        recentChats = new Array<>();

        friendEntries = new Array<>();

        friendModels = new Array<>();

        if (cache == null) {
            cache = Calendar.now();
        }

        // panel3 is always null in a new instance, so this block runs on every construction and
        // turns all delete modes off.
        if (panel3 == null) {
            panel3 = new BackgroundGroup();

            panel3.setSize(contentGroup.getWidth(), contentGroup.getHeight());

            friendDeleteMode = recentDeleteMode = pinnedDeleteMode = false;
        }

        // Holds search results. It is shown alone while the search field has text.
        pinnedList = new FilterableList.ExpandableItem(LocalizedStrings.getText(462), true, createListStyle());

        pinnedList.addArrowListener(new PinnedListToggleListener(this));

        pinnedList.setDetail(LocalizedStrings.getText(222));

        searchField = WidgetFactory.createStyledTextField(3, LocalizedStrings.getText(754), "", GameAssets.defaultFont, Color.BLACK, Color.BLACK);

        searchField.textChangeListener = new SearchFilterListener(this);

        // The row height leaves out the header background's bottom inset.
        header3 = FriendScreen.buildFriendRow(
                panel3.getWidth(),
                header.getHeight() - header.getBackground().getBottomHeight(),
                searchField,
                new TextureRegionDrawable(GameAssets.searchIcon)
        );

        // Pins the search row to the top of the panel.
        header3.setY(panel3.getHeight() - header3.getHeight());

        panel3.addActor(header3);

        listContainer = new FilterableList();

        recentList = new FilterableList.ExpandableItem(LocalizedStrings.getText(919), false, createListStyle());

        recentList.setCountVisible(true);

        recentList.addArrowListener(new RecentListToggleListener(this));

        friendList = new FilterableList.ExpandableItem(LocalizedStrings.getText(127), false, createListStyle());

        friendList.setCountVisible(true);

        friendList.addArrowListener(new FriendListToggleListener(this));

        scrollPane = new PullRefreshPane(listContainer);

        scrollPane.setWidth(panel3.getWidth());

        // Only vertical scrolling is allowed.
        scrollPane.setScrollingDisabled(true, false);

        scrollPane.topListener = new ReloadListener(this);

        scrollPane.setSize(panel3.getWidth(), panel3.getHeight());

        // Set after setSize so the pane starts right below the search row. With panel height H and
        // row height h, y = H - h - H = -h, so the pane ends h below the panel.
        scrollPane.setY(panel3.getHeight() - header3.getHeight() - scrollPane.getHeight());

        panel3.addActor(scrollPane);

        FriendScreen.attachFlingListener(scrollPane, header3, contentGroup.getHeight());

        contentGroup.addActor(panel3);
    }

    // Drops recent chats whose partner is no longer a friend and deletes their stored messages.
    public static Array<RecordData> removeMissing(Array<RecordData> chats, Array<UserLevelItem> friends) {
        // Matches name against nickname exactly and case-sensitively. The passed array itself is
        // changed and returned. Stored messages are deleted for the current user before the entry
        // is removed.
        for (int i = chats.size - 1; i >= 0; --i) {
            RecordData chat = chats.get(i);
            boolean found = false;

            for (UserLevelItem friend : friends) {
                if (chat.name.equals(friend.nickname)) {
                    found = true;
                    break;
                }
            }

            if (!found) {
                ChatDatabase.getInstance().deleteChats(chat.id, GameController.currentUser.rank);
                chats.removeIndex(i);
            }
        }
        return chats;
    }

    /**
     * Builds a friend row with id taken from rank and type from coinsValue. Note and timestamp
     * come from a recent chat with the same id when one exists.
     */
    RecordData createFriendEntry(UserLevelItem friend) {
        RecordData entry = new RecordData();
        entry.type = friend.coinsValue;
        entry.id = friend.rank;
        int friendId = friend.rank;
        RecordData recent = null;

        // A negative id never matches a recent chat.
        if (recentChats.size > 0 && friendId >= 0) {
            for (RecordData chat : recentChats) {
                if (chat != null && chat.id == friendId) {
                    recent = chat;
                    break;
                }
            }
        }

        String note;
        long timestamp;
        if (recent != null) {
            note = !recent.note.equals("") ? recent.note : "";
            timestamp = recent.timestamp;
        } else {
            note = "";
            timestamp = 0L;
        }

        // An empty note falls back to the profile status, or to statusText when that is empty too.
        if (note.equals("")) {
            if (friend.profile.statusText.equals("")) {
                note = friend.statusText;
            } else {
                note = friend.profile.statusText;
            }
        }

        entry.note = note;
        // A zero timestamp means no matching recent chat, and the entry keeps its default
        // timestamp.
        if (timestamp != 0L) {
            entry.timestamp = timestamp;
        }

        entry.name = friend.nickname;
        return entry;
    }

    /**
     * action 0 marks rows as recent chats, which are deleted at once. action 1 marks friends,
     * which ask for confirmation first. Items are sorted in place, newest first. A null array adds
     * nothing.
     */
    void populateList(Array<RecordData> items, FilterableList.ExpandableItem list, int action) {
        if (items != null) {
            for (RecordData item : sortRecent(items)) {
                PlayerCard card = new PlayerCard(
                        contentGroup.getWidth(),
                        createButtonStyle(),
                        Color.DARK_GRAY,
                        item);
                card.setBadgeCount(GameController.getUserValue(item.id));
                card.setDeleteListener(new RecentChatItemListener(this, item, action, list, card));
                card.selectListener = new ChatOpenListener(this);
                list.addChild(card);
            }
        }
    }

    /**
     * Rereads each row's unread badge from GameController. Children that are not PlayerCards are
     * skipped.
     */
    private static void refreshIcons(FilterableList.ExpandableItem list) {
        Array items = list.getItems();

        for (int i = 0; i < items.size; ++i) {
            if (items.get(i) instanceof PlayerCard) {
                PlayerCard card = (PlayerCard) items.get(i);
                if (card.getData() != null) {
                    card.setBadgeCount(GameController.getUserValue(card.getData().id));
                }
            }
        }

    }

    /**
     * Updates the info text of rows with update.fromId. Only updates made in recentList are copied
     * into the matching friendEntries notes, which search results are built from.
     */
    private void applyUpdate(FilterableList.ExpandableItem list, DateFormatModel update) {
        Array items = list.getItems();

        for (int i = 0; i < items.size; ++i) {
            if (items.get(i) instanceof PlayerCard) {
                PlayerCard card = (PlayerCard) items.get(i);
                if (card.getData() != null && card.getData().id == update.fromId) {
                    card.setInfoText(update.content);
                    if (list.equals(recentList)) {

                        for (RecordData entry : friendEntries) {
                            if (entry.id == update.fromId) {
                                entry.note = update.content;
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Only PlayerCard children change; other children are skipped.
     */
    static void setDeleteMode(FilterableList.ExpandableItem list, boolean enabled) {
        Array items = list.getItems();

        for (int i = 0; i < items.size; ++i) {
            if (items.get(i) instanceof PlayerCard) {
                ((PlayerCard) items.get(i)).setDeleteMode(enabled);
            }
        }
    }

    /**
     * Sorts in place and returns the same array.
     */
    public static Array<RecordData> sortRecent(Array<RecordData> items) {
        items.sort(recentComparator);
        return items;
    }

    /**
     * The recent section is added only when it has rows and always sits above friends. The friend
     * section is always shown.
     */
    final void updateLists() {
        if (listContainer != null && recentList != null && friendList != null) {
            listContainer.clearItems();

            if (recentList.getItems().size > 0) {
                listContainer.addItem(recentList);
            }

            listContainer.addItem(friendList);
        }
    }

    private static FilterableList.ExpandableItem.Style createListStyle() {
        FilterableList.ExpandableItem.Style style;
        (style = new FilterableList.ExpandableItem.Style()).headerBackground = new NinePatchDrawable(GameAssets.headerPatch);
        style.font = GameAssets.defaultFont;
        style.fontColor = ScreenLayout.textDark;
        // Adds padding above and below the default row height.
        style.rowHeight += padding * 2;
        style.spacing = ScreenLayout.cellWidth;
        return style;
    }

    static Button.ButtonStyle createButtonStyle() {
        Button.ButtonStyle style;
        (style = new Button.ButtonStyle()).up = new NinePatchDrawable(GameAssets.buttonUpPatch);
        style.down = new NinePatchDrawable(GameAssets.buttonDownPatch);
        return style;
    }

    /**
     * Turns off friend delete mode and requests the friend list again. Nothing is redrawn here.
     */
    final void reloadChats() {
        friendDeleteMode = false;
        GlobalService.requestFriendList();
    }

    public final void refreshLists() {
        refreshIcons(recentList);
        refreshIcons(friendList);
        refreshIcons(pinnedList);
    }

    /**
     * Copies the friends, then loads recent chats, which rebuilds both lists against this set.
     * With null or empty friends, removeMissing drops every recent chat.
     */
    public final void setFriends(Array<UserLevelItem> friends) {
        friendModels.clear();
        if (friends != null) {
            friendModels.addAll(friends);
        }

        recentDeleteMode = false;
        GameController.loadUserInfo(new RecentChatResponseHandler(this));
    }

    /**
     * Applies the note to all three lists. If no recent row has this id, the matching friend entry
     * is put at the front of recentChats and the recent list is populated.
     */
    public final void onDateUpdate(DateFormatModel update) {
        applyUpdate(friendList, update);
        applyUpdate(recentList, update);
        applyUpdate(pinnedList, update);
        Array items = recentList.getItems();
        boolean found = false;

        int i;
        for (i = 0; i < items.size; ++i) {
            if (items.get(i) instanceof PlayerCard) {
                PlayerCard card = (PlayerCard) items.get(i);
                if (card.getData() != null && card.getData().id == update.fromId) {
                    found = true;
                    break;
                }
            }
        }

        if (!found) {
            items = friendList.getItems();

            for (i = 0; i < items.size; ++i) {
                if (items.get(i) instanceof PlayerCard) {
                    PlayerCard card = (PlayerCard) items.get(i);
                    if (card.getData() != null) {
                        RecordData entry = card.getData();
                        if (entry.id == update.fromId) {
                            entry.note = update.content;
                            // The same RecordData object is now shared by the friend row and
                            // recentChats. populateList sorts by timestamp, so position 0 does not
                            // decide its order.
                            recentChats.insert(0, entry);
                            recentList.clearItems();
                            populateList(recentChats, recentList, 0);
                            updateLists();
                        }
                    }
                }
            }
        }

    }

    @Override
    public final void onLanguageChanged(Language language) {
        super.onLanguageChanged(language);
        setTitle(LocalizedStrings.getText(919));
        if (searchField != null) {
            searchField.setMessageText(LocalizedStrings.getText(754));
        }

        if (recentList != null) {
            recentList.setTitle(LocalizedStrings.getText(919));
        }

        if (friendList != null) {
            friendList.setTitle(LocalizedStrings.getText(127));
        }

    }

    /**
     * Only true triggers a reload. False does nothing.
     */
    public final void setRefreshing(boolean refreshing) {
        if (refreshing) {
            refreshCallback.accept(null);
        }

    }

    public final void showMessage(String message) {
        setInfoRow(LocalizedStrings.getText(879), message, true);
    }

    @Override
    public final void onDispose() {
        super.onDispose();
        // Clears only lists that still have children.
        if (recentList != null && recentList.getChildren().size != 0) {
            recentList.clearItems();
        }

        if (friendList != null && friendList.getChildren().size != 0) {
            friendList.clearItems();
        }

        if (pinnedList != null && pinnedList.getChildren().size != 0) {
            pinnedList.clearItems();
        }

    }

    /**
     * Every key press moves keyboard focus to the search field before the normal handling.
     */
    @Override
    public final boolean keyDown(int keycode) {
        setKeyboardFocus(searchField);
        return super.keyDown(keycode);
    }

    @Override
    public final String getScreenName() {
        return "SCREEN_RECENT_CHAT";
    }

    @Override
    public final void onBack() {
        GameController.gameManager.goBack();
    }

    /**
     * Every show reloads the friend list, and recent chats after that.
     */
    @Override
    public final void show() {
        super.show();
        reloadChats();
    }
}
