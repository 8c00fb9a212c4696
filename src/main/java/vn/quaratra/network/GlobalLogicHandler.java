/*
 * Turns server results and connection events into UI changes: each handler clears or shows
 * dialogs, writes values to the preferences held by IWinGame.settings, and hands data to a screen
 * in GameController.screenManager. Most handlers are static and first compare gameManager's
 * current screen with one target screen, so data that arrives while another screen is shown is
 * dropped or only stored. The instance methods build confirm dialogs whose callbacks are step
 * objects given this handler and the host and port. onLoginSuccess sends a burst of requests
 * through GlobalService, and the replies come back through the other handlers here. Shared state
 * lives in GameController, IWinGame.settings and the three static fields.
 */
package vn.quaratra.network;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;

import iwin.vn.json.message.login.InvalidLoginToken;
import iwin.vn.json.message.login.LoginWithTokenSuccess;
import iwin.vn.json.message.login.MustRegisterWithToken;
import iwin.vn.json.message.objects.friend.FacebookRequest;
import iwin.vn.json.message.objects.friend.Friend;
import iwin.vn.json.message.objects.friend.FriendContact;
import iwin.vn.json.message.objects.game.BoardOwner;
import iwin.vn.json.message.objects.mobo.IwinUser;
import iwin.vn.json.message.objects.payment.Payment;
import iwin.vn.json.message.objects.quest.Quest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import vn.quaratra.chat.ChatDatabase;
import vn.quaratra.client.ItemImageLoader;
import vn.quaratra.client.PreferencesManager;
import vn.quaratra.game.screen.BoardScreen;
import vn.quaratra.models.AccountType;
import vn.quaratra.models.ChargeMoneyInfo;
import vn.quaratra.models.DateFormatModel;
import vn.quaratra.models.FriendLocationItem;
import vn.quaratra.models.HistoryEntry;
import vn.quaratra.models.NamedId;
import vn.quaratra.models.NumberedItem;
import vn.quaratra.models.PlayerInfo;
import vn.quaratra.models.StatusInfo;
import vn.quaratra.models.TransactionItem;
import vn.quaratra.models.UserLevelItem;
import vn.quaratra.screen.BaseScreen;
import vn.quaratra.screen.FriendScreen;
import vn.quaratra.screen.FriendSearchScreen;
import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.screen.LoginAccountScreen;
import vn.quaratra.screen.LoginScreen;
import vn.quaratra.screen.ViewUtils;
import vn.quaratra.dialog.CountdownDialog;
import vn.quaratra.dialog.Dialogs;
import vn.quaratra.dialog.HistoryDetailPanel;
import vn.quaratra.ui.widget.BaseDialog;
import vn.quaratra.social.facebook.FacebookHelper;
import vn.me.engine.platform.Platform;
import vn.me.engine.ui.Language;
import vn.me.engine.ui.ValueCallback;
import vn.me.engine.util.Log2;
import vn.me.engine.util.StringUtils;
import vn.lanbevan.iwin.AnalyticsLogger;
import vn.lanbevan.iwin.FacebookFriends;
import vn.lanbevan.iwin.AbstractBase;
import vn.lanbevan.iwin.GameController;
import vn.lanbevan.iwin.GuideUrls;
import vn.lanbevan.iwin.IWinGame;
import vn.lanbevan.iwin.ScreenTransition;

public class GlobalLogicHandler {
   /**
    * Callback that setLoggedInState runs once with null and then clears when the server reports a
    * state without staying connected; null means nothing is waiting.
    */
   public static ValueCallback waitingDialog;
   /**
    * Game to enter right after login; -1 means none. onLoginSuccess consumes any value of 0 or
    * more, casts it to a byte for requestGameEntry and resets it to -1.
    */
   public static int pendingGameId = -1;
   /**
    * Starts true, and autoJoinGameAfterLogin sets it to false the first time its restore path
    * runs; nothing in this class sets it back to true, so the stored last game is restored at most
    * once.
    */
   private static boolean autoJoinChecked = true;

   /**
    * Every open dialog is cleared first, even for type 0, which then shows nothing. Type 2 shows
    * text 362, and type 1 or any unknown value falls to text 126.
    */
   public static void showDisconnectMessage(byte type) {
      Dialogs.clearAllDialogs();
      switch(type) {
      case 0:
         return;
      case 1:
      default:
         Dialogs.showMessage(LocalizedStrings.getText(126), true);
         return;
      case 2:
         Dialogs.showMessage(LocalizedStrings.getText(362), true);
      }
   }

   /**
    * On the friend search screen only FriendSearchScreen.release() runs and no message appears. On
    * any other screen, type 0 shows text 71 and other types show text 74, and the friend screen
    * refreshes with a flag that is true only for type 0. The message screen check below runs in
    * both branches.
    */
   public static void onConnectionError(byte type) {
      Dialogs.clearAllDialogs();
      if(GameController.gameManager.getCurrentScreen() != GameController.screenManager.friendSearchScreen) {
         if(type == 0) {
            Dialogs.showMessage(LocalizedStrings.getText(71), false);
         } else {
            Dialogs.showMessage(LocalizedStrings.getText(74), false);
         }

         if(GameController.gameManager.getCurrentScreen() == GameController.screenManager.friendScreen) {
            GameController.screenManager.friendScreen.refreshIfNeeded(type == 0);
         }
      } else {
         FriendSearchScreen.release();
      }

      // "Trò chuyện" (RecentChatScreen), where a friend is removed: its friend list is asked for again
      if(GameController.gameManager.getCurrentScreen() == GameController.screenManager.messageScreen) {
         GameController.screenManager.messageScreen.setRefreshing(type == 0);
      }

   }

   /**
    * The order matters here: account state is reset and the two static friend lists are emptied
    * before the chat database for the new account is opened, so those lists start empty for this
    * login.
    */
   public final void onLoginSuccess() {
      Gdx.app.log("Login Process", "on login successed!!!!");
      AnalyticsLogger.logLoginSuccess();
      GlobalService.sendCommandId(3);
      GameController.resetToNewAccount();
      FriendScreen.friendRequests.clear();
      FriendScreen.recentMessages.clear();
      // The chat database is chosen by the decimal string of the current user's rank, e.g. rank
      // 1234 opens "1234".
      ChatDatabase.open(String.valueOf(GameController.currentUser.rank));
      GameController.setLoginType(AccountType.iwin);
      LoginAccountScreen.saveLoginInfo();
      // The main menu is shown and then resumed explicitly so it refreshes for the new account
      // before the follow-up requests go out.
      GameController.screenManager.showMainMenuScreen(ScreenTransition.fromRight);
      GameController.screenManager.mainMenuScreen.onResume();
      GlobalService.requestGameList();
      // Info request 11 and the platform toast further down are skipped on WebGL; the other info
      // requests are sent on every platform.
      if(Gdx.app.getType() != Application.ApplicationType.WebGL) {
         GlobalService.sendGetInfo(11);
      }

      GlobalService.sendGetInfo(19);
      GlobalService.sendGetInfo(15);
      GlobalService.sendGetInfo(14);
      GlobalService.sendGetInfo(7);
      GlobalService.sendGetInfo(18);
      GlobalService.sendCommandId(1703);
      if(Gdx.app.getType() != Application.ApplicationType.WebGL) {
         Platform.instance.showToast(new EventForwarder(this));
      }

      // primaryScreen acts as a one-shot callback: it runs with null and is cleared so a later
      // login does not run it again.
      if(GameController.primaryScreen != null) {
         GameController.primaryScreen.accept((Object)null);
         GameController.primaryScreen = null;
      }

      // A fixed value goes under key "35" and is flushed at once so it persists even if the app
      // stops soon after.
      PreferencesManager st = IWinGame.settings;
      st.getPreferences().putString("35", "1989");
      st.getPreferences().flush();
      // When the login screen still holds a url, a logout is sent with it.
      if(GameController.screenManager.loginScreen != null && GameController.screenManager.loginScreen.url != null) {
         GlobalService.sendLogout(GameController.screenManager.loginScreen.url);
      }

      // A navigation target stored before login is opened without a transition and reset to an
      // empty string, so the next login does not open it again.
      if(IWinGame.pendingNavigation != null && IWinGame.pendingNavigation.length() > 0) {
         GameController.screenManager.showScreenByName(IWinGame.pendingNavigation, ScreenTransition.none);
         IWinGame.pendingNavigation = "";
      }

      if(pendingGameId >= 0) {
         GameController.requestGameEntry((byte)pendingGameId);
         pendingGameId = -1;
      }
   }

   /**
    * The confirm button runs RetryStepOne, which carries this handler with the host and port; the
    * cancel button has no callback.
    */
   public final void showConfirmWithCallback(String host, String port, String message) {
      Dialogs.showOptionDialog(message, new RetryStepOne(this, host, port), (ValueCallback)null, false);
   }

   /**
    * Without autoLogin only the user name followed by text 137 is shown. With autoLogin the login
    * account screen opens and, when a register screen exists, its name and password fields are
    * filled from it; the third argument is true on every platform except desktop.
    */
   public final void onReceivedAuthResult(String userName, boolean autoLogin, String host, String port, String message) {
      Dialogs.clearNotice();
      if(!autoLogin) {
         Dialogs.showMessage(userName + " " + LocalizedStrings.getText(137), true);
      } else {
         GameController.screenManager.showLoginAccountScreen(ScreenTransition.none);
         if(GameController.screenManager.registerScreen != null) {
            String action = GameController.screenManager.registerScreen.getPassword();
            GameController.screenManager.loginAccountScreen.fillFields(userName, action, Gdx.app.getType() != Application.ApplicationType.Desktop);
         }

         // Platforms other than Android and iOS get a message that spells out host and port for
         // the user; the two mobile platforms get an option dialog whose confirm step,
         // ConnectStepOne, receives host and port.
         if(Gdx.app.getType() != Application.ApplicationType.Android && Gdx.app.getType() != Application.ApplicationType.iOS) {
            Dialogs.showMessageWithButton(message + " " + LocalizedStrings.getText(772) + " : \"" + host + "\" " + LocalizedStrings.getText(312) + " " + port, (ValueCallback)null);
         } else {
            Dialogs.showOptionDialog(message, new ConnectStepOne(this, host, port), (ValueCallback)null, true);
         }
      }

   }

   /**
    * Dispatches a server command string by type. Each type uses the string in its own way: to
    * show, store, open as a link or parse as a number. Types 4, 5, 6, 8 and any unlisted type are
    * ignored.
    */
   public final void onReceivedCommand(byte type, String command) {
      switch(type) {
      case 1:
         Dialogs.clearNotice();
         Dialogs.showIntroDialog(command);
         return;
      // Type 2 stores the string as lastUrl and under key "23", and then has no return, so it
      // continues into the type 9 code and the same string is also shown through
      // Platform.showMessage.
      case 2:
         GameController.lastUrl = command;
         PreferencesManager st2 = IWinGame.settings;
         st2.getPreferences().putString("23", command);
         st2.getPreferences().flush();
      case 9:
         Platform.instance.showMessage(command);
         Dialogs.clearNotice();
         return;
      case 3:
      case 10:
         Dialogs.clearNotice();
         GameController.openWebLink(command);
         return;
      case 4:
      case 5:
      case 6:
      case 8:
      default:
         return;
      // A null or empty count is read as "0", and an unparsable one leaves 0 because the exception
      // is swallowed. loggedIn becomes true only for a positive count: "3" gives badge 3 and true,
      // "abc" gives badge 0 and false.
      case 7:
         Log2.logInfo("GlobalLogicHandler", "nhận về số tin tức mới : " + command);
         int number = 0;

         try {
            number = Integer.parseInt(StringUtils.isEmpty(command)?"0":command);
         } catch (Exception ignored) {
         }

         GameController.loggedIn = number > 0;
         if(GameController.screenManager.mainMenuScreen != null) {
            GameController.screenManager.mainMenuScreen.setBadgeCount(number);
         }

         return;
      case 11:
         // The session id is written only when the string is non-null and differs from the stored
         // one.
         if(command != null && !command.equals(IWinGame.settings.getSessionId())) {
            IWinGame.settings.setSessionId(command);
         }

         return;
      case 12:
         // With English selected, the suffix is appended as is: "help" becomes "help?lang=en".
         if(IWinGame.getSettings().getLanguage() == Language.en) {
            command = command + "?lang=en";
         }

         Dialogs.clearNotice();
         GameController.openWebLink(command);
         return;
      case 13:
         BaseScreen.showMarquee(GameController.gameManager.getCurrentScreen(), command);
         return;
      case 14:
         // A non-numeric level falls back to log level 1 instead of failing.
         try {
            AnalyticsLogger.setLogLevel(Integer.parseInt(command));
         } catch (Exception e) {
            AnalyticsLogger.setLogLevel(1);
         }

         return;
      case 15:
         // Empty strings and the literal text "null" are ignored. Otherwise a trailing slash is
         // ensured and a platform suffix appended: "base" becomes "base/android" on Android, and
         // "base/" becomes "base/mac" on a desktop whose OS name contains "mac" in any case. Other
         // application types get no suffix but the value is still stored under key "27".
         if(!StringUtils.isEmpty(command) && !command.equals("null")) {
            if(!command.endsWith("/")) {
               command = command + "/";
            }

            if(Gdx.app.getType() == Application.ApplicationType.iOS) {
               command = command + "ios";
            } else if(Gdx.app.getType() == Application.ApplicationType.Android) {
               command = command + "android";
            } else if(Gdx.app.getType() == Application.ApplicationType.Desktop) {
               if(Platform.instance.getConfig().osName.toLowerCase().contains("mac")) {
                  command = command + "mac";
               } else {
                  command = command + "win";
               }
            } else if(Gdx.app.getType() == Application.ApplicationType.WebGL) {
               command = command + "web";
            }

            PreferencesManager st4 = IWinGame.settings;
            st4.getPreferences().putString("27", command);
            st4.getPreferences().flush();
            return;
         }

         return;
      case 16:
         // The error text goes only to the friend or chat screen that is current; the break ends
         // the switch just as the returns do.
         if(GameController.screenManager.friendScreen != null && GameController.screenManager.friendScreen == GameController.gameManager.getCurrentScreen()) {
            GameController.screenManager.friendScreen.showErrorMessage(command);
         }

         if(GameController.screenManager.chatScreen != null && GameController.screenManager.chatScreen == GameController.gameManager.getCurrentScreen()) {
            GameController.screenManager.chatScreen.showErrorMessage(command);
         }
         break;
      case 17:
         Dialogs.clearNotice();
         GameController.sendEmail(command);
         return;
      case 18:
         // A non-empty string is stored under key "30" and then parsed by GuideUrls.loadUrls; an
         // empty or null one changes nothing.
         if(command != null && command.length() > 0) {
            PreferencesManager st5 = IWinGame.settings;
            st5.getPreferences().putString("30", command);
            st5.getPreferences().flush();
            GuideUrls.loadUrls(command);
            return;
         }

         return;
      // Types 19 and 21 share the same handling: a non-empty string becomes the stored image URL
      // config and is passed on to the item image loader.
      case 19:
      case 21:
         if(command != null && command.length() > 0) {
            IWinGame.settings.setImageUrlConfig(command);
            ItemImageLoader.updateUrls(command);
            return;
         }

         return;
      case 20:
         // The notice is cleared even when the string is empty; only a non-empty one is handed to
         // FacebookHelper with DismissStep as the callback.
         Dialogs.clearNotice();
         if(command != null && command.length() > 0) {
            FacebookHelper.callWithSession(command, new DismissStep(this));
            return;
         }
      }

   }

   public final void showConfirm(String messageConfirm) {
      // The first button, labelled with text 274, runs CoinRewardStep; the second, text 342, only
      // closes the dialog.
      Dialogs.showTwoOptionDialog(messageConfirm, LocalizedStrings.getText(274), new CoinRewardStep(this), LocalizedStrings.getText(342), (ValueCallback)null);
   }

   /**
    * onRefresh, onTick and onUpdate only clear the notice, and the other lifecycle hooks below
    * have empty bodies.
    */
   public static void onRefresh() {
      Dialogs.clearNotice();
   }

   public static void onTick() {
      Dialogs.clearNotice();
   }

   public static void onStop() {
   }

   public static void onUpdate() {
      Dialogs.clearNotice();
   }

   public static void onClose() {
   }

   public static void onIdle() {
   }

   public static void onStandby() {
   }

   public static void onResumed() {
   }

   public static void onPaused() {
   }

   /**
    * The value is stored into currentUser.coinsValue. The profile screen refreshes only if
    * current, but the main menu is resumed unconditionally, so mainMenuScreen must already exist.
    */
   public static void onReceivedLevel(int level) {
      Dialogs.clearNotice();
      GameController.currentUser.coinsValue = level;
      if(GameController.gameManager.getCurrentScreen() == GameController.screenManager.profileScreen) {
         GameController.screenManager.profileScreen.onResume();
      }

      GameController.screenManager.mainMenuScreen.onResume();
   }

   /**
    * Replaces NamedId.all and rebuilds NamedId.names as a parallel array, so names[i] is always
    * the name of all[i]; the profile screen then refreshes.
    */
   public static void onReceivedProvinces(Array<NamedId> result) {
      Gdx.app.log(GlobalLogicHandler.class.getName(), "Danh sach tinh thanh : so luong=" + result.size);
      NamedId.all = result;
      NamedId.names = new String[result.size];

      for(int i1 = 0; i1 < NamedId.names.length; ++i1) {
         NamedId prov = (NamedId)NamedId.all.get(i1);
         NamedId.names[i1] = prov.name;
      }

      if(GameController.screenManager.profileScreen != null) {
         GameController.screenManager.profileScreen.refreshCoins();
      }

   }

   public static void onReceivedPlayers(Array<NumberedItem> result) {
      Dialogs.clearNotice();
      if(GameController.screenManager.profileScreen == GameController.gameManager.getCurrentScreen()) {
         GameController.screenManager.profileScreen.setHistoryItems(result);
      }

   }

   /**
    * Unlike most handlers, the shop is updated whenever it exists, not only when it is the current
    * screen, so its pages stay filled even after navigating away.
    */
   public static void onReceivedShopItems(Array<NumberedItem> items, int totalPage) {
      Log2.logInfo("GlobalLogicHandler", ViewUtils.describe("onReceivedShopItem", "items", "totalPage", items, Integer.valueOf(totalPage)));
      Dialogs.clearNotice();
      if(GameController.screenManager.shopScreen != null) {
         GameController.screenManager.shopScreen.setItemsAt(items, totalPage);
      }

   }

   public static void onReceivedShopAvatars(Array<NumberedItem> items, int totalPage) {
      Log2.logInfo("GlobalLogicHandler", ViewUtils.describe("onReceivedShopAvatar", "items", "totalPage", items, Integer.valueOf(totalPage)));
      Dialogs.clearNotice();
      if(GameController.screenManager.shopScreen != null) {
         GameController.screenManager.shopScreen.reloadAt(items, totalPage);
      }

   }

   public static void onReceivedFacebookRequests(List<FacebookRequest> invites, String message) {
      if(GameController.screenManager.activitiesScreen != null) {
         GameController.screenManager.activitiesScreen.showRequests(invites, message);
      }

   }

   /**
    * The payment is passed on only while the shop is the current screen; otherwise it is just
    * logged.
    */
   public static void onReceivedPayment(Payment payment) {
      Log2.logInfo("GlobalLogicHandler", "onReceivedPayment: " + payment);
      Dialogs.clearNotice();
      if(GameController.gameManager.getCurrentScreen() == GameController.screenManager.shopScreen) {
         GameController.screenManager.shopScreen.onPayment(payment);
      }

   }

   /**
    * Each server user becomes a UserLevelItem: username as nickname, win as coins, userid as rank.
    * The character screen is shown first and then filled, and the name is saved under key "37".
    */
   public static void onReceivedUserList(String name, List<IwinUser> users) {
      Log2.logInfo("GlobalLogicHandler", "onReceivedUserList");
      Array nicks = new Array();

      for(int i = 0; i < users.size(); ++i) {
         UserLevelItem nick = new UserLevelItem();
         nick.setNickname(((IwinUser)users.get(i)).getUsername());
         nick.setCoins(((IwinUser)users.get(i)).getWin().longValue());
         nick.rank = ((IwinUser)users.get(i)).getUserid();
         nicks.add(nick);
      }

      GameController.screenManager.showCharacterScreen(ScreenTransition.fromRight);
      GameController.screenManager.characterScreen.setCharacters(nicks);
      GameController.screenManager.characterScreen.userId = name;
      PreferencesManager st = IWinGame.getSettings();
      st.getPreferences().putString("37", name);
      st.getPreferences().flush();
   }

   /**
    * Splits friends into those whose userId matches a user GameController already holds and all
    * others; null entries are dropped and entries with a null userId go to the second list.
    * Example: ids 5 (known), 7 (unknown) and one without id give nicknames [5] and results [7,
    * no-id]. Both lists are passed on even when empty or when the input is null.
    */
   public static void onReceivedFriendList(List<Friend> friends, int page) {
      ArrayList nicknames = new ArrayList();
      ArrayList results = new ArrayList();
      if(friends != null && friends.size() > 0) {
         Iterator iterator = friends.iterator();

         while(iterator.hasNext()) {
            Friend item = (Friend)iterator.next();
            if(item != null) {
               if(item.userId != null && GameController.hasUserWithId(item.userId.intValue())) {
                  if(item.userId != null && GameController.hasUserWithId(item.userId.intValue())) {
                     nicknames.add(item);
                  }
               } else {
                  results.add(item);
               }
            }
         }
      }

      FacebookFriends.onNickFriends(nicknames);
      FacebookFriends.onFriendsPage(results, page);
   }

   /**
    * Each non-null contact is kept, but its own friend list is replaced in place by the friends
    * that are not already known users; contacts with a null or empty friend list pass through
    * unchanged.
    */
   public static void onReceivedFriendContacts(List<FriendContact> contacts) {
      ArrayList results = new ArrayList();
      if(contacts != null && contacts.size() > 0) {
         Iterator iterator = contacts.iterator();

         while(iterator.hasNext()) {
            FriendContact item = (FriendContact)iterator.next();
            if(item != null) {
               if(item.getFriends() != null && item.getFriends().size() > 0) {
                  ArrayList newFriends = new ArrayList();
                  Iterator fs = item.getFriends().iterator();

                  while(fs.hasNext()) {
                     Friend friend = (Friend)fs.next();
                     if(friend != null && (friend.userId == null || !GameController.hasUserWithId(friend.userId.intValue()))) {
                        newFriends.add(friend);
                     }
                  }

                  item.setFriends(newFriends);
               }

               results.add(item);
            }
         }
      }

      if(GameController.screenManager.friendSearchScreen != null) {
         GameController.screenManager.friendSearchScreen.loadContacts(results);
      }

   }

   /**
    * Known users are filtered out first, and only when the search screen exists are the rest
    * wrapped in FriendLocationItem and handed over with the page number.
    */
   public static void onReceivedFriendSuggestions(List<Friend> friendSuggestions, int page) {
      ArrayList newSuggestions = new ArrayList();
      if(friendSuggestions != null && friendSuggestions.size() > 0) {
         Iterator iterator = friendSuggestions.iterator();

         while(iterator.hasNext()) {
            Friend item = (Friend)iterator.next();
            if(item != null && (item.userId == null || !GameController.hasUserWithId(item.userId.intValue()))) {
               newSuggestions.add(item);
            }
         }
      }

      if(GameController.screenManager.friendSearchScreen != null) {
         Array items = new Array(0);
         Iterator suggestionIterator = newSuggestions.iterator();

         while(suggestionIterator.hasNext()) {
            Friend friend = (Friend)suggestionIterator.next();
            if(friend != null) {
               FriendLocationItem info = new FriendLocationItem();
               info.setFriend(friend);
               items.add(info);
            }
         }

         GameController.screenManager.friendSearchScreen.setSuggestedFriends(items, page);
      }

   }

   public static void onReceivedUserListUpdate(Array<UserLevelItem> users) {
      Dialogs.clearNotice();
      if(GameController.gameManager.getCurrentScreen() == GameController.screenManager.topRichestScreen) {
         GameController.screenManager.topRichestScreen.setTopRankings(users);
      }

   }

   public static void onReceivedRoomUsers(Array<UserLevelItem> users) {
      if(GameController.gameManager.getCurrentScreen() == GameController.screenManager.topRichestScreen) {
         GameController.screenManager.topRichestScreen.setSecondRankings(users);
      }

   }

   /**
    * The list always replaces GameController.userList, then goes to each consumer that applies:
    * message, friend, pick room and chat screens only when current, and the board's invite dialog
    * whenever one is open and a board screen is set.
    */
   public static void onReceivedFriends(Array<UserLevelItem> friends) {
      Gdx.app.log("Danh sách bạn iWin", friends.size + " " + friends.toString());
      Dialogs.clearNotice();
      GameController.userList = friends;
      if(GameController.gameManager.getCurrentScreen() == GameController.screenManager.messageScreen) {
         GameController.screenManager.messageScreen.setFriends(friends);
      }

      if(GameController.currentScreen != null && BoardScreen.inviteDialog != null) {
         BoardScreen.inviteDialog.setPlayers(friends);
      }

      if(GameController.screenManager.friendScreen != null && GameController.gameManager.getCurrentScreen() == GameController.screenManager.friendScreen) {
         GameController.screenManager.friendScreen.setFriends(friends);
      }

      if(GameController.screenManager.pickRoomScreen != null && GameController.gameManager.getCurrentScreen() == GameController.screenManager.pickRoomScreen) {
         GameController.screenManager.pickRoomScreen.onReceiveFriendList(friends);
      }

      if(GameController.screenManager.chatScreen != null && GameController.gameManager.getCurrentScreen() == GameController.screenManager.chatScreen) {
         GameController.screenManager.chatScreen.loadHistory(friends);
      }

   }

   /**
    * Only acts while a search term is set in statusText. The first result whose title equals the
    * term exactly decides: if no user by that name is known yet, a persistent notice (text 10 plus
    * the title) appears and sendGetCash is sent for its rank; otherwise text 363 follows the
    * title. No exact match, or no results, shows text 222.
    */
   public static void onReceivedSearchResult(Array<UserLevelItem> result) {
      Dialogs.clearNotice();
      if(GameController.statusText != null && !GameController.statusText.equals("")) {
         if(result.size > 0) {
            for(int i = 0; i < result.size; ++i) {
               UserLevelItem user = (UserLevelItem)result.get(i);
               if(user.getTitle().equals(GameController.statusText)) {
                  if(!GameController.hasUserNamed(user.getTitle())) {
                     Dialogs.showPersistentNotice(LocalizedStrings.getText(10) + user.getTitle(), true);
                     GlobalService.sendGetCash(user.rank);
                     return;
                  }

                  Dialogs.showMessage(user.getTitle() + " " + LocalizedStrings.getText(363), true);
                  return;
               }
            }
         }

         Dialogs.showMessage(LocalizedStrings.getText(222), false);
      }
   }

   /**
    * Info about another player (level differs from own rank) goes to a single HistoryDetailPanel
    * kept in gameManager.profile, created on first use with that player's level and reused and
    * cleared for later players.
    */
   public static void onJoinGameResult(PlayerInfo playerInfo) {
      Dialogs.clearNotice();
      if(playerInfo != null) {
         if(playerInfo.level != GameController.currentUser.rank) {
            if(GameController.gameManager.profile == null) {
               GameController.gameManager.profile = new HistoryDetailPanel(playerInfo.level);
            }

            GameController.gameManager.profile.clearRecords();
            GameController.gameManager.profile.showRecord(playerInfo);
         } else if(GameController.gameManager.getCurrentScreen() == GameController.screenManager.profileScreen) {
            boolean visible = playerInfo.visible;
            GameController.screenManager.profileScreen.fillProfile(playerInfo, playerInfo.level == GameController.currentUser.rank);
         } else if(GameController.gameManager.getCurrentScreen() == GameController.screenManager.mainMenuScreen || GameController.gameManager.getCurrentScreen() instanceof BoardScreen) {
            GameController.screenManager.showPopup(GameController.currentUser.rank);
            boolean visible = playerInfo.visible;
            GameController.screenManager.profileScreen.fillProfile(playerInfo, playerInfo.level == GameController.currentUser.rank);
            GameController.screenManager.profileScreen.selectTab(1);
            GameController.screenManager.profileScreen.getTabBar().selectTab(1);
         }
      }

   }

   /**
    * Sets the game type and the reconnecting flag, and when the connection is not kept it runs
    * waitingDialog once and clears it.
    */
   public static void setLoggedInState(byte gameId, boolean stayConnected) {
      Dialogs.clearNotice();
      GameController.setGameType(gameId);
      GlobalService.reconnecting = stayConnected;
      if(!stayConnected && waitingDialog != null) {
         waitingDialog.accept((Object)null);
         waitingDialog = null;
      }

   }

   public static void onBuyAvatarResult(int avatarId) {
      Log2.logInfo("GlobalLogicHandler", ViewUtils.describe("onReceivedBuyingAvatar", new Object[]{"avatarID", Integer.valueOf(avatarId)}));
      Dialogs.clearNotice();
      if(GameController.screenManager.shopScreen != null) {
         GameController.screenManager.shopScreen.reload();
      }

   }

   public static void onReceivedGameInfo(int x, Array<Integer> values, int gameType) {
      if(GameController.currentScreen != null) {
         GameController.currentScreen.animateCoins(x, values, gameType);
      }

   }

   /**
    * The kick message is text 676 followed directly by the description, and a floating icon is
    * shown at the given seat.
    */
   public static void onKickedOut(int seatId, String description) {
      Dialogs.showMessage(LocalizedStrings.getText(676) + description, false);
      BoardScreen.showFloatingIcon(seatId);
   }

   /**
    * Resets account state and marks the login type as facebook before saving login info. The
    * secondaryScreen one-shot callback runs and is cleared, the main menu is shown and resumed,
    * and the "me" social image is requested with a callback that discards it.
    */
   public static void logoutAndReset() {
      AnalyticsLogger.logFacebookLogin();
      GameController.resetToNewAccount();
      GameController.setLoginType(AccountType.facebook);
      LoginAccountScreen.saveLoginInfo();
      if(GameController.secondaryScreen != null) {
         GameController.secondaryScreen.accept((Object)null);
         GameController.secondaryScreen = null;
      }

      GameController.screenManager.showMainMenuScreen(ScreenTransition.fromRight);
      GameController.screenManager.mainMenuScreen.onResume();
      ItemImageLoader.getSocialRegion("me", ItemImageLoader.discardCallback);
   }

   /**
    * The countdown dialog is configured and shown on the current screen before sendGetShop goes
    * out with the same id.
    */
   public static void showQuestion(int quideID, String title, int countdownSec, String skipActionTitle) {
      Dialogs.clearNotice();
      Log2.logInfo("GlobalLogicHandler", ViewUtils.describe("Question", "commandId", "questionId", "questionString", "limitTime", "info", Integer.valueOf(3001), Integer.valueOf(quideID), title, Integer.valueOf(countdownSec), skipActionTitle));
      CountdownDialog cd = new CountdownDialog();
      cd.configure(quideID, countdownSec, skipActionTitle, title);
      cd.show(GameController.gameManager.getCurrentScreen());
      GlobalService.sendGetShop(quideID);
   }

   /**
    * The returned dialog is flagged as showing so other code sees it as open.
    */
   public static void showErrorDialog(String message) {
      Dialogs.showMessage(message, true).showing = true;
   }

   public static void onLoginWithTokenSuccess(LoginWithTokenSuccess response) {
      // Success needs only an existing login screen, while the invalid token and must-register
      // cases below act only when the login screen is current.
      if(GameController.screenManager.loginScreen != null) {
         LoginScreen.onLoginSuccess(response);
      }

   }

   public static void onInvalidLoginToken(InvalidLoginToken response) {
      if(GameController.gameManager.getCurrentScreen() == GameController.screenManager.loginScreen) {
         LoginScreen.onInvalidLoginToken(response);
      }

   }

   public static void onMustRegisterWithToken(MustRegisterWithToken response) {
      if(GameController.gameManager.getCurrentScreen() == GameController.screenManager.loginScreen) {
         GameController.screenManager.loginScreen.onMustRegister(response);
      }

   }

   public static void saveCredentials(String username, String password) {
      // Nothing is saved unless both values are non-empty; name and password go under keys "13"
      // and "14", each flushed right away.
      if(!username.equals("") && !password.equals("")) {
         PreferencesManager st2 = IWinGame.getSettings();
         st2.getPreferences().putString("13", username);
         st2.getPreferences().flush();
         PreferencesManager st4 = IWinGame.getSettings();
         st4.getPreferences().putString("14", password);
         st4.getPreferences().flush();
      }

   }

   public static void onReceivedBoardOwners(List<BoardOwner> owners) {
      // The owners are copied into a libGDX Array only while the pick room screen is current; a
      // null or empty list still reaches the screen as an empty Array.
      if(GameController.gameManager.getCurrentScreen() == GameController.screenManager.pickRoomScreen) {
         Array owners2 = new Array();
         if(owners != null && !owners.isEmpty()) {
            int size = owners.size();

            for(int i = 0; i < size; ++i) {
               BoardOwner item = (BoardOwner)owners.get(i);
               owners2.add(item);
            }
         }

         GameController.screenManager.pickRoomScreen.onReceiveBoardList(owners2);
      }

   }

   public static void onReceivedRoomItems(Array<NumberedItem> items) {
      Dialogs.clearNotice();
      if(GameController.screenManager.profileScreen == GameController.gameManager.getCurrentScreen()) {
         GameController.screenManager.profileScreen.setItemsSection(items);
      }

   }

   public static void checkFallbackScreen() {
      if(GameController.fallbackScreen != null) {
         AbstractBase item = GameController.fallbackScreen;
      }

   }

   /**
    * The dialog always appears; the friend screen also shows the error inline, and the friend
    * search screen is preloaded again.
    */
   public static void onErrorMessage(String errorMessage) {
      Dialogs.showMessage(errorMessage, true);
      if(GameController.gameManager.getCurrentScreen() == GameController.screenManager.friendScreen) {
         GameController.screenManager.friendScreen.showErrorMessage(errorMessage);
      } else if(GameController.gameManager.getCurrentScreen() == GameController.screenManager.friendSearchScreen) {
         FriendSearchScreen.preload();
      }

   }

   /**
    * Reconnect state is reset before anything is shown. The reason appears inline on the login
    * account screen or as a dialog elsewhere, and is logged to analytics last.
    */
   public static void onLoginFail(String reason) {
      Gdx.app.log("onLoginFail:", "Reason: " + reason);
      GlobalService.resetReconnect();
      if(GameController.gameManager.getCurrentScreen() == GameController.screenManager.loginAccountScreen) {
         GameController.screenManager.loginAccountScreen.showErrorMessage(reason);
      } else {
         Dialogs.showMessage(reason, true);
      }

      AnalyticsLogger.logLoginFail(reason);
   }

   /**
    * Only action 1 opens a dialog, whose confirm step ReconnectStepOne receives host and port; any
    * other action just clears the notice.
    */
   public final void showConfirmAction(byte actionId, String host, String port, String message) {
      Dialogs.clearNotice();
      switch(actionId) {
      case 1:
         Dialogs.showOptionDialog(message, new ReconnectStepOne(this, host, port), (ValueCallback)null, true);
         break;
      default:
         break;
      }
   }

   public static void onReceivedBoardInfos(Array<StatusInfo> infos) {
      if(GameController.currentScreen != null) {
         BoardScreen.showMoneyHistory(infos);
      }

   }

   public static void onReceivedGameResult(int[] types, int[] values, byte tai) {
      // The result dialog path is taken only when gameType is 1, 5, 8, 9 or 20 and tai is 1; every
      // other case updates the seat values. Example: gameType 8 with tai 1 edits the dialog,
      // gameType 8 with tai 0 updates the seats.
      if(GameController.gameType != 1 && GameController.gameType != 8 && GameController.gameType != 9 && GameController.gameType != 20 && GameController.gameType != 5 || tai != 1) {
         if(GameController.currentScreen != null) {
            GameController.currentScreen.updateSeatValues(types, values);
         }

         return;
      }

      // The dialog named "result" is looked up on the current stage root; each types[i] names a
      // child group by its decimal string, and values[i] belongs to that same entry.
      Dialog dialog = (Dialog)GameController.gameManager.getCurrentScreen().getRoot().findActor("result");
      if(dialog != null) {
         for(int i = 0; i < types.length; ++i) {
            Group content = (Group)dialog.getContentTable().findActor("" + types[i]);
            if(content != null) {
               Label date = (Label)content.findActor("lv");
               if(date != null) {
                  // the label reads "<prefix> : <level>"; strip the prefix to get the old level
                  String dateString = LocalizedStrings.getText(539) + " : ";
                  String dateString1 = date.getText().toString();
                  int levelLenght = dateString.length();
                  String level = dateString1.substring(levelLenght);
                  if(level != null && !level.equals("")) {
                     // The label shows the difference between the new value and the old number:
                     // "<prefix> : 3" with values[i] = 10 becomes "<prefix> : 7", and an empty
                     // remainder becomes 0.
                     int levelInt = Integer.valueOf(level).intValue();
                     date.setText(LocalizedStrings.getText(539) + " : " + (values[i] - levelInt));
                  } else {
                     date.setText(LocalizedStrings.getText(539) + " : 0");
                  }

                  date.setAlignment(dialog.getAlign());
               }
            }
         }
      }

   }

   /**
    * The money info list is only logged; apart from that the notice is cleared.
    */
   public static void onReceivedMoneyInfos(Array<ChargeMoneyInfo> list) {
      Log2.logInfo("GlobalLogicHandler", ViewUtils.describe("onReceivedMoneyInfos", new Object[]{"list", list}));
      Dialogs.clearNotice();
   }

   /**
    * The profile screen gets the records if current; otherwise they go to the player history
    * panel, if one has been created.
    */
   public static void onReceivedBoardList(Array<HistoryEntry> records) {
      if(GameController.screenManager.profileScreen == GameController.gameManager.getCurrentScreen()) {
         GameController.screenManager.profileScreen.showCatalogItems(records);
      } else if(GameController.gameManager.profile != null) {
         GameController.gameManager.profile.populateRecords(records);
      }

   }

   /**
    * Incoming messages are appended to the static friend requests list and the badges are
    * recounted.
    */
   public static void onReceivedMessages(Array<DateFormatModel> messages) {
      FriendScreen.friendRequests.addAll(messages);
      GameController.gameManager.updateBadges();
   }

   public static void onReceivedQuests(List<Quest> result) {
      if(GameController.screenManager.winFreeScreen != null) {
         GameController.screenManager.winFreeScreen.setQuests(result);
      }

   }

   /**
    * Avatar bytes always go to the image loader; only when they are the current user's own avatar
    * under AccountType.iwin are the profile screen (if current) and the main menu resumed to show
    * it.
    */
   public static void onReceivedPacket(int xuId, byte[] data) {
      Dialogs.clearNotice();
      ItemImageLoader.onAvatarDownloaded(xuId, data);
      if(xuId == GameController.currentUser.rank && GameController.loginType == AccountType.iwin) {
         if(GameController.gameManager.getCurrentScreen() == GameController.screenManager.profileScreen) {
            GameController.screenManager.profileScreen.onResume();
         }

         GameController.screenManager.mainMenuScreen.onResume();
      }

   }

   public static void onBuyingItemsResult(byte type, String notice) {
      Log2.logInfo("GlobalLogicHandler", ViewUtils.describe("onReceivedBuyingItems", "ok", "msg", Byte.valueOf(type), notice));
      Dialogs.clearNotice();
      if(GameController.screenManager.shopScreen != null) {
         GameController.screenManager.shopScreen.sendMessage(type, notice);
      }

   }

   /**
    * The new balance is stored first; the message is shown everywhere except on the shop screen,
    * and the profile balance refreshes only when that screen is current.
    */
   public static void onBalanceUpdated(long coins, String message) {
      Dialogs.clearNotice();
      GameController.currentUser.setCoins(coins);
      if(GameController.gameManager.getCurrentScreen() != GameController.screenManager.shopScreen) {
         Dialogs.showMessage(message, false);
      }

      if(GameController.screenManager.profileScreen != null && GameController.gameManager.getCurrentScreen() == GameController.screenManager.profileScreen) {
         GameController.screenManager.profileScreen.refreshBalance();
      }

   }

   public final void showDialogWithAction(String message, String action) {
      Dialogs.clearNotice();
      // With a non-empty message, an option dialog runs UrlOpener with the action on confirm; it
      // is flagged as showing and its queued scene2d actions are removed. With a null or empty
      // message, the action is opened as a URL at once.
      if(message != null && !"".equals(message)) {
         Dialog disDialog = Dialogs.showOptionDialog(message, new UrlOpener(this, action), (ValueCallback)null, false);
         ((BaseDialog)disDialog).showing = true;
         disDialog.clearActions();
      } else {
         Platform.instance.openUrl(action);
      }

   }

   public static void onReceivedBoardItems(Array<NumberedItem> items) {
      if(GameController.currentScreen != null) {
         BoardScreen.showMoneyRanking(items);
      }

   }

   public static void onReceivedFacebookInvites(List<FacebookRequest> invites) {
      if(GameController.screenManager.activitiesScreen != null) {
         GameController.screenManager.activitiesScreen.friendsPanel.onGiftsOpened(invites);
      }

   }

   public static void onReceivedRoomPlayers(byte type, Array<UserLevelItem> items) {
      Dialogs.clearNotice();
      if(GameController.gameManager.getCurrentScreen() == GameController.screenManager.pickRoomScreen) {
         GameController.screenManager.pickRoomScreen.showFriendDialog(type, items);
      }

   }

   public static void onReceivedMessageText(String message) {
      GameController.showToast(message);
   }

   public static void onReceivedItemsUpdate(Array<NumberedItem> items) {
      Dialogs.clearNotice();
      if(GameController.screenManager.profileScreen == GameController.gameManager.getCurrentScreen()) {
         GameController.screenManager.profileScreen.setGiftItems(items);
      }

   }

   public static void onPasswordChecked(boolean valid, String message) {
      Log2.logInfo("onCheckPass", valid + " , " + message);
      if(GameController.screenManager.registerScreen != null) {
         GameController.screenManager.registerScreen.onRegisterResult(valid, message);
      }

   }

   /**
    * Suggestions must be non-null, since they are printed in the log before the register screen
    * gets the result.
    */
   public static void onUserNameChecked(boolean valid, String message, Array<String> suggestions) {
      Log2.logInfo("onCheckUserName", valid + " , " + message + " , " + suggestions.toString());
      if(GameController.screenManager.registerScreen != null) {
         GameController.screenManager.registerScreen.onUsernameResult(valid, message, suggestions);
      }

   }

   /**
    * History goes to the profile screen, the shop screen, or neither, depending on which of them
    * is current.
    */
   public static void onReceivedTransactionHistory(Array<TransactionItem> history) {
      Log2.logInfo("GlobalLogicHandler", ViewUtils.describe("onTransactionHistory", new Object[]{"history", history}));
      Dialogs.clearNotice();
      if(GameController.screenManager.profileScreen != null && GameController.gameManager.getCurrentScreen() == GameController.screenManager.profileScreen) {
         GameController.screenManager.profileScreen.showInventory(history);
      }

      if(GameController.screenManager.shopScreen != null && GameController.gameManager.getCurrentScreen() == GameController.screenManager.shopScreen) {
         GameController.screenManager.shopScreen.setItems(history);
      }

   }

   /**
    * The invite list updates only when the stored board screen is the screen currently shown.
    */
   public static void onReceivedCurrentUsers(Array<UserLevelItem> users) {
      Dialogs.clearNotice();
      if(GameController.gameManager.getCurrentScreen() == GameController.currentScreen) {
         GameController.currentScreen.updateInviteList(users);
      }

   }

   public static void onReceivedStrongFriends(Array<UserLevelItem> users) {
      Log2.logInfo("GlobalLogicHandler", "onReceivedStrongFriendList: " + users);
   }

   /**
    * The game filter is always set. The last game is restored only with saved login data, while
    * not reconnecting, and on the first call; the flag is cleared before parsing, so the restore
    * is tried once even if it ends up joining nothing.
    */
   public static void autoJoinGameAfterLogin(Array<Byte> supportedGames) {
      int money = -1;
      GameController.setFilter(supportedGames);
      PreferencesManager settings = IWinGame.getSettings();
      if(settings.hasLoginData() && !GlobalService.reconnecting && autoJoinChecked) {
         autoJoinChecked = false;
         // the last game is stored as "<gameId>.<money>"
         String storedGameData = settings.getPreferences().getString("38", "");
         byte gameId;
         if(storedGameData.length() == 0) {
            gameId = -1;
         } else {
            // With "4.500" stored, gameId is 4 and money 500; an empty value gives gameId -1 and
            // leaves money at -1, so nothing is joined.
            gameId = Byte.parseByte(storedGameData.substring(0, storedGameData.indexOf(".")));
         }

         String storedMoneyData = settings.getPreferences().getString("38", "");
         if(storedMoneyData.length() != 0) {
            money = Integer.parseInt(storedMoneyData.substring(storedMoneyData.indexOf(".") + 1));
         }

         // All three checks must pass. Games 25 and 26 open their own screens and do not use the
         // money; any other game requests entry and leaves the money as pendingStake on the pick
         // room screen.
         if(GameController.isSupportedGame(gameId) && gameId >= 0 && money >= 0) {
            Log2.logInfo("GlobalLogicHandler", "autoJoinGameAfterLogin {game=" + GameController.getGameTitle((int)gameId) + " ,money=" + money + "}");
            switch(gameId) {
            case 25:
               GameController.screenManager.showStockScreen(ScreenTransition.fromRight);
               break;
            case 26:
               GameController.screenManager.showCuocChapChauScreen(ScreenTransition.fromRight);
               break;
            default:
               GameController.requestGameEntry(gameId);
               GameController.screenManager.pickRoomScreen.pendingStake = money;
               break;
            }

         }
      }

   }

   public static void onReceivedMessage(DateFormatModel message) {
      Dialogs.clearNotice();
      Log2.logInfo("MESSAGE", "from : " + message.fromName + "\n Message : " + message.content);
      // Types 3, 4 and 10 are not saved to the chat database. Any other message is marked read
      // before saving when the chat screen is current and open with the sender, so it is stored as
      // already read.
      if(message.type != 3 && message.type != 10 && message.type != 4) {
         if(GameController.gameManager.getCurrentScreen() == GameController.screenManager.chatScreen && GameController.screenManager.chatScreen.isChatOpenWith(message.fromId)) {
            message.read = true;
         }

         ChatDatabase db = ChatDatabase.getInstance();
         int partner = message.fromId;
         db.addMessage(message);
      }

      // Normal messages go to the message, friend or chat screen that is current. Type 10 is
      // appended to the friend requests list, and types 3 and 4 to the recent messages list.
      // Badges are recounted for every type.
      if(message.type != 3 && message.type != 10 && message.type != 4) {
         if(GameController.gameManager.getCurrentScreen() == GameController.screenManager.messageScreen) {
            GameController.screenManager.messageScreen.onDateUpdate(message);
         }

         if(GameController.gameManager.getCurrentScreen() == GameController.screenManager.friendScreen) {
            GameController.screenManager.friendScreen.focusInput(message);
         }

         if(GameController.gameManager.getCurrentScreen() == GameController.screenManager.chatScreen) {
            GameController.screenManager.chatScreen.receiveMessage(message);
         }
      } else if(message.type != 3 && message.type != 4) {
         if(message.type == 10) {
            FriendScreen.friendRequests.add(message);
         }
      } else {
         FriendScreen.recentMessages.add(message);
      }

      GameController.gameManager.updateBadges();
   }

   public static void onSetClientOK(String agencyID) {
      Gdx.app.log("GlobalLogicHandler", "onSetClientOK message = " + agencyID);
      // Command 1702 is sent first. A waiting pendingScreen callback then runs once and is
      // cleared; only when none is waiting is the notice cleared here.
      GlobalService.sendCommandId(1702);
      if(GlobalService.pendingScreen != null) {
         GlobalService.pendingScreen.accept((Object)null);
         GlobalService.pendingScreen = null;
      } else {
         Dialogs.clearNotice();
      }

   }
}
