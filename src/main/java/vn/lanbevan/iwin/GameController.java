package vn.lanbevan.iwin;

import java.util.Comparator;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;

import vn.quaratra.bai.table.CardTable;
import vn.quaratra.bai.table.TablePacketHandler;
import vn.quaratra.baicao.BaiCaoPacketListener;
import vn.quaratra.baicao.BaiCaoTable;
import vn.quaratra.baucua.BauCuaMsgHandler;
import vn.quaratra.baucua.BauCuaTable;
import vn.quaratra.baucua.Bet;
import vn.quaratra.binh.screen.BinhScreen;
import vn.quaratra.binh.screen.ResultMsgHandler;
import vn.quaratra.cardshift.BrickScreen;
import vn.quaratra.cardshift.TetrisMessageHandler;
import vn.quaratra.caro.game.CaroGameScreen;
import vn.quaratra.caro.game.CaroPacketHandler;
import vn.quaratra.chat.ChatDatabase;
import vn.quaratra.chess.ChessPacketHandler;
import vn.quaratra.chess.ChessScreen;
import vn.quaratra.chiabai.ChiabaiMessageHandler;
import vn.quaratra.client.MusicManager.MusicTrack;
import vn.quaratra.client.SoundManager.SoundEffect;
import vn.quaratra.client.SoundManager;
import vn.quaratra.dialog.Dialogs;
import vn.quaratra.game.anim.CatteMessageHandler;
import vn.quaratra.game.anim.PlayerState;
import vn.quaratra.game.board.BoardController;
import vn.quaratra.game.screen.BoardScreen;
import vn.quaratra.liengtable.ui.BetPanel;
import vn.quaratra.liengtable.ui.GameMessageHandler;
import vn.quaratra.models.AccountType;
import vn.quaratra.models.AppOrCategory;
import vn.quaratra.models.CategoryList;
import vn.quaratra.models.UserLevelItem;
import vn.quaratra.network.GlobalService;
import vn.quaratra.phom.PhomMsgHandler;
import vn.quaratra.phom.PhomTable;
import vn.quaratra.poker.PlayerInfo;
import vn.quaratra.poker.PokerMessageHandler;
import vn.quaratra.poker.PokerTable;
import vn.quaratra.poker.TableMessageHandler;
import vn.quaratra.poker.XiToTableScreen;
import vn.quaratra.screen.ChatScreen;
import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.screen.ScreenManager;
import vn.quaratra.tienlen.PlayerHand;
import vn.quaratra.tienlen.TienLenMsgHandler;
import vn.quaratra.tienlen.TienLenScreen;
import vn.me.engine.net.PacketListener;
import vn.me.engine.platform.Billing;
import vn.me.engine.platform.Platform;
import vn.me.engine.ui.RecordData;
import vn.me.engine.ui.ValueCallback;

/**
 * Static hub shared by every screen: the game, the screen manager, the logged-in user, the open
 * table, and the sound, music, vibration and game-list settings.
 */
public final class GameController {
	public static IWinGame gameManager;
	public static ScreenManager screenManager;
	public static UserLevelItem currentUser = new UserLevelItem();
	/** The open table; null when the user sits at none. */
	public static BoardScreen currentScreen;
	/** The same table as currentScreen, as the chess packet handler reads it. */
	public static BoardScreen screen;
	public static byte gameType = -1;
	public static AccountType loginType;
	public static float screenScaleX = 1f, screenScaleY = 1f;
	/** The smaller of the two screen scales. */
	public static float scale = 1f;
	public static Array<RecordData> messageList = new Array<RecordData>();
	public static Array<UserLevelItem> userList = new Array<UserLevelItem>();
	public static AbstractBase fallbackScreen;
	public static String lastUrl;
	public static String statusText = "";
	/** Run once after the next iWin login and the next Facebook login. */
	public static ValueCallback primaryScreen, secondaryScreen;
	/** Hotline/contact action: asks the server for its contact text. */
	public static ValueCallback defaultScreen = new ConnectCallback();
	public static CategoryList categoryList;
	public static boolean loggedIn = false;
	/** True when every supported game is listed, not only the server's list. */
	public static boolean useCustomFilter = false;
	/** Game ids that have a table in this client, in menu order. */
	public static final byte[] supportedGameIds = { 3, 12, 22, 13, 24, 23, 16, 11, 17, 2, 4, 6, 21, 18, 1, 5,
			20, 9, 8, 25, 26 };
	/** The server's game list (packet 81). */
	private static Array<Byte> gameList = new Array<Byte>();
	private static Array<Byte> allGames;

	private GameController() {
	}

	/** Newest first. */
	public static final class DateSortComparator implements Comparator<RecordData> {
		@Override
		public int compare(RecordData a, RecordData b) {
			return Long.compare(b.timestamp, a.timestamp);
		}
	}

	// *** sound

	public static void recordEvent(SoundEffect sfx) {
		playSound(sfx);
	}

	public static void playEffect(SoundEffect sfx) {
		playSound(sfx);
	}

	public static void playSoundEffect(SoundEffect sfx) {
		playSound(sfx);
	}

	public static void playSound(SoundEffect sfx) {
		if (IWinGame.serverData != null) {
			IWinGame.serverData.playSound(sfx);
		}
	}

	public static void playClickEvent() {
		playSound(SoundEffect.CLICK);
	}

	/** Loops the effect; returns the id to stop it with, or -1 when sound is off. */
	public static long getEventValue(SoundEffect sfx) {
		return IWinGame.serverData != null ? IWinGame.serverData.loopSound(sfx) : -1L;
	}

	public static void logEvent(SoundEffect sfx, long id) {
		SoundManager.stopSound(sfx, id);
	}

	public static void stopSound(SoundEffect sfx) {
		SoundManager.stopSound(sfx);
	}

	public static void stopSounds() {
		for (Sound sound : GameAssets.sounds.values()) {
			sound.stop();
		}
	}

	// *** music

	public static void playAudio(MusicTrack track, int count, Music.OnCompletionListener listener) {
		if (IWinGame.userData != null) {
			IWinGame.userData.play(track, count, listener);
		}
	}

	/**
	 * Plays tracks from index on, each count times, with delay seconds between tracks (timed by
	 * actions on group); after the last track the sequence starts again from index.
	 */
	public static void playSequence(MusicTrack[] tracks, int index, int count, float delay, Group group) {
		Array<Music.OnCompletionListener> listeners = new Array<Music.OnCompletionListener>();
		for (int i = 0; i < tracks.length; i++) {
			if (i == tracks.length - 1) {
				listeners.add(new SequenceRestartListener(group, delay, tracks, index, count));
			} else {
				listeners.add(new ChainedMusicStarter(group, delay, tracks, i, count, listeners));
			}
		}
		playAudio(tracks[index], count, listeners.get(index));
	}

	public static void stopMusic() {
		if (IWinGame.userData != null) {
			IWinGame.userData.stop2();
		}
	}

	// *** settings: the "music" setting switches the sound effects (as IWinGame.create reads it),
	// the "sound" setting the music, the feature flag the vibration

	public static boolean isMusicEnabled() {
		return IWinGame.settings.isMusicEnabled();
	}

	public static void setMusicEnabled(boolean enabled) {
		IWinGame.settings.setMusicEnabled(enabled);
	}

	/** Sound-effect volume. */
	public static void setScale(float volume) {
		IWinGame.serverData.setVolume(volume);
		IWinGame.settings.setMusicVolume(volume);
	}

	public static boolean isVibrateEnabled() {
		return IWinGame.settings.isSoundEnabled();
	}

	public static void setSfxEnabled(boolean enabled) {
		IWinGame.settings.setSoundEnabled(enabled);
	}

	/** Music volume. */
	public static void setVolume(float volume) {
		IWinGame.userData.setVolume2(volume);
		IWinGame.settings.setSoundVolume(volume);
	}

	/** Vibration on or off. */
	public static boolean isFeatureEnabled() {
		return IWinGame.settings.isVibrateEnabled();
	}

	public static void setVibrateEnabled(boolean enabled) {
		IWinGame.settings.setVibrateEnabled(enabled);
	}

	public static void vibrate(int milliseconds) {
		if (isFeatureEnabled()) {
			Gdx.input.vibrate(milliseconds);
		}
	}

	public static void vibrateShort() {
		vibrate(100);
	}

	public static void vibrateMedium() {
		vibrate(300);
	}

	public static void vibrateLong() {
		vibrate(600);
	}

	// *** games

	/** Title shown for a game id, as on the main menu. */
	public static String getGameTitle(int gameId) {
		switch (gameId) {
		case 1: return LocalizedStrings.getText(38);
		case 2: return LocalizedStrings.getText(398);
		case 3: return LocalizedStrings.getText(715);
		case 4: return LocalizedStrings.getText(554);
		case 5: return LocalizedStrings.getText(58);
		case 6: return LocalizedStrings.getText(782);
		case 8: return LocalizedStrings.getText(351);
		case 9: return LocalizedStrings.getText(59);
		case 11: return LocalizedStrings.getText(20);
		case 12: return LocalizedStrings.getText(716);
		case 13: return LocalizedStrings.getText(254);
		case 16: return LocalizedStrings.getText(603);
		case 17: return LocalizedStrings.getText(600);
		case 18: return LocalizedStrings.getText(564);
		case 20: return LocalizedStrings.getText(677);
		case 21: return LocalizedStrings.getText(848);
		case 22: return LocalizedStrings.getText(958);
		case 23: return LocalizedStrings.getText(968);
		case 24: return LocalizedStrings.getText(980);
		case 25: return LocalizedStrings.getText(985);
		case 26: return LocalizedStrings.getText(984);
		default: return "";
		}
	}

	public static String getGameLabel(int gameId) {
		return getGameTitle(gameId);
	}

	/** Fixed (not localized) game name for screen names in logs and analytics. */
	public static String getGameNameVi(int gameId) {
		switch (gameId) {
		case 1: return "Caro";
		case 2: return "XiDach";
		case 3: return "TienLenMienNam";
		case 4: return "Poker";
		case 5: return "CoTuong";
		case 6: return "XiTo";
		case 8: return "XepGach";
		case 9: return "CoVua";
		case 11: return "BaiCao";
		case 12: return "TienLenMienBac";
		case 13: return "Phom";
		case 16: return "MauBinh";
		case 17: return "CaoRua";
		case 18: return "BauCua";
		case 20: return "CoUp";
		case 21: return "Lieng";
		case 22: return "TienLenDemLa";
		case 23: return "Xam";
		case 24: return "Catte";
		case 25: return "ChungKhoan";
		case 26: return "CuocChap";
		default: return "Game " + gameId;
		}
	}

	/** Seats at a table of this game, as the table screens lay them out. */
	public static int getSeatCategory(byte gameType) {
		switch (gameType) {
		case 1: case 5: case 8: case 9: case 20: case 22:
			return 2;
		case 2: case 3: case 11: case 12: case 13: case 16:
			return 4;
		case 6: case 23: case 24:
			return 5;
		case 4: case 17: case 18: case 21:
			return 6;
		default:
			return 0;
		}
	}

	public static int getMaxPlayers(byte gameType) {
		return getSeatCategory(gameType);
	}

	public static boolean isSupportedGame(byte gameId) {
		for (int i = 0; i < supportedGameIds.length; i++) {
			if (supportedGameIds[i] == gameId) {
				return true;
			}
		}
		return false;
	}

	public static void setGameType(byte type) {
		gameType = type;
	}

	/** Asks the server to enter the game; its answer (61) opens the room list. */
	public static void requestGameEntry(byte gameId) {
		// the stock market and the match betting are screens of their own, not tables (as autoJoinGameAfterLogin opens them)
		if (gameId == 25) {
			screenManager.showStockScreen(ScreenTransition.fromRight);
			return;
		} else if (gameId == 26) {
			screenManager.showCuocChapChauScreen(ScreenTransition.fromRight);
			return;
		}
		GlobalService.setGameType(gameId, new ValueCallback() {
			@Override
			public void accept(Object o) {
				screenManager.showPickRoom(ScreenTransition.fromRight, gameType);
			}
		});
	}

	/** A player model of the kind the current game's table reads. */
	public static UserLevelItem createGameModel() {
		switch (gameType) {
		case 3: case 12: case 16: case 22: case 23:
			return new PlayerHand();
		case 4: case 6: case 21:
			return new PlayerInfo();
		case 18:
			return new Bet();
		case 24:
			return new PlayerState();
		default:
			return new UserLevelItem();
		}
	}

	/**
	 * Opens the table of the current game type with the join answer (room, board, owner, bet and
	 * seats), hands the game's own packets to its handler and shows it.
	 */
	public static void enterGame(byte roomId, byte boardId, int ownerId, int bet, Array<UserLevelItem> players) {
		BoardScreen table;
		PacketListener handler;
		switch (gameType) {
		case 1: table = new CaroGameScreen(gameManager); handler = new CaroPacketHandler(); break;
		case 2: table = new CardTable(gameManager); handler = new TablePacketHandler(); break;
		case 3: case 12: case 22: table = new TienLenScreen(gameManager); handler = new TienLenMsgHandler(); break;
		case 4: table = new PokerTable(gameManager); handler = new TableMessageHandler(); break;
		case 5: case 20:
			table = new vn.quaratra.chess.board.ChessScreen(gameManager);
			handler = new vn.quaratra.chess.board.ChessPacketHandler();
			break;
		case 6: table = new XiToTableScreen(gameManager); handler = new PokerMessageHandler(); break;
		case 8: table = new BrickScreen(gameManager); handler = new TetrisMessageHandler(); break;
		case 9: table = new ChessScreen(gameManager); handler = new ChessPacketHandler(); break;
		case 11: case 17: table = new BaiCaoTable(gameManager); handler = new BaiCaoPacketListener(); break;
		case 13: table = new PhomTable(gameManager); handler = new PhomMsgHandler(); break;
		case 16: table = new BinhScreen(gameManager); handler = new ResultMsgHandler(); break;
		case 18: table = new BauCuaTable(gameManager); handler = new BauCuaMsgHandler(); break;
		case 21: table = new BetPanel(gameManager); handler = new GameMessageHandler(); break;
		case 23: table = new vn.quaratra.chiabai.TienLenScreen(gameManager); handler = new ChiabaiMessageHandler(); break;
		case 24: table = new vn.quaratra.game.anim.PhomTable(gameManager); handler = new CatteMessageHandler(); break;
		default:
			Gdx.app.log("GameController", "enterGame: no table for game " + gameType);
			return;
		}
		currentScreen = screen = table;
		BoardController.dialogLayer = handler;
		table.setRoomState(roomId, boardId, ownerId, bet, players);
		gameManager.setScreenWithTransition(table, ScreenTransition.fromRight, true);
	}

	// *** game list filter

	public static void setUseCustomFilter(boolean value) {
		useCustomFilter = value;
		IWinGame.settings.setShowAllGames(value);
	}

	/** The games listed: every supported game, or only the server's list. */
	public static Array<Byte> getFilterList() {
		if (!useCustomFilter) {
			return gameList;
		}
		if (allGames == null) {
			allGames = new Array<Byte>();
			for (int i = 0; i < supportedGameIds.length; i++) {
				allGames.add(supportedGameIds[i]);
			}
		}
		return allGames;
	}

	/** The server's list followed by the "more games" entry (-1). */
	public static Array<Byte> getDefaultFilter() {
		Array<Byte> list = new Array<Byte>(gameList);
		list.add((byte) -1);
		return list;
	}

	/** Keeps a server list and shows the games now listed on the main menu. */
	public static void setFilter(Array<Byte> games) {
		if (games != null && games != allGames && games != gameList) {
			gameList = new Array<Byte>(games);
		}
		if (screenManager.mainMenuScreen != null) {
			screenManager.mainMenuScreen.updateItems(useCustomFilter ? getFilterList() : getDefaultFilter());
		}
	}

	// *** users and chat

	private static UserLevelItem findUser(int userId) {
		for (int i = 0; i < userList.size; i++) {
			if (userList.get(i).rank == userId) {
				return userList.get(i);
			}
		}
		return null;
	}

	public static boolean hasUserWithId(int userId) {
		return findUser(userId) != null;
	}

	public static boolean hasUserNamed(String name) {
		for (int i = 0; i < userList.size; i++) {
			if (userList.get(i).nickname.equals(name)) {
				return true;
			}
		}
		return false;
	}

	/** Unread messages from this user. */
	public static int getUserValue(int userId) {
		return ChatDatabase.getInstance().getUnreadCountFrom(currentUser.rank, userId);
	}

	/** 1 for a friend who is online, -1 for one offline or a user who is no friend. */
	public static int getUserStatus(int userId) {
		UserLevelItem user = findUser(userId);
		return user != null && user.vip ? 1 : -1;
	}

	/** The avatar of a user: the own one, a friend's, or the one kept with the chat; else -1. */
	public static int getUserLevel(int userId) {
		if (userId == currentUser.rank) {
			return currentUser.coinsValue;
		}
		UserLevelItem user = findUser(userId);
		if (user != null) {
			return user.coinsValue;
		}
		for (int i = 0; i < messageList.size; i++) {
			if (messageList.get(i).id == userId) {
				return messageList.get(i).type;
			}
		}
		return -1;
	}

	public static String formatTimeAgo(long time) {
		return ChatScreen.formatTimeAgo(time);
	}

	/** Opens the chat with this user. */
	public static void showNotice(String name, int userId, int avatarId) {
		screenManager.showChatScreen(ScreenTransition.fromRight);
		screenManager.chatScreen.startChatWith(name, userId, avatarId);
	}

	public static void startChat(String name, int userId, int avatarId) {
		showNotice(name, userId, avatarId);
	}

	/** Joins the table where a friend plays. */
	public static void sendRequest(byte gameId, byte roomId, byte boardId) {
		setGameType(gameId);
		Dialogs.showPersistentNotice(LocalizedStrings.getText(172), true);
		vn.quaratra.game.board.GameRequests.sendJoinRoom(roomId, boardId, "");
	}

	/** Loads the chat partners kept on this device, newest first, into messageList. */
	public static void loadUserInfo(ValueCallback callback) {
		ChatDatabase.getInstance().loadPlayers(currentUser.rank, new SortedListCallback(callback));
	}

	// *** links

	/** GETs the more-games list at url; the callback gets the parsed list, or null, on the render thread. */
	public static void fetchUrlThen(String url, final ValueCallback callback) {
		Net.HttpRequest request = new Net.HttpRequest(Net.HttpMethods.GET);
		request.setUrl(url);
		Platform.sendHttpRequest(request, new MoreGamesResponseListener(new ValueCallback() {
			public void accept(final Object list) {
				Gdx.app.postRunnable(new Runnable() {
					public void run() {
						callback.accept(list);
					}
				});
			}
		}));
	}

	/** Opens the app when installed, otherwise downloads it. */
	public static void openLink(AppOrCategory app) {
		Billing billing = Platform.instance.getBilling();
		if (billing.isPurchased(app.linkApp)) {
			billing.purchase(app.linkApp, new OpenAppFailedCallback(app));
		} else if (app.linkWeb != null && app.linkWeb.length() > 0) {
			billing.consume(app.linkWeb);
		} else {
			new DownloadFailedCallback(app).accept(null);
		}
	}

	public static void openWebLink(String url) {
		Platform.instance.openLink(url);
	}

	/** Opens the mail app with a message to this address. */
	public static void sendEmail(String address) {
		Platform.instance.openUrl("mailto:" + address);
	}

	public static void showToast(String message) {
		Dialogs.showNotice(message);
	}

	// *** account

	/** Asks whether to log out; yes goes back to the login screen. */
	public static void showLoginPrompt() {
		Dialogs.showOptionDialog(LocalizedStrings.getText(645), new ReloadCallback(), new FlushCallback(), true);
	}

	public static void goToLoginScreen() {
		if (GlobalService.isConnected()) {
			GlobalService.disconnect();
		}
		currentUser.rank = -1;
		currentScreen = screen = null;
		BoardController.dialogLayer = null;
		gameManager.screenStack.clear();
		screenManager.showLoginScreen(ScreenTransition.fromLeft);
	}

	/** Drops what belonged to the previous account before a new login. */
	public static void resetToNewAccount() {
		userList.clear();
		messageList.clear();
		currentScreen = screen = null;
		statusText = "";
		loggedIn = false;
	}

	public static boolean isLoggedIn() {
		return currentUser.rank > 0 && GlobalService.isConnected();
	}

	public static void setLoginType(AccountType type) {
		loginType = type;
	}

	public static void setAccountType(AccountType type) {
		loginType = type;
	}
}
