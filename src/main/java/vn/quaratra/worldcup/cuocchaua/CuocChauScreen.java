/*
 * Screen with two tabs of betting lists, each in its own VerticalRecycler that refreshes from the
 * top: tab 0 lists open matches and tab 1 lists the user's own bets. List data comes in through
 * showMatches and showMyMatches, and the ticket price through setTicketPrice. Tapping a team in a
 * MatchRow calls openBetDialog, which records selectedMatch and selectedTeam. BetListener reads
 * those fields to send BET_TEAM, and showBetConfirm checks the reply against them. A bet dialog
 * cannot open until a ticket price is held, so the price is requested at construction and again
 * whenever openBetDialog finds it missing.
 */
package vn.quaratra.worldcup.cuocchaua;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;

import iwin.vn.json.message.JsonMessage;
import iwin.vn.json.message.worldcup.cuocchaua.BetMatch;
import iwin.vn.json.message.worldcup.cuocchaua.GetMatchWinMoney;
import iwin.vn.json.message.worldcup.cuocchaua.Match;
import iwin.vn.json.message.worldcup.cuocchaua.MyMatch;
import iwin.vn.json.message.worldcup.cuocchaua.Team;
import iwin.vn.json.message.worldcup.cuocchaua.TicketPrice;

import vn.quaratra.client.MusicManager.MusicTrack;
import vn.quaratra.ui.shop.AmountDialog;
import vn.quaratra.ui.shop.ItemDialog;
import vn.quaratra.network.GlobalService;
import vn.quaratra.screen.AbstractTopDialog;
import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.screen.ScreenLayout;
import vn.quaratra.screen.WidgetFactory;
import vn.quaratra.dialog.Dialogs;
import vn.quaratra.ui.widget.TabBar;
import vn.quaratra.recycler.ScrollBase;
import vn.quaratra.recycler.VerticalRecycler;
import vn.me.engine.ui.AbstractScreen;
import vn.me.engine.ui.Language;
import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;
import vn.lanbevan.iwin.IWinGame;

public final class CuocChauScreen extends AbstractTopDialog {
   /**
    * Row height for both lists and the base of their header height; integer arithmetic, so a
    * design width of 480 gives 64.
    */
   private static final int tabHeight = AbstractScreen.designWidth * 2 / 15;
   private static final int padding2 = ScreenLayout.minSize + ScreenLayout.padding * 2;
   /**
    * Pool of tracks handed to GameController.playSequence in playMusic.
    */
   private static final MusicTrack[] musicTracks = new MusicTrack[]{MusicTrack.MUSIC_01, MusicTrack.MUSIC_02, MusicTrack.MUSIC_03, MusicTrack.MUSIC_04, MusicTrack.MUSIC_05};
   /**
    * selectedTeam and selectedMatch are assigned only in openBetDialog and stay null until the
    * first bet dialog opens; BetListener and showBetConfirm read them.
    */
   Team selectedTeam;
   Match selectedMatch;
   /**
    * Stays null until setTicketPrice receives a non-null value, and openBetDialog refuses to open
    * while it is null.
    */
   private TicketPrice ticketPrice;
   /**
    * One callback instance is reused for every configuration of betDialog.
    */
   private final BetListener betListener = new BetListener(this);
   private ImageButton infoButton;
   private VerticalRecycler.DividerStyle listStyle;
   private TabBar tabBar;
   private VerticalRecycler matchList;
   private MatchListAdapter matchAdapter;
   private VerticalRecycler myMatchList;
   private MatchListAdapter2 myMatchAdapter;
   /**
    * Package-visible so BetListener can remove it once a positive amount is chosen.
    */
   AmountDialog betDialog;
   private ItemDialog betConfirmDialog;

   public CuocChauScreen() {
      super(GameController.gameManager, LocalizedStrings.getText(984));
      // The close button is turned into a square, icon-only back button: up and down share the
      // header patch, the text is cleared, and the width is set to the current height.
      this.closeButton.getStyle().up = this.closeButton.getStyle().down = new NinePatchDrawable(GameAssets.headerButtonPatch);
      this.closeButton.getStyle().imageUp = new TextureRegionDrawable(GameAssets.backIcon);
      this.closeButton.setStyle(this.closeButton.getStyle());
      this.closeButton.setText("");
      this.closeButton.getImage().setScaling(Scaling.none);
      this.closeButton.setSize((float)this.closeButton.getHeight(), (float)this.closeButton.getHeight());
      this.closeButton.layout();
      this.setTitle(LocalizedStrings.getText(984));
      this.background = new TextureRegionDrawable(GameAssets.backgroundRegion);
      // The info button reuses the close button's up drawable and size, and sits padding in from
      // the header's right edge at the same height as the close button.
      this.infoButton = WidgetFactory.createIconImageButton(this.closeButton.getStyle().up, new TextureRegionDrawable(GameAssets.infoIcon), new AsiaBetListener(this));
      this.infoButton.setSize((float)this.closeButton.getHeight(), (float)this.closeButton.getHeight());
      this.infoButton.invalidate();
      this.infoButton.layout();
      this.infoButton.setPosition(this.header.getWidth() - (float)padding - this.infoButton.getWidth(), this.closeButton.getY());
      this.header.addActor(this.infoButton);
      this.listStyle = new VerticalRecycler.DividerStyle();
      this.listStyle.headerHeight = tabHeight * 2 / 3;
      this.listStyle.background = new TextureRegionDrawable(GameAssets.backgroundRegion);
      this.listStyle.refreshStyle.collapsedDrawable = new TextureRegionDrawable(GameAssets.refreshArrowRegion);
      this.listStyle.refreshStyle.font = GameAssets.regularFont;
      this.listStyle.refreshStyle.fontColor = Color.GRAY;
      this.listStyle.refreshStyle.expandedDrawable = new TextureRegionDrawable(GameAssets.refreshLoadingRegion);
      this.listStyle.refreshStyle.spacing = ScreenLayout.padding;
      // The tab bar height is the header height minus padding and minus the bottom inset of the
      // header background; the bar is placed just left of the info button.
      this.tabBar = WidgetFactory.createButtonGroup(this.header.getHeight() - (float)padding - this.header.getBackground().getBottomHeight(), new String[]{LocalizedStrings.getText(1000), LocalizedStrings.getText(1001)});
      this.tabBar.listener = new TabListener(this);
      this.tabBar.setPosition(this.infoButton.getX() - (float)padding - this.tabBar.getWidth(), this.header.getBackground().getBottomHeight());
      this.header.addActor(this.tabBar);
      // MatchRow and MatchRowView read a static row width during layout, so both are given the
      // content group's rounded width before any list creates rows.
      int listWidth = Math.round(this.contentGroup.getWidth());
      MatchRow.setRowWidth(listWidth);
      listWidth = Math.round(this.contentGroup.getWidth());
      MatchRowView.setRowWidth(listWidth);
      // Each list gets its own freshly built DividerStyle; after construction the field holds the
      // one passed to myMatchList.
      this.listStyle = new VerticalRecycler.DividerStyle();
      this.listStyle.headerHeight = tabHeight * 2 / 3;
      this.listStyle.background = new TextureRegionDrawable(GameAssets.backgroundRegion);
      this.listStyle.refreshStyle.collapsedDrawable = new TextureRegionDrawable(GameAssets.refreshArrowRegion);
      this.listStyle.refreshStyle.font = GameAssets.regularFont;
      this.listStyle.refreshStyle.fontColor = Color.GRAY;
      this.listStyle.refreshStyle.expandedDrawable = new TextureRegionDrawable(GameAssets.refreshLoadingRegion);
      this.listStyle.refreshStyle.spacing = ScreenLayout.padding;
      // Rows kept by the recycler: the background inset divided by tabHeight, plus 3, rounded; an
      // inset of 16 with tabHeight 64 gives round(3.25) = 3.
      int visibleRows = Math.round(this.header.getBackground().getBottomHeight() / (float)tabHeight + 3.0F);
      this.matchList = new VerticalRecycler(this.listStyle, visibleRows, tabHeight);
      this.matchList.setRefreshTexts(LocalizedStrings.getText(920), LocalizedStrings.getText(675), LocalizedStrings.getText(188));
      // Refreshing from the top calls RefreshMatchListListener, which sends GET_MATCH_LIST.
      this.matchList.setRefreshMode(ScrollBase.RefreshMode.REFRESHABLE_TOP);
      this.matchList.setRefreshListener(new RefreshMatchListListener(this));
      // Both lists fill the whole content group from its bottom edge; switchTab adds only one of
      // them at a time.
      this.matchList.setSize(this.contentGroup.getWidth(), this.contentGroup.getHeight());
      this.matchList.setY(0.0F);
      this.matchAdapter = new MatchListAdapter();
      this.matchList.setAdapter(this.matchAdapter);
      this.listStyle = new VerticalRecycler.DividerStyle();
      this.listStyle.headerHeight = tabHeight * 2 / 3;
      this.listStyle.background = new TextureRegionDrawable(GameAssets.backgroundRegion);
      this.listStyle.refreshStyle.collapsedDrawable = new TextureRegionDrawable(GameAssets.refreshArrowRegion);
      this.listStyle.refreshStyle.font = GameAssets.regularFont;
      this.listStyle.refreshStyle.fontColor = Color.GRAY;
      this.listStyle.refreshStyle.expandedDrawable = new TextureRegionDrawable(GameAssets.refreshLoadingRegion);
      this.listStyle.refreshStyle.spacing = ScreenLayout.padding;
      visibleRows = Math.round(this.header.getBackground().getBottomHeight() / (float)tabHeight + 3.0F);
      this.myMatchList = new VerticalRecycler(this.listStyle, visibleRows, tabHeight);
      this.myMatchList.setRefreshTexts(LocalizedStrings.getText(920), LocalizedStrings.getText(675), LocalizedStrings.getText(188));
      this.myMatchList.setRefreshMode(ScrollBase.RefreshMode.REFRESHABLE_TOP);
      // Refreshing this list sends GET_MY_MATCH_LIST.
      this.myMatchList.setRefreshListener(new RefreshMyMatchListListener(this));
      this.myMatchList.setSize(this.contentGroup.getWidth(), this.contentGroup.getHeight());
      this.myMatchList.setY(0.0F);
      this.myMatchAdapter = new MatchListAdapter2();
      this.myMatchList.setAdapter(this.myMatchAdapter);
      // Both dialogs are built once and reused; they are added as actors when needed and taken off
      // by BetListener or closeTopWindow.
      this.betDialog = new AmountDialog();
      this.betConfirmDialog = new ItemDialog();
      // The ticket price is requested as soon as the screen is built, because openBetDialog shows
      // nothing without it.
      GlobalService.sendJsonRequest((new JsonMessage("GET_TICKET_PRICE")).toJson());
   }

   /**
    * Index 1 shows the my-matches list and any other index shows the open-matches list. The other
    * list is removed from the content group first. finishRefresh followed by startRefresh restarts
    * the refresh each time a tab is shown.
    */
   void switchTab(int index) {
      switch(index) {
      case 1:
         this.matchList.remove();
         this.contentGroup.addActor(this.myMatchList);
         this.setHighlight(true, this.myMatchList);
         this.myMatchList.finishRefresh();
         this.myMatchList.startRefresh();
         break;
      default:
         this.myMatchList.remove();
         this.contentGroup.addActor(this.matchList);
         this.setHighlight(true, this.matchList);
         this.matchList.finishRefresh();
         this.matchList.startRefresh();
      }

   }

   /**
    * The refresh is ended before the adapter check, so it stops even when the adapter is missing.
    * An empty array leaves the list empty.
    */
   public final void showMatches(Array<Match> matchList) {
      this.matchList.finishRefresh();
      if (this.matchAdapter != null) {
         this.matchAdapter.setItems(matchList);
         this.matchAdapter.notifyListeners();
         this.setHighlight(false, this.matchList);
      }

   }

   public final void showBetConfirm(BetMatch betMatch) {
      Dialogs.clearNotice();
      // The confirm dialog appears only when a team has been selected, the reply names the
      // selected match and the reply reports success.
      if (this.selectedTeam != null && betMatch.getMatchID() == this.selectedMatch.getId() && betMatch.getIsSucceed()) {
         // After a successful bet the match list is requested again, so the ticket totals in the
         // rows reflect the new bet.
         MatchListRequester.requestMatchList();
         ItemDialog dialog = this.betConfirmDialog;
         int matchId = this.selectedMatch.getId();
         String teamName = this.selectedTeam.getName();
         String teamImage = this.selectedTeam.getImgLink();
         String message = betMatch.getMessage();
         betMatch.getIsSucceed().booleanValue();
         dialog.configure(matchId, teamName, teamImage, message);
         this.addActor(this.betConfirmDialog);
      }

      // The coin check runs whether or not the bet succeeded; below 1000 coins an option dialog
      // offers to leave through BackListener.
      if (GameController.currentUser.getCoins() < 1000L) {
         Dialogs.showOptionDialog(LocalizedStrings.getText(1020) + " " + LocalizedStrings.getText(721), new BackListener(this), (ValueCallback)null, false);
      }

   }

   /**
    * Finds the bet by its id in the my-matches adapter. If it is found, it is marked as no longer
    * collectable and the list redraws; an unknown id is ignored.
    */
   public final void onMatchWon(GetMatchWinMoney getMatchWinMoney) {
      MyMatch matchRow = this.myMatchAdapter.findMatchById(getMatchWinMoney.getMyMatchID().intValue());
      if (matchRow != null) {
         matchRow.setCanGetWin(Boolean.FALSE);
         this.myMatchAdapter.notifyListeners();
      }

   }

   /**
    * Without a ticket price, this only sends another GET_TICKET_PRICE request and returns, and the
    * user has to tap again once the price has arrived.
    */
   public final void openBetDialog(Match match, Team team) {
      if (this.ticketPrice == null) {
         GlobalService.sendJsonRequest((new JsonMessage("GET_TICKET_PRICE")).toJson());
         return;
      }

      // The selection is stored before the dialog opens because BetListener reads it when the
      // amount comes back.
      this.selectedTeam = team;
      this.selectedMatch = match;
      this.betDialog.configure(match.getId().intValue(), team.getName(), team.getImgLink(), this.ticketPrice.getPrice().longValue(), 1, this.betListener);
      this.addActor(this.betDialog);
   }

   /**
    * A null price is ignored, so an earlier price is kept.
    */
   public final void setTicketPrice(TicketPrice ticketPrice) {
      if (ticketPrice != null) {
         this.ticketPrice = ticketPrice;
      }

   }

   @Override
   public final String getScreenName() {
      return LocalizedStrings.getText(984);
   }

   /**
    * After the base class sets the title, the second title label is moved to padding right of the
    * back button.
    */
   @Override
   public final void setTitle(String title) {
      super.setTitle(title);
      this.titleLabel2.setX(this.closeButton.getRight() + (float)padding);
   }

   /**
    * The empty close-button text and the title are set again. The tab titles are replaced, and the
    * bar is repositioned from its new width so it still ends padding left of the info button.
    */
   @Override
   public final void onLanguageChanged(Language language) {
      super.onLanguageChanged(language);
      this.closeButton.setText("");
      this.setTitle(LocalizedStrings.getText(984));
      if (this.tabBar != null) {
         this.tabBar.setTitles(new String[]{LocalizedStrings.getText(1000), LocalizedStrings.getText(1001)});
         this.tabBar.setPosition(this.infoButton.getX() - (float)padding - this.tabBar.getWidth(), this.header.getBackground().getBottomHeight());
      }

   }

   /**
    * The screen always opens on tab 0: switchTab is called directly when tab 0 is already
    * selected, and the tab bar is asked to select it otherwise.
    */
   @Override
   public final void show() {
      super.show();
      if (this.tabBar.getSelectedIndex() == 0) {
         this.switchTab(0);
      } else {
         this.tabBar.selectTab(0);
      }

      // The auto-join setting is written only when login data is saved.
      if (IWinGame.getSettings().hasLoginData()) {
         IWinGame.getSettings().setAutoJoinGame((byte)26, 0);
      }

   }

   @Override
   protected final void playMusic() {
      // Plays from the five-track pool, tied to this screen's root actor.
      GameController.playSequence(musicTracks, 0, 3, 5.0F, this.getRoot());
   }

   @Override
   protected final boolean closeTopWindow() {
      // Back handling first closes the bet dialog, then the confirm dialog, and only when neither
      // was showing does it defer to the base class. Short-circuit evaluation removes at most one
      // dialog per call.
      if (!this.betDialog.remove() && !this.betConfirmDialog.remove()) {
         return super.closeTopWindow();
      } else {
         return true;
      }
   }

   /**
    * Mirrors showMatches for the my-matches tab: it ends the refresh, replaces the rows and clears
    * the highlight.
    */
   public final void showMyMatches(Array<MyMatch> myMatchList) {
      this.myMatchList.finishRefresh();
      if (this.myMatchAdapter != null) {
         this.myMatchAdapter.setMatches(myMatchList);
         this.myMatchAdapter.notifyListeners();
         this.setHighlight(false, this.myMatchList);
      }

   }
}
