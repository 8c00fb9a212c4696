/*
 * Creates each app screen lazily, keeps one reused instance per screen in public fields, and
 * switches the game to it with the requested transition. Most show methods follow one order:
 * create the instance if its field is null, prepare it (reload, refresh, or set a title or user
 * name), then hand it to the game's setScreenWithTransition. showScreenByName maps a name string
 * to one of these methods. goBack shows the screen popped from the game's back stack. Some methods
 * also send server requests or reset shared state such as the bought avatar id and the game type.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.Gdx;

import vn.quaratra.dice.DiceGameScreen;
import vn.quaratra.independence.IndependenceScene;
import vn.quaratra.moonfestival.MoonFestivalScreen;
import vn.quaratra.worldcup.cuocchaua.CuocChauScreen;
import vn.quaratra.stock.ui.StockGameScreen;
import vn.quaratra.models.AccountType;
import vn.quaratra.network.GlobalService;
import vn.quaratra.avatar.AvatarListAdapter;
import vn.quaratra.dialog.Dialogs;
import vn.quaratra.dialog.HistoryDetailPanel;
import vn.quaratra.d.room.PickRoomScreen;
import vn.quaratra.d.shop.ShopScreen;
import vn.quaratra.winfree.WinFreeScreen;
import vn.me.engine.ui.AbstractScreen;
import vn.lanbevan.iwin.GameController;
import vn.lanbevan.iwin.IWinGame;
import vn.lanbevan.iwin.ScreenTransition;

public final class ScreenManager {
    /**
     * The game every screen is built with and shown on. The constructor sets it once.
     */
    private IWinGame game;
    /**
     * Each screen field stays null until its show method first runs, and the same instance is
     * reused afterwards. The fields are public, so other code reaches them, for example
     * CategoryListListener reads moreScreen through GameController.screenManager.
     */
    public LoginScreen loginScreen;
    public LoginAccountScreen loginAccountScreen;
    public RegisterScreen registerScreen;
    public MainMenuScreen mainMenuScreen;
    public MoreScreen moreScreen;
    /**
     * Holds the RecentChatScreen that showMessageScreen shows.
     */
    public RecentChatScreen messageScreen;
    public SettingsScreen settingScreen;
    public PickRoomScreen pickRoomScreen;
    public FriendSearchScreen friendSearchScreen;
    public ShopScreen shopScreen;
    public RichestTopScreen topRichestScreen;
    public ProfileScreen profileScreen;
    public WinFreeScreen winFreeScreen;
    public FriendScreen friendScreen;
    public ActivitiesScreen activitiesScreen;
    public ChatScreen chatScreen;
    /**
     * Holds a ServerListScreen. showExtraScreen shows it with a false flag, unlike most other
     * screens.
     */
    public ServerListScreen extraScreen;
    public UserCharacterScreen characterScreen;
    public CreateCharacterScreen createCharacterScreen;
    /**
     * infoDialog, alertDialog and confirmDialog hold a DiceGameScreen, a MoonFestivalScreen and an
     * IndependenceScene. Each is built without the game and gets a new title before every show.
     */
    public DiceGameScreen infoDialog;
    public CuocChauScreen cuocChapChauScreen;
    public StockGameScreen stockScreen;
    public MoonFestivalScreen alertDialog;
    public IndependenceScene confirmDialog;

    public ScreenManager(IWinGame iWinGame) {
        this.game = iWinGame;
    }

    /**
     * Takes one of two paths, chosen by comparing the id with the current user's rank. For
     * example, an id of 5 when the rank is 5 pushes the user's own ProfileScreen; any other id
     * goes to the detail-panel branch.
     */
    public final void showPopup(int profileID) {
        if (profileID == GameController.currentUser.rank) {
            if (this.profileScreen == null) {
                this.profileScreen = new ProfileScreen(this.game);
            }
            this.game.pushScreen(this.profileScreen, true);
        } else {
            // A HistoryDetailPanel is created only when game.profile is null. If one is already
            // stored, it is kept as is and is not rebuilt for the new id.
            if (this.game.profile == null) {
                this.game.profile = new HistoryDetailPanel(profileID);
            }
        }
        // Runs on both paths, after the screen choice: the bought avatar id is reset to -1
        // (showMainMenuScreen does the same), then the profile for the given id is requested from
        // the server.
        AvatarListAdapter.boughtAvatarId = -1;
        GlobalService.sendGetProfile(profileID);
    }

    /**
     * Shows the screen on top of the game's back stack with the given transition. Returns false
     * and keeps the current screen when the stack is empty.
     */
    public final boolean goBack(ScreenTransition transition) {
        AbstractScreen<IWinGame> previous = this.game.popScreen();
        if (previous == null) {
            return false;
        }
        this.game.setScreenWithTransition(previous, transition);
        return true;
    }

    /**
     * Dispatches on an exact, case-sensitive match of the name. An unknown name does nothing, and
     * a null name throws a NullPointerException at the first equals. Some branches ignore the
     * given transition: SCREEN_PROFILE, SCREEN_SEARCH_FRIEND and SCREEN_SETTING.
     */
    public final void showScreenByName(String screen_name, ScreenTransition transition) {
        if (screen_name.equals("SCREEN_FRIEND")) {
            if (this.friendScreen == null) {
                this.friendScreen = new FriendScreen(this.game);
            }
            // Unlike the other branches, the friend screen is pushed with pushScreen. Its flag is
            // false when the current screen is a MyGiftScreen and true otherwise;
            // showActivitiesScreen makes the same check.
            if (game.getCurrentScreen() instanceof MyGiftScreen) {
                this.game.pushScreen(this.friendScreen, false);
            } else {
                this.game.pushScreen(this.friendScreen, true);
            }
            // The info request is sent only when preference "28" is false or not stored, since the
            // lookup defaults to false.
            if (!IWinGame.getSettings().getPreferences().getBoolean("28", false)) {
                GlobalService.sendGetInfo(16);
            }
        } else if (screen_name.equals("SCREEN_LOGIN")) {
            showLoginScreen(transition);
        } else if (screen_name.equals("SCREEN_LOGIN_ACCOUNT")) {
            this.showLoginAccountScreen(transition);
        } else if (screen_name.equals("SCREEN_MAIN_MENU")) {
            this.showMainMenuScreen(transition);
        } else if (screen_name.equals("SCREEN_MORE")) {
            this.showMoreScreen(transition);
        } else if (screen_name.equals("SCREEN_PICK_ROOM")) {
            // The pick-room branch passes the game type currently held by GameController; the
            // profile branch uses the current user's rank as the id.
            this.showPickRoom(transition, GameController.gameType);
        } else if (screen_name.equals("SCREEN_PROFILE")) {
            this.showPopup(GameController.currentUser.rank);
        } else if (screen_name.equals("SCREEN_REGISTER")) {
            this.showRegisterScreen(transition, AccountType.iwin);
        } else if (screen_name.equals("SCREEN_SEARCH_FRIEND")) {
            this.showFriendSearchScreen(ScreenTransition.none);
        } else if (screen_name.equals("SCREEN_SETTING")) {
            showSettingScreen(ScreenTransition.none);
        } else if (screen_name.equals("SCREEN_SHOP")) {
            this.showShopScreen(transition);
        } else if (screen_name.equals("SCREEN_TOP_RICHEST")) {
            this.showTopRichestScreen(transition);
        } else if (screen_name.equals("SCREEN_WINFREE")) {
            this.showWinFreeScreen(transition);
        } else if (screen_name.equals("SCREEN_RECENT_CHAT")) {
            this.showMessageScreen(transition);
        } else if (screen_name.equals("SCREEN_CHAT")) {
            this.showChatScreen(transition);
        } else if (screen_name.equals("SCREEN_ACTIVITIES")) {
            this.showActivitiesScreen(transition);
        } else if (screen_name.equals("SCREEN_CHARACTER")) {
            this.showCharacterScreen(transition);
        } else if (screen_name.equals("SCREEN_CREATE_CHARACTER")) {
            this.showCreateCharacterScreen(transition);
        } else if (screen_name.equals("SCREEN_CUOC_CHAP_CHAU_A")) {
            this.showCuocChapChauScreen(transition);
        } else if (screen_name.equals("SCREEN_STOCK")) {
            this.showStockScreen(transition);
        }
    }

    public final void showLoginScreen(ScreenTransition transition) {
        if (this.loginScreen == null) {
            this.loginScreen = new LoginScreen(this.game);
        }
        this.game.setScreenWithTransition(this.loginScreen, transition);
    }

    /**
     * The title is set on every call before showing, so the reused dialog always shows the latest
     * title. showAlertDialog and showConfirmDialog work the same way.
     */
    public final void showInfoDialog(ScreenTransition transition, String title) {
        if (this.infoDialog == null) {
            this.infoDialog = new DiceGameScreen();
        }
        this.infoDialog.setTitle(title);
        this.game.setScreenWithTransition(this.infoDialog, transition, true);
    }

    /**
     * The login method is applied on each call, so the one register screen serves every account
     * type. Auto focus is turned off only after the screen is shown, and only when the config's
     * provider id is 358.
     */
    public final void showRegisterScreen(ScreenTransition transition, AccountType type) {
        if (this.registerScreen == null) {
            this.registerScreen = new RegisterScreen(this.game);
        }
        this.registerScreen.setLoginMethod(type);
        this.game.setScreenWithTransition(this.registerScreen, transition);
        if (this.game.config.getProviderId() == 358) {
            this.registerScreen.disableAutoFocus();
        }
    }

    public final void showPickRoom(ScreenTransition transition, byte gameType) {
        if (this.pickRoomScreen == null) {
            this.pickRoomScreen = new PickRoomScreen(this.game);
        }
        // The title is rebuilt on each call, e.g. response name "A" and game title "B" give "A -
        // B"; the stake slider is set from the coins held.
        this.pickRoomScreen.reload();
        this.game.setScreenWithTransition(this.pickRoomScreen, transition, true);
    }

    public final void showTopRichestScreen(ScreenTransition transition) {
        if (this.topRichestScreen == null) {
            this.topRichestScreen = new RichestTopScreen(this.game);
        }
        this.game.setScreenWithTransition(this.topRichestScreen, transition, true);
    }

    public final void showAlertDialog(ScreenTransition transition, String title) {
        if (this.alertDialog == null) {
            this.alertDialog = new MoonFestivalScreen();
        }
        this.alertDialog.setTitle(title);
        this.game.setScreenWithTransition(this.alertDialog, transition, true);
    }

    /**
     * Notices are cleared and the avatar panel is hidden before the menu is shown. The game type
     * is set to -1 only after the switch.
     */
    public final void showMainMenuScreen(ScreenTransition transition) {
        Dialogs.clearNotice();
        if (this.mainMenuScreen == null) {
            this.mainMenuScreen = new MainMenuScreen(this.game);
        }
        this.mainMenuScreen.getAvatarPanel().setVisible(false);
        AvatarListAdapter.boughtAvatarId = -1;
        this.game.setScreenWithTransition(this.mainMenuScreen, transition);
        GameController.setGameType((byte) -1);
    }

    public final void showConfirmDialog(ScreenTransition transition, String title) {
        if (this.confirmDialog == null) {
            this.confirmDialog = new IndependenceScene();
        }
        this.confirmDialog.setTitle(title);
        this.game.setScreenWithTransition(this.confirmDialog, transition, true);
    }

    /**
     * The shop is refreshed on every call, including when the instance is reused.
     */
    public final void showShopScreen(ScreenTransition transition) {
        if (this.shopScreen == null) {
            this.shopScreen = new ShopScreen(this.game);
        }
        this.shopScreen.refresh();
        this.game.setScreenWithTransition(this.shopScreen, transition, true);
    }

    /**
     * A friend-list request is sent each time this screen is shown, before the switch.
     */
    public final void showFriendSearchScreen(ScreenTransition transition) {
        if (this.friendSearchScreen == null) {
            this.friendSearchScreen = new FriendSearchScreen(this.game);
        }
        GlobalService.requestFriendList();
        this.game.setScreenWithTransition(this.friendSearchScreen, transition, true);
    }

    public final void showLoginAccountScreen(ScreenTransition transition) {
        if (this.loginAccountScreen == null) {
            this.loginAccountScreen = new LoginAccountScreen(this.game);
        }
        this.game.setScreenWithTransition(this.loginAccountScreen, transition);
    }

    public final void showWinFreeScreen(ScreenTransition transition) {
        if (this.winFreeScreen == null) {
            this.winFreeScreen = new WinFreeScreen(this.game);
        }
        this.game.setScreenWithTransition(this.winFreeScreen, transition);
    }

    /**
     * The flag is false when coming from a MyGiftScreen and true otherwise. Unlike the friend
     * branch of showScreenByName, this still uses the given transition.
     */
    public final void showActivitiesScreen(ScreenTransition transition) {
        if (this.activitiesScreen == null) {
            this.activitiesScreen = new ActivitiesScreen(this.game);
        }
        if (game.getCurrentScreen() instanceof MyGiftScreen) {
            game.setScreenWithTransition(this.activitiesScreen, transition, false);
        } else {
            this.game.setScreenWithTransition(this.activitiesScreen, transition, true);
        }

    }

    /**
     * The chat screen is created here too, so chatScreen is non-null after this call even though
     * only the recent-chat screen is shown.
     */
    public final void showMessageScreen(ScreenTransition transition) {
        Gdx.app.log("showMessageScreen", "showMessageScreen");
        Dialogs.clearNotice();
        if (this.messageScreen == null) {
            this.messageScreen = new RecentChatScreen(this.game);
        }
        if (this.chatScreen == null) {
            this.chatScreen = new ChatScreen(this.game);
        }
        this.game.setScreenWithTransition(this.messageScreen, transition, true);
    }

    /**
     * The screen is shown first, then its loading state is set, then the more-game URL is fetched.
     * The instance is already stored in moreScreen when the fetch starts; the callback needs this,
     * because it reads moreScreen through GameController.screenManager instead of holding the
     * screen itself.
     */
    public final void showMoreScreen(ScreenTransition transition) {
        if (this.moreScreen == null) {
            this.moreScreen = new MoreScreen(this.game);
        }
        this.game.setScreenWithTransition(this.moreScreen, transition, true);
        this.moreScreen.showLoading();
        String baseUrl = IWinGame.settings.getMoreGameUrl();
        GameController.fetchUrlThen(baseUrl, new CategoryListListener(this));
    }

    public final void showSettingScreen(ScreenTransition screenTransition) {
        if (this.settingScreen == null) {
            this.settingScreen = new SettingsScreen(this.game);
        }
        this.game.setScreenWithTransition(this.settingScreen, screenTransition, true);
    }

    public final void showChatScreen(ScreenTransition transition) {
        if (this.chatScreen == null) {
            this.chatScreen = new ChatScreen(this.game);
        }
        this.game.setScreenWithTransition(this.chatScreen, transition, true);
    }

    public final void showExtraScreen(ScreenTransition transition) {
        if (this.extraScreen == null) {
            this.extraScreen = new ServerListScreen(this.game);
        }
        this.game.setScreenWithTransition(this.extraScreen, transition, false);
    }

    public final void showCharacterScreen(ScreenTransition transition) {
        if (this.characterScreen == null) {
            this.characterScreen = new UserCharacterScreen(this.game);
        }
        this.game.setScreenWithTransition(this.characterScreen, transition, true);
    }

    /**
     * The user name is copied from the current user's nickname on each call, before showing, so it
     * follows the logged-in user.
     */
    public final void showCreateCharacterScreen(ScreenTransition transition) {
        if (this.createCharacterScreen == null) {
            this.createCharacterScreen = new CreateCharacterScreen(this.game);
        }
        this.createCharacterScreen.userName = GameController.currentUser.nickname;
        this.game.setScreenWithTransition(this.createCharacterScreen, transition, true);
    }

    /**
     * Like the stock screen, this screen is built with no game argument, unlike the screens that
     * take this.game.
     */
    public final void showCuocChapChauScreen(ScreenTransition screenTransition) {
        if (this.cuocChapChauScreen == null) {
            this.cuocChapChauScreen = new CuocChauScreen();
        }
        this.game.setScreenWithTransition(this.cuocChapChauScreen, screenTransition, true);
    }

    public final void showStockScreen(ScreenTransition screenTransition) {
        if (this.stockScreen == null) {
            this.stockScreen = new StockGameScreen();
        }
        this.game.setScreenWithTransition(this.stockScreen, screenTransition, true);
    }
}
