/*
 * Builds a room-picking screen with two tabs: one shows a top bar of stake controls, a row of
 * column headers and a pull-to-refresh list of board owners, the other shows an info label above a
 * refreshable list of players, and switchView toggles between them and starts the shown list's
 * refresh. reload bounds a stake slider by the user's coins, picks a level from moneyLevels and
 * starts a board refresh, while requestBoards sends the board request for a stake.
 * onReceiveBoardList and onReceiveFriendList end those refreshes and fill the adapters. The
 * stake-and-seat dialog lives in static fields shared by all instances, and the player dialog is
 * built once per screen and reused. The constructor builds the top bar, then the info table, then
 * both lists, because each is placed from the one above it.
 */
package vn.quaratra.d.room;

import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;

import iwin.vn.json.message.objects.game.BoardOwner;

import java.util.Comparator;

import vn.quaratra.client.MusicManager.MusicTrack;
import vn.quaratra.models.UserLevelItem;
import vn.quaratra.network.GlobalService;
import vn.quaratra.screen.AbstractTopDialog;
import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.screen.ViewUtils;
import vn.quaratra.screen.ScreenLayout;
import vn.quaratra.screen.WidgetFactory;
import vn.quaratra.dialog.Dialogs;
import vn.quaratra.ui.widget.ClosableDialog;
import vn.quaratra.ui.widget.SelectBoxEx;
import vn.quaratra.ui.widget.TabBar;
import vn.quaratra.recycler.ScrollBase;
import vn.quaratra.recycler.VerticalRecycler;
import vn.me.engine.ui.AbstractScreen;
import vn.me.engine.ui.InputTextField;
import vn.me.engine.ui.Language;
import vn.me.engine.ui.ValueCallback;
import vn.me.engine.util.Log2;
import vn.lanbevan.iwin.AnalyticsLogger;
import vn.lanbevan.iwin.GameController;
import vn.lanbevan.iwin.IWinGame;
import vn.lanbevan.iwin.ScreenTransition;

public final class PickRoomScreen extends AbstractTopDialog {
   private static final int boardRowHeight;
   private static final int friendRowHeight;
   /**
    * Stake levels in ascending order; slider values are indexes into this table, and
    * findLevelIndex relies on the ascending order to stop at the first level that is too high.
    */
   final static int[] moneyLevels;
   /**
    * Level bounds printed in the player dialog's info line; this class only reads them.
    */
   static byte minLevel = 0;
   static byte maxLevel = 0;
   private static final MusicTrack[] musicTracks;
   /**
    * Seat count chosen in the stake dialog, set from the selector index as maxPlayers minus that
    * index.
    */
   static byte remaining;
   /**
    * The stake dialog and its widgets are static, so every instance of the screen shares one
    * dialog, built on the first showCreateBoardDialog call.
    */
   static ClosableDialog stakeDialog;
   static Label limitLabel;
   static Label maxLabel;
   static Label stakeLabel;
   static Label minLabel;
   static InputTextField sliderValueLabel;
   static InputTextField textInput;
   static Slider amountSlider;
   static SelectBoxEx optionSelector;
   static ImageTextButton confirmButton;
   ArrowImageButton prevButton;
   ArrowImageButton nextButton;
   private Image avatarImage;
   private Image moneyIcon;
   private ClosableDialog friendDialog;
   private Drawable dialogBackground;
   public ValueCallback contentActor;
   /**
    * Stake picked by the last reload, read through getCurrentStake.
    */
   int currentStake;
   Table infoTable;
   /**
    * When 0 or more, the next reload uses this stake instead of the default and then resets it to
    * -1, so it applies once.
    */
   public int pendingStake = -1;
   final ValueCallback searchListener = new ScoreInputListener(this);
   final ValueCallback refreshListener = new JoinRoomListener(this);
   final ValueCallback autoJoinListener = new BoardSelectListener(this);
   final ValueCallback createBoardListener = new ModelOpenListener(this);
   final ValueCallback backListener = new ModelShowListener(this);
   final ValueCallback sortListener = new CreateRoomClickListener(this);
   final ValueCallback createBoardAction = new RefreshListener(this);
   final ValueCallback friendsListener = new QuickJoinListener(this);
   private Button.ButtonStyle normalButtonStyle;
   private Button.ButtonStyle rowButtonStyle;
   private TabBar tabBar;
   private ImageButton autoJoinButton;
   private ImageButton createBoardButton;
   Slider moneySlider;
   private ImageButton searchButton;
   InputTextField stakeLabel2;
   Table topBar2;
   VerticalRecycler boardList;
   BoardOwnerAdapter boardAdapter;
   private Label infoLabel;
   private VerticalRecycler friendList;
   private PlayerInfoAdapter friendAdapter;

   // Index of the highest money level that exceeds neither bound, at least 0.
   private static int findLevelIndex(long level, int limit) {
      // Example: level 7000 and limit 7000 pass indexes 0 to 3 (0, 1000, 2000, 5000) and stop at 4
      // (10000), returning 3, the 5000 level. A level of 0 or a negative one stops at index 0 and
      // is clamped to 0.
      int index;
      for(index = 0; index < moneyLevels.length; ++index) {
         if(moneyLevels[index] > level || moneyLevels[index] > limit) {
            index--;
            index = Math.max(0, index);
          return index;
         }
      }

      // The loop ends without returning only when every level fits both bounds, leaving index
      // equal to the table length, so stepping back gives the last level; for example 20 million
      // returns 13.
      if(index >= moneyLevels.length) {
         index--;
      }

     return index;
   }

   /**
    * Builds a header button with the sort arrow drawn by ArrowImageButton and hands the click to
    * ButtonClickListener together with the callback and the button.
    */
   private final ArrowImageButton createIconButton(Drawable drawable, ValueCallback callback) {
      ArrowImageButton button = new ArrowImageButton(drawable);
      button.addListener(new ButtonClickListener(this, callback, button));
      return button;
   }

   /**
    * View 1 shows the info label and the player list, and any other value shows the board panels.
    * Only the list that becomes visible is told to start refreshing.
    */
   private void switchView(int view) {
      switch(view) {
      case 1:
         this.boardList.setVisible(false);
         this.topBar2.setVisible(false);
         this.infoTable.setVisible(false);
         this.infoLabel.setVisible(true);
         this.friendList.setVisible(true);
         this.friendList.startRefresh();
         break;
      default:
         this.boardList.setVisible(true);
         this.topBar2.setVisible(true);
         this.infoTable.setVisible(true);
         this.infoLabel.setVisible(false);
         this.friendList.setVisible(false);
         this.boardList.startRefresh();
      }

   }

   /**
    * A negative game type sends no request, so no board reply would end the refresh; finishing it
    * here keeps the list from staying in its refreshing state.
    */
   static void requestBoards(PickRoomScreen screen, int stake) {
      if(GameController.gameType >= 0) {
         GlobalService.requestOwnerBoardList(stake);
      } else {
         screen.boardList.finishRefresh();
      }
   }

   static void switchTab(PickRoomScreen screen, int view) {
      screen.switchView(view);
   }

   /**
    * Moves the three panels up over 0.2 seconds. The top bar's bottom edge ends at the top of the
    * content group, and the info table and board list stack directly beneath it. Each panel
    * ignores touches while it moves.
    */
   static void slideOutPanels(PickRoomScreen screen) {
      screen.topBar2.addAction(Actions.sequence(Actions.touchable(Touchable.disabled), Actions.moveTo(0.0F, screen.contentGroup.getHeight(), 0.2F), Actions.touchable(Touchable.enabled)));
      screen.infoTable.addAction(Actions.sequence(Actions.touchable(Touchable.disabled), Actions.moveTo(0.0F, screen.contentGroup.getHeight() - screen.infoTable.getHeight(), 0.2F), Actions.touchable(Touchable.enabled)));
      screen.boardList.addAction(Actions.sequence(Actions.touchable(Touchable.disabled), Actions.moveTo(0.0F, screen.contentGroup.getHeight() - screen.infoTable.getHeight() - screen.boardList.getHeight(), 0.2F), Actions.touchable(Touchable.enabled)));
   }

   /**
    * Lays out four header columns split by 2-pixel separators and passes the same widths to
    * BoardOwnerItem and PlayerInfoItem, so list rows line up with the headers. topBar2 must
    * already exist, because the table is placed 2 pixels into the bar's lower edge.
    */
   private void buildInfoTable() {
      this.infoTable = new Table();
      this.infoTable.setBackground(new NinePatchDrawable(GameAssets.barPatch));
      ToggleListener prevListener = new ToggleListener(this);
      ToggleClickListener nextListener = new ToggleClickListener(this);
      prevButton = createIconButton(GameAssets.ownerColumnIcon, prevListener);
      avatarImage = new Image(GameAssets.statsColumnRegion);
      avatarImage.setScaling(Scaling.none);
      moneyIcon = new Image(GameAssets.playersColumnRegion);
      moneyIcon.setScaling(Scaling.none);
      nextButton = createIconButton(GameAssets.stakeColumnIcon, nextListener);
      Image[] images = new Image[5];

      for(int i = 0; i < images.length; ++i) {
    	  images[i] = new Image(GameAssets.separatorRegion);
      }

      int padding = ScreenLayout.padding;
      // The row is as tall as its tallest header widget plus one padding.
      float tableHeight = Math.max(Math.max(Math.max(prevButton.getHeight(), avatarImage.getHeight()), moneyIcon.getHeight()), nextButton.getHeight()) + (float)padding;
      infoTable.setSize(contentGroup.getWidth(), tableHeight);
      infoTable.setY(topBar2.getY() - infoTable.getHeight() + 2.0F);
      // The icon column fits either the icon plus four paddings or a four-digit number plus two
      // paddings, whichever is wider.
      float iconColumnWidth = Math.max(moneyIcon.getWidth() + (float)(padding * 4), new GlyphLayout(GameAssets.defaultFont, "9999").width + (float)(padding * 2));
      // Designs 320 high or less size the last column for an eight-digit grouped amount, and
      // taller ones for nine digits. On wide screens the column takes at least a fifth of the
      // width.
      float column4Width = new GlyphLayout(GameAssets.defaultFont, designHeight <= 320?"10.000.000":"100.000.000").width + (float)(padding * 3);
      if(ScreenLayout.isWideScreen) {
         column4Width = Math.max(contentGroup.getWidth() / 5.0F, column4Width);
      }

      float buttonMinWidth = GameAssets.statIcon.getMinWidth();
      // The gap before the icon is 2 pixels on designs 320 high or less and half a padding
      // otherwise.
      float avatarColumnWidth = (float)(designHeight <= 320?2:padding / 2) + buttonMinWidth + new GlyphLayout(GameAssets.boldFont, "99999").width;
      float nameColumnWidth = (float)padding + avatarColumnWidth * 2.0F + (float)(designHeight <= 320?2:4) * (float)padding;
      // The first column takes whatever width the other three leave.
      float balanceColumnWidth = this.infoTable.getWidth() - nameColumnWidth - iconColumnWidth - column4Width;
      // When the name column would be under 80% of the first column, the width left after the icon
      // and last columns is split 2:3 instead. Example: 800 wide, icon 80 and last 160 leave 560;
      // a name of 150 against a first column of 410 is under 328, so the name becomes 224 and the
      // first column 336.
      if(nameColumnWidth < 0.8F * balanceColumnWidth) {
         nameColumnWidth = (this.infoTable.getWidth() - iconColumnWidth - column4Width) * 2.0F / 5.0F;
         balanceColumnWidth = this.infoTable.getWidth() - nameColumnWidth - iconColumnWidth - column4Width;
      }

      this.infoTable.defaults().expandY().fillY();
      this.infoTable.add(prevButton).width(balanceColumnWidth);
      this.infoTable.add(images[0]).width(2.0F);
      this.infoTable.add(avatarImage).width(nameColumnWidth);
      this.infoTable.add(images[1]).width(2.0F);
      this.infoTable.add(moneyIcon).width(iconColumnWidth);
      this.infoTable.add(images[2]).width(2.0F);
      this.infoTable.add(nextButton).width(column4Width);
      this.contentGroup.addActor(this.infoTable);
      // Board rows use the content width, the row height, an inner height of the row minus two
      // paddings, and the rounded column widths.
      BoardOwnerItem.setLayoutSizes(ScreenLayout.padding, Math.round(this.contentGroup.getWidth()), boardRowHeight, Math.round(balanceColumnWidth), boardRowHeight - ScreenLayout.padding * 2, Math.round(nameColumnWidth), Math.round(avatarColumnWidth), Math.round(iconColumnWidth), Math.round(column4Width));
      PlayerInfoItem.setLayoutSizes(ScreenLayout.padding, Math.round(this.contentGroup.getWidth()), friendRowHeight, friendRowHeight - ScreenLayout.padding * 2);
   }

   static void showCreateBoardDialog(PickRoomScreen screen) {
      float bottomPadding = 0.0F;
      int maxPlayers = GameController.getMaxPlayers(GameController.gameType);
      // The stake limit is a fifth of the user's coins, capped to the int range. Limits under 1000
      // become 0, which leaves the slider with only level 0. Example: 12000 coins give 2400, which
      // maps to slider range 0 to 2, topping out at 2000.
      int maxStake = (int)Math.min(GameController.currentUser.getCoins() / 5L, (long)Integer.MAX_VALUE);
      if(maxStake < 1000) {
         maxStake = 0;
      }

      String[] playerOptions;
      // Seat options run from maxPlayers down to 2, so option i means maxPlayers minus i seats.
      // With 4 players the options are "4", "3" and "2". Games with 2 or fewer players get the
      // single option "2".
      if(maxPlayers > 2) {
         playerOptions = new String[maxPlayers - 1];
         int index = 0;

         for(int count = maxPlayers; count >= 2; --count) {
            playerOptions[index] = "" + count;
            index++;
            index = (byte)index;
         }
      } else {
         playerOptions = new String[]{"2"};
      }

      // The dialog and its widgets are static and built once; later calls reset the texts, which
      // may follow a language change. The selector and the confirm button are built on each call,
      // bound to this game's seats and the stake limit of the coins held now.
      if(stakeDialog == null) {
         stakeDialog = new ClosableDialog(LocalizedStrings.getText(810));
         stakeDialog.getButtonTable().sizeBy(0.0F);
         stakeDialog.getButtonTable().pad(0.0F);
         limitLabel = WidgetFactory.createBackgroundLabel((Drawable)null, GameAssets.defaultFont, (Color)null, LocalizedStrings.getText(811));
         limitLabel.setAlignment(8, 1);
         sliderValueLabel = WidgetFactory.createTextField(1, "", "");
         maxLabel = WidgetFactory.createBackgroundLabel((Drawable)null, GameAssets.defaultFont, Color.GRAY, "");
         amountSlider = new Slider(0.0F, 1.0F, 1.0F, false, GameAssets.skin.get(Slider.SliderStyle.class));
         amountSlider.addListener(new SliderChangeListener(screen));
         minLabel = WidgetFactory.createBackgroundLabel((Drawable)null, GameAssets.defaultFont, (Color)null, LocalizedStrings.getText(812));
         minLabel.setAlignment(8, 1);
         stakeLabel = WidgetFactory.createBackgroundLabel((Drawable)null, GameAssets.defaultFont, (Color)null, LocalizedStrings.getText(813));
         stakeLabel.setAlignment(8, 1);
         textInput = WidgetFactory.createTextField(2, LocalizedStrings.getText(813), "");
      } else {
         stakeDialog.getTitleLabel().setText(LocalizedStrings.getText(810));
         stakeDialog.rebuildLayout();
         limitLabel.setText(LocalizedStrings.getText(811));
         minLabel.setText(LocalizedStrings.getText(812));
         stakeLabel.setText(LocalizedStrings.getText(813));
         textInput.setMessageText(LocalizedStrings.getText(813));
         textInput.setText("");
      }

      SelectBoxEx.SelectBoxExStyle selectStyle = new SelectBoxEx.SelectBoxExStyle(GameAssets.skin);
      selectStyle.minItemHeight = ScreenLayout.innerSize;
      optionSelector = new SelectBoxEx(playerOptions, selectStyle, new IndexedValueListener(screen, maxPlayers));
      // A lone "2" option cannot be changed.
      if(playerOptions.length == 1) {
         optionSelector.setTouchable(Touchable.disabled);
      }
      confirmButton = WidgetFactory.createSkinImageTextButton(GameAssets.skin, LocalizedStrings.getText(801), null);
      confirmButton.addListener(new StakeConfirmListener(screen, maxStake));

      maxLabel.setText("MAX: " + ViewUtils.formatGrouped(maxStake));
      // The slider's top value is the index of the highest level within the stake limit, so every
      // slider position is a valid index into moneyLevels.
      amountSlider.setRange(0.0F, (float)findLevelIndex((long)maxStake, maxStake));
      // The start value is a third of the main slider's maximum, not this slider's. libGDX's
      // Slider clamps it into this slider's own range, so it never indexes past the limit.
      amountSlider.setValue(screen.moneySlider.getMaxValue() / 3.0F);
      sliderValueLabel.setText("" + moneyLevels[(int)amountSlider.getValue()]);
      optionSelector.setItems(playerOptions);
      // The seat count is read before the selector is reset to index 0. At index 0 it equals
      // maxPlayers, matching the first option.
      remaining = (byte)(maxPlayers - optionSelector.getSelectedIndex());
      optionSelector.setSelectedIndex(0);
      stakeDialog.setClip(false);
      Table contentTable = stakeDialog.getContentTable();
      // The content table is emptied and refilled on each call, because the selector and the
      // confirm button are new objects every time.
      contentTable.clearChildren();
      contentTable.setClip(false);
      // Four columns: label, colon, field and extra. The dialog is two thirds of the screen width,
      // and labels take a third of that. Example: a 900-wide screen gives 600 and 200, with a
      // confirm button of 266.
      int dialogWidth = (int)(screen.getWidth() * 2.0F / 3.0F);
      int labelWidth = dialogWidth / 3;
      // Rows get 5 pixels of bottom padding, except on a 240-high design where they get none.
      contentTable.defaults().fillY().left().padBottom(AbstractScreen.designHeight != 240?5.0F:bottomPadding);
      contentTable.add(limitLabel).width((float)labelWidth);
      contentTable.add(":");
      contentTable.add(sliderValueLabel).width((float)labelWidth).height(ScreenLayout.smallSize);
      contentTable.add(maxLabel).fillX();
      contentTable.row();
      contentTable.add(amountSlider).colspan(4).width((float)dialogWidth).height(ScreenLayout.innerSize).center();
      contentTable.row();
      contentTable.add(minLabel).width((float)labelWidth);
      contentTable.add(":");
      contentTable.add(optionSelector).colspan(2).width((float)(dialogWidth - labelWidth)).height(ScreenLayout.innerSize);
      contentTable.row();
      contentTable.add(stakeLabel).width((float)labelWidth);
      contentTable.add(":");
      contentTable.add(textInput).colspan(2).width((float)(dialogWidth - labelWidth)).height(ScreenLayout.smallSize);
      contentTable.row();
      contentTable.add(confirmButton).colspan(4).right().width((float)((dialogWidth - labelWidth) * 2 / 3)).height(ScreenLayout.itemSize);
      stakeDialog.show(GameController.screenManager.pickRoomScreen);
   }

   /**
    * Moves the panels back into view over 0.2 seconds: the top bar sits flush with the top, the
    * info table overlaps the bar by 2 pixels as in buildInfoTable, and the board list hangs under
    * the info table. Touch is disabled while they move.
    */
   final void slideInPanels() {
      float topBarTarget = this.contentGroup.getHeight() - this.topBar2.getHeight();
      this.topBar2.addAction(Actions.sequence(Actions.touchable(Touchable.disabled), Actions.moveTo(0.0F, topBarTarget, 0.2F), Actions.touchable(Touchable.enabled)));
      float infoTarget = topBarTarget - this.infoTable.getHeight() + 2.0F;
      this.infoTable.addAction(Actions.sequence(Actions.touchable(Touchable.disabled), Actions.moveTo(0.0F, infoTarget, 0.2F), Actions.touchable(Touchable.enabled)));
      float boardTarget = infoTarget - this.boardList.getHeight();
      this.boardList.addAction(Actions.sequence(Actions.touchable(Touchable.disabled), Actions.moveTo(0.0F, boardTarget, 0.2F), Actions.touchable(Touchable.enabled)));
   }

   public PickRoomScreen(IWinGame game) {
      super(game, GlobalService.getCurrentResponse().name + " - " + GameController.getGameTitle((int)GameController.gameType));
      this.background = new TextureRegionDrawable(GameAssets.backgroundRegion);
      this.normalButtonStyle = new Button.ButtonStyle();
      this.normalButtonStyle.up = new NinePatchDrawable(GameAssets.panelPatch);
      this.normalButtonStyle.down = new NinePatchDrawable(GameAssets.panelPressedPatch);
      this.rowButtonStyle = new Button.ButtonStyle();
      this.rowButtonStyle.up = this.normalButtonStyle.up;
      // The close button becomes a square icon button drawn from the header patch, with the same
      // look when up or pressed.
      this.closeButton.getStyle().up = this.closeButton.getStyle().down = new NinePatchDrawable(GameAssets.headerButtonPatch);
      this.closeButton.getStyle().imageUp = new TextureRegionDrawable(GameAssets.closeButtonRegion);
      this.closeButton.setStyle(this.closeButton.getStyle());
      this.closeButton.setText("");
      this.closeButton.getImage().setScaling(Scaling.none);
      this.closeButton.setSize(this.closeButton.getHeight(), this.closeButton.getHeight());
      this.closeButton.layout();
      // Tab height is the header's height minus one padding and the header background's bottom
      // inset. The bar is right-aligned in the header, one padding from the edge.
      this.tabBar = WidgetFactory.createButtonGroup(this.header.getHeight() - (float)padding - this.header.getBackground().getBottomHeight(), new String[]{LocalizedStrings.getText(800), LocalizedStrings.getText(125)});
      this.tabBar.listener = new ValueListener(this);
      this.tabBar.setPosition(this.header.getWidth() - (float)padding - this.tabBar.getWidth(), this.header.getBackground().getBottomHeight());
      this.header.addActor(this.tabBar);
      this.autoJoinButton = WidgetFactory.createSkinImageButton(GameAssets.skin, GameAssets.autoJoinIcon, this.friendsListener);
      float minWidth = GameAssets.autoJoinIcon.getRegionWidth();
      // The auto-join button is 3.5 times its icon width on designs taller than 240 and 3 times
      // otherwise. The create button copies its size.
      this.autoJoinButton.setWidth((designHeight > 240?3.5F:3.0F) * minWidth);
      this.autoJoinButton.invalidate();
      this.autoJoinButton.layout();
      this.autoJoinButton.setName("Button Auto Join Board");
      this.createBoardButton = WidgetFactory.createIconImageButton(new NinePatchDrawable(GameAssets.createBoardPatch), new TextureRegionDrawable(GameAssets.createBoardIcon), this.createBoardAction);
      this.createBoardButton.setSize(this.autoJoinButton.getWidth(), this.autoJoinButton.getHeight());
      this.createBoardButton.invalidate();
      this.createBoardButton.layout();
      this.createBoardButton.setName("Button Create Board");
      Slider.SliderStyle style = new Slider.SliderStyle(GameAssets.skin.get(Slider.SliderStyle.class));
      this.moneySlider = new Slider(0.0F, 1.0F, 1.0F, false, style);
      this.moneySlider.addListener(new SliderValueListener(this));
      this.moneySlider.setValue(this.moneySlider.getMinValue());
      this.searchButton = WidgetFactory.createImageButtonFromRegion(GameAssets.searchIcon, this.searchListener);
      this.searchButton.setName("Button Search Board");
      this.stakeLabel2 = WidgetFactory.createTextField(1, "", "0");
      // The stake field is wide enough for a nine-digit number plus its background's side insets.
      this.stakeLabel2.setSize(new GlyphLayout(GameAssets.defaultFont, "100000000").width + this.stakeLabel2.getStyle().background.getLeftWidth() + this.stakeLabel2.getStyle().background.getRightWidth(), ScreenLayout.smallSize);
      this.stakeLabel2.invalidate();
      this.stakeLabel2.layout();
      this.topBar2 = new Table();
      this.topBar2.setBackground(new NinePatchDrawable(GameAssets.panelPatch));
      // The top bar's height fits its tallest control plus padding above and below. It is placed
      // at the top of the content group.
      float buttonRowHeight = Math.max(Math.max(this.searchButton.getHeight(), this.autoJoinButton.getHeight()), this.stakeLabel2.getHeight()) + (float)(ScreenLayout.padding * 2);
      this.topBar2.setSize(this.contentGroup.getWidth(), buttonRowHeight);
      this.topBar2.setY(this.contentGroup.getHeight() - this.topBar2.getHeight());
      int spacing = ScreenLayout.padding / 2;
      this.topBar2.left().center().pad((float)ScreenLayout.padding);
      this.topBar2.add(this.autoJoinButton).size(this.autoJoinButton.getWidth(), this.autoJoinButton.getHeight()).spaceRight((float)spacing);
      this.topBar2.add(this.createBoardButton).size(this.createBoardButton.getWidth(), this.createBoardButton.getHeight()).spaceRight((float)spacing);
      this.topBar2.add(this.stakeLabel2).size(this.stakeLabel2.getWidth(), this.stakeLabel2.getHeight()).spaceRight((float)spacing);
      this.topBar2.add(this.moneySlider).fillX().expandX().spaceRight((float)spacing);
      this.topBar2.add(this.searchButton).size(this.searchButton.getWidth(), this.searchButton.getHeight());
      this.contentGroup.addActor(this.topBar2);
      // Must run after topBar2 is built and before the lists, which are sized and placed from the
      // info table.
      this.buildInfoTable();
      VerticalRecycler.DividerStyle boardStyle = new VerticalRecycler.DividerStyle();
      boardStyle.headerHeight = boardRowHeight * 2 / 3;
      boardStyle.background = new TextureRegionDrawable(GameAssets.backgroundRegion);
      boardStyle.refreshStyle.collapsedDrawable = new TextureRegionDrawable(GameAssets.refreshArrowRegion);
      boardStyle.refreshStyle.font = GameAssets.titleFont;
      boardStyle.refreshStyle.fontColor = Color.GRAY;
      boardStyle.refreshStyle.expandedDrawable = new TextureRegionDrawable(GameAssets.refreshLoadingRegion);
      boardStyle.refreshStyle.spacing = ScreenLayout.padding;
      // The count passed here is the number of rows that fit below the info table plus three.
      // Example: y 600 with 60-pixel rows gives 13.
      this.boardList = new VerticalRecycler(boardStyle, Math.round(this.infoTable.getY() / (float)boardRowHeight + 3.0F), boardRowHeight);
      this.boardList.setRefreshTexts(LocalizedStrings.getText(920), LocalizedStrings.getText(675), LocalizedStrings.getText(188));
      this.boardList.setRefreshMode(ScrollBase.RefreshMode.REFRESHABLE_TOP);
      this.boardList.setRefreshListener(new ActionCallback(this));
      this.boardList.setGestureListener(new PlayerTapListener(this));
      // The board list fills the height below the info table and hangs from its bottom edge.
      this.boardList.setSize(this.contentGroup.getWidth(), this.contentGroup.getHeight() - this.infoTable.getHeight());
      this.boardList.setY(this.infoTable.getY() - this.boardList.getHeight());
      this.contentGroup.addActor(this.boardList);
      this.boardList.addListener(new FlingListener(this));
      this.boardAdapter = new BoardOwnerAdapter();
      this.boardList.setAdapter(this.boardAdapter);
      // The info label reuses the info table's background and height and sits at the top of the
      // content group, taking the info table's place on the player tab.
      this.infoLabel = WidgetFactory.createBackgroundLabel(this.infoTable.getBackground(), GameAssets.titleFont, Color.WHITE, LocalizedStrings.getText(880));
      this.infoLabel.setSize(this.contentGroup.getWidth(), this.infoTable.getHeight());
      this.infoLabel.invalidate();
      this.infoLabel.layout();
      this.infoLabel.setY(this.contentGroup.getHeight() - this.infoLabel.getHeight());
      this.contentGroup.addActor(this.infoLabel);
      VerticalRecycler.DividerStyle friendStyle = new VerticalRecycler.DividerStyle();
      friendStyle.headerHeight = friendRowHeight * 2 / 3;
      friendStyle.background = new TextureRegionDrawable(GameAssets.backgroundRegion);
      friendStyle.refreshStyle.collapsedDrawable = new TextureRegionDrawable(GameAssets.refreshArrowRegion);
      friendStyle.refreshStyle.font = GameAssets.titleFont;
      friendStyle.refreshStyle.fontColor = Color.GRAY;
      friendStyle.refreshStyle.expandedDrawable = new TextureRegionDrawable(GameAssets.refreshLoadingRegion);
      friendStyle.refreshStyle.spacing = ScreenLayout.padding;
      this.friendList = new VerticalRecycler(friendStyle, Math.round(this.infoTable.getY() / (float)friendRowHeight + 3.0F), friendRowHeight);
      this.friendList.setRefreshTexts(LocalizedStrings.getText(920), LocalizedStrings.getText(675), LocalizedStrings.getText(188));
      this.friendList.setRefreshMode(ScrollBase.RefreshMode.REFRESHABLE_TOP);
      this.friendList.setRefreshListener(new NetworkActionCallback(this));
      this.friendList.setGestureListener(new ActorTapListener(this));
      // The player list runs from the bottom of the content group up to the info label.
      this.friendList.setSize(this.contentGroup.getWidth(), this.infoLabel.getY());
      this.contentGroup.addActor(this.friendList);
      this.friendAdapter = new PlayerInfoAdapter();
      this.friendList.setAdapter(this.friendAdapter);
   }

   public final void reload() {
      this.setTitle(GlobalService.getCurrentResponse().name + " - " + GameController.getGameTitle((int)GameController.gameType));
      AnalyticsLogger.logView(getScreenName());
      // Coins are capped to the int range before findLevelIndex, which compares them with int
      // levels.
      int balance = (int)Math.min(GameController.currentUser.getCoins(), (long)Integer.MAX_VALUE);
      this.moneySlider.setRange(0.0F, (float)findLevelIndex((long)balance, balance));
      // With no pending stake, the default is the level a third of the way up the range. Example:
      // 60000 coins give range 0 to 6, so the default is moneyLevels[2], which is 2000.
      int stake = pendingStake >= 0?pendingStake:moneyLevels[Math.round(this.moneySlider.getMaxValue() / 3.0F)];
      pendingStake = -1;
      // The chosen stake is mapped back to an index capped by the balance, so a pending 100000
      // with 60000 coins lands on 50000.
      this.moneySlider.setValue((float)findLevelIndex((long)stake, balance));
      // The slider value is a float, so it is rounded before being used as an index. currentStake
      // and the field always show the same level.
      this.stakeLabel2.setText("" + (this.currentStake = moneyLevels[Math.round(this.moneySlider.getValue())]));
      this.boardList.startRefresh();
   }

   public final void showFriendDialog(byte maxPlayers, Array<UserLevelItem> players) {
      float width;
      // The first call builds the dialog; later calls refresh its skin and title and empty both
      // tables before refilling them.
      if(this.friendDialog == null) {
         this.friendDialog = new ClosableDialog(LocalizedStrings.getText(441));
         this.friendDialog.padLeft(0.0F).padRight(0.0F);
         this.friendDialog.getContentTable().pad(0.0F);
         this.friendDialog.getButtonTable().pad(0.0F).sizeBy(0.0F);
         this.dialogBackground = new NinePatchDrawable(GameAssets.barPatch);
      } else {
         this.friendDialog.setSkin(GameAssets.skin);
         this.friendDialog.getTitleLabel().setText(LocalizedStrings.getText(441));
         this.friendDialog.getContentTable().clearChildren();
         this.friendDialog.getButtonTable().clearChildren();
      }

      Table contentTable = this.friendDialog.getContentTable();
      // Info line: the two static level bounds and the seat count, joined with localized captions.
      String info = LocalizedStrings.getText(290) + " " + minLevel + " - " + LocalizedStrings.getText(22) + " " + maxLevel + " - " + LocalizedStrings.getText(805) + " " + maxPlayers + " " + LocalizedStrings.getText(569);
      Label label = WidgetFactory.createBackgroundLabel(this.dialogBackground, GameAssets.defaultFont, Color.WHITE, info);
      contentTable.add(label).fillX().height(label.getPrefHeight() + ScreenLayout.padding).padTop(-1.0F).padBottom(-6.0F);
      contentTable.row();
      // A non-empty list goes into a vertically scrolling pane two thirds of the screen wide and
      // at most half its height. An empty list shows a single localized line inset by the dialog
      // background's side widths.
      if(players.size > 0) {
         width = this.getWidth() * 2.0F / 3.0F;
         Table table = new Table();
         table.top().defaults().fillX().expandX().height(ScreenLayout.itemSize);
         ScrollPane pane = new ScrollPane(table);
         pane.setScrollingDisabled(true, false);

         for(int i = 0; i < players.size; ++i) {
            final UserLevelItem player = players.get(i);
            final Button button = new Button(this.rowButtonStyle);
            Label nameLabel = WidgetFactory.createBackgroundLabel((Drawable)null, GameAssets.defaultFont, (Color)null, player.getTitle());
            // In libGDX's Align, 8 is left, 16 is right and 1 is center, so names and amounts sit
            // left and the level sits right, all vertically centered.
            nameLabel.setAlignment(8, 1);
            Label moneyLabel = WidgetFactory.createBackgroundLabel((Drawable)null, GameAssets.defaultFont, Color.YELLOW, ViewUtils.formatWithUnit(player.getCoins()));
            moneyLabel.setAlignment(8, 1);
            Label levelLabel = WidgetFactory.createBackgroundLabel((Drawable)null, GameAssets.defaultFont, (Color)null, player.getLevelText());
            levelLabel.setAlignment(16, 1);
            // Each row puts the name and level on the first line and the money amount across both
            // columns beneath them.
            button.defaults().left().fillX();
            int padding = ScreenLayout.padding * 2;
            button.add(nameLabel).padLeft((float)padding).expandX();
            button.add(levelLabel).padRight((float)padding);
            button.row();
            button.add(moneyLabel).padLeft((float)padding).colspan(2);
            table.add(button);
            table.row();
         }

         contentTable.add(pane).width(width).maxHeight(this.getHeight() / 2.0F);
      } else {
         contentTable.add(WidgetFactory.createBackgroundLabel((Drawable)null, GameAssets.defaultFont, (Color)null, LocalizedStrings.getText(518))).fillX().padLeft(this.friendDialog.getStyle().background.getLeftWidth()).padRight(this.friendDialog.getStyle().background.getRightWidth());
      }

      this.friendDialog.show(this);
   }

   public final void onReceiveFriendList(Array<UserLevelItem> players) {
      Log2.logInfo(this.getScreenName(), "onReceiveFriendList : " + players);
      // Null entries and entries with a negative country value are dropped; a null or empty list
      // leaves the adapter empty.
      Array onlinePlayers = new Array();
      if(players != null && players.size > 0) {
         for(int i = 0; i < players.size; ++i) {
            if(players.get(i) != null && players.get(i).country >= 0) {
               onlinePlayers.add(players.get(i));
            }
         }
      }

      // The refresh is ended before the adapter is updated, as in onReceiveBoardList.
      this.friendList.finishRefresh();
      this.friendAdapter.setPlayers(onlinePlayers);
      this.friendAdapter.notifyListeners();
   }

   @Override
   public final void setTitle(String title) {
      super.setTitle(title);
      // The second title label is moved to start one padding to the right of the close button.
      this.titleLabel2.setX(this.closeButton.getRight() + (float)padding);
   }

   @Override
   public final void onLanguageChanged(Language language) {
      super.onLanguageChanged(language);
      // The text is cleared again, as in the constructor, so the close button stays icon-only.
      this.closeButton.setText("");
      this.boardList.setRefreshTexts(LocalizedStrings.getText(920), LocalizedStrings.getText(675), LocalizedStrings.getText(188));
      this.friendList.setRefreshTexts(LocalizedStrings.getText(920), LocalizedStrings.getText(675), LocalizedStrings.getText(188));
      this.tabBar.setTitles(new String[]{LocalizedStrings.getText(800), LocalizedStrings.getText(125)});
      // New tab titles can change the bar's width, so it is right-aligned again.
      this.tabBar.setPosition(this.header.getWidth() - (float)padding - this.tabBar.getWidth(), this.header.getBackground().getBottomHeight());
      this.infoLabel.setText(LocalizedStrings.getText(880));
      this.infoLabel.layout();
   }

   public final int getCurrentStake() {
      return this.currentStake;
   }

   public final void onReceiveBoardList(Array<BoardOwner> owners) {
      Log2.logInfo(this.getScreenName(), "onReceiveBoardList : " + owners);
      // Ends the pull-to-refresh started by reload, show or switchView, then hands the owners to
      // the adapter and notifies its listeners.
      this.boardList.finishRefresh();
      this.boardAdapter.setOwners(owners);
      this.boardAdapter.notifyListeners();
   }

   @Override
   public final String getScreenName() {
      return "SCREEN_PICK_ROOM " + GameController.getGameNameVi((int)GameController.gameType);
   }

   @Override
   public final void onBack() {
      GameController.screenManager.goBack(ScreenTransition.fromLeft);
   }

   @Override
   public final void show() {
      super.show();
      // Old rows from both lists are dropped and any refresh is ended, so nothing from an earlier
      // visit shows before new replies arrive.
      Dialogs.clearNotice();
      this.boardAdapter.clearOwners();
      this.boardAdapter.notifyListeners();
      this.boardList.finishRefresh();
      this.friendAdapter.clearPlayers();
      this.friendAdapter.notifyListeners();
      this.friendList.finishRefresh();
      // If tab 0 is already selected, the view is switched directly. Otherwise the switch is left
      // to selecting tab 0.
      if(this.tabBar.getSelectedIndex() == 0) {
         this.switchView(0);
      } else {
         this.tabBar.selectTab(0);
      }

      // The panels animate in from wherever slideOutPanels last put them.
      this.slideInPanels();
   }

   @Override
   protected final void playMusic() {
      GameController.playSequence(musicTracks, 0, 3, 5.0F, this.getRoot());
   }

   static {
      boardRowHeight = ScreenLayout.minSize + ScreenLayout.padding * 3;
      friendRowHeight = ScreenLayout.minSize + ScreenLayout.padding * 2;
      moneyLevels = new int[]{0, 1000, 2000, 5000, 10000, 20000, 50000, 100000, 200000, 500000, 1000000, 2000000, 5000000, 10000000};
      musicTracks = new MusicTrack[]{MusicTrack.MUSIC_04, MusicTrack.MUSIC_05, MusicTrack.MUSIC_01, MusicTrack.MUSIC_02, MusicTrack.MUSIC_03};
   }

   /**
    * Orders board owners by money in mode 0 or by boardMoney's int value in mode 1; other modes
    * call every pair equal. With ascending true the larger value sorts first, and with it false
    * the smaller one does.
    */
   public static final class BoardOwnerComparator implements Comparator {
      boolean ascending;
      private int sortMode;

      public BoardOwnerComparator(int sortMode) {
         this.ascending = true;
         this.sortMode = 0;
         // The constructor leaves ascending false, so a new comparator puts smaller values first
         // until the field is changed.
         this.ascending = false;
         this.sortMode = sortMode;
      }

      @Override
      public final int compare(Object view0, Object view1) {
         // Starts at 1, so a pair not matched by the branches below, where the first value is
         // above the second with ascending false or below it with ascending true, sorts the first
         // one later.
         int result = 1;
         BoardOwner owner0 = (BoardOwner)view0;
         BoardOwner owner1 = (BoardOwner)view1;
         switch(this.sortMode) {
         case 0:
            if(this.ascending) {
               if(owner0.money >= owner1.money) {
                  result = owner0.money > owner1.money?-1:0;
               }
            } else if(owner0.money < owner1.money) {
               result = -1;
            } else if(owner0.money <= owner1.money) {
               result = 0;
            }
            break;
         case 1:
            if(this.ascending) {
               if(owner0.boardMoney.intValue() >= owner1.boardMoney.intValue()) {
                  result = owner0.boardMoney.intValue() > owner1.boardMoney.intValue()?-1:0;
               }
            } else if(owner0.boardMoney.intValue() < owner1.boardMoney.intValue()) {
               result = -1;
            } else if(owner0.boardMoney.intValue() <= owner1.boardMoney.intValue()) {
               result = 0;
            }
            break;
         default:
            result = 0;
         }

         return result;
      }
   }

   /**
    * Image button that draws a sort arrow right of center and keeps right padding of one padding
    * plus half the arrow's width clear for it.
    */
   static final class ArrowImageButton extends ImageButton {
      private static final TextureRegion arrowRegion = GameAssets.sortArrowRegion;

      public ArrowImageButton(Drawable drawable) {
         super(drawable);
         this.padRight((float)(ScreenLayout.padding + arrowRegion.getRegionWidth() / 2));
         this.layout();
      }

      @Override
      public final void draw(Batch batch, float alpha) {
         super.draw(batch, alpha);
         // With an up-image, the arrow starts one padding right of center. Without one, it is
         // shifted left by half its width so it centers on the button.
         float offsetX;
         if(this.getStyle().imageUp != null) {
            offsetX = (float)ScreenLayout.padding;
         } else {
            offsetX = (float)(-arrowRegion.getRegionWidth() / 2);
         }

         // Checked state draws the arrow rotated by 180 degrees.
         if(!this.isChecked()) {
            batch.draw(arrowRegion, offsetX + this.getX() + this.getWidth() / 2.0F, this.getY() + (this.getHeight() - (float)arrowRegion.getRegionHeight()) / 2.0F);
         } else {
            TextureRegion region = arrowRegion;
            float x = this.getX() + this.getWidth() / 2.0F + offsetX;
            float y = this.getY();
            // Rotation happens about the arrow's own center, using half its width and height as
            // origin, so the flipped arrow occupies the same spot.
            batch.draw(region, x, (this.getHeight() - (float)arrowRegion.getRegionHeight()) / 2.0F + y, (float)(arrowRegion.getRegionWidth() / 2), (float)(arrowRegion.getRegionHeight() / 2), (float)arrowRegion.getRegionWidth(), (float)arrowRegion.getRegionHeight(), 1.0F, 1.0F, 180.0F);
         }

      }
   }
}
