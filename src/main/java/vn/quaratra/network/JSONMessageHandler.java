/*
 * Routes each incoming JSON message by its type string. onMessage wraps the raw text in a
 * JsonMessageWrapper, compares getType() against a chain of constants, reads the data into the
 * matching message class with readAs, and then either calls the GlobalLogicHandler given at
 * construction or updates a screen through GameController's static screen references. Many screen
 * updates are applied only when that screen is the one currently shown, so a reply that arrives
 * after the user has moved on is ignored. A type matching no branch is dropped with no action.
 */
package vn.quaratra.network;

import iwin.vn.json.message.avatar.AvatarCatList;
import iwin.vn.json.message.avatar.AvatarList;
import iwin.vn.json.message.avatar.BuyingAvatar;
import iwin.vn.json.message.dice.BetStars;
import iwin.vn.json.message.independence.IndepenceGetWin;
import iwin.vn.json.message.independence.IndependenceGetMyFlags;
import iwin.vn.json.message.independence.IndependenceReceivedFlag;
import iwin.vn.json.message.login.InvalidLoginToken;
import iwin.vn.json.message.login.LoginWithTokenSuccess;
import iwin.vn.json.message.login.MustRegisterWithToken;
import iwin.vn.json.message.moonfestival.MoonCakeTaskList;
import iwin.vn.json.message.moonfestival.MoonGetCakeWin;
import iwin.vn.json.message.moonfestival.MoonGetLanternWin;
import iwin.vn.json.message.moonfestival.MoonItem;
import iwin.vn.json.message.moonfestival.MoonLanternTask;
import iwin.vn.json.message.objects.ErrorInfo;
import iwin.vn.json.message.objects.friend.ResponseFacebookRequest;
import iwin.vn.json.message.objects.friend.ResponseFriendFromContact;
import iwin.vn.json.message.objects.friend.ResponseFriendFromFacebook;
import iwin.vn.json.message.objects.friend.ResponseFriendFromLocation;
import iwin.vn.json.message.objects.game.GetMinMaxBoard;
import iwin.vn.json.message.objects.game.GetOnwerBoardListResponse;
import iwin.vn.json.message.objects.mobo.IwinUser;
import iwin.vn.json.message.objects.mobo.MoboData;
import iwin.vn.json.message.objects.payment.Payment;
import iwin.vn.json.message.objects.quest.ResponseQuestList;
import iwin.vn.json.message.worldcup.cuocchaua.BetMatch;
import iwin.vn.json.message.worldcup.cuocchaua.GetMatchWinMoney;
import iwin.vn.json.message.worldcup.cuocchaua.MatchList;
import iwin.vn.json.message.worldcup.cuocchaua.MyMatchList;
import iwin.vn.json.message.worldcup.cuocchaua.TicketPrice;
import iwin.vn.json.message.worldcup.stock.BuyingStock;
import iwin.vn.json.message.worldcup.stock.GetStockDividend;
import iwin.vn.json.message.worldcup.stock.MyStockList;
import iwin.vn.json.message.worldcup.stock.StockList;

import java.util.ArrayList;
import java.util.List;

import vn.quaratra.models.AccountType;
import vn.quaratra.game.board.BoardController;
import vn.quaratra.game.board.GameMessageHandler;
import vn.quaratra.dice.DiceGameHolder;
import vn.quaratra.game.screen.BoardScreen;
import vn.quaratra.modules.independence.IndependenceHolder;
import vn.quaratra.independence.IndependenceScene;
import vn.quaratra.moonfestival.Singleton;
import vn.quaratra.worldcup.cuocchaua.MatchListDispatcher;
import vn.quaratra.stock.ui.StockListUpdater;
import vn.quaratra.screen.BaseScreen;
import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.screen.MainMenuScreen;
import vn.quaratra.screen.ProfileScreen;
import vn.quaratra.avatar.AvatarListDispatcher;
import vn.quaratra.dialog.Dialogs;
import vn.me.engine.ui.ValueCallback;
import vn.me.engine.util.Log2;
import vn.me.engine.util.StringUtils;
import vn.lanbevan.iwin.GameController;

public final class JSONMessageHandler {
	/**
	 * Receives the login, friend, quest, payment and board-owner results; it is fixed at
	 * construction.
	 */
	private GlobalLogicHandler handler;

	public JSONMessageHandler(GlobalLogicHandler handler) {
		this.handler = handler;
	}

	/**
	 * message may be null; the log then reports length 0, and the type test depends on what
	 * JsonMessageWrapper yields for it.
	 */
	public final void onMessage(String message) {
		Log2.logInfo("JSONMessageHandler", "onMessage, length=" + (message == null ? 0 : message.length()));
		JsonMessageWrapper wrapper = new JsonMessageWrapper(message);
		// This acknowledgement reads no data; onSetClientOK always gets an empty string.
		if ("SET_CLIENT_INFOR".equals(wrapper.getType())) {
			this.handler.onSetClientOK("");
		} else {
			if ("GET_MIN_MAX_BOARD".equals(wrapper.getType())) {
				GetMinMaxBoard board = wrapper.readAs(GetMinMaxBoard.class);
				BoardController boardController = GameMessageHandler.getInstance().boardHandler;
				// The min and max limits go to the static BoardController.updateMinMax regardless
				// of which screen is shown.
				BoardController.updateMinMax(board);
			} else if ("REQUEST_FRIEND_FROM_FACEBOOK".equals(wrapper.getType())) {
				// The sent flag is cleared before reading, so it is reset even when readAs returns
				// null and no list is delivered.
				GlobalService.facebookFriendsSent = false;
				ResponseFriendFromFacebook facebook = wrapper.readAs(ResponseFriendFromFacebook.class);
				if (facebook != null) {
					// A missing page count defaults to 1; for example, null gives 1 and a value of
					// 3 gives 3.
					int totalPage = facebook.getTotalPage() != null ? facebook.getTotalPage().intValue() : 1;
					this.handler.onReceivedFriendList(facebook.getFriends(), totalPage);
				}
			} else if ("REQUEST_FRIEND_FROM_CONTACT".equals(wrapper.getType())) {
				// Same pattern as the Facebook list: the flag is cleared first, and contacts carry
				// no page count.
				GlobalService.contactListSent = false;
				ResponseFriendFromContact contact = wrapper.readAs(ResponseFriendFromContact.class);
				if (contact != null) {
					this.handler.onReceivedFriendContacts(contact.getFriendContacts());
				}
			} else if ("REQUEST_FRIEND_FROM_LOCATION".equals(wrapper.getType())) {
				// Location suggestions follow the Facebook pattern, including the default of one
				// page.
				GlobalService.locationFriendsSent = false;
				ResponseFriendFromLocation location = wrapper.readAs(ResponseFriendFromLocation.class);
				if (location != null) {
					int totalPage = location.getTotalPage() != null ? location.getTotalPage().intValue() : 1;
					this.handler.onReceivedFriendSuggestions(location.getFriends(), totalPage);
				}
			} else if ("FACEBOOK_REQUEST".equals(wrapper.getType())) {
				ResponseFacebookRequest request = wrapper.readAs(ResponseFacebookRequest.class);
				if (request != null) {
					// The handler is called either way; when nothing was read it gets a null list
					// and an empty description.
					this.handler.onReceivedFacebookRequests(request.getFacebookRequests(), request.description);
				} else {
					this.handler.onReceivedFacebookRequests((List) null, "");
				}
			} else if ("GET_QUEST_LIST".equals(wrapper.getType())) {
				// Any shown notice is cleared before the quest list is read, even when the list
				// turns out to be null.
				Dialogs.clearNotice();
				ResponseQuestList questList = wrapper.readAs(ResponseQuestList.class);
				if (questList != null) {
					this.handler.onReceivedQuests(questList.getQuests());
				}
			} else if ("ERROR_COMMAND".equals(wrapper.getType())) {
				// The error details are read but not used; every ERROR_COMMAND stops the handler
				// the same way.
				wrapper.readAs(ErrorInfo.class);
				this.handler.onStop();
			} else if ("OPEN_FACEBOOK_REQUEST".equals(wrapper.getType())) {
				ResponseFacebookRequest request = wrapper.readAs(ResponseFacebookRequest.class);
				List invites;
				// The handler never gets null here: an empty ArrayList stands in when the request
				// or its list is missing.
				if (request != null && request.getFacebookRequests() != null) {
					invites = request.getFacebookRequests();
				} else {
					invites = new ArrayList();
				}

				this.handler.onReceivedFacebookInvites(invites);
			} else if (!"LIST_USER_BY_ACCESS_TOKEN".equals(wrapper.getType())
					&& !"LIST_USER_BY_CODE".equals(wrapper.getType())) {
				// Reached for every type except the two user-list types, which skip this chain and
				// go to the final else.
				if ("ACCESS_TOKEN_FAIL".equals(wrapper.getType())) {
					// An access-token failure triggers onRefresh with no payload read.
					this.handler.onRefresh();
				} else if ("GET_OWNER_BOARD_LIST".equals(wrapper.getType())) {
					GetOnwerBoardListResponse response = wrapper.readAs(GetOnwerBoardListResponse.class);
					if (response != null) {
						// Board owners are forwarded only when the response object was read.
						this.handler.onReceivedBoardOwners(response.boardOwners);
					}
				} else if ("REQUEST_PAYMENT_INFOR".equals(wrapper.getType())) {
					Payment payment = wrapper.readAs(Payment.class);
					// The payment is forwarded even when readAs gives null, so onReceivedPayment
					// must accept null.
					this.handler.onReceivedPayment(payment);
				} else if ("GET_TICKET_PRICE".equals(wrapper.getType())) {
					TicketPrice price = wrapper.readAs(TicketPrice.class);
					MatchListDispatcher.getInstance();
					// The ticket price is applied only while the bet screen is the current screen
					// and a price was read.
					if (GameController.gameManager.getCurrentScreen() == GameController.screenManager.cuocChapChauScreen
							&& price != null) {
						GameController.screenManager.cuocChapChauScreen.setTicketPrice(price);
					}
				} else if ("GET_MATCH_LIST".equals(wrapper.getType())) {
					MatchList matchList = wrapper.readAs(MatchList.class);
					MatchListDispatcher.getInstance();
					// Match lists go to the static dispatcher whatever screen is shown.
					MatchListDispatcher.dispatchMatchList(matchList);
				} else if ("GET_MY_MATCH_LIST".equals(wrapper.getType())) {
					MyMatchList myMatchList = wrapper.readAs(MyMatchList.class);
					MatchListDispatcher.getInstance();
					// The player's own matches are dispatched the same way, with no screen check.
					MatchListDispatcher.dispatchMyMatchList(myMatchList);
				} else if ("BET_TEAM".equals(wrapper.getType())) {
					BetMatch betMatch = wrapper.readAs(BetMatch.class);
					MatchListDispatcher.getInstance();
					// A bet confirmation is shown only when the bet screen is the current one.
					if (GameController.gameManager.getCurrentScreen() == GameController.screenManager.cuocChapChauScreen) {
						GameController.screenManager.cuocChapChauScreen.showBetConfirm(betMatch);
					}
				} else if ("GET_WIN".equals(wrapper.getType())) {
					GetMatchWinMoney winMoney = wrapper.readAs(GetMatchWinMoney.class);
					MatchListDispatcher.getInstance();
					// Winnings follow the same rule; on any other screen the reply is discarded.
					if (GameController.gameManager.getCurrentScreen() == GameController.screenManager.cuocChapChauScreen) {
						GameController.screenManager.cuocChapChauScreen.onMatchWon(winMoney);
					}
				} else if ("GET_STOCK_LIST".equals(wrapper.getType())) {
					StockList stockList = wrapper.readAs(StockList.class);
					StockListUpdater.getInstance();
					// Stock lists update through the static updater regardless of the current
					// screen.
					StockListUpdater.updateStocks(stockList);
				} else if ("GET_MY_STOCK_LIST".equals(wrapper.getType())) {
					MyStockList myStockList = wrapper.readAs(MyStockList.class);
					StockListUpdater.getInstance();
					StockListUpdater.updateMyStocks(myStockList);
				} else if ("BUY_STOCK".equals(wrapper.getType())) {
					BuyingStock buyingStock = wrapper.readAs(BuyingStock.class);
					StockListUpdater.getInstance();
					// Purchase results reach the stock screen only while it is shown.
					if (GameController.gameManager.getCurrentScreen() == GameController.screenManager.stockScreen) {
						GameController.screenManager.stockScreen.onBuyResult(buyingStock);
					}
				} else if ("GET_DIVIDEND".equals(wrapper.getType())) {
					GetStockDividend dividend = wrapper.readAs(GetStockDividend.class);
					StockListUpdater.getInstance();
					if (GameController.gameManager.getCurrentScreen() == GameController.screenManager.stockScreen) {
						// Dividends follow the same current-screen rule as purchases.
						GameController.screenManager.stockScreen.onDividend(dividend);
					}
				} else if ("GET_AVA_CAT".equals(wrapper.getType())) {
					AvatarCatList catList = wrapper.readAs(AvatarCatList.class);
					AvatarListDispatcher.getInstance();
					// Avatar categories and lists go to the static dispatcher with no screen
					// check.
					AvatarListDispatcher.dispatchCats(catList);
				} else if ("GET_AVA".equals(wrapper.getType())) {
					AvatarList avatarList = wrapper.readAs(AvatarList.class);
					AvatarListDispatcher.getInstance();
					AvatarListDispatcher.dispatchAvatars(avatarList);
				} else if ("BUY_AVA".equals(wrapper.getType())) {
					BuyingAvatar avatar = wrapper.readAs(BuyingAvatar.class);
					AvatarListDispatcher.getInstance();
					// An avatar purchase is handled only on the main menu, a BoardScreen or a
					// ProfileScreen; on any other screen it is dropped.
					if (GameController.gameManager.getCurrentScreen() == GameController.screenManager.mainMenuScreen
							|| GameController.gameManager.getCurrentScreen() instanceof BoardScreen
							|| GameController.gameManager.getCurrentScreen() instanceof ProfileScreen) {
						// On success avatar.id is stored in GameController.currentUser.coinsValue
						// before any screen is refreshed.
						if (avatar != null && avatar.isSucceed) {
							GameController.currentUser.coinsValue = avatar.id;
							// Refresh screens that show the user's avatar
							if (GameController.loginType == AccountType.iwin) {
								// The refresh runs only for the iwin login type, and each screen
								// reference is null-checked before onResume.
								if (GameController.screenManager.mainMenuScreen != null) {
									GameController.screenManager.mainMenuScreen.onResume();
								}

								if (GameController.currentScreen != null) {
									GameController.currentScreen.onResume();
								}

								if (GameController.screenManager.profileScreen != null) {
									GameController.screenManager.profileScreen.onResume();
								}
							}

							// The confirmation (localized text 1016) is shown for every login
							// type, followed by the screen-specific update.
							Dialogs.showMessageWithButton(LocalizedStrings.getText(1016), (ValueCallback) null);
							// The instanceof chain picks the shown screen's type so that screen's
							// own purchase method runs.
							if (GameController.gameManager.getCurrentScreen() instanceof MainMenuScreen) {
								MainMenuScreen mainMenuScreen = (MainMenuScreen) GameController.gameManager.getCurrentScreen();
								mainMenuScreen.showBuyingAvatar(avatar);
							} else if (GameController.gameManager.getCurrentScreen() instanceof BoardScreen) {
								BoardScreen boardScreen = (BoardScreen) GameController.gameManager.getCurrentScreen();
								boardScreen.onAvatarBought(avatar);
							} else if (GameController.gameManager.getCurrentScreen() instanceof ProfileScreen) {
								ProfileScreen avatarScreen = (ProfileScreen) GameController.gameManager.getCurrentScreen();
								avatarScreen.showBuyingAvatar(avatar);
							}
						} else if (avatar != null && !StringUtils.isEmpty(avatar.message)) {
							Dialogs.showMessage(avatar.message, false);
						}

					}
				} else if ("GET_MY_STARS".equals(wrapper.getType())) {
					// The data is read as a bare Long; a missing value becomes 0 stars.
					Long myStars = wrapper.readAs(Long.class);
					long stars;
					if (myStars == null) {
						stars = 0L;
					} else {
						stars = myStars.longValue();
					}

					DiceGameHolder.getInstance();
					long starCount = stars;
					// The star count is set only while the info dialog is the current screen.
					if (GameController.gameManager.getCurrentScreen() == GameController.screenManager.infoDialog) {
						GameController.screenManager.infoDialog.setBet(starCount);
					}
				} else if ("BET_STARS".equals(wrapper.getType())) {
					BetStars betStars = wrapper.readAs(BetStars.class);
					DiceGameHolder.getInstance();
					if (GameController.gameManager.getCurrentScreen() == GameController.screenManager.infoDialog) {
						// Bet results use the same info-dialog check.
						GameController.screenManager.infoDialog.onBetResult(betStars);
					}
				} else if ("INVALID_LOGIN_TOKEN".equals(wrapper.getType())) {
					InvalidLoginToken token = wrapper.readAs(InvalidLoginToken.class);
					// Token login outcomes are forwarded as read, without null checks; the handler
					// decides what to do.
					this.handler.onInvalidLoginToken(token);
				} else if ("MUST_REGISTER_WITH_TOKEN".equals(wrapper.getType())) {
					MustRegisterWithToken token = wrapper.readAs(MustRegisterWithToken.class);
					this.handler.onMustRegisterWithToken(token);
				} else if ("LOGIN_WITH_TOKEN_SUCCESS".equals(wrapper.getType())) {
					LoginWithTokenSuccess success = wrapper.readAs(LoginWithTokenSuccess.class);
					this.handler.onLoginWithTokenSuccess(success);
				} else if ("RECEIVED_MOONFESTIVAL_ITEM".equals(wrapper.getType())) {
					MoonItem item = wrapper.readAs(MoonItem.class);
					Singleton.getInstance();
					// A non-empty item message is shown as a marquee on the current screen before
					// the item dialog opens.
					if (!StringUtils.isEmpty(item.message)) {
						BaseScreen.showMarquee(GameController.gameManager.getCurrentScreen(), item.message);
					}

					// The dialog goes to GameController.currentScreen when it is the displayed
					// screen, otherwise to any displayed BaseScreen; if neither applies, no dialog
					// opens.
					if (GameController.currentScreen != null
							&& GameController.gameManager.getCurrentScreen() == GameController.currentScreen) {
						GameController.currentScreen.createMoonItemDialog(item);
					} else if (GameController.gameManager.getCurrentScreen() instanceof BaseScreen) {
						BaseScreen screen = (BaseScreen) GameController.gameManager.getCurrentScreen();
						screen.createMoonItemDialog(item);
					}
				} else if ("GET_LANTERN_TASK".equals(wrapper.getType())) {
					MoonLanternTask lanternTask = wrapper.readAs(MoonLanternTask.class);
					Singleton.getInstance();
					// The lantern task updates the alert dialog only while that dialog is shown.
					if (GameController.gameManager.getCurrentScreen() == GameController.screenManager.alertDialog) {
						GameController.screenManager.alertDialog.updateLanternTask(lanternTask);
					}
				} else if ("GET_CAKE_TASKS".equals(wrapper.getType())) {
					MoonCakeTaskList cakeTaskList = wrapper.readAs(MoonCakeTaskList.class);
					Singleton.getInstance();
					// Cake tasks, lantern wins and cake wins below follow the same alert-dialog
					// check.
					if (GameController.gameManager.getCurrentScreen() == GameController.screenManager.alertDialog) {
						GameController.screenManager.alertDialog.setTaskList(cakeTaskList);
					}
				} else if ("GET_WIN_LANTERN_TASK".equals(wrapper.getType())) {
					MoonGetLanternWin lanternWin = wrapper.readAs(MoonGetLanternWin.class);
					Singleton.getInstance();
					if (GameController.gameManager.getCurrentScreen() == GameController.screenManager.alertDialog) {
						GameController.screenManager.alertDialog.onLanternWinResult(lanternWin);
					}
				} else if ("GET_WIN_CAKE_TASK".equals(wrapper.getType())) {
					MoonGetCakeWin cakeWin = wrapper.readAs(MoonGetCakeWin.class);
					Singleton.getInstance();
					if (GameController.gameManager.getCurrentScreen() == GameController.screenManager.alertDialog) {
						GameController.screenManager.alertDialog.onCakeWinResult(cakeWin);
					}
				} else if ("INDEPENDENCE_RECEIVED_FLAG".equals(wrapper.getType())) {
					IndependenceReceivedFlag flag = wrapper.readAs(IndependenceReceivedFlag.class);
					IndependenceHolder.getInstance();
					// Flags use the same marquee-then-dialog pattern as festival items.
					if (!StringUtils.isEmpty(flag.message)) {
						BaseScreen.showMarquee(GameController.gameManager.getCurrentScreen(), flag.message);
					}

					if (GameController.currentScreen != null
							&& GameController.gameManager.getCurrentScreen() == GameController.currentScreen) {
						// The same two-step screen choice as for festival items decides where the
						// flag dialog appears.
						GameController.currentScreen.createIndependenceDialog(flag);
					} else if (GameController.gameManager.getCurrentScreen() instanceof BaseScreen) {
						BaseScreen screen = (BaseScreen) GameController.gameManager.getCurrentScreen();
						screen.createIndependenceDialog(flag);
					}
				} else if ("INDEPENDENCE_GET_MY_FLAGS".equals(wrapper.getType())) {
					IndependenceGetMyFlags myFlags = wrapper.readAs(IndependenceGetMyFlags.class);
					IndependenceHolder.getInstance();
					// The player's flags reach the confirm dialog only while it is shown.
					if (GameController.gameManager.getCurrentScreen() == GameController.screenManager.confirmDialog) {
						GameController.screenManager.confirmDialog.onFlagsReceived(myFlags);
					}
				} else if ("INDEPENDENCE_GET_WIN".equals(wrapper.getType())) {
					IndepenceGetWin win = wrapper.readAs(IndepenceGetWin.class);
					IndependenceHolder.getInstance();
					if (GameController.gameManager.getCurrentScreen() == GameController.screenManager.confirmDialog) {
						IndependenceScene independenceScreen = GameController.screenManager.confirmDialog;
						// handleWin is static and receives only the win data; it runs only while
						// the confirm dialog is shown.
						IndependenceScene.handleWin(win);
					}
				}
			} else {
				// Both user-list types are read as MoboData; the access token and the user list
				// from its mobo map are forwarded together.
				MoboData data = wrapper.readAs(MoboData.class);
				List<IwinUser> users = data.getMoboMap().getUserList();
				this.handler.onReceivedUserList(data.getAccessToken(), users);
			}
		}
	}
}
