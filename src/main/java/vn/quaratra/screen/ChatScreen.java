/*
 * Runs the chat screen: a sliding group holds the header, the message list and the bottom input
 * bar, and it sits over a side panel of chat and stranger lists on the right half. Dragging the
 * message list moves that group between x 0, where it covers the panel, and minus the panel width,
 * where the lists show; touchUp then finishes the slide through showPanel or hidePanel. openChat
 * fills selectedChat, which sendMessage and isChatOpenWith read. Sent and received messages are
 * added as rows to messageTable and copied into the matching PlayerCard rows by
 * updateMessageInList and insertOrUpdateMessage. The static calendar is shared by all the time
 * formatters.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.TimeUtils;

import vn.quaratra.chat.ChatDatabase;
import vn.quaratra.models.DateFormatModel;
import vn.quaratra.models.UserLevelItem;
import vn.quaratra.network.ChatRequests;
import vn.quaratra.ui.widget.BackgroundGroup;
import vn.quaratra.ui.widget.FilterableList;
import vn.quaratra.ui.widget.IconFont;
import vn.quaratra.ui.widget.InputField;
import vn.quaratra.ui.widget.MessageBubble;
import vn.quaratra.ui.widget.PlayerCard;
import vn.quaratra.ui.widget.PullRefreshPane;
import vn.me.engine.ui.AbstractScreen;
import vn.me.engine.ui.InputTextField;
import vn.me.engine.ui.Language;
import vn.me.engine.ui.RecordData;
import vn.me.engine.ui.ValueCallback;
import vn.me.engine.util.Calendar;
import vn.lanbevan.iwin.GameController;
import vn.lanbevan.iwin.IWinGame;

public final class ChatScreen extends AbstractTopDialog {
  /**
   * Shared by every instance and every static formatter. formatClock, formatDate and
   * formatDateDiff call setTimeInMillis on it with no null check, so they depend on the
   * constructor or formatTimeAgo having created it first. Each call overwrites its time, so it
   * holds no value from one call to the next.
   */
  static Calendar calendar;
  /**
   * When true, the next onBack takes the screen-stack path instead of the parent's back handling
   * and clears the flag again.
   */
  public static boolean backPending = false;
  /**
   * While false, the next sent or received message first adds a date separator row. Once it is
   * true, sendMessage and receiveMessage add only message rows.
   */
  boolean dateHeaderAdded;
  /**
   * Value of sliderGroup's x at touchDown, or the 9000 marker. touchDragged adds the drag distance
   * to it.
   */
  private float dragOriginX;
  /**
   * Screen x at touchDown, or the 9000 marker. touchDragged and touchUp do nothing while either
   * this field or dragOriginX holds the marker.
   */
  private float touchStartX;
  /**
   * Value of sliderGroup's x at every touchDown, whether the touch started inside the message list
   * or not. touchUp compares it with the current x to decide the slide direction.
   */
  private float startGroupX;
  /**
   * Records behind chatList; insertOrUpdateMessage inserts at index 0 and rebuilds chatList from
   * this array.
   */
  Array<RecordData> entries;

  /**
   * Id -1 means no chat is open, and sendMessage refuses to send then. openChat overwrites its
   * fields instead of replacing the object, so the reference stays the same.
   */
  RecordData selectedChat = new RecordData();
  private Rectangle hitBounds = new Rectangle();
  /**
   * Both actions are single reused instances, appended after the slide in hidePanel and showPanel.
   */
  private final Action onHiddenAction = new HideCounterAction(this);
  private final Action onShownAction = new UpdateCounterAction(this);

  private NinePatchDrawable counterBackground;
  private NinePatchDrawable bottomBarBackground;

  /**
   * Holds the content, top bar and header, plus the tab, dim and emoticon actors while those are
   * shown, so they all slide as one. Its x runs from minus the side panel width up to 0.
   */
  Group sliderGroup;
  Table messageTable;
  ScrollPane messageScroll;
  private Label unreadCounter;
  private ImageButton toggleButton;
  Table tabTable;
  private ImageTextButton tangWinButton;
  private ImageTextButton baoXauButton;
  ScrollPane tabScroll;
  private TextButton titleButton;
  Image dimImage;
  ScrollPane emoticonScroll;
  private ImageTextButton sendButton;
  InputField inputField;
  BackgroundGroup sidePanel;
  FilterableList.ExpandableItem historyList;
  InputTextField searchField;
  private BackgroundGroup searchBox;
  FilterableList.ExpandableItem chatList;
  FilterableList.ExpandableItem strangerList;
  FilterableList listContainer;
  PullRefreshPane listScroll;

  public ChatScreen(IWinGame game) {
    super(game, "", true);
    // Created lazily because the static formatters share a single calendar.
    if (calendar == null) {
      calendar = Calendar.now();
    }
    // The title text is shown by titleButton instead; setTitle copies titleLabel2's text into it.
    titleLabel2.remove();
    counterBackground = new NinePatchDrawable(GameAssets.counterPatch);
    bottomBarBackground = new NinePatchDrawable(GameAssets.bottomBarPatch);
    background = new TextureRegionDrawable(GameAssets.backgroundRegion);
    header.setTouchable(Touchable.enabled);

    // The content, bottom bar and header are reparented here so that one moveTo on sliderGroup
    // slides all of them together.
    sliderGroup = new Group();
    sliderGroup.setSize(getWidth(), getHeight());
    sliderGroup.addActor(contentGroup);
    sliderGroup.addActor(topBar);
    sliderGroup.addActor(header);
    bringToFront(sliderGroup);

    messageTable = new Table();
    messageTable.top();
    messageTable.defaults().padTop(ScreenLayout.padding / 4).padBottom(ScreenLayout.padding / 4);
    messageScroll = new ScrollPane(messageTable);
    messageScroll.getStyle().background = new TextureRegionDrawable(GameAssets.messageBackground);
    // The message list fills the whole content area.
    messageScroll.setSize(contentGroup.getWidth(), contentGroup.getHeight());
    contentGroup.addActor(messageScroll);
    unreadCounter = WidgetFactory.createBackgroundLabel(counterBackground, GameAssets.smallFont, Color.WHITE, "");
    NinePatch buttonPatch = GameAssets.buttonPatch;
    toggleButton =
        WidgetFactory.createImageButtonFull(
            new ShowHideCallback(this),
            new NinePatchDrawable(buttonPatch),
            new NinePatchDrawable(buttonPatch),
            true);
    toggleButton.getStyle().imageUp = new TextureRegionDrawable(GameAssets.toggleIcon);
    tabTable = new Table();
    Array<TextureRegion> tangBaoIcons = new Array<TextureRegion>();
    tangBaoIcons.add(GameAssets.tangWinIcon);
    tangBaoIcons.add(GameAssets.baoXauIcon);
    MainMenuScreen.maxRegionWidth(tangBaoIcons);
    MainMenuScreen.maxRegionHeight(tangBaoIcons);

    tangWinButton =
        createChatButton(GameAssets.tangWinIcon, LocalizedStrings.getText(364), new DeleteChatCallback(this));
    tangWinButton.setName("Button TangWin");
    tangWinButton.layout();

    baoXauButton =
        createChatButton(GameAssets.baoXauIcon, LocalizedStrings.getText(758), new SetNameRequestCallback(this));
    baoXauButton.setName("Button BaoXau");
    baoXauButton.layout();

    // Each tab button is one item tall; the table height is then forced to exactly two rows.
    int buttonHeight = ScreenLayout.itemSize;
    tabTable.top();
    tabTable.defaults().expandX().fillX().height(buttonHeight);
    tabTable.add(tangWinButton).height(buttonHeight).left();
    tabTable.row();
    tabTable.add(baoXauButton).height(buttonHeight).left();
    tabTable.pack();
    tabTable.setHeight(buttonHeight * 2);
    tabTable.layout();

    tabScroll = new ScrollPane(tabTable);
    tabScroll.setScrollingDisabled(true, false);
    tabScroll.getStyle().background = new NinePatchDrawable(GameAssets.tabPatch);
    tabScroll.getStyle().background.setLeftWidth(2);
    tabScroll.getStyle().background.setRightWidth(2);
    // The scroll pane height is the table height plus the patch's top and bottom edges, so both
    // buttons fit without scrolling.
    tabScroll.setHeight(tabTable.getHeight() + GameAssets.tabPatch.getTopHeight() + GameAssets.tabPatch.getBottomHeight());

    titleButton =
        WidgetFactory.createTextButton(
            new NinePatchDrawable(GameAssets.titleButtonPatch),
            GameAssets.regularFont,
            Color.WHITE,
            "",
            new TogglePanelCallback(this));
    titleButton.setName("Button Title");
    titleButton.clearChildren();
    titleButton.padLeft(ScreenLayout.padding).padRight(ScreenLayout.padding);
    titleButton
        .add(titleButton.getLabel())
        .padRight(GameAssets.titleButtonPatch.getRightWidth())
        .padLeft(GameAssets.titleButtonPatch.getLeftWidth());
    titleButton.pack();
    // This is only a first position; setTitle later re-centres the button on the screen.
    titleButton.setPosition(tabScroll.getX(), closeButton.getY());
    header.addActor(titleButton);

    dimImage = new Image(GameAssets.dimTexture);
    dimImage.addListener(new DismissOnClickListener(this));

    Table emoticonTable = new Table();
    emoticonTable.defaults().width(IconFont.iconWidth).height(IconFont.iconHeight).pad(ScreenLayout.padding);
    // Count how much icon can fit a row.
    int columns =
        (int)
            Math.floor(getWidth() / (GameAssets.emotionFrames[0].getRegionWidth() + ScreenLayout.padding * 2));
    // Each outer pass fills one row with up to columns buttons, and the inner break stops at the
    // last frame. With 20 frames and 8 columns, the rows hold 8, 8 and 4 buttons.
    int index = 0;
    while (index < GameAssets.emotionFrames.length) {
      for (int j = 0; j < columns; j++) {
        TextureRegionDrawable drawable = new TextureRegionDrawable(GameAssets.emotionFrames[index]);
        // The callback captures index before the increment, so each button carries its own frame
        // number.
        ImageButton button =
            WidgetFactory.createImageButtonFull(
                new InsertEmoticonCallback(this, index), drawable, drawable, true);
        emoticonTable.add(button);
        index++;
        if (index == GameAssets.emotionFrames.length) {
          break;
        }
      }
      emoticonTable.row();
    }
    emoticonTable.pack();
    emoticonScroll = new ScrollPane(emoticonTable);
    emoticonScroll.getStyle().background = GameAssets.emoticonBackground;

    // Layout.
    toggleButton.setSize(closeButton.getHeight(), closeButton.getHeight());

    // The grid is capped at half the screen height; taller grids scroll inside emoticonScroll.
    emoticonScroll.setSize(getWidth(), Math.min(emoticonTable.getPrefHeight(), getHeight() / 2));

    // The dim covers everything below the header, stretched by the dim patch's bottom edge so it
    // reaches under the header's rim.
    dimImage.setSize(
        getWidth(), getHeight() - header.getHeight() + GameAssets.dimPatch.getBottomHeight());

    unreadCounter.setSize(counterBackground.getMinWidth(), counterBackground.getMinHeight());
    // The toggle is placed at the header's right edge, minus padding, and centred vertically. The
    // unread counter sits directly to its left.
    toggleButton.setPosition(
        header.getWidth() - padding - toggleButton.getWidth(), (header.getHeight() - closeButton.getHeight()) / 2);
    unreadCounter.setPosition(
        toggleButton.getX() - unreadCounter.getWidth(), (header.getHeight() - unreadCounter.getHeight()) / 2);

    header.addActor(toggleButton);
    header.addActor(unreadCounter);
    // Stays hidden until setUnreadCount receives a positive count.
    unreadCounter.setVisible(false);

    sendButton = WidgetFactory.createSimpleImageTextButton(
        new NinePatchDrawable(GameAssets.sendPatch), LocalizedStrings.getText(174),
        GameAssets.boldFont, new SendClickListener(this));
    ImageButton.ImageButtonStyle inputStyle = new ImageButton.ImageButtonStyle();
    inputStyle.imageUp = new TextureRegionDrawable(GameAssets.searchIcon);
    TextField.TextFieldStyle fieldStyle = new TextField.TextFieldStyle();
    fieldStyle.font = GameAssets.regularFont;
    fieldStyle.fontColor = ScreenLayout.textDark;
    fieldStyle.messageFontColor = Color.GRAY;
    fieldStyle.cursor = GameAssets.skin.get(TextField.TextFieldStyle.class).cursor;
    fieldStyle.selection = GameAssets.skin.get(TextField.TextFieldStyle.class).selection;
    inputField =
        new InputField(
            inputStyle, new NinePatchDrawable(GameAssets.inputPatch), fieldStyle,
            4, LocalizedStrings.getText(756) + "...",
            new ToggleSidePanelCallback(this));
    // Submitting from the keyboard goes through the same send path as tapping the button.
    inputField.textInput.submitListener = new SendClickListener(this);
    inputField.moveButtonToRight();
    // The bar is rebuilt as an empty expanding cell followed by the send button. The input field
    // is added afterwards as a free actor that sits over the empty cell, not as a table cell.
    topBar.reset();
    topBar.setBackground(bottomBarBackground);
    topBar.defaults().padLeft(ScreenLayout.padding / 2);
    topBar.add().height(ScreenLayout.itemSize).fillX().expandX();
    topBar
        .add(sendButton)
        .height(ScreenLayout.itemSize)
        .minWidth(ScreenLayout.itemSize * 3 / 2)
        .padRight(ScreenLayout.padding / 2);

    inputField.padding = 2;
    // The width is the bar width less half a padding, the bar's own pads, the wider of the send
    // button and 1.5 items, and one more padding. For example, 480 - 5 - 0 - 0 - 90 - 10 = 375
    // when itemSize is 60 and padding is 10.
    inputField.setSize(
        topBar.getWidth() - ScreenLayout.padding / 2
            - topBar.getPadLeft()
            - topBar.getPadRight()
            - Math.max(ScreenLayout.itemSize * 3 / 2, sendButton.getWidth())
            - padding,
        ScreenLayout.itemSize);
    inputField.setY((topBar.getHeight() - inputField.getHeight()) / 2);

    topBar.addActor(inputField);
    inputField.layoutChildren();

    sidePanel = new BackgroundGroup();
    sidePanel.background = new NinePatchDrawable(GameAssets.sidePanelPatch);
    // The panel takes the right half of the screen and is revealed when sliderGroup slides left by
    // its width.
    sidePanel.setSize(getWidth() / 2, getHeight());
    sidePanel.setPosition(getWidth() - sidePanel.getWidth(), 0);
    bringToFront(sidePanel);
    historyList =
        new FilterableList.ExpandableItem(LocalizedStrings.getText(462),
            true, createListStyle());
    historyList.setDetail(LocalizedStrings.getText(222));
    searchField =
        WidgetFactory.createStyledTextField(
            3, LocalizedStrings.getText(754), "",
            GameAssets.regularFont, Color.BLACK, Color.BLACK);
    searchField.textChangeListener = new ChatSearchCallback(this);
    // The search row is as tall as the header minus its bottom rim, so it lines up with the
    // header.
    searchBox =
        FriendScreen.buildFriendRow(
            sidePanel.getWidth(),
            header.getHeight() - header.getBackground().getBottomHeight(),
            searchField,
            new NinePatchDrawable(GameAssets.sidePanelPatch));
    searchBox.setY(sidePanel.getHeight() - searchBox.getHeight());
    sidePanel.addActor(searchBox);

    chatList =
        new FilterableList.ExpandableItem(LocalizedStrings.getText(919), false,
            createListStyle());
    strangerList =
        new FilterableList.ExpandableItem(LocalizedStrings.getText(127), false,
            createListStyle());
    listContainer = new FilterableList();
    listScroll = new PullRefreshPane(listContainer);
    listScroll.setScrollingDisabled(true, false);
    listScroll.topListener = new ChatReloadCallback(this);
    listScroll.setSize(sidePanel.getWidth(), sidePanel.getHeight());
    // The list is as tall as the panel, so this y equals minus the search box height. Its top
    // meets the search box's bottom edge.
    listScroll.setY(sidePanel.getHeight() - searchBox.getHeight() - listScroll.getHeight());
    sidePanel.addActor(listScroll);
    listContainer.addItem(chatList);
    listContainer.addItem(strangerList);
    // Adding an actor that is already a child moves it to the end of the children, so the search
    // box draws above the list.
    sidePanel.addActor(searchBox);
    FriendScreen.attachFlingListener(listScroll, searchBox, getHeight());
    // Brought to the front last so the chat covers the side panel until it is slid away.
    sliderGroup.toFront();
  }

  /**
   * The button is created with null drawables, and then the style's image, up and down drawables
   * are set. The image is drawn unscaled and the content is laid out from the left.
   */
  private static ImageTextButton createChatButton(TextureRegion image, String caption, ValueCallback listener) {
    ImageTextButton button =
        WidgetFactory.createImageTextButtonStyled(
            null, null, caption, GameAssets.regularFont, Color.WHITE, listener);
    button.getImage().setScaling(Scaling.none);
    button.getStyle().imageUp = new TextureRegionDrawable(image);
    button.getStyle().up = new NinePatchDrawable(GameAssets.chatButtonUp);
    button.getStyle().down = new NinePatchDrawable(GameAssets.chatButtonDown);
    button.left();
    button.padLeft(ScreenLayout.padding).padRight(ScreenLayout.padding);
    button.getLabel().setAlignment(8);
    button.getImageCell().padRight(padding);
    return button;
  }

  /**
   * Walks backwards so that removals do not shift entries that have not been visited yet. A record
   * stays only if its name equals some server user's nickname. Every other record has its chats
   * deleted from the database for the current user and is removed from the array by identity. The
   * same array is returned after the changes, and an empty server list removes every record.
   */
  public static Array<RecordData> removeUnmatched(Array<RecordData> history, Array<UserLevelItem> usersOnServer) {
    for (int i = history.size - 1; i >= 0; i--) {
      RecordData chatData = history.get(i);
      boolean found = false;
      for (UserLevelItem user : usersOnServer) {
        if (chatData.name.equals(user.nickname)) {
          found = true;
          break;
        }
      }
      // Not in list, remove from DB.
      if (!found) {
        ChatDatabase.getInstance().deleteChats(chatData.id, GameController.currentUser.rank);
        history.removeValue(chatData, true);
      }
    }
    return history;
  }

  /**
   * Joins the two calendar fields without zero padding, so fields holding 9 and 5 give "9:5".
   */
  public static String formatClock(long timestamp) {
    calendar.setTimeInMillis(timestamp);
    return calendar.get(11) + ":" + calendar.get(12);
  }

  /**
   * Builds a chat entry for the user, taking the last message from the cached chats when there is one.
   */
  static RecordData toRecordData(UserLevelItem user) {
    // The type comes from coinsValue and the id from rank. The first cached message record with
    // the same id supplies the note and the time; the search is skipped when the list is empty or
    // the id is negative.
    RecordData chatData = new RecordData();
    chatData.type = user.coinsValue;
    chatData.id = user.rank;
    int userId = user.rank;
    RecordData cached = null;
    if (GameController.messageList.size > 0 && userId >= 0) {
      for (RecordData entry : GameController.messageList) {
        if (entry != null && entry.id == userId) {
          cached = entry;
          break;
        }
      }
    }
    String note;
    long time;
    if (cached != null) {
      note = !cached.note.equals("") ? cached.note : "";
      time = cached.timestamp;
    } else {
      note = "";
      time = 0L;
    }
    // An empty or missing cached note falls back to the profile's status text. If that is also
    // empty, the user's own statusText is used.
    if (note.equals("")) {
      if (user.profile.statusText.equals("")) {
        note = user.statusText;
      } else {
        note = user.profile.statusText;
      }
    }
    chatData.note = note;
    // A zero time leaves the record's timestamp at whatever RecordData holds by default.
    if (time != 0L) {
      chatData.timestamp = time;
    }
    chatData.name = user.nickname;
    return chatData;
  }

  final void addMessageRow(int senderId, String senderName, String text, long timestamp) {
    if (messageTable != null) {
      // Each message takes a full-width row of its own.
      messageTable.add(newMessageItem(senderName,
          GameController.getUserLevel(senderId), senderId, text, timestamp)).fillX().expandX();
      messageTable.row();
      // Layout runs before the scroll so the pane knows the new content height. The scroll to the
      // bottom happens 0.5 s later.
      messageScroll.layout();
      messageScroll.addAction(Actions.delay(0.5f, new ScrollBottomAction(this)));
    }
  }

  /**
   * The group is not cleared here, so callers clear it first; insertOrUpdateMessage does. Chats
   * are added in the order sortRecent returns. A null array adds nothing.
   */
  private void populateList(Array<RecordData> chats, FilterableList.ExpandableItem group, int offset) {
    if (chats != null) {
      for (RecordData chatData : RecentChatScreen.sortRecent(chats)) {
        PlayerCard item =
            new PlayerCard(sidePanel.getWidth(), createButtonStyle(), Color.WHITE, chatData);
        // The badge shows the per-user value from GameController for the chat's id.
        item.setBadgeCount(GameController.getUserValue(chatData.id));
        item.setDeleteListener(new ChatDeleteCallback(this, chatData, offset, group, item));
        item.selectListener = new OpenRecordCallback(this);
        group.addChild(item);
      }
    }
  }

  /**
   * Sends the typed text to the open chat and shows it in the message list.
   */
  static void sendMessage(ChatScreen screen) {
    if (screen.selectedChat.id != -1 && !screen.inputField.textInput.getText().equals("")) {
      DateFormatModel message = new DateFormatModel();
      // fromId holds the sender, here the current user, just as receiveMessage reads fromId
      // as the sender.
      message.fromId = GameController.currentUser.rank;
      message.fromName = GameController.currentUser.nickname;
      message.fromAvatar = GameController.currentUser.coinsValue;
      message.content = screen.inputField.textInput.getText();
      message.time = TimeUtils.millis();
      message.toId = screen.selectedChat.id;
      message.toName = screen.selectedChat.name;
      message.toAvatar = screen.selectedChat.type;
      ChatRequests.sendChat(screen.selectedChat.id, message.content);
      ChatDatabase.getInstance().addMessage(message);
      if (!screen.dateHeaderAdded) {
        // The separator's maximum height is the larger of the font line plus the separator patch
        // edges and half an item. For example, 20 + 4 + 4 = 28 against 60 / 2 = 30 gives 30.
        int formatted =
            (int)
                Math.max(
                    GameAssets.smallFont.getLineHeight()
                        + GameAssets.dateSeparatorPatch.getTopHeight()
                        + GameAssets.dateSeparatorPatch.getBottomHeight(),
                    ScreenLayout.itemSize / 2);
        screen.messageTable
            .add(createDateSeparator(-1, message.time))
            .fill()
            .expandX()
            .maxHeight(formatted);
        screen.messageTable.row();
        screen.dateHeaderAdded = true;
      }
      screen.addMessageRow(
          GameController.currentUser.rank, GameController.currentUser.nickname, message.content, message.time);
      // The text is cleared only after message.content has already captured it.
      screen.inputField.textInput.setText("");
      // On desktop the emoticon grid is closed after sending; on Android and iOS the keyboard is
      // hidden instead.
      if (Gdx.app.getType() != Application.ApplicationType.Android
          && Gdx.app.getType() != Application.ApplicationType.iOS) {
        screen.toggleSidePanel(false);
      } else {
        screen.hideKeyboard();
      }
      // The history and stranger cards get the new text here. The chat list goes through
      // insertOrUpdateMessage, which can also move a stranger into the chat list.
      screen.updateMessageInList(screen.historyList, message, message.toId);
      screen.updateMessageInList(screen.strangerList, message, message.toId);
      screen.insertOrUpdateMessage(message, message.toId);
    }
  }

  /**
   * Static wrappers like this one and toggleSidePanelOf let the callback classes reach private
   * methods.
   */
  static void populateListOf(ChatScreen screen, Array<RecordData> chats, FilterableList.ExpandableItem group, int offset) {
    screen.populateList(chats, group, offset);
  }

  static void toggleSidePanelOf(ChatScreen screen, boolean showPanel) {
    screen.toggleSidePanel(showPanel);
  }

  /**
   * The type picks the label's prefix text, and an unknown type leaves the label empty.
   * formatDateDiff returns values from the same set, -1 to 3. The two separator lines expand on
   * either side of the centred label.
   */
  static Table createDateSeparator(int seperatorType, long time) {
    Table result = new Table();
    Label counter = WidgetFactory.createBackgroundLabel((Drawable) null, GameAssets.smallFont, Color.GRAY, "");
    switch (seperatorType) {
      case -1:
        counter.setText(LocalizedStrings.getText(669) + " " + formatDate(time));
        break;
      case 0:
        counter.setText(LocalizedStrings.getText(670) + " " + formatDate(time));
        break;
      case 1:
        counter.setText(LocalizedStrings.getText(739) + " " + formatDate(time));
        break;
      case 2:
        counter.setText(LocalizedStrings.getText(740) + " " + formatDate(time));
        break;
      case 3:
        counter.setText(LocalizedStrings.getText(761) + " " + formatDate(time));
        break;
      default:
        break;
    }
    result.add(new Image(GameAssets.separatorLine)).fillX().expandX().padRight(ScreenLayout.padding);
    result.add(counter);
    result.add(new Image(GameAssets.separatorLine)).fillX().expandX().padLeft(ScreenLayout.padding);
    return result;
  }

  /**
   * Returns an empty string for time 0. The calendar first yields the current fields and is then
   * reset to the given time, and each difference is computed field by field.
   */
  public static String formatTimeAgo(long time) {
    if (calendar == null) {
      calendar = Calendar.now();
    }
    String diffText = "";
    if (time != 0) {
      calendar.setTimeInMillis(TimeUtils.millis());
      int nowYear = calendar.get(1);
      int nowMonth = calendar.get(2);
      int nowDay = calendar.get(5);
      int nowHour = calendar.get(11);
      int nowMinute = calendar.get(12);
      int nowSecond = calendar.get(13);
      calendar.setTimeInMillis(time);
      int year = nowYear - calendar.get(1);
      int month = nowMonth - calendar.get(2);
      int day = nowDay - calendar.get(5);
      int hour = nowHour - calendar.get(11);
      int minute = nowMinute - calendar.get(12);
      int second = nowSecond - calendar.get(13);
      String yearUnit = LocalizedStrings.getText(762);
      String monthUnit = LocalizedStrings.getText(763);
      String dayUnit = LocalizedStrings.getText(442);
      String hourUnit = LocalizedStrings.getText(764);
      String minuteUnit = LocalizedStrings.getText(765);
      String secondUnit = LocalizedStrings.getText(455);
      // Designs 480 wide or narrower use the alternate unit strings and skip the trailing suffix.
      if (AbstractScreen.designWidth <= 480) {
        yearUnit = LocalizedStrings.getText(923);
        monthUnit = LocalizedStrings.getText(924);
        dayUnit = LocalizedStrings.getText(925);
        hourUnit = LocalizedStrings.getText(926);
        minuteUnit = LocalizedStrings.getText(927);
        secondUnit = LocalizedStrings.getText(928);
      }
      // Only the largest unit with a positive difference is used. For example, on the same day
      // 14:30 against 11:10 gives year, month and day differences of 0 and an hour difference of
      // 3, so the text is "3 " plus the hour unit. When no field is positive, the fallback text is
      // used.
      if (year > 0) {
        diffText = year + " " + yearUnit + " ";
      } else if (month > 0) {
        diffText = month + " " + monthUnit + " ";
      } else if (day > 0) {
        diffText = day + " " + dayUnit + " ";
      } else if (hour > 0) {
        diffText = hour + " " + hourUnit + " ";
      } else if (minute > 0) {
        diffText = minute + " " + minuteUnit + " ";
      } else if (second > 0) {
        diffText = second + " " + secondUnit + " ";
      }
      if (!diffText.equals("")) {
        if (AbstractScreen.designWidth > 480) {
          diffText += LocalizedStrings.getText(766);
        }
      } else {
        diffText = LocalizedStrings.getText(785);
      }
    }
    return diffText;
  }

  /**
   * The arguments are passed to bind in a different order from this method's parameters.
   */
  static MessageBubble newMessageItem(String senderName, int senderLevel,
                                     int senderId, String text, long timestamp) {
    MessageBubble bubble = new MessageBubble();
    bubble.bind(senderId, senderLevel, senderName, text, timestamp);
    return bubble;
  }

  private static FilterableList.ExpandableItem.Style createListStyle() {
    FilterableList.ExpandableItem.Style style = new FilterableList.ExpandableItem.Style();
    style.headerBackground = new NinePatchDrawable(GameAssets.listPatch);
    style.font = GameAssets.regularFont;
    style.fontColor = Color.WHITE;
    // The spacing is the larger of the minimum size and the item size, plus one padding.
    style.spacing = Math.max(ScreenLayout.minSize, ScreenLayout.itemSize) + ScreenLayout.padding;
    return style;
  }

  static void toggleTabPanelOf(ChatScreen screen, boolean showTabs) {
    screen.toggleTabPanel(showTabs);
  }

  /**
   * The hasParent checks make repeated calls in the same direction do nothing.
   */
  private void toggleTabPanel(boolean showTabs) {
    if (showTabs && !tabScroll.hasParent()) {
      tabScroll.setX((getWidth() - tabScroll.getWidth()) / 2);
      // The three insertions give the draw order topBar, dim, tabs, header. The dim therefore
      // covers the content and the bottom bar, while the tabs slide out from under the header.
      sliderGroup.addActorBefore(header, tabScroll);
      sliderGroup.addActorBefore(tabScroll, dimImage);
      sliderGroup.addActorBefore(dimImage, topBar);
      tabScroll.clearActions();
      tabScroll.setY(header.getY() + header.getBackground().getBottomHeight());
      // The tabs start at the header's bottom rim and slide down until their top sits just under
      // the content top, overlapping it by the background's top edge.
      tabScroll.addAction(
          Actions.moveTo(
              tabScroll.getX(),
              contentGroup.getTop()
                  - tabScroll.getHeight()
                  + tabScroll.getStyle().background.getTopHeight(),
              0.2f));
      dimImage.clearActions();
      dimImage.getColor().a = 0;
      dimImage.addAction(Actions.fadeIn(0.2f));
    } else if (!showTabs && tabScroll.hasParent()) {
      tabScroll.clearActions();
      tabScroll.setX((getWidth() - tabScroll.getWidth()) / 2);
      // Closing reverses the slide and then detaches the tabs, and the dim fades out before it is
      // detached too.
      tabScroll.addAction(
          Actions.sequence(
              Actions.moveTo(
                  tabScroll.getX(), header.getY() + header.getBackground().getBottomHeight(), 0.2f),
              Actions.removeActor()));
      dimImage.clearActions();
      dimImage.addAction(Actions.sequence(Actions.fadeOut(0.2f), Actions.removeActor()));
    }
  }

  /**
   * Despite the name, this only refreshes each card's badge from GameController. Rows that are not
   * PlayerCards, or that have no data, are skipped.
   */
  private static void refreshItemNames(FilterableList.ExpandableItem list) {
    Array<Table> chats = list.getItems();
    for (int i = 0; i < chats.size; i++) {
      if (chats.get(i) instanceof PlayerCard) {
        PlayerCard card = (PlayerCard) chats.get(i);
        if (card.getData() != null) {
          card.setBadgeCount(GameController.getUserValue(card.getData().id));
        }
      }
    }
  }

  /**
   * Every card whose id matches gets the message text and a relative time.
   */
  private void updateMessageInList(
      FilterableList.ExpandableItem list, DateFormatModel msgEntriy, int friendId) {
    Array<Table> chats = list.getItems();
    for (int i = 0; i < chats.size; i++) {
      if (chats.get(i) instanceof PlayerCard) {
        PlayerCard card = (PlayerCard) chats.get(i);
        if (card.getData() != null && card.getData().id == friendId) {
          card.setInfoText(msgEntriy.content);
          card.setBalanceText(formatTimeAgo(msgEntriy.time));
          // Only for the chat list, the note of every cached message record with that id is also
          // replaced, so a later toRecordData picks up the new text.
          if (list.equals(chatList)) {
            for (RecordData chatData : GameController.messageList) {
              if (chatData.id == friendId) {
                chatData.note = msgEntriy.content;
              }
            }
          }
        }
      }
    }
  }

  /**
   * A card in the chat list is updated in place. Otherwise a matching stranger record has its note
   * and time updated, is inserted at the front of entries, and the chat list is rebuilt.
   * refreshLists then shows the chat section, which now has at least one item. The stranger card
   * itself stays in the stranger list.
   */
  private void insertOrUpdateMessage(DateFormatModel msgEntry, int friendId) {
    // 1. Find if it's in your chat list.
    Array<Table> otherChats = chatList.getItems();
    boolean found = false;
    for (int i = 0; i < otherChats.size; i++) {
      if (otherChats.get(i) instanceof PlayerCard) {
        PlayerCard card = (PlayerCard) otherChats.get(i);
        if (card.getData() != null && card.getData().id == friendId) {
          // Found the chat, update and stop.
          card.setInfoText(msgEntry.content);
          card.setBalanceText(formatTimeAgo(msgEntry.time));
          found = true;
          break;
        }
      }
    }
    // 2. If not found, check if it's in your stranger list.
    if (!found) {
      Array<Table> strangers = strangerList.getItems();
      for (int j = 0; j < strangers.size; j++) {
        if (strangers.get(j) instanceof PlayerCard) {
          PlayerCard copyCard = (PlayerCard) strangers.get(j);
          if (copyCard.getData() != null) {
            RecordData chatData = copyCard.getData();
            if (chatData.id == friendId) {
              chatData.note = msgEntry.content;
              chatData.timestamp = msgEntry.time;
              // Copy it back to your chat.
              entries.insert(0, chatData);
              chatList.clearItems();
              populateList(entries, chatList, 0);
              refreshLists();
            }
          }
        }
      }
    }
  }

  /**
   * Despite its name, this opens and closes the emoticon grid. When opening, the grid is inserted
   * under topBar with its top level with the bar's top, so it starts hidden behind the bar, and
   * then slides up to rest on the bar. The dim goes under the grid and fades in.
   */
  private void toggleSidePanel(boolean showPanel) {
    if (showPanel) {
      emoticonScroll.clearActions();
      sliderGroup.addActorBefore(topBar, emoticonScroll);
      sliderGroup.addActorBefore(topBar, emoticonScroll);
      emoticonScroll.setY(topBar.getTop() - emoticonScroll.getHeight());
      emoticonScroll.addAction(Actions.moveTo(0, topBar.getTop(), 0.2f));
      sliderGroup.addActorBefore(emoticonScroll, dimImage);
      dimImage.clearActions();
      dimImage.getColor().a = 0;
      dimImage.addAction(Actions.fadeIn(0.2f));
    } else {
      emoticonScroll.clearActions();
      // Closing slides the grid back behind the bar before HideEmoticonAction runs; the dim fades
      // out before HideDimAction runs.
      emoticonScroll.addAction(
          Actions.sequence(
              Actions.moveTo(emoticonScroll.getX(), topBar.getTop() - emoticonScroll.getHeight(), 0.2f),
              new HideEmoticonAction(this)));
      dimImage.clearActions();
      dimImage.addAction(Actions.sequence(Actions.fadeOut(0.2f), new HideDimAction(this)));
    }
    // Keeps the input field's button checked only while the grid is open.
    inputField.searchButton.setChecked(showPanel);
  }

  /**
   * The result defaults to 2. It is 3 when the timestamp's year is earlier than the current one.
   * Otherwise, when the month is not earlier, it is 1 for an earlier week field, then 0 for an
   * earlier day field, else -1. An earlier month in the same year keeps 2.
   */
  static int formatDateDiff(long timestamp) {
    int result = 2;
    calendar.setTimeInMillis(timestamp);
    int day = calendar.get(5);
    int week = calendar.get(4);
    int month = calendar.get(2);
    int year = calendar.get(1);
    calendar.setTimeInMillis(TimeUtils.millis());
    int nowDay = calendar.get(5);
    int nowWeek = calendar.get(4);
    int nowMonth = calendar.get(2);
    if (year < calendar.get(1)) {
      result = 3;
    } else if (month >= nowMonth) {
      result = week < nowWeek ? 1 : day < nowDay ? 0 : -1;
    }
    return result;
  }

  static Button.ButtonStyle createButtonStyle() {
    Button.ButtonStyle bstyle = new Button.ButtonStyle();
    bstyle.up = new NinePatchDrawable(GameAssets.buttonUp);
    bstyle.down = new NinePatchDrawable(GameAssets.buttonDown);
    return bstyle;
  }

  /**
   * Prints the fields without padding, separated by slashes, with one added to the month field.
   */
  private static String formatDate(long time) {
    calendar.setTimeInMillis(time);
    return calendar.get(5)
        + "/"
        + (calendar.get(2) + 1)
        + "/"
        + calendar.get(1);
  }

  /**
   * The chat section is added only when it has cards, and the stranger section is always added
   * after it.
   */
  final void refreshLists() {
    if (listContainer != null && chatList != null && strangerList != null) {
      listContainer.clearItems();
      if (chatList.getItems().size > 0) {
        listContainer.addItem(chatList);
      }
      listContainer.addItem(strangerList);
    }
  }

  final void hideCounter() {
    unreadCounter.setVisible(false);
    titleButton.setVisible(false);
  }

  /**
   * Focuses the input and shows the counter only for a positive number. If the label text does not
   * parse, for example the empty text set at construction, the exception is swallowed before the
   * title is made visible again.
   */
  final void updateCounter() {
    try {
      setKeyboardFocus(inputField.textInput);
      int items = Integer.parseInt(unreadCounter.getText().toString());
      unreadCounter.setVisible(items > 0);
      titleButton.setVisible(true);
    } catch (Exception ignored) {
    }
  }

  final void showPanel() {
    // Running actions are cleared so an earlier slide does not fight this one. Here the group
    // slides to x 0, covering the side panel, in 0.3 s.
    sliderGroup.clearActions();
    sliderGroup.addAction(
        Actions.sequence(
            Actions.moveTo(0, 0, 0.3f, Interpolation.fade), onShownAction));
  }

  final void hidePanel() {
    // The group slides left by the panel width so the side lists show.
    sliderGroup.clearActions();
    sliderGroup.addAction(
        Actions.sequence(
            Actions.moveTo(
                -sidePanel.getWidth(), 0, 0.3f, Interpolation.fade), onHiddenAction));
  }

  /**
   * The server's user list is passed on to the callback, which runs after loadUserInfo.
   */
  public final void loadHistory(Array<UserLevelItem> chatsOnServer) {
    GameController.loadUserInfo(new ChatLoadCallback(this, chatsOnServer));
  }

  @Override
  public final void setTitle(String titleStr) {
    super.setTitle(titleStr);
    titleButton.setText(titleLabel2.getText().toString());
    titleButton.pack();
    titleButton.setWidth(Math.max(getWidth() / 5, titleButton.getWidth()));
    titleButton.setHeight(closeButton.getHeight());
    titleButton.layout();
    titleButton.setX(getWidth() / 2 - titleButton.getWidth() / 2);
    tabScroll.pack();
    tabScroll.setWidth(Math.max(tabScroll.getWidth(), titleButton.getWidth()));
    tabScroll.layout();
    tabScroll.setX((getWidth() - tabScroll.getWidth()) / 2);
  }

  /**
   * Builds a new record from the arguments so the caller needs no RecordData.
   */
  public final void startChatWith(String chatTitle, int id, int type) {
    RecordData chatData = new RecordData();
    chatData.id = id;
    chatData.type = type;
    chatData.name = chatTitle;
    openChat(chatData);
  }

  /**
   * A row is added only when the sender's chat is the open one. All three lists and the chat-list
   * promotion are updated whether or not it is open, with fromId used as the partner id.
   */
  public final void receiveMessage(DateFormatModel msgEntry) {
    if (isChatOpenWith(msgEntry.fromId)) {
      if (!dateHeaderAdded) {
        int formatted =
            (int)
                Math.max(
                    GameAssets.smallFont.getLineHeight()
                        + GameAssets.dateSeparatorPatch.getTopHeight()
                        + GameAssets.dateSeparatorPatch.getBottomHeight(),
                    ScreenLayout.itemSize / 2);
        messageTable
            .add(createDateSeparator(-1, msgEntry.time))
            .fill()
            .expandX()
            .maxHeight(formatted);
        messageTable.row();
        dateHeaderAdded = true;
      }
      addMessageRow(
          msgEntry.fromId, msgEntry.fromName, msgEntry.content, msgEntry.time);
    }
    updateMessageInList(chatList, msgEntry, msgEntry.fromId);
    updateMessageInList(strangerList, msgEntry, msgEntry.fromId);
    updateMessageInList(historyList, msgEntry, msgEntry.fromId);
    insertOrUpdateMessage(msgEntry, msgEntry.fromId);
  }

  @Override
  public final void onLanguageChanged(Language language) {
    super.onLanguageChanged(language);
    sendButton.setText(LocalizedStrings.getText(174));
    inputField.textInput.setMessageText(LocalizedStrings.getText(756) + "...");
    tangWinButton.setText(LocalizedStrings.getText(364));
    baoXauButton.setText(LocalizedStrings.getText(758));
    historyList.setTitle(LocalizedStrings.getText(462));
    historyList.setDetail(LocalizedStrings.getText(222));
    searchField.setMessageText(LocalizedStrings.getText(754));
    chatList.setTitle(LocalizedStrings.getText(919));
    strangerList.setTitle(LocalizedStrings.getText(127));
  }

  public final void openChat(RecordData chatData) {
    // The content is placed directly above the bottom input bar.
    contentGroup.setY(topBar.getTop());
    if (chatData != null) {
      // Marks the partner's messages read and copies the fields into selectedChat rather than
      // keeping the caller's record. The table is cleared before ChatHistoryCallback receives the
      // stored messages.
      ChatDatabase.getInstance().markRead(chatData.id, GameController.currentUser.rank);
      this.selectedChat.id = chatData.id;
      this.selectedChat.type = chatData.type;
      this.selectedChat.name = chatData.name;
      setTitle(chatData.name);
      int friendId = chatData.id;
      messageTable.clearChildren();
      ChatHistoryCallback callback = new ChatHistoryCallback(this);
      ChatDatabase.getInstance().loadMessages(friendId, GameController.currentUser.rank, callback);
    } else {
      // A null chat resets the selection to the -1 marker, which blocks sendMessage.
      this.selectedChat.id = -1;
      this.selectedChat.type = -1;
      this.selectedChat.name = "";
    }
    inputField.textInput.setText("");
    showPanel();
    game.updateBadges();
    // When the tab dropdown is open, hasParent is true, so this call closes it.
    if (tabScroll.hasParent()) {
      toggleTabPanel(!tabScroll.hasParent());
    }
  }

  /**
   * @param targetId id of the chat partner.
   * @return True if the chat with this partner is open.
   */
  public final boolean isChatOpenWith(int targetId) {
    return selectedChat != null && selectedChat.id == targetId;
  }

  /**
   * The counter is visible only for a positive count while the chat is not fully slid left. The
   * badges of all three lists are refreshed even when the label is missing.
   */
  public final void setUnreadCount(int counter) {
    if (unreadCounter != null) {
      unreadCounter.setText("" + counter);
      unreadCounter.setVisible(counter > 0 && sliderGroup.getX() > -sidePanel.getWidth());
    }
    refreshItemNames(strangerList);
    refreshItemNames(chatList);
    refreshItemNames(historyList);
  }

  @Override
  public final String getScreenName() {
    return "SCREEN_CHAT";
  }

  @Override
  public final void onBack() {
    if (!backPending) {
      super.onBack();
    } else {
      backPending = false;
      panel.clearActions();
      contentGroup.clearActions();
      panel.setY(header.getY());
      contentGroup.setY(0);
      ((IWinGame) game).popScreen();
      AbstractScreen<IWinGame> previous = ((IWinGame) game).popScreen();
      if (previous != null) {
        game.setScreen(previous);
      } else {
        super.onBack();
      }
    }
  }

  @Override
  public final void show() {
    super.show();
    loadHistory(GameController.userList);
    emoticonScroll.clearActions();
    emoticonScroll.remove();
    dimImage.clearActions();
    dimImage.remove();
    inputField.searchButton.setChecked(false);
  }

  @Override
  public final boolean touchDown(int screenX, int screenY, int pointer, int button) {
    boolean handled = super.touchDown(screenX, screenY, pointer, button);
    Vector2 temp = Pools.obtain(Vector2.class);
    temp.set(-messageScroll.getX(), -messageScroll.getY());
    temp = messageScroll.localToStageCoordinates(messageScroll.localToParentCoordinates(temp));
    hitBounds.set(temp.x, temp.y, messageScroll.getWidth(), messageScroll.getHeight());
    if (hitBounds.contains(screenX, screenY)) {
      sliderGroup.clearActions();
      touchStartX = screenX;
      dragOriginX = sliderGroup.getX();
    } else {
      // 9000 marks a touch that started outside the message list.
      dragOriginX = 9000.0f;
      touchStartX = 9000.0f;
    }
    startGroupX = sliderGroup.getX();
    return handled;
  }

  @Override
  public final boolean touchDragged(int screenX, int screenY, int pointer) {
    boolean handled = super.touchDragged(screenX, screenY, pointer);
    if (!tabScroll.hasParent()) {
      if (touchStartX != 9000.0f && dragOriginX != 9000.0f) {
        float dragRange = screenX - touchStartX;
        // The x is clamped between minus the panel width and 0. For example, with a 240 wide
        // panel, an origin of 0 and a drag of -300, the x is clamped to -240, which hides the
        // counter and title; returning to 0 calls updateCounter.
        float srcX = Math.min(0, Math.max(-sidePanel.getWidth(), dragRange + dragOriginX));
        sliderGroup.setX(srcX);
        if (srcX == -sidePanel.getWidth()) {
          hideCounter();
        } else if (srcX == 0) {
          updateCounter();
        }
      }
    }
    return handled;
  }

  @Override
  public final boolean touchUp(int screenX, int screenY, int pointer, int button) {
    boolean handled = super.touchUp(screenX, screenY, pointer, button);
    if (touchStartX != 9000.0f && dragOriginX != 9000.0f) {
      if (startGroupX > sliderGroup.getX()) {
        // Scrolling Left.
        if (sliderGroup.getX() < -sidePanel.getWidth() / 5) {
          hidePanel();
        } else {
          showPanel();
        }
      } else if (startGroupX <= sliderGroup.getX()) {
        // Scrolling Right.
        if (!(Math.abs(sliderGroup.getX()) - sidePanel.getWidth() < -sidePanel.getWidth() / 5) && sliderGroup.getX() != -sidePanel.getWidth()) {
          hidePanel();
        } else {
          showPanel();
        }
      }
    }
    return handled;
  }
}
