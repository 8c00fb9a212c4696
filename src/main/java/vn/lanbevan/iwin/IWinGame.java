/*
 * Root libGDX game. create() sets the design resolution, loads the config and skin, restores sound
 * and music settings, picks the server list and shows the loading screen. Screens change through
 * setScreenWithTransition, which on desktop slides or zooms a snapshot of the old frame against
 * the new screen, and through pushScreen, which can record the old screen on screenStack so goBack
 * can restore it. setScreen moves dialogs that are still showing from the static window stack onto
 * the new screen. pause and resume report app state to GlobalService and replay a pending
 * navigation for a logged-in user.
 */
package vn.lanbevan.iwin;

import java.io.File;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ScreenUtils;

import vn.quaratra.chat.ChatDatabase;
import vn.quaratra.client.ItemImageLoader;
import vn.quaratra.client.MusicManager;
import vn.quaratra.client.PreferencesManager;
import vn.quaratra.client.SoundManager;
import vn.quaratra.network.GlobalService;
import vn.quaratra.screen.BaseScreen;
import vn.quaratra.screen.FriendScreen;
import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.LoadingScreen;
import vn.quaratra.screen.RecentChatScreen;
import vn.quaratra.screen.ScreenLayout;
import vn.quaratra.screen.ScreenManager;
import vn.quaratra.dialog.HistoryDetailPanel;
import vn.quaratra.ui.widget.BaseDialog;
import vn.me.engine.net.ServerAddress;
import vn.me.engine.platform.Platform;
import vn.me.engine.ui.AbstractScreen;

public final class IWinGame extends Game {
   /**
    * Screen name to open on resume; it is cleared on pause, after it is used, and whenever resume
    * finds no logged-in user.
    */
   public static String pendingNavigation = "";
   /**
    * create() builds this only when it is still null, so a value assigned before create() is kept.
    */
   public static PreferencesManager settings;
   /**
    * Rebuilt on every create() from the stored sound volume and switch, and disposed in dispose().
    */
   public static MusicManager userData;
   /**
    * Rebuilt on every create() from the stored music volume and switch, and disposed in dispose().
    */
   public static SoundManager serverData;
   /**
    * Prefix for cache paths. It stays empty except on desktop, where create() sets it to the JVM
    * temp folder ending in a separator.
    */
   public static String tmpDirectory = "";
   public HistoryDetailPanel profile;
   public GameConfig config;
   /**
    * Set by pause and cleared by resume; resume sends state 1 to the server only when this was
    * set.
    */
   private boolean paused = false;
   /**
    * Screens saved by pushScreen when remember is true; goBack pops from here.
    */
   public Array<AbstractScreen<IWinGame>> screenStack = new Array();
   /**
    * Reused across transitions; for each new snapshot the old texture is disposed and the region
    * is swapped.
    */
   private Image transitionImage;
   public GameAssets resources;
   public int pendingBytes;

   /**
    * Fills Platform.instance and GameController.gameManager and builds the ScreenManager around
    * this game, so it must run before anything reads those statics.
    */
   public IWinGame(Platform platform) {
      Platform.instance = platform;
      GameController.gameManager = this;
      GameController.screenManager = new ScreenManager(this);
   }

   public static PreferencesManager getSettings() {
      return settings;
   }

   // Moves randomly picked entries to the front so clients do not all start with the same server.
   private static void shuffleFirstElements(Array<ServerAddress> servers) {
      // Each swap brings a randomly picked entry from a later index to index 0 and uses up one of
      // size*2 moves; picks that land on index 0 cost nothing. Example: 4 servers stop after 8
      // swaps, and lists of two or fewer are left untouched.
      int remaining = servers.size * 2;

      while(servers.size > 2 && remaining > 0) {
         int index = servers.indexOf(servers.random(), false);
         if(index > 0) {
            servers.swap(index, 0);
            --remaining;
         }
      }

   }

   /**
    * Makes the image cache folders (11 for items, 24 for avatars and pictures) that
    * ItemImageLoader reads and writes; web builds keep no files.
    */
   public static void prepareCacheDirectory() {
      if(Gdx.app.getType() == Application.ApplicationType.WebGL) {
         return;
      }

      String[] folders = new String[]{"11", "24"};
      for(int i = 0; i < folders.length; ++i) {
         FileHandle folder;
         // Desktop and other non-mobile types use an absolute path under the temp folder inside an
         // iWinOnline folder; Android and iOS use local storage prefixed by tmpDirectory, which
         // create() sets only on desktop.
         if(Gdx.app.getType() != Application.ApplicationType.Android && Gdx.app.getType() != Application.ApplicationType.iOS) {
            folder = Gdx.files.absolute(tmpDirectory + "iWinOnline" + File.separator + "cache" + File.separator + folders[i]);
         } else {
            folder = Gdx.files.local(tmpDirectory + "cache" + File.separator + folders[i]);
         }

         // mkdirs also creates the parent cache folder on the first run.
         if(!folder.exists()) {
            folder.mkdirs();
         }
      }

   }

   public static MusicManager getUserData() {
      return userData;
   }

   public static SoundManager getServerData() {
      return serverData;
   }

   public final void setScreenWithTransition(Screen screen, ScreenTransition transition) {
      // Passes false, so the old screen is not saved on screenStack and goBack will not return to
      // it.
      this.setScreenWithTransition(screen, transition, false);
   }

   public final void setScreenWithTransition(Screen screen, ScreenTransition transition, boolean remember) {
      // First, both roots lose their running actions, become touchable and go back to the origin,
      // so a transition cut short by this call leaves no screen shifted or locked; the current
      // screen must be non-null for this.
      float offsetX = 0.0F;
      ((AbstractScreen)super.getScreen()).getRoot().clearActions();
      ((AbstractScreen)super.getScreen()).getRoot().setTouchable(Touchable.enabled);
      ((AbstractScreen)super.getScreen()).getRoot().setPosition(0.0F, 0.0F);
      if(screen != null) {
         AbstractScreen next = (AbstractScreen)screen;
         next.getRoot().clearActions();
         next.getRoot().setTouchable(Touchable.enabled);
         next.getRoot().setPosition(0.0F, 0.0F);
      }

      // Detaches the previous snapshot from whatever stage held it before the image is reused.
      if(this.transitionImage != null) {
         this.transitionImage.remove();
      }

      // Asking for the screen already shown does nothing beyond the reset above.
      if((AbstractScreen)super.getScreen() != screen) {
         // Animated transitions only on desktop; mobile and web switch directly.
         if(transition != ScreenTransition.none && Gdx.app.getType() != Application.ApplicationType.iOS && Gdx.app.getType() != Application.ApplicationType.Android && Gdx.app.getType() != Application.ApplicationType.WebGL) {
            try {
               // Captures the old screen's current frame, sized to that screen's width and height,
               // before the switch replaces it.
               TextureRegion snapshot = ScreenUtils.getFrameBufferTexture(0, 0, (int)((AbstractScreen)super.getScreen()).getWidth(), (int)((AbstractScreen)super.getScreen()).getHeight());
               if(this.transitionImage == null) {
                  this.transitionImage = new Image(new TextureRegionDrawable(snapshot));
                  this.transitionImage.setTouchable(Touchable.disabled);
                  this.transitionImage.setOrigin(this.transitionImage.getWidth() / 2.0F, this.transitionImage.getHeight() / 2.0F);
               } else {
                  // Disposes the previous snapshot's texture here, so only one snapshot texture is
                  // alive at a time.
                  TextureRegionDrawable drawable = (TextureRegionDrawable)this.transitionImage.getDrawable();
                  drawable.getRegion().getTexture().dispose();
                  drawable.setRegion(snapshot);
                  this.transitionImage.setDrawable(drawable);
                  this.transitionImage.layout();
               }

               // The new screen becomes current before the animation is set up, so from here on
               // the old screen exists only as the picture in transitionImage.
               this.pushScreen(screen, remember);
               Group root = ((Stage)screen).getRoot();
               Group parent = root.getParent();
               Interpolation fade = Interpolation.fade;
               float offsetY;
               // The offset starts the new root one design width or height off screen. Example:
               // fromRight with designWidth 800 starts it at x=800 and slides it to 0 while the
               // snapshot moves to -800. Zoom and any other kind keep it at 0,0.
               if(transition == ScreenTransition.fromLeft) {
                  offsetX = (float)(-AbstractScreen.designWidth);
                  offsetY = 0.0F;
               } else if(transition == ScreenTransition.fromRight) {
                  offsetX = (float)AbstractScreen.designWidth;
                  offsetY = 0.0F;
               } else if(transition == ScreenTransition.fromTop) {
                  offsetY = (float)AbstractScreen.designHeight;
               } else if(transition == ScreenTransition.fromBottom) {
                  offsetY = (float)(-AbstractScreen.designHeight);
               } else {
                  offsetY = 0.0F;
               }

               this.transitionImage.clearActions();
               this.transitionImage.getColor().a = 1.0F;
               this.transitionImage.setScale(1.0F);
               this.transitionImage.setPosition(0.0F, 0.0F);
               root.clearActions();
               root.setPosition(offsetX, offsetY);
               // Input stays off until the touch-enabling action at the end of either animation
               // turns it back on.
               root.setTouchable(Touchable.disabled);
               // Zoom: the snapshot sits above the new root and shrinks to nothing while fading
               // out over 0.4 s.
               if(transition == ScreenTransition.zoom) {
                  parent.addActor(this.transitionImage);
                  this.transitionImage.addAction(Actions.sequence(Actions.parallel(Actions.scaleTo(0.0F, 0.0F, 0.4F, fade), Actions.fadeOut(0.4F)), new EnableTouchAction(this, root)));
                  return;
               }

               // Slide: the snapshot goes behind the new root, and both move by the same offset,
               // so the old frame is pushed out as the new one comes in.
               parent.addActorBefore(root, this.transitionImage);
               this.transitionImage.addAction(Actions.moveTo(-offsetX, -offsetY, 0.4F, fade));
               root.addAction(Actions.sequence(Actions.moveTo(0.0F, 0.0F, 0.4F, fade), new EnableTouchAfterMoveAction(this, root)));
               return;
            } catch (Exception e) {
               // If capturing or setting up the animation throws, the switch still happens, only
               // without animation.
               this.pushScreen(screen, remember);
               return;
            }
         }

         this.pushScreen(screen, remember);
      }

   }

   public final void pushScreen(Screen screen, boolean remember) {
      // The current screen is recorded whenever remember is true, even if setScreen then ignores a
      // null or identical screen.
      if(remember) {
         this.screenStack.add((AbstractScreen)super.getScreen());
      }

      this.setScreen(screen);
   }

   @Override
   public final void create() {
      Gdx.app.log("iWinOnlineGame", "Creating game on " + Gdx.app.getType());
      // Level 0 silences Gdx.app logging after the startup message above.
      Gdx.app.setLogLevel(0);
      if(Gdx.app.getType() == Application.ApplicationType.Desktop) {
         tmpDirectory = System.getProperty("java.io.tmpdir");
         if(!tmpDirectory.endsWith(File.separator)) {
            tmpDirectory = tmpDirectory + File.separator;
         }
      }

      Gdx.input.setCatchBackKey(true);
      Gdx.input.setCatchMenuKey(true);
      // Picks the virtual resolution. A 2048x1536 display gets exactly half; a display below both
      // 1920 wide and 1280 high is used as is; anything larger is divided by a scale averaged from
      // 960 and 640.
      if(Gdx.graphics.getWidth() == 2048 && Gdx.graphics.getHeight() == 1536) {
         AbstractScreen.designWidth = 1024;
         AbstractScreen.designHeight = 768;
      } else if(Gdx.graphics.getWidth() < 1920 && Gdx.graphics.getHeight() < 1280) {
         AbstractScreen.designWidth = Gdx.graphics.getWidth();
         AbstractScreen.designHeight = Gdx.graphics.getHeight();
      } else {
         // Both divisions are integer divisions, and the scale is never below 1 in this branch.
         // Example: 1920x1200 gives (2+1)/2 = 1.5 and a design size of 1280x800.
         float scale = (float)(Gdx.graphics.getWidth() / 960) + Gdx.graphics.getHeight() / 640;
         scale /= 2.0F;
         AbstractScreen.designWidth = (int)((float)Gdx.graphics.getWidth() / scale);
         AbstractScreen.designHeight = (int)((float)Gdx.graphics.getHeight() / scale);
      }

      // Factors are relative to an 800x480 base, and the smaller one becomes the uniform scale.
      // Example: 1280x800 gives 1.6 and about 1.667, so the scale is 1.6.
      GameController.screenScaleX = (float)AbstractScreen.designWidth / 800.0F;
      GameController.screenScaleY = (float)AbstractScreen.designHeight / 480.0F;
      GameController.scale = Math.min(GameController.screenScaleX, GameController.screenScaleY);
      ScreenLayout.updateLayout();
      this.config = new GameConfig();
      this.config.load();
      this.resources = new GameAssets();
      // finishLoading blocks until the skin is ready, so GameAssets.skin is set before the loading
      // screen below is built.
      this.resources.assetManager.load("skin/uiskin.json", Skin.class);
      this.resources.assetManager.finishLoading();
      GameAssets.skin = (Skin)this.resources.assetManager.get("skin/uiskin.json", Skin.class);
      if(settings == null) {
         settings = new PreferencesManager();
      }

      // userData takes the sound settings and serverData the music settings.
      userData = new MusicManager();
      userData.setVolume2(settings.getSoundVolume());
      userData.setEnabled(settings.isSoundEnabled());
      serverData = new SoundManager();
      serverData.setVolume(settings.getMusicVolume());
      serverData.setEnabled(settings.isMusicEnabled());
      // Restores the analytics level that AnalyticsLogger.setLogLevel stored.
      AnalyticsLogger.setLogLevel(settings.getStartupIndex());
      // The loading screen is shown only when no screen exists yet; either way, the current screen
      // then takes the saved language.
      if((AbstractScreen)super.getScreen() == null) {
         this.setScreen(new LoadingScreen(this));
      }

      ((AbstractScreen)super.getScreen()).setLanguage(settings.getLanguage());
      Platform.instance.currentScreen = null;

      IWinGame game = GameController.gameManager;
      // The server list text comes from the settings' session id and falls back to DEFAULT_SERVERS
      // when empty; a parse error also falls back, and the single DEFAULT_SERVER list is used only
      // when DEFAULT_SERVERS is itself null or empty.
      String value = settings.getSessionId();
      if(value == null || value.length() == 0) {
         value = ServerAddress.DEFAULT_SERVERS;
      }

      Array<ServerAddress> servers;
      if(value != null && value.length() > 0) {
         try {
            servers = ServerAddress.parseServers(value);
         } catch (Exception e) {
            servers = ServerAddress.parseServers(ServerAddress.DEFAULT_SERVERS);
         }
      } else {
         servers = new Array();
         servers.add(ServerAddress.DEFAULT_SERVER);
      }

      // Shuffles before handing the list over, so GlobalService receives the randomized order.
      shuffleFirstElements(servers);
      GlobalService.setFallbackServers(servers);
      value = settings.getLastUser();
      if(value != null && value.length() > 0) {
         GuideUrls.loadUrls(value);
      }

      Platform.instance.onResume();
      ItemImageLoader.updateUrls(settings.getImageUrlConfig());
      boolean showAllGames = settings.isShowAllGames();
      // Equivalent to the setting OR the config's AllGames value. Example: setting false and
      // AllGames true gives true.
      GameController.useCustomFilter = !showAllGames?this.config.isAllGames():showAllGames;
   }

   public final boolean isPaused() {
      return this.paused;
   }

   @Override
   public final void dispose() {
      Gdx.app.log("iWinOnlineGame", "Disposing game");
      // The network, chat database and both audio managers are then closed in that order; if one
      // throws, the ones after it are skipped.
      super.dispose();

      try {
         GlobalService.disconnect();
         ChatDatabase.getInstance().close();
         userData.dispose();
         serverData.dispose();
      } catch (Exception e) {
         super.dispose();
      }
   }

   public final AbstractScreen<IWinGame> popScreen() {
      // Returns null instead of throwing when nothing was remembered.
      return this.screenStack.size > 0?this.screenStack.pop():null;
   }

   /**
    * Returns false when nothing was remembered; otherwise it switches straight to the saved screen
    * with no transition, and that screen is not pushed again.
    */
   public final boolean goBack() {
      AbstractScreen<IWinGame> previous = this.popScreen();
      boolean result;
      if(previous == null) {
         result = false;
      } else {
         this.setScreen(previous);
         result = true;
      }

      return result;
   }

   public final AbstractScreen<IWinGame> getCurrentScreen() {
      return (AbstractScreen)super.getScreen();
   }

   /**
    * Brings the current screen to the language last chosen on any screen.
    */
   public final void refreshLanguage() {
      if((AbstractScreen)super.getScreen() != null) {
         ((AbstractScreen)super.getScreen()).setLanguage(AbstractScreen.getDefaultLanguage());
      }

   }

   public final void updateBadges() {
      // Runs only for a positive currentUser.rank, which is also the key for the unread count.
      if(GameController.currentUser.rank > 0) {
         ChatDatabase database = ChatDatabase.getInstance();
         int unread = database.getUnreadCount(GameController.currentUser.rank);
         int count;
         // pending is friend requests plus recent messages, and count adds unread to both, so the
         // chat screen's value below works out to unread alone. Example: 3 unread, 2 requests and
         // 4 recent give pending 6, count 9 and a chat value of 3.
         int pending = (count = FriendScreen.friendRequests.size) + FriendScreen.recentMessages.size;
         int withUnread = FriendScreen.friendRequests.size + unread;
         count = FriendScreen.recentMessages.size + withUnread;
         if((AbstractScreen)super.getScreen() instanceof BaseScreen) {
            ((BaseScreen)((AbstractScreen)super.getScreen())).setBadgeCount(unread);
         }

         if(GameController.screenManager.mainMenuScreen != null) {
            GameController.screenManager.mainMenuScreen.setBadgeCounts(unread, pending);
         }

         if((AbstractScreen)super.getScreen() == GameController.screenManager.chatScreen) {
            GameController.screenManager.chatScreen.setUnreadCount(count - FriendScreen.friendRequests.size - FriendScreen.recentMessages.size);
         }

         // On the recent chat screen, the lists are rebuilt instead of a count being set.
         if((AbstractScreen)super.getScreen() == GameController.screenManager.messageScreen) {
            RecentChatScreen messages = GameController.screenManager.messageScreen;
            int requestCount = FriendScreen.friendRequests.size;
            int messageCount = FriendScreen.recentMessages.size;
            messages.refreshLists();
            return;
         }
      }

   }

   @Override
   public final void pause() {
      super.pause();
      Gdx.app.log("iWinOnlineGame", "Pausing game");
      this.paused = true;
      // Cleared here, so only a navigation target set after this pause is replayed on resume.
      pendingNavigation = "";
      if(GlobalService.isConnected()) {
         GlobalService.sendGameState(0);
      }

   }

   @Override
   public final void resize(int width, int height) {
      super.resize(width, height);
      Gdx.app.log("iWinOnlineGame", "Resizing game to: " + width + " x " + height);
   }

   @Override
   public final void resume() {
      Gdx.app.log("iWinOnlineGame", "Resuming game");
      super.resume();
      Platform.instance.currentScreen = null;

      // A pending screen name is opened with a right slide only for a logged-in user, and it is
      // cleared in both branches.
      if(GameController.isLoggedIn()) {
         if(pendingNavigation != null && pendingNavigation.length() > 0) {
            GameController.screenManager.showScreenByName(pendingNavigation, ScreenTransition.fromRight);
            pendingNavigation = "";
         }
      } else {
         pendingNavigation = "";
      }

      // Sends state 1 only when a pause came before this resume, matching the 0 sent in pause.
      if(GlobalService.isConnected() && this.paused) {
         GlobalService.sendGameState(1);
      }

      this.paused = false;
   }

   @Override
   public final void setScreen(Screen screen) {
      // Ignores null and the screen already shown, so repeated calls neither re-show the screen
      // nor touch the dialogs.
      if(screen != null && screen != (AbstractScreen)super.getScreen()) {
         Platform.instance.showLoading(false, null);
         super.setScreen(screen);
         // Dialogs that are not showing are removed from their stage and dropped from the shared
         // window stack; the rest keep their order and are shown again on the new screen.
         Array kept = new Array();

         int i;
         // Only dialogs still showing move over to the new screen.
         for(i = 0; i < AbstractScreen.windowStack.size; ++i) {
            if(((BaseDialog)AbstractScreen.windowStack.get(i)).showing) {
               kept.add((BaseDialog)AbstractScreen.windowStack.get(i));
            } else {
               ((BaseDialog)AbstractScreen.windowStack.get(i)).remove();
            }
         }

         AbstractScreen.windowStack = kept;

         for(i = 0; i < AbstractScreen.windowStack.size; ++i) {
            ((BaseDialog)AbstractScreen.windowStack.get(i)).show((AbstractScreen)screen);
         }
      }

   }
}
