/*
 * Friend list dialog: a pull-to-refresh list of FriendRow buttons with a search field above it
 * and, on the right, a detail pane for the selected friend with avatar, three read-only info
 * fields and action buttons. Loading runs through small callback objects that keep a reference
 * back to this screen: show() and the pull gesture run refreshListener, and a Facebook fetch ends
 * in fbResetListener, which runs it again. updateInfo stores the shown friend in selectedFriend,
 * which the action listeners read when clicked. Online records live in the static onlineUsers
 * array, shared by all instances, which setFriends clears and findOnlineUser searches.
 */
package vn.quaratra.screen;

import vn.me.engine.ui.ActorUtils;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;

import java.util.Iterator;

import vn.quaratra.client.ItemImageLoader;
import vn.quaratra.models.DateFormatModel;
import vn.quaratra.models.UserLevelItem;
import vn.quaratra.ui.widget.BackgroundGroup;
import vn.quaratra.ui.widget.FilterableList;
import vn.quaratra.ui.widget.InputField;
import vn.quaratra.ui.widget.PullRefreshPane;
import vn.quaratra.ui.widget.TextureWidget;
import vn.me.engine.ui.InputTextField;
import vn.me.engine.ui.Language;
import vn.me.engine.ui.RecordData;
import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.FacebookFriends;
import vn.lanbevan.iwin.GameController;
import vn.lanbevan.iwin.IWinGame;

public final class FriendScreen extends AbstractTopDialog {

   private static Button.ButtonStyle buttonStyle;
   public static Array<DateFormatModel> friendRequests = new Array();
   public static Array<DateFormatModel> recentMessages = new Array();
   /**
    * Shared by every instance and searched by findOnlineUser, so a FriendRow's status text depends
    * on what this holds when the row is built.
    */
   static Array<RecordData> onlineUsers = new Array();
   /**
    * Friend shown in the detail pane, or null; set by updateInfo and read by the button listeners
    * at click time, not when the pane was filled.
    */
   UserLevelItem selectedFriend;
   /**
    * Set true when a Facebook fetch is started and false when its completion callback runs.
    */
   boolean fbFriendsLoaded;
   private NinePatchDrawable panelBackground;
   /**
    * Right-hand detail pane; the constructor sizes it but leaves it out of contentGroup until
    * updateInfo adds it.
    */
   Table listPane;
   private TextureWidget avatarView;
   /**
    * Index 0 holds the title, 1 the formatted coins, and 2 is left empty by updateInfo.
    */
   private InputTextField[] infoFields;
   private Label[] infoLabels;
   private ImageTextButton inviteButton;
   private TextButton statusButton;
   private TextButton messageButton;
   private TextButton removeButton;
   private Table infoTable;
   private Table actionTable;
   InputField searchField;
   FilterableList friendList;
   FilterableList.ExpandableItem friendTab;
   FilterableList.ExpandableItem requestTab;
   private Table listTable;
   PullRefreshPane scrollView;
   private ImageButton backButton4;
   /**
    * Shared by show(), refreshFriends, refreshIfNeeded, the pull gesture and the Facebook
    * callback, so all of them end in the same friend list request.
    */
   final ValueCallback refreshListener = new FriendListLoader(this);
   private final ValueCallback fbLoadListener = new FbFriendLoadListener(this);
   final ValueCallback fbResetListener = new FbFriendResetListener(this);


   public FriendScreen(IWinGame gameRef) {
      super(gameRef, LocalizedStrings.getText(125), false);
      // buttonStyle is static, so each new screen replaces the one built by the previous screen.
      buttonStyle = new Button.ButtonStyle();
      buttonStyle.up = new NinePatchDrawable(GameAssets.buttonUp);
      buttonStyle.checked = buttonStyle.down = new NinePatchDrawable(GameAssets.buttonDown);
      this.panelBackground = new NinePatchDrawable(GameAssets.panelPatch);
      this.background = new TextureRegionDrawable(GameAssets.backgroundRegion);
      this.checkListener = new SavePrefListener(this);
      this.listPane = new SelectedButtonArrow(this);
      this.listPane.setBackground(new NinePatchDrawable(GameAssets.listPanePatch));
      this.avatarView = new TextureWidget();
      this.avatarView.clearBackground();
      this.avatarView.setScaling(Scaling.fit);
      // Labels are sized from the fields array so both stay length 3 and pair up by index.
      this.infoFields = new InputTextField[3];
      this.infoLabels = new Label[this.infoFields.length];

      String labelText;
      for(int index = 0; index < this.infoLabels.length; ++index) {
         // Index 0 falls to the default text 861; onLanguageChanged repeats this mapping and must
         // be kept in step with it.
         switch(index) {
         case 1:
            labelText = LocalizedStrings.getText(395);
            break;
         case 2:
            labelText = LocalizedStrings.getText(747);
            break;
         default:
            labelText = LocalizedStrings.getText(861);
         }

         this.infoLabels[index] = WidgetFactory.createDefaultLabel(GameAssets.regularFont, labelText);
         this.infoFields[index] = WidgetFactory.createStyledTextField(0, "", "", GameAssets.regularFont, Color.WHITE, Color.WHITE);
         // Disabled fields only display values; field 1, the coins, is given red as its disabled
         // font colour just below.
         this.infoFields[index].setDisabled(true);
      }

      (this.infoFields[1]).getStyle().disabledFontColor = Color.RED;
      // Wired to a ShareFriendListener; the disabled look set below is what state 1 shows after a
      // share completes.
      this.inviteButton = WidgetFactory.createToggleImageTextButton(GameAssets.inviteButtonBg, LocalizedStrings.getText(875), GameAssets.regularFont, Color.WHITE, true, new ShareFriendListener(this));
      (this.inviteButton.getStyle()).imageUp = new TextureRegionDrawable(GameAssets.inviteIcon);
      (this.inviteButton.getStyle()).disabled = GameAssets.inviteDisabled;
      (this.inviteButton.getStyle()).disabledFontColor = Color.GRAY;
      this.statusButton = WidgetFactory.createTextButton(GameAssets.statusButtonBg, GameAssets.regularFont, Color.WHITE, LocalizedStrings.getText(314), new ChatButtonListener(this));
      this.messageButton = WidgetFactory.createTextButton(GameAssets.messageButtonBg, GameAssets.regularFont, Color.WHITE, LocalizedStrings.getText(752), new DetailButtonListener(this));
      this.removeButton = WidgetFactory.createTextButton(GameAssets.removeButtonBg, GameAssets.regularFont, Color.WHITE, LocalizedStrings.getText(70), new RemoveFriendPromptListener(this));
      // The pane is one third of the dialog wide and reaches from the bottom to the header's lower
      // edge plus the header background's bottom inset.
      this.listPane.setSize(this.getWidth() / 3.0F, this.header.getY() + this.header.getBackground().getBottomHeight());
      float padding = ScreenLayout.padding;
      // Integer division runs before the cast: padding 10 gives 20 / 3 = 6, not 6.67.
      float spacing = (float)(ScreenLayout.padding * 2 / 3);
      float insetHorz = this.listPane.getWidth() - padding * 2.0F;
      float insetVert = this.listPane.getHeight() / 2.0F;
      // Four button rows share the lower half of the pane; e.g. pane height 400 and spacing 6 give
      // (200 - 6) / 4 - 6 = 42.5.
      float buttonH = (insetVert - spacing) / 4.0F - spacing;

      this.infoTable = new Table();

      Label separator;
      for(int index = 0; index < this.infoLabels.length; ++index) {
         // Each info row is label, a ':' cell and a field that takes the remaining width.
         separator = WidgetFactory.createBackgroundLabel((Drawable)null, GameAssets.regularFont, Color.WHITE, ":");
         this.infoTable.add(this.infoLabels[index]).left().padBottom(spacing);
         this.infoTable.add(separator).left().padBottom(spacing);
         this.infoTable.add(this.infoFields[index]).left().padBottom(spacing).padLeft(spacing).fillX().expandX();
         this.infoTable.row();
      }

      this.actionTable = new Table();
      // Every action button gets the same size and bottom gap; updateInfo sets the gap to zero on
      // the last row.
      this.actionTable.defaults().size(insetHorz, buttonH).padBottom(spacing);
      this.listPane.pad(spacing, padding, spacing, padding);
      // The avatar expands to take whatever height the info rows and buttons leave.
      this.listPane.add(this.avatarView).fill().expand().padBottom(spacing);
      this.listPane.row();
      this.listPane.add(this.infoTable).left().padBottom(spacing).expandX().fillX();
      this.listPane.row();
      this.listPane.add(this.actionTable);
      TextField.TextFieldStyle fieldStyle = new TextField.TextFieldStyle();
      // Cursor and selection come from the skin's default TextFieldStyle; text is black, dark gray
      // when disabled.
      fieldStyle.cursor = GameAssets.skin.get(TextField.TextFieldStyle.class).cursor;
      fieldStyle.selection = GameAssets.skin.get(TextField.TextFieldStyle.class).selection;
      fieldStyle.font = GameAssets.regularFont;
      fieldStyle.fontColor = Color.BLACK;
      fieldStyle.disabledFontColor = Color.DARK_GRAY;
      ImageButton.ImageButtonStyle searchButtonStyle = new ImageButton.ImageButtonStyle();
      searchButtonStyle.imageUp = new TextureRegionDrawable(GameAssets.searchIcon);
      this.searchField = new InputField(searchButtonStyle, new NinePatchDrawable(GameAssets.searchPatch), fieldStyle, 3, LocalizedStrings.getText(754), null);
      this.searchField.background = GameAssets.searchBackground;
      this.searchField.searchButton.getImage().setScaling(Scaling.none);
      // Typing in the search field is routed to SearchListener.
      this.searchField.textInput.textChangeListener = new SearchListener(this);
      // Height is the search nine-patch plus padding above and below; the next lines pin it to the
      // top of contentGroup.
      this.searchField.setSize(this.contentGroup.getWidth(), GameAssets.searchPatch.getTotalHeight() + (float)ScreenLayout.padding * 2.0F);
      this.searchField.layoutChildren();
      this.searchField.setY(this.contentGroup.getHeight() - this.searchField.getHeight());
      this.contentGroup.addActor(this.searchField);
      // The list and two expandable tabs are built here; focusInput searches friendTab alone.
      this.friendList = new FilterableList(false);
      FilterableList.ExpandableItem.Style itemStyle = new FilterableList.ExpandableItem.Style();
      itemStyle.headerBackground = this.panelBackground;
      itemStyle.fontColor = ScreenLayout.textDark;
      itemStyle.spacing = ScreenLayout.cellWidth;
      this.friendTab = new FilterableList.ExpandableItem(LocalizedStrings.getText(125), true, itemStyle);
      this.friendTab.setDetail(LocalizedStrings.getText(633));
      this.requestTab = new FilterableList.ExpandableItem(LocalizedStrings.getText(462), true, itemStyle);
      this.requestTab.setDetail(LocalizedStrings.getText(222));
      this.listTable = new Table();
      this.listTable.top().left();
      this.listTable.add(this.friendList);
      // Reading FriendRow runs its static initializer first, so this value replaces the cellWidth
      // default; rows use it as the width budget for status text.
      FriendRow.rowHeight = this.getWidth() - this.listPane.getWidth();
      this.scrollView = new PullRefreshPane(this.listTable);
      // Horizontal scrolling off, vertical scrolling on.
      this.scrollView.setScrollingDisabled(true, false);
      (this.scrollView.getStyle()).background = this.background;
      // Pulling the top of the list runs refreshListener.
      this.scrollView.topListener = this.refreshListener;
      this.scrollView.setHeight(this.contentGroup.getHeight());
      // Starts at full width because listPane is not yet in contentGroup; updateInfo narrows it
      // when the pane is added.
      float listWidth = this.contentGroup.getWidth();
      this.scrollView.setWidth(listWidth);
      this.searchField.setWidth(listWidth);
      this.searchField.layoutChildren();
      this.listPane.setX(this.contentGroup.getWidth() - this.listPane.getWidth());
      // The list is as tall as contentGroup, so y works out to minus the search field height: its
      // top meets the search field, and the fling listener can slide it up by that amount when the
      // field hides.
      this.scrollView.setY(this.contentGroup.getHeight() - this.searchField.getHeight() - this.scrollView.getHeight());
      this.contentGroup.addActor(this.scrollView);
      // The cell width has to follow the scroll width or rows keep the old width; updateInfo
      // repeats these same steps.
      this.listTable.getCell(this.friendList).width(listWidth);
      this.listTable.layout();
      this.scrollView.layout();
      this.backButton4 = WidgetFactory.createImageButtonFromRegion(GameAssets.backIcon, new ShowPopupListener(this));
      (this.backButton4.getStyle()).imageUp = new TextureRegionDrawable(GameAssets.backIcon);
      this.backButton4.setSize(this.closeButton.getHeight(), this.closeButton.getHeight());
      // Square with the close button's height, placed at the header's right edge inset by padding
      // and centred vertically.
      this.backButton4.setPosition(this.header.getWidth() - padding - this.backButton4.getWidth(), (this.header.getHeight() - this.backButton4.getHeight()) / 2.0F);
      this.header.addActor(this.backButton4);
      // Flinging on the list hides or shows the search field, with contentGroup's height as the
      // field's hidden bottom edge.
      attachFlingListener(this.scrollView, this.searchField, this.contentGroup.getHeight());
   }

   /**
    * Builds a row for one friend, hooks TabChangedListener to it and adds it to the static
    * selection group shared by all rows, so checking one row unchecks the previous one.
    */
   Table createFriendRow(UserLevelItem friend) {
      FriendRow row = new FriendRow(friend);
      row.addListener(new TabChangedListener(this, row, friend));
      FriendRow.buttonGroup.add(row);
      return row;
   }

   // Friends that have an online record come first, the remaining friends follow in their original order.
   public static Array<UserLevelItem> filterOnlineFriends(Array<UserLevelItem> friends, Array<RecordData> onlineUsers) {
      // A friend counts as online when some record's id equals friend.rank; null friends and null
      // records are skipped. Example: ranks 5, 7, 9 with a single record of id 9 give 9, 5, 7.
      Array filtered = new Array(0);
      Iterator friendIterator = friends.iterator();

      UserLevelItem friend;
      while(friendIterator.hasNext()) {
         friend = (UserLevelItem)friendIterator.next();
         if(friend != null) {
            Iterator userIterator = onlineUsers.iterator();

            while(userIterator.hasNext()) {
               RecordData user = (RecordData)userIterator.next();
               if(user != null && user.id == friend.rank) {
                  filtered.add(friend);
               }
            }
         }
      }

      // The second pass is skipped when the first already took as many entries as the input holds.
      if(filtered.size < friends.size) {
         friendIterator = friends.iterator();

         while(friendIterator.hasNext()) {
            friend = (UserLevelItem)friendIterator.next();
            // The true flag makes contains compare by identity, so only the very same object
            // counts as already added.
            if(friend != null && !filtered.contains(friend, true)) {
               filtered.add(friend);
            }
         }
      }

      return filtered;
   }

   /**
    * Builds a fixed-size group with the given background and a search box centred inside it,
    * holding the search icon and the caller's text field, which is resized, positioned and moved
    * into the box.
    */
   public static BackgroundGroup buildFriendRow(float width, float height, InputTextField textField, Drawable background) {
      BackgroundGroup rowGroup = new BackgroundGroup();
      rowGroup.background = background;
      BackgroundGroup searchGroup = new BackgroundGroup();
      searchGroup.background = new NinePatchDrawable(GameAssets.searchPatch);
      Image searchIcon = new Image(GameAssets.searchIcon);
      searchIcon.setScaling(Scaling.none);
      float padding = ScreenLayout.padding;
      rowGroup.setSize(width, height);
      // The box is one padding narrower than the row and as tall as its nine-patch minimum; e.g.
      // row width 300 and padding 10 give a 290-wide box placed at x 5.
      searchGroup.setSize(rowGroup.getWidth() - padding, searchGroup.background.getMinHeight());
      searchIcon.setPosition(searchGroup.background.getLeftWidth() / 2.0F, (searchGroup.getHeight() - searchIcon.getHeight()) / 2.0F);
      // The field fills the space from the icon's right edge plus padding up to the box's right
      // inset.
      textField.setSize(searchGroup.getWidth() - searchIcon.getRight() - padding - searchGroup.background.getRightWidth(), searchGroup.getHeight());
      textField.setPosition(padding + searchIcon.getRight(), (searchGroup.getHeight() - textField.getHeight()) / 2.0F);
      searchGroup.setPosition((rowGroup.getWidth() - searchGroup.getWidth()) / 2.0F, (rowGroup.getHeight() - searchGroup.getHeight()) / 2.0F);
      searchGroup.addActor(searchIcon);
      searchGroup.addActor(textField);
      rowGroup.addActor(searchGroup);
      return rowGroup;
   }

   /**
    * The scroller both receives the gesture and moves as content; drawer is the panel slid in and
    * out and yPos its hidden bottom edge.
    */
   public static void attachFlingListener(Actor scroller, Group drawer, float yPos) {
      scroller.addListener(new DrawerFlingListener(drawer, yPos, scroller));
   }

   /**
    * Shows friend in the detail pane, or blanks it for null, then rebuilds the action rows and
    * resizes the list around the pane. With visibleInit false and no friend the pane is removed
    * and the list takes the full width; otherwise the pane stays attached, even when empty.
    */
   void updateInfo(boolean visibleInit, UserLevelItem friend) {
      // Stays -1, which hides the invite button, unless the friend's title maps to a non-empty
      // Facebook name, which gives 0.
      int inviteButtonState = -1;
      // Stops any running action on the pane before it is laid out again.
      this.listPane.clearActions();
      this.selectedFriend = friend;
      boolean statusButtonVisible = false;
      if(friend != null) {
         this.avatarView.load(friend.nickname, friend.rank, friend.coinsValue);
         this.infoFields[0].setText(friend.getTitle());
         this.infoFields[1].setText(ViewUtils.formatWithUnit(friend.getCoins()));
         this.infoFields[2].setText("");
         if(!FacebookFriends.nameOf(friend.getTitle()).equals("")) {
            inviteButtonState = 0;
         }

         this.updateInviteButton(inviteButtonState);
         // A negative country hides the status button; otherwise it reads text 781 followed by the
         // game label for that country value.
         statusButtonVisible = friend.country >= 0;
         if(statusButtonVisible) {
            this.statusButton.setText(LocalizedStrings.getText(781) + " " + GameController.getGameLabel((int)friend.country));
            this.statusButton.setDisabled(false);
            this.statusButton.setVisible(true);
         } else {
            this.statusButton.setText(friend.vip?"Online":"Offline");
            this.statusButton.setDisabled(true);
            this.statusButton.setVisible(false);
         }
      } else {
         // With no friend the avatar falls back to ItemImageLoader's fallback region and every
         // info field is cleared.
         this.avatarView.setRegion(ItemImageLoader.getFallbackRegion());
         this.infoFields[0].setText("");
         this.infoFields[1].setText("");
         this.infoFields[2].setText("");
         this.updateInviteButton(-1);
         this.statusButton.setText("Offline");
         this.statusButton.setDisabled(true);
         this.statusButton.setVisible(false);
         statusButtonVisible = false;
      }

      // Message and remove rows are always added below, but are visible only with a friend.
      this.messageButton.setVisible(friend != null);
      this.removeButton.setVisible(friend != null);

      for(int index = 0; index < this.infoFields.length; ++index) {
         this.infoFields[index].setCursorPosition(0);
      }

      // Rows are rebuilt on each call in fixed order: invite when state is 0 or 1, status when
      // visible, message, then remove with no bottom gap.
      this.actionTable.clearChildren();
      if(inviteButtonState == 0 || inviteButtonState == 1) {
         this.actionTable.add(this.inviteButton);
         this.actionTable.row();
      }

      if(statusButtonVisible) {
         this.actionTable.add(this.statusButton);
         this.actionTable.row();
      }

      this.actionTable.add(this.messageButton);
      this.actionTable.row();
      this.actionTable.add(this.removeButton).padBottom(0.0F);
      this.listPane.layout();
      float width;
      if(!visibleInit && friend == null) {
         this.listPane.remove();
         width = this.contentGroup.getWidth();
      } else {
         this.contentGroup.addActor(this.listPane);
         // E.g. contentGroup 900 wide and a 300-wide pane leave 600 for the list and the search
         // field.
         width = this.contentGroup.getWidth() - this.listPane.getWidth();
      }

      this.scrollView.setWidth(width);
      this.searchField.setWidth(width);
      this.searchField.layoutChildren();
      // Same resize sequence as the constructor; the friendList cell must follow the new width or
      // rows keep the old one.
      this.listTable.getCell(this.friendList).width(width);
      this.listTable.layout();
      this.scrollView.layout();
   }

   // Returns the online record of the given user, or null when there is none.
   static RecordData findOnlineUser(int userId) {
      // An empty onlineUsers or a negative id returns null at once; otherwise the first record
      // with a matching id is returned.
      if(onlineUsers.size > 0 && userId >= 0) {
         Iterator userIterator = onlineUsers.iterator();

         while(userIterator.hasNext()) {
            RecordData data = (RecordData)userIterator.next();
            if(data != null && data.id == userId) {
               return data;
            }
         }
      }

      return null;
   }

   /**
    * State 0 shows an enabled button with text 875, 1 shows it disabled with text 876 after a
    * share, and any other value hides it. Visibility alone does not remove its row from
    * actionTable; updateInfo decides that.
    */
   void updateInviteButton(int state) {
      switch(state) {
      case 0:
         this.inviteButton.setText(LocalizedStrings.getText(875));
         this.inviteButton.setVisible(true);
         this.inviteButton.setDisabled(false);
         break;
      case 1:
         this.inviteButton.setText(LocalizedStrings.getText(876));
         this.inviteButton.setVisible(true);
         this.inviteButton.setDisabled(true);
         break;
      default:
         this.inviteButton.setVisible(false);
      }

   }

   public final void refreshFriends() {
      this.refreshListener.accept(null);
   }

   /**
    * 0 starts the refresh indicator; the first setPercent argument is true while progress is under
    * 100 and false from 100 up.
    */
   public final void setProgress(int progress) {
      if(progress == 0) {
         this.scrollView.beginRefresh();
      }

      this.scrollView.setPercent(progress < 100, progress);
   }

   /**
    * Clears the shared online records before GameController.loadUserInfo gets an
    * ItemsLoadedListener holding friends; until the array is filled again findOnlineUser returns
    * null for any id.
    */
   public final void setFriends(Array<UserLevelItem> friends) {
      onlineUsers.clear();
      GameController.loadUserInfo(new ItemsLoadedListener(this, friends));
   }

   /**
    * Updates the first FriendRow whose friend.rank equals m.fromId. Other item types and null
    * models are ignored.
    */
   public final void focusInput(DateFormatModel m) {
      // Only friendTab is searched, and the loop stops at the first match, so a second row with
      // the same rank keeps its old text.
      if(m != null) {
         for(int index = 0; index < this.friendTab.getItemCount(); ++index) {
            if(this.friendTab.getItems().get(index) instanceof FriendRow) {
               FriendRow row = (FriendRow)this.friendTab.getItems().get(index);
               if(row.friend.rank == m.fromId) {
                  row.updateFriend(m);
                  break;
               }
            }
         }
      }

   }

   @Override
   public final void onLanguageChanged(Language previousLanguage) {
      // Reapplies every localized text; the closing updateInfo(true, ...) rebuilds the pane, which
      // replaces the invite and status texts set below and keeps the pane attached even with no
      // selection.
      super.onLanguageChanged(previousLanguage);
      this.setTitle(LocalizedStrings.getText(125));
      this.friendTab.setTitle(LocalizedStrings.getText(125));
      this.friendTab.setDetail(LocalizedStrings.getText(633));
      this.searchField.textInput.setMessageText(LocalizedStrings.getText(754));
      this.requestTab.setTitle(LocalizedStrings.getText(462));
      this.requestTab.setDetail(LocalizedStrings.getText(222));

      String labelText;
      int index;
      for(index = 0; index < this.infoLabels.length; ++index) {
         switch(index) {
         case 1:
            labelText = LocalizedStrings.getText(395);
            break;
         case 2:
            labelText = LocalizedStrings.getText(747);
            break;
         default:
            labelText = LocalizedStrings.getText(861);
         }

         this.infoLabels[index].setText(labelText);
      }

      this.inviteButton.setText(LocalizedStrings.getText(875));
      this.statusButton.setText(LocalizedStrings.getText(314));
      this.messageButton.setText(LocalizedStrings.getText(752));
      this.removeButton.setText(LocalizedStrings.getText(70));

      for(index = 0; index < this.infoLabels.length; ++index) {
         switch(index) {
         case 1:
            labelText = LocalizedStrings.getText(395);
            break;
         case 2:
            labelText = LocalizedStrings.getText(747);
            break;
         default:
            labelText = LocalizedStrings.getText(861);
         }

         this.infoLabels[index].setText(labelText);
      }

      this.messageButton.setText(LocalizedStrings.getText(752));
      this.removeButton.setText(LocalizedStrings.getText(70));
      this.updateInfo(true, this.selectedFriend);
   }

   /**
    * Only a true force requests the list; false does nothing.
    */
   public final void refreshIfNeeded(boolean force) {
      if(force) {
         this.refreshListener.accept(null);
      }

   }

   @Override
   public final void onDispose() {
      super.onDispose();
      // Items are cleared only when the tab still has children.
      if(this.friendTab != null && this.friendTab.getChildren().size != 0) {
         this.friendTab.clearItems();
      }

   }

   /**
    * Also serves as the log tag in FriendListLoader and FbFriendLoadListener.
    */
   @Override
   public final String getScreenName() {
      return "SCREEN_FRIEND";
   }

   @Override
   public final void show() {
      super.show();
      // Every show requests the friend list; the Facebook fetch starts only while
      // FacebookFriends.idle is true, and setProgress(0) then runs here and again inside
      // fbLoadListener.
      this.refreshListener.accept(null);
      if(FacebookFriends.idle) {
         this.setProgress(0);
         this.fbLoadListener.accept(null);
      }

   }

   /**
    * One selectable row: avatar, title and cut-down status in the middle, and badge count, trend
    * icon and a time or game label on the right.
    */
   static final class FriendRow extends Button {

      private static final Button.ButtonStyle style;
      private static final NinePatchDrawable bgDrawable;
      /**
       * rowWidth sizes the avatar; rowHeight is the width budget for status text and is replaced
       * by the FriendScreen constructor.
       */
      private static float rowWidth;
      private static float rowHeight;
      /**
       * Shared by every row of every screen, so selection is single across all of them.
       */
      static ButtonGroup buttonGroup;
      private TextureWidget avatar;
      private Label nameLabel;
      private Label statusLabel;
      private Label levelLabel;
      private Label badgeLabel;
      private Image rankIcon;
      static TextureAtlas.AtlasRegion avatarRegion;
      UserLevelItem friend;
      ValueCallback clickListener;

      public FriendRow(UserLevelItem friend) {
         super(style);
         this.friend = friend;
         this.avatar = new TextureWidget((byte)0, friend.nickname, friend.rank, friend.coinsValue);
         this.nameLabel = WidgetFactory.createLabel(GameAssets.regularFont, Color.DARK_GRAY, friend.getTitle(), 8);
         this.statusLabel = WidgetFactory.createLabel(GameAssets.smallFont, Color.DARK_GRAY, "", 8);
         this.levelLabel = WidgetFactory.createLabel(GameAssets.boldFont, Color.DARK_GRAY, "", 16);
         // The badge shows GameController.getUserValue for this rank and is hidden at 0 or below.
         int badgeCount = GameController.getUserValue(friend.rank);
         this.badgeLabel = WidgetFactory.createBackgroundLabel(bgDrawable, GameAssets.boldFont, Color.WHITE, "" + badgeCount);
         this.badgeLabel.setVisible(badgeCount > 0);
         this.badgeLabel.pack();
         // After pack the height is fixed to the badge background's minimum height.
         this.badgeLabel.setHeight(this.badgeLabel.getStyle().background.getMinHeight());
         this.badgeLabel.layout();
         // -1 picks the down icon, 1 the up icon, and any other value the neutral icon.
         switch(GameController.getUserStatus(friend.rank)) {
         case -1:
            this.rankIcon = new Image(GameAssets.rankDownIcon);
            break;
         case 1:
            this.rankIcon = new Image(GameAssets.rankUpIcon);
            break;
         default:
            this.rankIcon = new Image(GameAssets.rankNeutralIcon);
         }

         this.rankIcon.setScaling(Scaling.none);
         // 16 is Align.right in libGDX.
         this.rankIcon.setAlign(16);
         this.addListener(new ButtonTapListener(this));
         // Integer halving: ScreenLayout.padding 10 gives padding 5 and rowPadding 10, and with
         // cellWidth 80 an avatarHeight of 70.
         int padding = ScreenLayout.padding / 2;
         int rowPadding = padding * 2;
         int avatarHeight = (int)(rowWidth - (float)rowPadding);
         String statusString = "";
         // An online record supplies the note and a time-ago label; without one levelLabel stays
         // empty.
         RecordData status = FriendScreen.findOnlineUser(friend.rank);
         if(status != null) {
            statusString = status.note.equals("")?"":status.note;
            this.levelLabel.setText(ChatScreen.formatTimeAgo(status.timestamp));
         }

         // Fallback order: the online note, then the profile status, then statusText when the
         // profile status is empty.
         if(statusString.equals("")) {
            statusString = friend.profile.statusText.equals("")?friend.statusText:friend.profile.statusText;
         }

         int length = statusString.length();
         // The width budget is rowHeight minus the icon, one and a half rowPadding and two avatar
         // heights; e.g. 600 - 20 - 10 - 5 - 140 = 425. The returned glyph index ends the
         // substring, with no ellipsis added here.
         int endIndex = ActorUtils.visibleGlyphs(GameAssets.smallFont, statusString, 0, length, rowHeight - this.rankIcon.getWidth() - (float)rowPadding - (float)rowPadding / 2.0F - (float)(avatarHeight * 2));
         this.statusLabel.setText(statusString.substring(0, endIndex));
         this.pad(padding);
         this.padRight(rowPadding);
         this.left();
         this.defaults().left();
         Table infoTable = new Table();
         infoTable.left();
         infoTable.defaults().left().expand().fill();
         infoTable.add(this.nameLabel);
         infoTable.row();
         infoTable.add(this.statusLabel);
         Table levelTable = new Table();
         levelTable.right();
         levelTable.defaults().right();
         levelTable.add(this.badgeLabel).padRight((float)(ScreenLayout.padding / 2)).height(this.badgeLabel.getHeight());
         levelTable.add(this.rankIcon);
         levelTable.row();
         levelTable.add(this.levelLabel).colspan(2).fill();
         this.add(this.avatar).size((float)avatarHeight);
         // The middle cell expands; the avatar cell is square and the right table keeps to the
         // edge.
         this.add(infoTable).padLeft((float)padding).fill().expand();
         this.add(levelTable).right().fillY().expandY().padRight((float)padding);
      }

      /**
       * Shows a message model on the row: levelLabel gets the game title for model.type, the badge
       * is refreshed for fromId and the content is cut to the same width budget as in the
       * constructor. Null models are ignored.
       */
      public final void updateFriend(DateFormatModel model) {
         if(model != null) {
            this.levelLabel.setText(GameController.getGameTitle(model.type));
            int badgeCount = GameController.getUserValue(model.fromId);
            this.badgeLabel.setText("" + badgeCount);
            this.badgeLabel.setVisible(badgeCount > 0);
            int messageLength = model.content.length();
            int padding = ScreenLayout.padding / 2;
            int rowPadding = padding * 2;
            int avatarHeight = (int)(rowWidth - (float)rowPadding);
            // Math.min keeps the end inside the string; '...' is added only when characters were
            // cut, e.g. 40 characters with 30 visible give 30 plus '...'.
            int visibleLength = Math.min(messageLength, ActorUtils.visibleGlyphs(GameAssets.smallFont, model.content, 0, messageLength, rowHeight - this.rankIcon.getWidth() - (float)rowPadding - (float)rowPadding / 2.0F - (float)(avatarHeight * 2)));
            String text = model.content.substring(0, visibleLength);
            if(visibleLength < messageLength) {
               text = text + "...";
            }

            this.statusLabel.setText(text);
         }

      }

      static {
         // Up uses buttonUp while down and checked share rowPatch, so the selected row looks
         // pressed.
         style = new Button.ButtonStyle(new NinePatchDrawable(GameAssets.buttonUp), new NinePatchDrawable(GameAssets.rowPatch), new NinePatchDrawable(GameAssets.rowPatch));
         bgDrawable = new NinePatchDrawable(GameAssets.rowBackground);
         // Both start at cellWidth; the FriendScreen constructor then replaces rowHeight.
         rowWidth = ScreenLayout.cellWidth;
         rowHeight = ScreenLayout.cellWidth;
         (buttonGroup = new ButtonGroup()).setMinCheckCount(1);
         // Min and max check counts of 1 keep exactly one row checked, and the first row added
         // becomes checked.
         buttonGroup.setMaxCheckCount(1);
         avatarRegion = GameAssets.placeholderRegion;
      }
   }
}
