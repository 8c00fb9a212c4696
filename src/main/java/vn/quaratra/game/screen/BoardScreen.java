/*
 * Provides the shared base for multiplayer table screens: it builds the top bar, the drop-down
 * menu, the bet bar, seat widgets and their tooltips, and the bet and result dialogs, then keeps
 * them in step with the table. Server events enter through public methods such as setRoomState,
 * onPlayerJoin, onPlayerReady, onMoneyChanged, onPlayerLeave and onKicked, which update the
 * players array first and then the matching seat widget. A user id becomes a seat in two steps:
 * getSeatIndex finds which seatOrder entry points at the player with that rank, and getSeat
 * bounds-checks that index into seats. The user's own actions leave as Packets through
 * GlobalService, from leaveBoard, sendReadyToggle, sendStartGame and sendMoneyUpdate. Subclasses
 * call one of the buildSeat methods and set seatOrder before any seat lookup, since getSeatIndex
 * reads seatOrder directly.
 */
package vn.quaratra.game.screen;

import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;

import iwin.vn.json.message.avatar.Avatar;
import iwin.vn.json.message.avatar.AvatarCat;
import iwin.vn.json.message.avatar.BuyingAvatar;
import iwin.vn.json.message.independence.IndependenceReceivedFlag;
import iwin.vn.json.message.moonfestival.MoonItem;

import vn.quaratra.client.ItemImageLoader;
import vn.quaratra.client.MusicManager.MusicTrack;
import vn.quaratra.client.SoundManager.SoundEffect;
import vn.quaratra.game.board.BoardController;
import vn.quaratra.game.board.GameRequests;
import vn.quaratra.independence.FlagReceiveEffect;
import vn.quaratra.moonfestival.MoonItemActor;
import vn.quaratra.chat.layer.ChatData;
import vn.quaratra.chat.layer.ChatLayer;
import vn.quaratra.models.NumberedItem;
import vn.quaratra.models.StatusInfo;
import vn.quaratra.models.UserLevelItem;
import vn.quaratra.network.GlobalMessageHandler;
import vn.quaratra.network.GlobalService;
import vn.quaratra.screen.BaseScreen;
import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.screen.ScreenLayout;
import vn.quaratra.screen.ViewUtils;
import vn.quaratra.screen.WidgetFactory;
import vn.quaratra.avatar.AvatarDetailPanel;
import vn.quaratra.avatar.AvatarShopPanel;
import vn.quaratra.dialog.Dialogs;
import vn.quaratra.ui.widget.BaseDialog;
import vn.quaratra.ui.widget.Callout;
import vn.quaratra.ui.widget.ClosableDialog;
import vn.quaratra.ui.widget.CountdownLabel;
import vn.quaratra.ui.widget.FlyingMoneyLabel;
import vn.quaratra.ui.widget.SettingRow;
import vn.quaratra.ui.widget.TextWidget;
import vn.quaratra.ui.widget.TextureWidget;
import vn.quaratra.ui.widget.Tooltip;
import vn.quaratra.ui.widget.ParticleActor;
import vn.me.engine.net.Packet;
import vn.me.engine.ui.AbstractScreen;
import vn.me.engine.ui.ActorUtils;
import vn.me.engine.ui.BackgroundGroup;
import vn.me.engine.ui.InputTextField;
import vn.me.engine.ui.Language;
import vn.me.engine.ui.ValueCallback;
import vn.me.engine.util.Log2;
import vn.me.engine.util.StringUtils;
import vn.lanbevan.iwin.GameController;
import vn.lanbevan.iwin.IWinGame;

/**
 * Several fields are static, so every table screen shares the invite dialog, the gift layer, the
 * hint label and the button backgrounds, while seats, players and layout belong to each instance.
 */
public abstract class BoardScreen extends BaseScreen {
	/**
	 * Created on the first tap on an empty seat and only reset on later taps, so it survives
	 * across table screens.
	 */
	public static InvitationDialog inviteDialog;
	/**
	 * Created lazily by showGiftLayer; showMoneyHistory and showMoneyRanking call it directly, so
	 * they depend on showGiftLayer having run at least once.
	 */
	public static GiftLayer moneyDialog;
	/**
	 * Built lazily by loadMenuItems and re-texted by onLanguageChanged; the leading spaces in its
	 * text are part of the layout.
	 */
	public static Label hintLabel;
	/**
	 * Cached from the skin's text-field style the first time a result dialog is built, then reused
	 * for every result row.
	 */
	private static Drawable cellBackground;
	/**
	 * Static, but every constructor assigns it again; createIconButton reads it, so that static
	 * helper works only after some BoardScreen has been constructed.
	 */
	private static NinePatchDrawable buttonBackground;
	private static NinePatchDrawable buttonPressedBackground;

	/**
	 * Two pixels on design heights below 320, otherwise half the layout padding; for example, a
	 * padding of 8 gives 4.
	 */
	protected static final int screenPadding = (designHeight < 320) ? 2 : ScreenLayout.padding / 2;
	/**
	 * Exactly 320 takes the smaller size here, while screenPadding treats 320 as the larger case,
	 * so the two sizes switch at different boundaries.
	 */
	public static final int buttonSize = (designHeight > 320) ? ScreenLayout.itemSize : ScreenLayout.itemSize - 3;
	/**
	 * An ascending ladder of bet amounts. moneyLevels is always a contiguous slice of it, and the
	 * bet slider value is an index into that slice. The larger entries need the long suffix
	 * because they exceed the int range.
	 */
	private static final long[] BET_LEVELS = { 0, 1000, 2000, 5000, 10000, 20000, 50000, 100000, 200000, 500000, 1000000, 2000000,
			5000000, 10000000, 20000000, 50000000, 100000000, 200000000, 500000000, 1000000000, 2000000000, 5000000000L,
			10000000000L };
	/**
	 * playMusic passes this array to GameController.playSequence for the game types that have
	 * music.
	 */
	private static final MusicTrack[] musicTracks = { MusicTrack.MUSIC_01, MusicTrack.MUSIC_02, MusicTrack.MUSIC_03,
			MusicTrack.MUSIC_04, MusicTrack.MUSIC_05 };
	/**
	 * Codes that choose which owner-setting rows loadMenuItems builds: 0, 1 and 2 each add a row,
	 * 3 builds the player-count row, and any other code adds nothing.
	 */
	public byte[] seatTypes;
	/**
	 * Set from GameController.getSeatCategory on every initLayout; the player-count row offers the
	 * values from this number down to 2.
	 */
	public int maxPlayers;
	/**
	 * Written into the player-count row as its selected item each time loadMenuItems shows the
	 * owner dialog.
	 */
	public int playerCount;
	/**
	 * Holds the board image, seats, bet bar, bubble and flying coins. overlayStage holds the top
	 * bar and the menu; show() adds boardStage first, so the overlay draws above it.
	 */
	public BackgroundGroup boardStage;
	public BackgroundGroup overlayStage;
	public Table topTable;
	protected Table leftTable;
	/**
	 * Set by showWaitingButton and cleared by the static resetStartWaiting.
	 */
	boolean startWaiting;
	/**
	 * One tooltip per seat, indexed like seats; updateSeatStates fills every entry on its first
	 * call.
	 */
	protected Tooltip[] tooltips;
	protected Image boardImage;
	protected Image boardShadow;
	protected ImageButton menuButton;
	protected Table menuPanel;
	protected ImageTextButton menuItem1;
	protected ImageTextButton menuItem2;
	protected ImageTextButton menuItem3;
	protected ImageTextButton menuItem4;
	protected BaseDialog confirmDialog;
	protected ImageTextButton moneyButton;
	protected BetBar betBar;
	protected ParticleGroup timerWidget;
	protected ChatLayer chatPanel;
	protected Table rightTable;
	protected Table bottomTable;
	protected ImageTextButton startButton;
	/**
	 * Holds two, four, five or six widgets depending on which build method ran; the index is the
	 * seat index from getSeatIndex, not the players index.
	 */
	protected PlayerWidget[] seats;
	public byte roomId;
	public byte tableId;
	public int betAmount;
	/**
	 * Rank of the table owner. It starts at 0, and changeOwner acts only when the incoming id
	 * differs from it.
	 */
	public int ownerId;
	public long moneyStepValue;
	public long moneyStepMax;
	public int turnSeconds;
	/**
	 * Maps a seat index to a players index: seat i shows players.get(seatOrder[i]).
	 */
	public int[] seatOrder;
	protected ImageTextButton extraButton;
	/**
	 * Used as the current user's own entry: onPlayerReady copies the current user's ready flag
	 * into it, sendReadyToggle flips that flag, and sendStartGame shows its warning on this
	 * player's seat.
	 */
	public UserLevelItem ownerPlayer;
	protected Image avatarImage;
	protected Label infoLabel;
	protected String resultText;
	protected Table menuTable;
	SettingRow playerCountRow;
	private Group bubbleGroup;
	private Label bubbleLabel;
	private TextWidget bubbleWidget;
	private ParticleActor effectWidget;
	private Actor outsideClickActor;
	ImageButton myInfoButton;
	private Label moneyTextLabel;
	private Label moneyLabel;
	private CountdownLabel topupWidget;
	ClosableDialog settingsDialog;
	Slider moneySlider;
	private Label moneyCaption;
	InputTextField moneyValueField;
	private ImageTextButton setMoneyButton;
	int pendingValue;
	/**
	 * Sent as an extra byte in the start packet for game type 1; setSortMode writes it.
	 */
	public byte choice = 1;
	public final byte phaseA = 0;
	public final byte phaseB = 1;
	public final byte phaseC = 2;
	public final byte phaseD = 3;
	/**
	 * Actors that take part in seat animations; putActorRef keeps at most one entry per actor,
	 * compared by identity.
	 */
	protected Array<SeatActorRef> seatActorRefs = new Array<SeatActorRef>();
	/**
	 * A slot with rank -1 is empty. The vip flag is used throughout this class as the player's
	 * ready state.
	 */
	public Array<UserLevelItem> players = new Array<UserLevelItem>();
	/**
	 * Together with isWaiting and leaveRequested, it blocks start-button text changes while a
	 * round is running or the user is leaving.
	 */
	public boolean isPlaying = false;
	public boolean isWaiting = false;
	public Array<SettingRow> menuItems2 = new Array<SettingRow>();
	protected ValueCallback readyCallback = new ReadyCallback(this);
	protected ValueCallback returnListener = new ReturnListener(this);
	ValueCallback passwordDialogOpener = new PasswordDialogOpener(this);
	public boolean roundActive = false;
	protected ValueCallback toggleModeListener = new ToggleModeListener(this);
	private ValueCallback betListener = new BetListener(this);
	private ValueCallback maxPlayerListener = new MaxPlayerListener(this);
	/**
	 * Starts as the full ladder; updateMoneySteps replaces it with a narrower slice.
	 */
	long[] moneyLevels = BET_LEVELS;
	/**
	 * Game type the four-seat layout was last arranged for; -1 until buildSeatLayout first runs.
	 * buildSeatLayout uses it to undo or apply the seat swap when the game type changes.
	 */
	protected int lastMode;
	public boolean leaveRequested;
	AvatarShopPanel avatarPanel;
	/**
	 * Sized to the shop panel's avatar size and added to the screen root by addAvatar.
	 */
	private AvatarDetailPanel avatarPanelPosition;

	/**
	 * The button backgrounds are assigned before initLayout() because it builds the menu button
	 * through createIconButton, which reads them. initLayout() must run before the avatar panel is
	 * placed, since placement reads topTable.
	 */
	public BoardScreen(IWinGame game) {
		super(game);
		// The inherited settings button is dropped; this screen uses its own menu button instead.
		settingsButton.remove();
		// -1 matches no case in buildSeatLayout's switch, so no seat swap happens before the first
		// four-seat build.
		lastMode = -1;
		buttonBackground = new NinePatchDrawable(GameAssets.buttonPatch);
		buttonPressedBackground = new NinePatchDrawable(GameAssets.buttonPressedPatch);

		this.leaveRequested = false;
		this.initLayout();
		// Game type 22 never shows the start button; setStartButtonText and the other start-button
		// checks exclude it the same way.
		if (GameController.gameType == 22) {
			this.hideStartButton();
		}

		this.avatarPanel = new AvatarShopPanel(this);
		// For game types 5, 20, 1, 8, 9 and 18, the panel's top edge sits at the bar's lower edge,
		// so the panel lies just outside it. For all other types, the panel's top edge lines up
		// with the bar's top edge.
		int panelY = (int) (GameController.gameType != 5 && GameController.gameType != 20
				&& GameController.gameType != 1 && GameController.gameType != 8
				&& GameController.gameType != 9 && GameController.gameType != 18
						? this.topTable.getY() + this.topTable.getHeight() - this.avatarPanel.getHeight()
						: this.topTable.getY() - this.avatarPanel.getHeight());

		this.avatarPanel.setPosition(0.0F, panelY);
		this.avatarPanelPosition = new AvatarDetailPanel(this.avatarPanel.getAvatarSize().x, this.avatarPanel.getAvatarSize().y);
	}

	/**
	 * Moves seat 1 to seat 2's position and seat 2 to seat 1's, then hides seats 2 and 3, leaving
	 * two visible seats. buildSeatLayout runs the same exchange in reverse when it leaves game
	 * type 22.
	 */
	private void swapSeats() {
		float x = this.seats[1].getX();
		float y = this.seats[1].getY();
		this.seats[1].setPosition(this.seats[2].getX(), this.seats[2].getY());
		this.seats[2].setPosition(x, y);
		this.seats[2].setVisible(false);
		this.seats[3].setVisible(false);
	}

	/**
	 * On the first call it creates a tooltip for each seat, choosing a placement code from the
	 * seat count, the seat index and sometimes the game type. Later calls only stop and detach the
	 * existing tooltips. position is declared outside the loop, so a seat that matches no case
	 * reuses the previous seat's code, and a seat count other than 2, 4, 5 or 6 gives every
	 * tooltip -1. Example: four seats get codes 5, 7, 1 and 5.
	 */
	private void updateSeatStates() {
		if (this.tooltips == null) {
			this.tooltips = new Tooltip[this.seats.length];
		}

		int position = -1;

		for (int i = 0; i < this.tooltips.length; ++i) {
			if (this.tooltips[i] == null) {
				// With two seats, both tooltips get the same code: 1 in game type 8, otherwise 5.
				switch (this.tooltips.length) {
					case 2:
						position = GameController.gameType == 8 ? 1 : 5;
						break;
					case 4:
						switch (i) {
							case 0:
								position = 5;
								break;
							case 1:
								position = 7;
								break;
							case 2:
								position = 1;
								break;
							case 3:
								position = 5;
								break;
							default:
								break;
						}
						break;
					case 5:
						switch (GameController.gameType) {
							case 6:
								switch (i) {
									case 1:
									case 2:
									case 3:
										position = 5;
										break;
									case 4:
										position = 7;
										break;
									default:
										position = 7;
										break;
								}
								break;
							case 23:
								switch (i) {
									case 2:
									case 3:
										position = 5;
										break;
									case 4:
										position = 7;
										break;
									default:
										position = 7;
										break;
								}
								break;
							default:
								switch (i) {
									case 2:
									case 3:
										position = 5;
										break;
									case 4:
										position = 6;
										break;
									default:
										position = 7;
										break;
								}
								break;
						}
						break;
					case 6:
						switch (GameController.gameType) {
							case 4:
							case 18:
								switch (i) {
									case 0:
									case 1:
										position = 7;
										break;
									case 2:
									case 3:
										position = 6;
										break;
									case 4:
									case 5:
										position = 5;
										break;
									default:
										break;
								}
								break;
							default:
								switch (i) {
									case 0:
										position = 5;
										break;
									case 1:
									case 2:
										position = 7;
										break;
									case 3:
										position = 1;
										break;
									case 4:
									case 5:
										position = 5;
										break;
									default:
										break;
								}
								break;
						}
						break;
					default:
						break;
				}

				this.tooltips[i] = new Tooltip(i, position);
			} else {
				this.tooltips[i].clearActions();
				this.tooltips[i].remove();
			}
		}

	}

	/**
	 * Refreshes the top-bar info area from the current user's title and grouped coin total.
	 */
	private void updateMoneyLabels() {
		this.moneyTextLabel.setText(GameController.currentUser.getTitle());
		this.moneyLabel.setText(ViewUtils.formatGrouped(GameController.currentUser.getCoins()));
	}

	/**
	 * Returns the index of the highest level in moneyLevels that does not exceed money. Example
	 * with the full ladder and 3000 coins: index 3 holds 5000, which exceeds 3000, so it returns 2
	 * (the 2000 level). Money below the first level returns -1, which callers clamp with
	 * Math.max(0, ...). The loop stops before the last entry, so any money at or above the
	 * second-to-last level returns the last index.
	 */
	private int levelIndexOf(long money) {
		int index;
		for (index = 0; index < this.moneyLevels.length - 1; ++index) {
			if (this.moneyLevels[index] > money) {
				return index - 1;
			}
		}

		index = this.moneyLevels.length - 1;
		return index;
	}

	/**
	 * Uses the static backgrounds set by the constructor and sizes the button to a buttonSize
	 * square.
	 */
	public static ImageButton createIconButton(TextureRegion icon, ValueCallback listener) {
		ImageButton button = WidgetFactory.createImageButtonFull(listener, buttonBackground,
				buttonPressedBackground, false);
		button.getStyle().imageUp = new TextureRegionDrawable(icon);
		button.setSize(buttonSize, buttonSize);
		return button;
	}

	/**
	 * In libGDX, alignment 8 is Align.left; together with left(), the icon and text stay flush
	 * left in the menu rows.
	 */
	private static ImageTextButton createIconTextButton(TextureRegion icon, String text, ValueCallback listener) {
		ImageTextButton button = WidgetFactory.createImageTextButtonStyled(null, null, text, GameAssets.regularFont,
				Color.WHITE, listener);
		button.getStyle().imageUp = new TextureRegionDrawable(icon);
		button.getLabel().setAlignment(8);
		button.left();
		return button;
	}

	/**
	 * Rotates point about center, in place, by degree counter-clockwise in the y-up stage space.
	 * Example: point (10, 0) about (0, 0) by 90 becomes about (0, 10).
	 */
	public static final void rotateAround(Vector2 point, Vector2 center, double degree) {
		double dx = (double) (point.x - center.x);
		double dy = (double) (point.y - center.y);
		degree = Math.toRadians(degree);
		double cos = Math.cos(degree);
		double sin = Math.sin(degree);
		point.x = (float) (dx * cos - dy * sin + (double) center.x);
		point.y = (float) (dx * sin + dy * cos + (double) center.y);
	}

	/**
	 * Only detaches the quick menu; effectGroup stays cached on the seat, so the next tap reuses
	 * its buttons.
	 */
	static void hideQuickMenu(PlayerWidget seat) {
		if (seat.effectGroup != null) {
			seat.effectGroup.remove();
		}
	}

	/**
	 * Replaces an existing entry for the same actor, compared by identity, or appends a new one,
	 * so each actor has at most one entry.
	 */
	private void putActorRef(SeatActorRef ref) {
		for (int i = 0; i < this.seatActorRefs.size; ++i) {
			if (this.seatActorRefs.get(i).actor == ref.actor) {
				this.seatActorRefs.set(i, ref);
				return;
			}
		}

		this.seatActorRefs.add(ref);
	}

	/**
	 * Removes every entry for actor. The index is not advanced after a removal because removeIndex
	 * shifts the next entry into the same slot.
	 */
	static void removeActorRefs(BoardScreen screen, Actor actor) {
		int i = 0;
		while (screen.seatActorRefs.size > 0 && i < screen.seatActorRefs.size) {
			if (screen.seatActorRefs.get(i).actor == actor) {
				screen.seatActorRefs.removeIndex(i);
				continue;
			}
			i++;
		}
	}

	/**
	 * Decides what a seat tap does. On the user's own seat it toggles the avatar shop. When the
	 * owner taps another occupied seat between rounds, it opens a fan of three quick-menu buttons.
	 * On any other occupied seat it opens the player popup. On an empty seat (null player or rank
	 * -1) it opens the invite dialog.
	 */
	static void onSeatTapped(BoardScreen screen, PlayerWidget seat) {
		// Stays true unless the kick-button checks below enable that button.
		boolean disabled = true;
		double fallbackAngle = 0.0;
		double angle = -90.0;
		UserLevelItem player = seat.getPlayer();
		if (player != null && player.rank != -1) {
			if (player.rank == GameController.currentUser.rank) {
				screen.avatarPanel.toggle(!screen.avatarPanel.isPanelShown());
			} else if (GameController.currentUser.rank == screen.ownerId && !screen.isPlaying) {
				// With no rotation or scale, this maps to (0, 0); converting it from avatar space
				// to stage space gives the avatar's lower-left corner, and adding half its size
				// gives the avatar's center on the stage.
				Vector2 origin = seat.avatar.localToParentCoordinates(new Vector2(-seat.avatar.getX(), -seat.avatar.getY()));
				// Built once per seat. The full-screen background catches taps outside the
				// buttons, and the buttons are named btn0 to btn2 so the animation loop can find
				// them. Their names differ from the order they are added in: btn0 is profile, btn1
				// is kick, btn2 is friend.
				if (seat.effectGroup == null) {
					seat.effectGroup = new Group();
					seat.effectGroup.setSize(GameController.currentScreen.getWidth(), GameController.currentScreen.getHeight());
					Image background = new Image();
					background.setName("bg");
					background.setFillParent(true);
					background.addListener(new ItemTapListener(screen, seat));
					seat.effectGroup.addActor(background);
					ImageButton profileButton = WidgetFactory.createImageButtonFromRegion(GameAssets.iconMyInfo,
							new ItemInfoListener(screen, seat));
					profileButton.setName("btn0");
					profileButton.setOrigin(profileButton.getWidth() / 2.0F, profileButton.getHeight() / 2.0F);
					seat.effectGroup.addActor(profileButton);
					ImageButton friendButton = WidgetFactory.createImageButtonFromRegion(GameAssets.quickFriendIcon,
							new BanListener(screen, seat));
					friendButton.setName("btn2");
					friendButton.setOrigin(friendButton.getWidth() / 2.0F, friendButton.getHeight() / 2.0F);
					seat.effectGroup.addActor(friendButton);
					ImageButton kickButton = WidgetFactory.createImageButtonFromRegion(GameAssets.quickKickIcon,
							new KickListener(screen, seat));
					kickButton.setName("btn1");
					kickButton.setOrigin(kickButton.getWidth() / 2.0F, kickButton.getHeight() / 2.0F);
					seat.effectGroup.addActor(kickButton);
				}
				Vector2 center = new Vector2(seat.avatar.localToStageCoordinates(origin))
						.add(seat.avatar.getWidth() / 2.0F, seat.avatar.getHeight() / 2.0F);
				// The fan radius is the seat height, or two-thirds of it on design heights of 320
				// or less; the point starts straight below the avatar center.
				Vector2 point = new Vector2(center.x,
						center.y - (designHeight <= 320 ? seat.getHeight() * 2.0F / 3.0F : seat.getHeight()));
				int seatIndex = screen.getSeatIndex(seat.getPlayer().rank);
				// start angle of the quick menu depends on where the seat sits around the table
				layout: switch (screen.seatOrder.length) {
					case 2:
						if (GameController.gameType == 8) {
							if (seatIndex == 0) {
								angle = 90.0;
							}
							break;
						}
						angle = 0.0;
						break;
					case 5:
						switch (GameController.gameType) {
							case 6:
								switch (seatIndex) {
									case 1:
										angle = 90.0;
										break;
									case 2:
									case 3:
										angle = 0.0;
										break;
									case 4:
										break;
									default:
										angle = -180.0;
										break;
								}
								break;
							case 23:
								switch (seatIndex) {
									case 1:
										angle = -180.0;
										break;
									case 2:
									case 3:
										angle = 0.0;
										break;
									default:
										break;
								}
								break;
							default:
								switch (seatIndex) {
									case 2:
									case 3:
										angle = 0.0;
										break;
									case 4:
										break;
									default:
										angle = -180.0;
										break;
								}
								break;
						}
						break;
					case 6:
						switch (GameController.gameType) {
							case 4:
								switch (seatIndex) {
									case 0:
									case 5:
										break layout;
									case 1:
										angle = 180.0;
										break layout;
									case 2:
									case 3:
										angle = 90.0;
										break layout;
									case 4:
										break;
									default:
										fallbackAngle = -90.0;
										break;
								}
								angle = fallbackAngle;
								break;
							case 17:
							case 21:
								switch (seatIndex) {
									case 1:
									case 2:
										angle = 90.0;
										break;
									case 3:
										angle = -180.0;
										break;
									case 4:
										break;
									case 5:
										angle = 0.0;
										break;
									default:
										angle = 0.0;
										break;
								}
								break;
							default:
								switch (seatIndex) {
									case 0:
									case 1:
										angle = 180.0;
										break;
									case 4:
									case 5:
										angle = 0.0;
										break;
									default:
										break;
								}
								break;
						}
						break;
					default:
						switch (seatIndex) {
							case 1:
								angle = -180.0;
								break;
							case 2:
								break;
							case 3:
								angle = 0.0;
								break;
							default:
								angle = 0.0;
								break;
						}
						break;
				}
				// Each button then advances another 45 degrees before it is placed. Example with
				// angle 0: the point starts below the center, and the three buttons land at 45, 90
				// and 135 degrees, sweeping from lower-right through right to upper-right.
				rotateAround(point, center, angle);
				// Each button starts invisible at zero scale on the center. After i times 0.1 s,
				// it fades in, grows and slides out to its point over 0.1 s, so the three appear
				// one after another.
				for (int i = 0; i < 3; i++) {
					ImageButton button = (ImageButton) seat.effectGroup.findActor("btn" + i);
					rotateAround(point, center, 45.0);
					ActorUtils.centerActor(button, center.x, center.y);
					button.getColor().a = 0.0F;
					button.setScale(0.0F);
					button.addAction(Actions.delay(i * 0.1F,
							Actions.parallel(Actions.alpha(1.0F, 0.1F), Actions.scaleTo(1.0F, 1.0F, 0.1F),
									Actions.moveTo(point.x - button.getWidth() / 2.0F,
											point.y - button.getHeight() / 2.0F, 0.1F))));
				}
				// Profile is never disabled here. Friend is disabled only on the user's own seat.
				// Kick is enabled only for another player's seat when no round is running and the
				// current user owns the table.
				ImageButton button;
				if (seat.getPlayer().rank == GameController.currentUser.rank) {
					((ImageButton) seat.effectGroup.findActor("btn2")).setDisabled(true);
					button = (ImageButton) seat.effectGroup.findActor("btn1");
				} else {
					((ImageButton) seat.effectGroup.findActor("btn2")).setDisabled(false);
					if (GameController.currentScreen.isPlaying) {
						button = (ImageButton) seat.effectGroup.findActor("btn1");
					} else {
						button = (ImageButton) seat.effectGroup.findActor("btn1");
						if (GameController.currentUser.rank == GameController.currentScreen.ownerId) {
							disabled = false;
						}
					}
				}
				button.setDisabled(disabled);
				// Added to the current screen's root so it covers the whole screen; hideQuickMenu
				// detaches it again.
				GameController.currentScreen.addActor(seat.effectGroup);
			} else {
				GameController.screenManager.showPopup(player.rank);
			}
		} else {
			// One dialog is kept across taps and screens; reset clears it before it is shown
			// again.
			if (inviteDialog == null) {
				inviteDialog = new InvitationDialog();
			} else {
				inviteDialog.reset();
			}
			if (GameController.currentScreen != null) {
				inviteDialog.show(GameController.currentScreen);
			}
		}
	}

	/**
	 * Static entry point for the listener classes, which call through the screen passed to them.
	 */
	static void addActorRef(BoardScreen screen, SeatActorRef ref) {
		screen.putActorRef(ref);
	}

	public static void toggleMenu(BoardScreen screen, boolean visible) {
		screen.setMenuVisible(visible);
	}

	/**
	 * Sizes the bubble to the wider of the message (custom font) and the title (regular font),
	 * capped at a third of the screen width, then adds padding. Example on a screen wider than 320
	 * in design height: a 300-pixel message on a 960-wide screen gives width min(320, 300) = 300
	 * and group width 314. A title is stacked above the wrapped message with the spacing between
	 * them.
	 */
	private Actor showBubble(String title, String message, boolean shake) {
		int textWidth = (int) Math.max(GameAssets.customFont.getBounds(message).width,
				title != null ? new GlyphLayout(GameAssets.regularFont, title).width : 0.0F);
		int width = (int) Math.min(GameController.gameManager.getCurrentScreen().getWidth() / 3.0F, textWidth);
		int spacing;
		if (designHeight <= 320) {
			spacing = 2;
		} else {
			spacing = 8;
		}
		int padding;
		if (AbstractScreen.designHeight <= 320) {
			padding = 12;
		} else {
			padding = 14;
		}

		int groupWidth = width + padding;
		this.bubbleWidget.setText(message);
		this.bubbleWidget.setWidth(width);
		int groupHeight;
		// With no title, the label is detached so that only the message shows, centered vertically
		// in a group that is just the message height plus padding.
		if (title != null && !title.equals("")) {
			this.bubbleLabel.setText(title);
			this.bubbleLabel.setWidth(width);
			this.bubbleLabel.validate();
			this.bubbleLabel.setHeight(this.bubbleLabel.getGlyphLayout().height);
			groupHeight = (int) ((int) this.bubbleLabel.getHeight() + this.bubbleWidget.getHeight() + spacing + padding);
			this.bubbleGroup.addActor(this.bubbleLabel);
			this.bubbleWidget.setPosition((groupWidth - this.bubbleWidget.getWidth()) / 2.0F, padding / 2);
			this.bubbleLabel.setPosition((groupWidth - this.bubbleLabel.getWidth()) / 2.0F,
					spacing + (this.bubbleWidget.getY() + this.bubbleWidget.getHeight()));
		} else {
			this.bubbleLabel.setText("");
			this.bubbleLabel.remove();
			groupHeight = (int) this.bubbleWidget.getHeight() + padding;
			this.bubbleWidget.setPosition((groupWidth - this.bubbleWidget.getWidth()) / 2.0F,
					(groupHeight - this.bubbleWidget.getHeight()) / 2.0F);
		}

		this.bubbleGroup.setSize(groupWidth, groupHeight);
		// Centers on the actor named "board" when one exists, otherwise on the whole board stage.
		Actor board = this.boardStage.findActor("board");
		if (board == null) {
			this.bubbleGroup.setPosition((this.boardStage.getWidth() - this.bubbleGroup.getWidth()) / 2.0F,
					(this.boardStage.getHeight() - this.bubbleGroup.getHeight()) / 2.0F);
		} else {
			float x = board.getX() + (board.getWidth() - this.bubbleGroup.getWidth()) / 2.0F;
			float y = board.getY();
			this.bubbleGroup.setPosition(x, (board.getHeight() - this.bubbleGroup.getHeight()) / 2.0F + y);
		}

		// The same group is reused for every bubble, so the fade and removal scheduled by an
		// earlier bubble must be cancelled here.
		this.bubbleGroup.clearActions();
		ParallelAction action = new ParallelAction();
		// Shaking alternates between horizontal offsets of 5 pixels in 0.06 s steps and vertical
		// offsets of 6 pixels in 0.07 s steps. Both sequences move to absolute positions captured
		// now around the resting spot, and they repeat until the bubble is removed.
		if (shake) {
			action.addAction(Actions.forever(Actions
					.parallel(Actions
							.sequence(
									Actions.moveTo(this.bubbleGroup.getX() - 5.0F,
											this.bubbleGroup.getY(), 0.06F),
									Actions.moveTo(this.bubbleGroup.getX() + 5.0F,
											this.bubbleGroup.getY(), 0.06F),
									Actions.moveTo(this.bubbleGroup.getX() + 5.0F,
											this.bubbleGroup.getY(), 0.06F),
									Actions.moveTo(this.bubbleGroup.getX() - 5.0F,
											this.bubbleGroup.getY(), 0.06F)),
							Actions.sequence(
									Actions.moveTo(this.bubbleGroup.getX(),
											this.bubbleGroup.getY() - 6.0F, 0.07F),
									Actions.moveTo(this.bubbleGroup.getX(),
											this.bubbleGroup.getY() + 6.0F, 0.07F),
									Actions.moveTo(this.bubbleGroup.getX(),
											this.bubbleGroup.getY() + 6.0F, 0.07F),
									Actions.moveTo(this.bubbleGroup.getX(),
											this.bubbleGroup.getY() - 6.0F, 0.07F)))));
		}

		// Five seconds after the fade-in, the bubble fades out over 0.2 s and removes itself; once
		// it is off the stage, the shake stops running too.
		action.addAction(Actions.parallel(Actions.delay(5.0F,
				Actions.sequence(Actions.fadeOut(0.2F), Actions.removeActor()))));
		// The bubble starts transparent and fades in to 80% opacity before the display action
		// begins.
		this.bubbleGroup.getColor().a = 0.0F;
		this.bubbleGroup.addAction(Actions.sequence(Actions.alpha(0.8F, 0.2F), action));
		this.boardStage.addActor(this.bubbleGroup);
		return this.bubbleGroup;
	}

	/**
	 * Does nothing when the panel is already in the requested state, so repeated calls never
	 * restart the animation. When hiding, the panel stays visible during the 0.2 s fade and
	 * becomes invisible only at the end. The full-screen outside-click actor switches immediately
	 * in both directions.
	 */
	private void setMenuVisible(boolean visible) {
		if (visible != this.menuPanel.isVisible()) {
			this.menuPanel.clearActions();
			if (visible) {
				this.menuPanel.setVisible(true);
				this.menuPanel.getColor().a = 0.0F;
				this.menuPanel.addAction(Actions.alpha(1.0F, 0.2F));
			} else {
				this.menuPanel.getColor().a = 1.0F;
				this.menuPanel.addAction(
						Actions.sequence(Actions.alpha(0.0F, 0.2F), Actions.visible(false)));
			}

			this.outsideClickActor.setVisible(visible);
		}

	}

	/**
	 * Forwards to the shared gift layer, which showGiftLayer must already have created.
	 */
	public static void showMoneyHistory(Array<StatusInfo> items) {
		moneyDialog.loadPairs(items);
	}

	public static void showMoneyRanking(Array<NumberedItem> items) {
		moneyDialog.showGifts(items);
	}

	/**
	 * Always returns false, after clearing the waiting flag set by showWaitingButton.
	 */
	static boolean resetStartWaiting(BoardScreen screen) {
		screen.startWaiting = false;
		return false;
	}

	/**
	 * Drops the item image from the top edge of the current screen to y = -50 over five seconds,
	 * centered horizontally. The region comes from ItemImageLoader with a listener bound to the
	 * image.
	 */
	public static void showFloatingIcon(int iconId) {
		Image image = new Image();
		TextureRegion region = ItemImageLoader.loadItemRegion(iconId, new ImageSkinListener(image));
		image.setDrawable(new TextureRegionDrawable(region));
		AbstractScreen<IWinGame> screen = GameController.gameManager.getCurrentScreen();
		float x = (screen.getWidth() - image.getPrefWidth()) / 2.0F;
		image.setPosition(x, screen.getHeight());
		image.setTouchable(Touchable.enabled);
		image.addAction(Actions.moveTo(x, -50.0F, 5.0F));
		screen.addActor(image);
	}

	/**
	 * Does nothing without a current table screen or in game type 22. The layer is built once with
	 * its send callback, and the chosen item is set after reset so the reset cannot clear it.
	 */
	static void showGiftLayer(int itemId) {
		if (GameController.currentScreen != null && GameController.gameType != 22) {
			if (moneyDialog == null) {
				(moneyDialog = new GiftLayer()).listener = new SendSelectionCallback();
			} else {
				moneyDialog.reset();
			}
			moneyDialog.selectedIndex = itemId;
			moneyDialog.show(GameController.currentScreen);
		}
	}

	/**
	 * Shows the current server's name, or an empty text when none, right-aligned just below the
	 * top-right button row.
	 */
	private void updateInfoLabel() {
		this.infoLabel.setText(GlobalService.getCurrentResponse() != null ? GlobalService.getCurrentResponse().name : "");
		// Packed before positioning so that its width fits the new text for the right alignment.
		this.infoLabel.pack();
		this.infoLabel.setPosition(this.getWidth() - screenPadding - this.infoLabel.getWidth(),
				this.getHeight() - screenPadding - buttonSize - this.infoLabel.getHeight());
	}

	/**
	 * Arranges five seats. The board image, shadow and seat widgets are created only once, and
	 * seat positions are computed only when a seat is first created; later calls just reset the
	 * seats. The bounds are recomputed on every call from the current seat positions, and the
	 * board and its shadow are centered in them. Seat 2 uses widget style 2; the others use style
	 * 0.
	 */
	protected final Rectangle buildSeats(BackgroundGroup layer, byte seatStyle) {
		Rectangle bounds = new Rectangle();
		if (this.boardImage == null) {
			this.boardImage = new Image(GameAssets.boardRegion);
			this.boardImage.setTouchable(Touchable.disabled);
			this.boardImage.setName("board");
			layer.addActor(this.boardImage);
		}

		if (this.boardShadow == null) {
			this.boardShadow = new Image(GameAssets.boardShadow);
			this.boardShadow.setTouchable(Touchable.disabled);
			layer.addActor(this.boardShadow);
		}

		if (this.seats == null) {
			this.seats = new PlayerWidget[5];
		}
		// Declared outside the loop on purpose: in the default style, seat 1 reads the posY just
		// set for seat 0. It goes one seat height plus padding below seat 0, or to the bar top
		// plus one card height, whichever is lower.
		float posY = 0.0F;
		float posX = 0.0F;
		for (int i = 0; i < 5; ++i) {
			if (this.seats[i] == null) {
				this.seats[i] = new PlayerWidget(i == 2 ? 2 : 0);
				this.seats[i].giftCallback = new ShowPlayerInfoListener();
				this.seats[i].avatarCallback = new ItemTapCallback(this, i);
				float width = this.seats[i].getWidth();
				float height = this.seats[i].getHeight();
				switch (seatStyle) {
					// Style 6 places seat 3 from the positions of seats 2 and 0, and seat 4 from
					// seat 1's right edge, so seats must be built in index order within one call.
					case 6:
						switch (i) {
							case 0:
								posX = layer.getWidth() - PlayerWidget.nameWidth;
								posY = Math.min((layer.getHeight() + this.topTable.getTop()) / 2.0F - height / 2.0F,
										layer.getHeight() - screenPadding - buttonSize - this.infoLabel.getHeight()
												- buttonSize - height);
								break;
							case 1:
								posX = layer.getWidth() / 2.0F;
								posY = this.topTable.getTop();
								break;
							case 2:
								posY = this.topTable.getTop() + this.seats[i].nameLabel.getHeight();
								posX = 0.0F;
								break;
							case 3:
								posX = PlayerWidget.nameWidth - width;
								posY = Math.max(this.seats[2].getTop() + GameAssets.defaultFont.getLineHeight(),
										this.seats[0].getY());
								break;
							case 4:
								posX = this.seats[1].getRight();
								posY = layer.getHeight() - height - (designHeight <= 320
										? GameAssets.titleFont.getLineHeight() + 2.0F : 0.0F);
								break;
							default:
								break;
						}
						break;
					case 23:
						switch (i) {
							case 1:
								posX = layer.getWidth() - PlayerWidget.nameWidth;
								posY = (layer.getHeight() + this.topTable.getTop()) / 2.0F - height / 2.0F;
								break;
							case 2:
								posY = this.topTable.getTop();
								posX = 0.0F;
								break;
							case 3:
								posX = PlayerWidget.nameWidth - width;
								posY = (layer.getHeight() + this.topTable.getTop()) / 2.0F - height / 2.0F;
								break;
							case 4:
								posX = layer.getWidth() / 2.0F - width / 2.0F;
								posY = layer.getHeight() - screenPadding - height;
								break;
							default:
								posX = layer.getWidth() * 3.0F / 4.0F - width / 2.0F;
								posY = layer.getHeight() - screenPadding - height;
								break;
						}
						break;
					default:
						switch (i) {
							case 0:
								posX = layer.getWidth() - PlayerWidget.nameWidth;
								posY = layer.getHeight() - screenPadding - buttonSize - height - this.infoLabel.getHeight();
								break;
							case 1:
								posX = layer.getWidth() - PlayerWidget.nameWidth;
								posY = Math.min(this.topTable.getTop() + vn.quaratra.game.anim.PhomTable.cardHeight,
										posY - height - screenPadding);
								break;
							case 2:
								posY = this.topTable.getTop();
								posX = 0.0F;
								break;
							case 3:
								posX = PlayerWidget.nameWidth - width;
								posY = layer.getHeight() - screenPadding * 2 - buttonSize * 2 - height;
								break;
							case 4:
								posX = layer.getWidth() / 2.0F;
								posY = layer.getHeight() - height;
								break;
							default:
								break;
						}
						break;
				}

				this.seats[i].setPosition(posX, posY);
				layer.addActor(this.seats[i]);
			} else {
				this.seats[i].reset();
			}
		}
		// Style 6 bounds span between the side seat columns (seat 2's width on each side), from
		// seat 2's top to seat 2's height below the layer top. The other styles span from seat 3's
		// center x to the center x of seat 0 (seat 1 for style 23), and vertically from the bar
		// top plus two-thirds of a card height up to seat 4's center.
		switch (seatStyle) {
			case 6:
				bounds.set(this.seats[2].getWidth(), this.seats[2].getTop(),
						layer.getWidth() - this.seats[2].getWidth() * 2.0F,
						layer.getHeight() - this.seats[2].getTop() - this.seats[2].getHeight());
				break;
			case 23:
				bounds.setPosition(this.seats[3].getX() + this.seats[3].getWidth() / 2.0F,
						this.topTable.getTop() + vn.quaratra.chiabai.TienLenScreen.cardHeight * 2.0F / 3.0F);
				bounds.setSize(this.seats[1].getX() + this.seats[1].getWidth() / 2.0F - bounds.x,
						this.seats[4].getY() + this.seats[4].getHeight() / 2.0F - bounds.y);
				break;
			default:
				bounds.setPosition(this.seats[3].getX() + this.seats[3].getWidth() / 2.0F,
						this.topTable.getTop() + vn.quaratra.game.anim.PhomTable.cardHeight * 2.0F / 3.0F);
				bounds.setSize(this.seats[0].getX() + this.seats[0].getWidth() / 2.0F - bounds.x,
						this.seats[4].getY() + this.seats[4].getHeight() / 2.0F - bounds.y);
				break;
		}

		// The board and shadow keep their own sizes and are only centered in the bounds.
		ActorUtils.centerActor(this.boardImage, bounds.x + bounds.width / 2.0F, bounds.y + bounds.height / 2.0F);
		ActorUtils.centerActor(this.boardShadow, bounds.x + bounds.width / 2.0F, bounds.y + bounds.height / 2.0F);
		this.updateSeatStates();
		return bounds;
	}

	/**
	 * During a round, it shows "Buzz! " plus the message on the seat of the first player whose
	 * nickname appears in target, then vibrates and records the sound; if no nickname matches,
	 * nothing happens. Between rounds, it always plays the effect and shows a shaking center
	 * bubble titled with target. Only the between-rounds path returns the bubble.
	 */
	protected Actor showBuzzMessage(String target, String message) {
		if (this.isPlaying) {
			for (int i = 0; i < this.players.size; ++i) {
				UserLevelItem player = this.players.get(i);
				if ((player != null) && (player.rank != -1) && target.contains(player.nickname)) {
					this.showSeatBubble(player.rank, "Buzz! " + message);
					GameController.vibrateShort();
					GameController.recordEvent(SoundEffect.BUZZ);
					return null;
				}
			}

			return null;
		} else {
			GameController.recordEvent(SoundEffect.BUZZ);
			GameController.vibrateShort();
			return this.showBubble(target, message, true);
		}
	}

	/**
	 * Maps true to state 1 and false to state 0 of setStartButtonText.
	 */
	public ImageTextButton selectStartButton(boolean ready) {
		return this.setStartButtonText(ready ? 1 : 0);
	}

	@Override
	public final FlagReceiveEffect createIndependenceDialog(IndependenceReceivedFlag flag) {
		// Aims the flag effect at the sender's seat center. When the sender has no seat, it aims
		// at the screen's horizontal center, half the effect's height up from the bottom.
		FlagReceiveEffect effect = super.createIndependenceDialog(flag);
		PlayerWidget seat = this.findSeatByPlayer(flag.userId.intValue());
		if (seat != null) {
			effect.setTarget(seat.getX() + seat.getWidth() / 2.0F,
					seat.getHeight() / 2.0F + seat.getY());
		} else {
			effect.setTarget(this.getWidth() / 2.0F, effect.getHeight() / 2.0F);
		}

		return effect;
	}

	@Override
	public final MoonItemActor createMoonItemDialog(MoonItem item) {
		// Uses the same targeting rule as createIndependenceDialog: the sender's seat center, or
		// the bottom center when the sender has no seat.
		MoonItemActor actor = super.createMoonItemDialog(item);
		PlayerWidget seat = this.findSeatByPlayer(item.userId.intValue());
		if (seat != null) {
			actor.setTargetPosition(seat.getX() + seat.getWidth() / 2.0F,
					seat.getHeight() / 2.0F + seat.getY());
		} else {
			actor.setTargetPosition(this.getWidth() / 2.0F, actor.getHeight() / 2.0F);
		}

		return actor;
	}

	/**
	 * Returns null when tooltips are not built yet, the user has no seat, or the message is blank
	 * after trimming. A null message is not accepted here; showSeatBubble screens it out first.
	 */
	public final Callout setSeatMessage(int userId, String message, boolean sticky) {
		int index = this.getSeatIndex(userId);
		Tooltip tooltip;
		if ((this.tooltips != null) && (index >= 0) && (index < this.tooltips.length)
				&& !message.trim().equals("")) {
			this.tooltips[index].showMessage(message, sticky);
			tooltip = this.tooltips[index];
		} else {
			tooltip = null;
		}

		return tooltip;
	}

	/**
	 * The widgets are built once, guarded by boardStage being null. Every call then rebuilds the
	 * top bar rows, re-attaches the overlay actors and re-reads the menu texts, so initLayout() can be
	 * run again on a screen that already exists.
	 */
	public void initLayout() {
		this.maxPlayers = GameController.getSeatCategory(GameController.gameType);
		this.isPlaying = false;
		this.isWaiting = false;
		if (this.boardStage == null) {
			// Runs only on the first build; the inherited back button is replaced by the drop-down
			// menu.
			backButton.remove();
			this.boardStage = new ChipOverlay(this);
			this.overlayStage = new BackgroundGroup();
			this.topTable = new Table();
			this.topTable.setBackground(new NinePatchDrawable(GameAssets.topBarPatch));
			// The bar's default top padding is reused on all sides; the bar height is one button
			// plus that padding twice.
			float padTop = this.topTable.getPadTop();
			this.topTable.pad(padTop);
			this.topTable.setSize(this.getWidth(), buttonSize + this.topTable.getPadTop() * 2.0F);
			// Three equal columns fill the bar's inner width minus the two gaps between them.
			// Example: width 960, pad 4, screenPadding 4 gives (960 - 8 - 8) / 3, about 314.7.
			float columnWidth = (this.getWidth() - padTop * 2.0F - screenPadding * 2) / 3.0F;
			this.topTable.defaults().expand().fillY().width(columnWidth).spaceRight(screenPadding);
			this.leftTable = new Table();
			this.leftTable.setWidth(columnWidth);
			this.leftTable.left();
			this.leftTable.defaults().expandY().fillY().minWidth(buttonSize);
			this.bottomTable = new Table();
			this.bottomTable.setWidth(columnWidth);
			this.bottomTable.defaults().expandY().fillY().minWidth(buttonSize);
			this.rightTable = new Table();
			this.rightTable.setWidth(columnWidth);
			this.rightTable.right();
			this.rightTable.defaults().expandY().fillY().minWidth(buttonSize);
			// Text 343 is the same text setStartButtonText uses for state 2.
			this.startButton = WidgetFactory.createDefaultImageTextButton(GameAssets.skin,
					LocalizedStrings.getText(343),
					new ActionButtonListener(this));
			this.startButton.setName("Button Start");
			this.startButton.setHeight(buttonSize);
			this.startButton.layout();
			this.bubbleGroup = new Group();
			Image bubbleBackground = new Image(GameAssets.overlayRegion);
			bubbleBackground.setFillParent(true);
			this.bubbleGroup.addActor(bubbleBackground);
			this.bubbleGroup.setTouchable(Touchable.disabled);
			// The title label is not added to bubbleGroup here; showBubble attaches it only when a
			// title is given.
			this.bubbleLabel = WidgetFactory.createBackgroundLabel((Drawable) null, GameAssets.regularFont, Color.YELLOW,
					"");
			this.bubbleLabel.setAlignment(8);
			this.bubbleLabel.setWrap(true);
			this.bubbleWidget = new TextWidget("");
			this.bubbleWidget.enableWrap();
			this.bubbleGroup.addActor(this.bubbleWidget);
			this.effectWidget = new ParticleActor(GameAssets.jackpotEffect);
			this.moneyButton = WidgetFactory.createImageTextButtonWithImage(
					new NinePatchDrawable(GameAssets.buttonPatch),
					new NinePatchDrawable(GameAssets.buttonPressedPatch),
					new TextureRegionDrawable(GameAssets.iconRegion), GameAssets.regularFont, Color.YELLOW, "",
					this.readyCallback);
			// The button's children are rebuilt so the icon stays left and the label fills the
			// remaining width.
			this.moneyButton.clearChildren();
			this.moneyButton.add(this.moneyButton.getImage()).left();
			this.moneyButton.add(this.moneyButton.getLabel()).fill().expand();
			BetBar.StatusBarStyle barStyle = new BetBar.StatusBarStyle();
			barStyle.background = new NinePatchDrawable(GameAssets.betBarPatch);
			barStyle.fill = GameAssets.barForeground;
			this.betBar = new BetBar(barStyle);
			// Game types 11, 17, 13 and 18 turn on the bet bar's warning mode.
			if (GameController.gameType == 11 || GameController.gameType == 17 || GameController.gameType == 13
					|| GameController.gameType == 18) {
				this.betBar.enableWarning();
			}

			// The bar is three items wide and one pixel taller than the taller of its background
			// and fill. Its top edge sits at the midpoint between the top bar's top and the screen
			// height.
			float barWidth = ScreenLayout.itemSize * 3;
			int barHeight = (int) Math.max(this.betBar.getStyle().background.getMinHeight(),
					this.betBar.getStyle().fill.getMinHeight()) + 1;
			this.betBar.setBounds((this.getWidth() - barWidth) / 2.0F,
					this.topTable.getTop() + (this.getHeight() - this.topTable.getTop()) / 2.0F - barHeight,
					barWidth, barHeight);
			this.infoLabel = WidgetFactory.createBackgroundLabel((Drawable) null, GameAssets.defaultFont, Color.WHITE,
					" ");
			this.infoLabel.getColor().a *= 0.8F;
			this.infoLabel.setTouchable(Touchable.disabled);
			// A full-screen catcher that stays hidden until the menu opens. It is added to the
			// overlay before the menu panel and button, so those two sit above it and get taps
			// first.
			this.outsideClickActor = new Actor();
			this.outsideClickActor.setSize(this.getWidth(), this.getHeight());
			this.outsideClickActor.setVisible(false);
			this.outsideClickActor.addListener(new ToggleClickListener(this));
			this.menuButton = createIconButton(GameAssets.menuIcon, new ToggleVisibilityListener(this));
			this.menuPanel = new Table();
			this.menuPanel.setBackground(new NinePatchDrawable(GameAssets.menuPatch));
			this.menuItem1 = createIconTextButton(GameAssets.menuIconA, LocalizedStrings.getText(798), new ExitListener(this));
			this.menuItem2 = createIconTextButton(GameAssets.menuIconB, LocalizedStrings.getText(246),
					new LeaveTableListener(this));
			this.menuItem3 = createIconTextButton(GameAssets.menuIconC, LocalizedStrings.getText(748),
					new HideAndResumeListener(this));
			this.menuItem4 = createIconTextButton(GameAssets.menuIconD, LocalizedStrings.getText(752),
					new HideAndSlideListener(this));
			Image[] separators = new Image[4];

			for (int i = 0; i < separators.length; ++i) {
				separators[i] = new Image(GameAssets.blankRegion);
			}

			// The panel width fits a fixed reference text in the regular font, plus three paddings
			// and one icon width.
			this.menuPanel.setWidth(
					new GlyphLayout(GameAssets.regularFont, "Thoat khoi ban").width + ScreenLayout.padding * 3
							+ GameAssets.menuIconA.getRegionWidth());
			int itemHeight = ScreenLayout.innerSize;
			float itemPadding = ScreenLayout.padding;
			this.menuPanel.padLeft(0.0F).padRight(0.0F);
			this.menuPanel.defaults().expandX().fillX().uniformX();
			this.menuPanel.add(this.menuItem1).height(itemHeight).left().padLeft(itemPadding).padRight(itemPadding);
			this.menuPanel.row();
			this.menuPanel.add(separators[0]);
			this.menuPanel.row();
			this.menuPanel.add(this.menuItem2).height(itemHeight).left().padLeft(itemPadding).padRight(itemPadding);
			this.menuPanel.row();
			this.menuPanel.add(separators[1]);
			this.menuPanel.row();
			this.menuPanel.add(this.menuItem4).height(itemHeight).left().padLeft(itemPadding).padRight(itemPadding);
			this.menuPanel.row();
			this.menuPanel.add(separators[2]);
			this.menuPanel.invalidate();
			// The height is fixed to the rows' preferred height, and the Y origin is set at the
			// top edge, so any scaling pivots from there.
			this.menuPanel.setHeight(this.menuPanel.getPrefHeight());
			this.menuPanel.setOriginY(this.menuPanel.getHeight());
			this.menuPanel.setVisible(false);
			this.menuButton.setSize(buttonSize, buttonSize);
			this.menuButton.layout();
			this.moneyTextLabel = WidgetFactory.createDefaultLabel(GameAssets.defaultFont, "");
			this.moneyTextLabel.setEllipsis(true);
			this.moneyLabel = WidgetFactory.createLabel(GameAssets.regularFont, ScreenLayout.highlightColor, "", 8);
			this.moneyLabel.setEllipsis(true);
			Table infoTable = new Table();
			infoTable.defaults().fill().expand();
			infoTable.add(this.moneyTextLabel);
			infoTable.row();
			infoTable.add(this.moneyLabel);
			infoTable.setTouchable(Touchable.enabled);
			infoTable.addListener(new MyInfoTapListener(this));
			this.myInfoButton = WidgetFactory.createIconImageButton(
					new NinePatchDrawable(GameAssets.infoPatch), new TextureRegionDrawable(GameAssets.iconMyInfo),
					new TopupListener(this));
			this.myInfoButton.getImage().setScaling(Scaling.none);
			this.myInfoButton.setName("Button MyInfo Topup");
			this.myInfoButton.clearChildren();
			this.myInfoButton.add(infoTable).fill().expand();
			this.myInfoButton.add(new Image(GameAssets.separatorRegion)).fillY().expandY()
					.padLeft(screenPadding).padRight(screenPadding);
			// The icon cell's minimum width equals the bar's inner height minus the button's own
			// vertical padding, which keeps the icon area roughly square.
			this.myInfoButton.add(this.myInfoButton.getImage()).minWidth(
					this.topTable.getHeight() - this.topTable.getPadBottom() * 2.0F - this.myInfoButton.getPadBottom()
							- this.myInfoButton.getPadTop());
			// The bar's default cell width sets min, pref and max to columnWidth, so this makes
			// the info button exactly one column wide.
			this.leftTable.add(this.myInfoButton).width(this.topTable.defaults().getMaxWidth());
			this.chatPanel = new ChatLayer();
			this.topupWidget = new CountdownLabel(new Label.LabelStyle(GameAssets.labelFont, Color.WHITE));
			this.topupWidget.setTouchable(Touchable.disabled);
			this.topupWidget.onFinish = new EnableButtonListener(this);
		}

		// Everything below runs on every call. Re-adding an actor in libGDX first removes it from
		// its old parent, so repeated layouts do not create duplicates.
		this.bottomTable.clearChildren();
		this.bottomTable.add(this.startButton).fillX().expandX();
		this.topTable.clearChildren();
		this.topTable.add(this.leftTable);
		this.topTable.add(this.bottomTable);
		this.topTable.add(this.rightTable).spaceRight(0.0F);
		this.overlayStage.addActor(this.topTable);
		this.overlayStage.addActor(this.infoLabel);
		this.overlayStage.addActor(this.outsideClickActor);
		this.overlayStage.addActor(this.menuPanel);
		this.overlayStage.addActor(this.menuButton);
		this.boardStage.addActor(this.moneyButton);
		this.boardStage.addActor(this.betBar);
		// The bet bar is hidden again on every layout pass.
		this.betBar.setVisible(false);
		// The menu button sits in the top-right corner inset by screenPadding; the panel is
		// right-aligned with the button and placed just below it.
		this.menuButton.setPosition(this.getWidth() - this.menuButton.getWidth() - screenPadding,
				this.getHeight() - screenPadding - this.menuButton.getHeight());
		this.menuPanel.setPosition(this.menuButton.getRight() - this.menuPanel.getWidth(),
				this.menuButton.getY() - screenPadding - this.menuPanel.getHeight());
		// Created once. The delays are in seconds, and the width is a third of the screen height.
		if (this.timerWidget == null) {
			this.timerWidget = new ParticleGroup();
			this.timerWidget.maxDelay = 2.0F;
			this.timerWidget.minDelay = 0.3F;
			this.timerWidget.maxRounds = 0;
			this.timerWidget.divisions = 10;
			this.timerWidget.setSize(this.getHeight() / 3.0F,
					GameAssets.explodingCircleFrames.first().getRegionHeight() * 2);
		}

		this.boardStage.addActor(this.timerWidget);
		this.betBar.stop();
		this.menuItem1.setText(LocalizedStrings.getText(798));
		this.menuItem2.setText(LocalizedStrings.getText(246));
		this.menuItem3.setText(LocalizedStrings.getText(748));
		this.menuItem4.setText(LocalizedStrings.getText(752));
	}

	/**
	 * players must be assigned before changeOwner, because changeOwner looks up seats through the
	 * new list. A non-owner's start button is reset to the not-ready text.
	 */
	public void setRoomState(byte room, byte table, int owner, int bet, Array<UserLevelItem> roomPlayers) {
		this.roomId = room;
		this.tableId = table;
		this.betAmount = bet;
		this.players = roomPlayers;
		this.changeOwner(owner);
		this.onLayoutChanged();
		if (owner != GameController.currentUser.rank) {
			this.selectStartButton(false);
		}

		this.updateMoneyLabel(bet);
		this.updateInfoLabel();
		this.chatPanel.resetChat();
	}

	/**
	 * Packet 19 carries the room, the table and the amount as an int.
	 */
	public void sendMoneyUpdate(int money) {
		byte room = this.roomId;
		byte table = this.tableId;
		Gdx.app.log("Game Screen", "Set money");
		Packet packet = new Packet(19);
		packet.writeByte2(room);
		packet.writeByte2(table);
		packet.writeInt2(money);
		GlobalService.sendPacket(packet);
	}

	/**
	 * Searches from the end for the player with this rank. It adds the amount, mirrors it into the
	 * current user when it is them, animates any non-zero change (or any change at all in game
	 * type 16), and shows the message as a seat bubble unless it is empty.
	 */
	public void onMoneyChanged(int userId, int amount, String message) {
		int i = this.players.size;
		UserLevelItem player = null;
		while (--i >= 0) {
			player = this.players.get(i);
			if (player == null || player.rank == -1 || player.rank != userId) {
				continue;
			}
			player.addCoins((long) amount);
			if (GameController.currentUser.rank == userId) {
				GameController.currentUser.setCoins(GameController.currentUser.getCoins() + amount);
			}

			if (amount != 0 || GameController.gameType == 16) {
				this.animateWinLose((long) amount, userId);
			}

			if (!"".equals(message)) {
				this.showSeatBubble(player.rank, message);
			}
			break;
		}

		// When no entry matched, findSeatByPlayer also fails, because it searches the same list,
		// so no seat receives a stale amount.
		PlayerWidget seat = this.findSeatByPlayer(userId);
		if (seat != null && player != null) {
			seat.setMoney(player.getCoins());
		}

		this.updateMoneyLabels();
	}

	/**
	 * The coins start from the sender's seat center, or from the bottom center of the board when
	 * the sender has no seat. That second case needs an actor named "board". Each image flies for
	 * 0.3 s to its target seat's gift image, or to avatarImage when the target is ownerPlayer's
	 * rank; any other target leaves the image at the start point.
	 */
	public final void animateCoins(int fromUserId, Array<Integer> targets, int itemId) {
		PlayerWidget source = this.findSeatByPlayer(fromUserId);
		int startX;
		int startY;
		if (source == null) {
			Actor board = this.boardStage.findActor("board");
			startX = (int) (board.getX() + board.getWidth() / 2.0F);
			startY = (int) board.getY();
		} else {
			startX = (int) (source.getX() + source.getWidth() / 2.0F);
			float y = source.getY();
			startY = (int) (source.getHeight() / 2.0F + y);
		}

		Image[] images = new Image[targets.size];
		// The images array is passed to the loader empty and filled by the loop below.
		TextureRegion region = ItemImageLoader.loadItemRegion(itemId, new SkinImagesLoader(this, images));
		TextureRegionDrawable drawable = new TextureRegionDrawable(region);

		for (int i = 0; i < targets.size; ++i) {
			images[i] = new Image(drawable);
			PlayerWidget target = this.findSeatByPlayer(targets.get(i).intValue());
			images[i].setPosition(startX, startY);
			if (target != null) {
				Image image = images[i];
				images[i].addAction(Actions.sequence(Actions.moveTo(target.getX() + target.giftImage.getX(),
						target.getY() + target.giftImage.getY(), 0.3F), new ApplyDrawableAction(this, target,
								image)));
			} else if (this.ownerPlayer != null && targets.get(i).intValue() == this.ownerPlayer.rank) {
				Image image = images[i];
				images[i].addAction(Actions.sequence(Actions.moveTo(this.avatarImage.getX(),
						this.avatarImage.getY(), 0.3F), new AttachImageAction(this, image)));
			}

			// Every coin image is registered in seatActorRefs as well as added to the board stage.
			SeatActorRef ref = new SeatActorRef();
			ref.actor = images[i];
			this.putActorRef(ref);
			this.boardStage.addActor(images[i]);
		}

	}

	public void onPlayerJoin(int index, UserLevelItem player) {
		GameController.recordEvent(SoundEffect.JOIN_BOARD);
		// Array.set replaces an existing slot, so the index must already exist in players.
		this.setPlayerAt(index, player);
		this.onLayoutChanged();
	}

	/**
	 * Stores the ready flag on the player, then on the current user's own entry when it is them,
	 * and updates the start-button text unless the user is leaving, a round is running, or the
	 * screen is waiting. The seat's status icon follows the flag. The loop stops at the first
	 * match from the end.
	 */
	public void onPlayerReady(int userId, boolean ready) {
		Dialogs.clearNotice();
		if (this.players != null) {
			int i = this.players.size;

			while (true) {
				--i;
				if (i < 0) {
					break;
				}

				if (this.players.get(i).rank != userId) {
					continue;
				}
				this.players.get(i).vip = ready;
				if (userId == GameController.currentUser.rank) {
					if (!this.leaveRequested && !this.isPlaying && !this.isWaiting) {
						this.selectStartButton(ready);
					}

					if (this.ownerPlayer != null) {
						this.ownerPlayer.vip = ready;
					}
				}

				GameController.recordEvent(ready ? SoundEffect.READY : SoundEffect.UNREADY);
				PlayerWidget seat = this.findSeatByPlayer(userId);
				if (seat != null) {
					seat.updateStatus(ready);
				}
				break;
			}

			// Once a leave has been requested and there is no own entry, the start button stays
			// hidden.
			if (this.leaveRequested && (this.ownerPlayer == null)) {
				this.hideStartButton();
				this.hideStartButton();
			}
		}
	}

	/**
	 * Ignores a zero amount, a user id of -1, or a user with no seat. A gain flies from the board
	 * center to the seat; a loss flies from the seat to the board center. When the current user
	 * wins, a particle burst also plays at the screen center, and CoinDropAction runs after 1.8 s.
	 */
	public final void animateWinLose(long amount, int userId) {
		if (amount != 0L && userId != -1) {
			PlayerWidget seat = this.findSeatByPlayer(userId);
			if (seat != null) {
				float fromX;
				float fromY;
				float toX;
				float toY;
				if (amount > 0L) {
					if (userId == GameController.currentUser.rank) {
						this.effectWidget.reset();
						this.effectWidget.setPosition(this.getWidth() / 2.0F, this.getHeight() / 2.0F);
						this.addActor(this.effectWidget);
						this.effectWidget.start();
						this.effectWidget.addAction(Actions.delay(1.8F, new CoinDropAction(this)));
					}

					fromX = this.boardStage.getWidth() / 2.0F;
					fromY = this.boardStage.getHeight() / 2.0F;
					float x = seat.getX();
					toX = seat.getWidth() / 2.0F + x;
					toY = seat.getY() + seat.getHeight() / 2.0F;
				} else {
					toX = this.boardStage.getWidth() / 2.0F;
					toY = this.boardStage.getHeight() / 2.0F;
					float x = seat.getX();
					fromX = seat.getWidth() / 2.0F + x;
					fromY = seat.getY() + seat.getHeight() / 2.0F;
				}

				new FlyingMoneyLabel(userId, amount).flyTo(this.boardStage, fromX, fromY, toX, toY);
			}
		}
	}

	protected final void setBetRange(long min, long max) {
		this.betBar.startWithRemaining(min, max);
	}

	public final void addAvatar(Avatar avatar) {
		// The detail panel is added to the screen root, above the board and overlay layers.
		this.avatarPanelPosition.showAvatar(avatar);
		this.addActor(this.avatarPanelPosition);
	}

	public final void onAvatarBought(BuyingAvatar avatar) {
		this.avatarPanel.onBuyResult(avatar);
	}

	@Override
	public void onLanguageChanged(Language language) {
		super.onLanguageChanged(language);
		this.updateInfoLabel();
		// The start-button text is chosen by the same rule as selectStartButton and
		// resetStartButton: the owner gets 343, others get 218 when ready and 271 when not.
		if ((this.startButton != null) && this.startButton.hasParent() && this.startButton.isVisible()
				&& !this.isPlaying) {
			if (GameController.currentUser.rank != this.ownerId) {
				for (int i = 0; i < this.players.size; ++i) {
					if ((this.players.get(i) != null)
							&& (this.players.get(i).rank == GameController.currentUser.rank)) {
						this.startButton.setText(this.players.get(i).vip
								? LocalizedStrings.getText(218) : LocalizedStrings.getText(271));
						break;
					}
				}
			} else {
				this.startButton.setText(LocalizedStrings.getText(343));
			}
		}

		if (this.menuItems2.size > 0) {
			// Returning here also skips the settings-dialog, menu, bet-label, chat and avatar
			// refreshes below whenever owner rows exist but no seat types are set.
			if ((this.seatTypes == null) || (this.seatTypes.length == 0)) {
				return;
			}

			if (hintLabel != null) {
				hintLabel.setText("   " + LocalizedStrings.getText(345));
			}

			// row advances only for codes 0 to 2, because the player-count row sits last in
			// menuItems2 and is re-texted directly through playerCountRow.
			int row = 0;
			for (int i = 0; i < this.seatTypes.length; ++i) {
				switch (this.seatTypes[i]) {
					case 0:
						this.menuItems2.get(row++).setLabelText(LocalizedStrings.getText(147));
						break;
					case 1:
						this.menuItems2.get(row).setLabelText(LocalizedStrings.getText(164));
						this.menuItems2.get(row++).setItems(new String[] { LocalizedStrings.getText(320),
								LocalizedStrings.getText(324), LocalizedStrings.getText(328) }, 1);
						break;
					case 2:
						this.menuItems2.get(row++).setLabelText(LocalizedStrings.getText(338));
						break;
					case 3:
						this.playerCountRow.setLabelText(LocalizedStrings.getText(339));
						break;
					default:
						break;
				}
			}
		}

		if (this.settingsDialog != null) {
			// On design height 240 the caption drops its trailing " : ", matching how
			// showMoneyDialog builds it.
			this.moneyCaption.setText(new StringBuilder().append(LocalizedStrings.getText(804))
					.append(AbstractScreen.designHeight == 240 ? "" : " : ").toString());
			this.setMoneyButton.setText(LocalizedStrings.getText(318));
		}

		if (moneyDialog != null) {
			moneyDialog.updateTexts();
		}

		if (this.menuItem1 != null) {
			this.menuItem1.setText(LocalizedStrings.getText(798));
			this.menuItem2.setText(LocalizedStrings.getText(246));
			this.menuItem3.setText(LocalizedStrings.getText(748));
			this.menuItem4.setText(LocalizedStrings.getText(752));
		}

		this.updateMoneyLabel(this.betAmount);
		if (this.chatPanel != null) {
			this.chatPanel.showInputHint();
		}

		this.avatarPanel.refresh();
	}

	/**
	 * Arranges four seats around a board image that has no drawable. The board is sized to
	 * four-fifths of the area above the top bar and centered in it, and the shadow is centered on
	 * the board. Seat 0 sits on the bar's top at the left, seat 1 at the right beside the board,
	 * seat 2 at top center, and seat 3 on the left at seat 1's height. Seats and positions are
	 * created once; later calls only fix the swap state and reset the seats.
	 */
	protected final void buildSeatLayout(BackgroundGroup layer) {
		if (this.boardImage == null) {
			this.boardImage = new Image((Drawable) null);
			this.boardImage.setTouchable(Touchable.disabled);
			this.boardImage.setSize(this.getWidth() * 4.0F / 5.0F,
					(this.getHeight() - this.topTable.getTop()) * 4.0F / 5.0F);
			this.boardImage.setName("board");
			this.boardImage.setPosition((layer.getWidth() - this.boardImage.getWidth()) / 2.0F,
					this.topTable.getTop() + (layer.getHeight() - this.topTable.getTop()
							- this.boardImage.getHeight()) / 2.0F);
			layer.addActor(this.boardImage);
		} else {
			// An existing board image keeps its bounds and only loses its drawable.
			this.boardImage.setDrawable((Drawable) null);
		}

		if (this.boardShadow == null) {
			this.boardShadow = new Image(GameAssets.boardShadow);
			this.boardShadow.setTouchable(Touchable.disabled);
			this.boardShadow.setPosition(
					this.boardImage.getX() + (this.boardImage.getWidth() - this.boardShadow.getWidth()) / 2.0F,
					this.boardImage.getY() + (this.boardImage.getHeight() - this.boardShadow.getHeight()) / 2.0F);
			layer.addActor(this.boardShadow);
		}

		if (this.seats == null) {
			this.lastMode = GameController.gameType;
			this.seats = new PlayerWidget[4];
			int margin;
			if (AbstractScreen.designHeight == 240) {
				margin = 0;
			} else {
				margin = ScreenLayout.padding;
			}

			this.seats[0] = new PlayerWidget(2);
			this.seats[0].setName("player0");
			int y0 = (int) this.topTable.getTop();
			this.seats[0].setPosition(0.0F, y0);
			layer.addActor(this.seats[0]);
			this.seats[1] = new PlayerWidget(1);
			this.seats[1].setName("player1");
			int x1 = (int) (layer.getWidth() - this.seats[1].getWidth() - margin);
			int y1 = (int) (this.boardImage.getY() + (this.boardImage.getHeight() - this.seats[1].getHeight()) / 2.0F);
			this.seats[1].setPosition(x1, y1);
			layer.addActor(this.seats[1]);
			this.seats[2] = new PlayerWidget(0);
			int x2 = (int) (layer.getWidth() / 2.0F - this.seats[2].getWidth() / 2.0F);
			int y2 = (int) (layer.getHeight() - this.seats[2].getHeight() - margin);
			this.seats[2].setPosition(x2, y2);
			this.seats[2].setName("player2");
			layer.addActor(this.seats[2]);
			this.seats[3] = new PlayerWidget(0);
			int y3 = (int) this.seats[1].getY();
			this.seats[3].setPosition(margin, y3);
			this.seats[3].setName("player3");
			layer.addActor(this.seats[3]);
			if (GameController.gameType == 22) {
				this.swapSeats();
			}

			// Only seats 1 to 3 get a gift callback here; seat 0 keeps none.
			this.seats[1].giftCallback = new ShowPlayerInfoListener();
			this.seats[2].giftCallback = new ShowPlayerInfoListener();
			this.seats[3].giftCallback = new ShowPlayerInfoListener();

			for (int i = 0; i < this.seats.length; ++i) {
				this.seats[i].avatarCallback = new ItemTapCallback(this, i);
			}
		} else {
			// The swap is applied or undone only on a change into or out of game type 22. From
			// last type 3 or 12 into 22 the seats are swapped. From 22 into any other type the
			// positions are exchanged back and seats 2 and 3 shown again. Any other last type
			// leaves the seats as they are, and lastMode changes only when one of these swaps
			// happens.
			switch (this.lastMode) {
				case 3:
				case 12:
					if (GameController.gameType == 22) {
						this.swapSeats();
						this.lastMode = GameController.gameType;
					}
					break;
				case 22:
					if (GameController.gameType != 22) {
						float x = this.seats[1].getX();
						float y = this.seats[1].getY();
						this.seats[1].setPosition(this.seats[2].getX(), this.seats[2].getY());
						this.seats[2].setPosition(x, y);
						this.seats[2].setVisible(true);
						this.seats[3].setVisible(true);
						this.lastMode = GameController.gameType;
					}
					break;
				default:
					break;
			}

			for (int i = 0; i < this.seats.length; ++i) {
				this.seats[i].reset();
			}
		}

		this.updateSeatStates();
	}

	/**
	 * Places two seats to the left of the given rectangle, horizontally centered in the space
	 * between the screen edge and bounds.x. Unlike buildSeats, the positions are recomputed on
	 * every call.
	 */
	protected final void buildSeatsInRect(BackgroundGroup layer, Rectangle bounds) {
		if (this.boardImage == null) {
			this.boardImage = new Image();
			this.boardImage.setName("board");
			this.boardImage.setBounds(bounds.x, bounds.y, bounds.width, bounds.height);
			layer.addActor(this.boardImage);
		}

		if (this.seats == null) {
			this.seats = new PlayerWidget[2];

			for (int i = 0; i < 2; ++i) {
				this.seats[i] = new PlayerWidget(0);
				this.seats[i].setName("player" + i);
				this.seats[i].giftCallback = new ShowPlayerInfoListener();
				this.seats[i].avatarCallback = new SlotSelectListener(this, i);
				layer.addActor(this.seats[i]);
			}
		} else {
			for (int i = 0; i < this.seats.length; ++i) {
				this.seats[i].reset();
			}
		}

		// The seats sit at one-quarter and three-quarters of the rectangle's height, clamped so
		// they stay clear of the button rows. Example: bounds y 100, height 400, seat height 80
		// give y values 160 and 360, if the clamps allow them.
		this.seats[0].setPosition((bounds.x - this.seats[0].getWidth()) / 2.0F,
				Math.max(bounds.y + bounds.height / 4.0F - this.seats[0].getHeight() / 2.0F,
						screenPadding * 2 + buttonSize));
		this.seats[1].setPosition((bounds.x - this.seats[1].getWidth()) / 2.0F,
				Math.min(bounds.y + bounds.height * 3.0F / 4.0F - this.seats[1].getHeight() / 2.0F,
						this.getHeight() - screenPadding * 2 - buttonSize));
		this.updateSeatStates();
	}

	/**
	 * userIds and values are parallel arrays; each value is stored in the matching player's losses
	 * field, which the result dialog later shows on its "lv" line.
	 */
	public final void updateSeatValues(int[] userIds, int[] values) {
		for (int i = 0; i < this.players.size; ++i) {
			UserLevelItem player = this.players.get(i);
			if (player != null && player.rank != -1) {
				for (int j = 0; j < userIds.length; ++j) {
					if (userIds[j] == player.rank) {
						player.losses = values[j];
						break;
					}
				}
			}
		}

	}

	/**
	 * Returns null without a current table screen. Otherwise it closes the topmost stacked window,
	 * applies every record's experience and money change to the players and seats, then builds and
	 * shows one row per record.
	 */
	public BaseDialog showResultDialog(Array<Record> results) {
		ClosableDialog dialog;
		if (GameController.currentScreen == null) {
			dialog = null;
		} else {
			if (AbstractScreen.windowStack.size > 0) {
				AbstractScreen.windowStack.pop().remove();
			}

			for (int i = 0; i < results.size; ++i) {
				Record record = results.get(i);
				int j = 0;
				while (j < GameController.currentScreen.players.size) {
					UserLevelItem player = GameController.currentScreen.players.get(j);
					if (record.id != player.rank) {
						++j;
						continue;
					}

					// The nickname is cut to the glyphs that fit a quarter of the screen width,
					// clamped to the range from 0 to its length.
					int length = player.nickname.length();
					record.label = player.nickname.substring(0,
							MathUtils.clamp(ActorUtils.visibleGlyphs(GameAssets.regularFont, player.nickname, 0, length,
									this.getWidth() / 4.0F), 0, length));
					record.amount = player.coinsValue;
					// Experience never drops below zero; for example, 5 plus a change of -12 is
					// stored as 0.
					int exp = player.getExp() + record.extra;
					if (exp < 0) {
						exp = 0;
					}

					player.setExp(exp);
					player.addCoins((long) record.extraCount);
					PlayerWidget seat = this.findSeatByPlayer(player.rank);
					if (seat != null) {
						seat.setMoney(player.getCoins());
					}

					if (record.id == GameController.currentUser.rank) {
						GameController.currentUser.addCoins((long) record.extraCount);
						GlobalMessageHandler.showBanner(record.extraCount);
						GameController.currentUser.setExp(exp);
						// Only the current user's record picks a result sound and text. Game types
						// 5, 20 and 9 use one set, types 1 and 8 use another, and other types get
						// none. Example: type 9 with kind 1 calls onWin and stores text 842.
						if (GameController.gameType != 5 && GameController.gameType != 20
								&& GameController.gameType != 9) {
							if (GameController.gameType == 1 || GameController.gameType == 8) {
								switch (record.kind) {
									case -1:
										this.onLose();
										GameController.recordEvent(SoundEffect.BAI_THUA);
										this.resultText = LocalizedStrings.getText(846);
										break;
									case 0:
										GameController.recordEvent(SoundEffect.VOTAY);
										this.resultText = LocalizedStrings.getText(847);
										break;
									case 1:
										this.onWin();
										GameController.recordEvent(SoundEffect.BAI_THANG);
										this.resultText = LocalizedStrings.getText(845);
										break;
									default:
										break;
								}
							}
						} else {
							switch (record.kind) {
								case -1:
									this.onLose();
									GameController.recordEvent(SoundEffect.CO_THUA);
									this.resultText = LocalizedStrings.getText(843);
									break;
								case 0:
									GameController.recordEvent(SoundEffect.CO_HOA);
									this.resultText = LocalizedStrings.getText(844);
									break;
								case 1:
									this.onWin();
									GameController.recordEvent(SoundEffect.CO_THANG);
									this.resultText = LocalizedStrings.getText(842);
									break;
								default:
									break;
							}
						}
					}
					break;
				}
			}

			dialog = new ClosableDialog(LocalizedStrings.getText(462));
			dialog.setWidth(this.getWidth() / 2.0F);
			dialog.setName("result");
			Table contentTable = dialog.getContentTable();
			contentTable.left();
			contentTable.defaults().left().width(this.getWidth() * 3.0F / 5.0F);
			contentTable.pad(ScreenLayout.padding, ScreenLayout.padding, 0.0F, ScreenLayout.padding);

			for (int i = 0; i < results.size; ++i) {
				if (results.get(i) != null) {
					Record record = results.get(i);
					// Cached on the first result row and reused by every later row.
					if (cellBackground == null) {
						cellBackground = GameAssets.skin.get(TextField.TextFieldStyle.class).background;
					}

					Table row = new Table();
					row.setBackground(cellBackground);
					TextureWidget avatar = new TextureWidget((byte) 0, record.label, record.id, record.amount);
					avatar.setSize(ScreenLayout.minSize, ScreenLayout.minSize);
					BitmapFont font = GameAssets.regularFont;
					Color color = Color.WHITE;
					StringBuilder builder = new StringBuilder().append(record.label).append(" : ");
					String resultName;
					switch (record.kind) {
						case -1:
							resultName = LocalizedStrings.getText(193);
							break;
						case 0:
							resultName = LocalizedStrings.getText(93);
							break;
						case 1:
							resultName = LocalizedStrings.getText(396);
							break;
						default:
							resultName = "";
							break;
					}

					Label resultLabel = WidgetFactory.createBackgroundLabel((Drawable) null, font, color,
							builder.append(resultName).toString());
					Label moneyChangeLabel = WidgetFactory.createBackgroundLabel((Drawable) null, GameAssets.regularFont,
							Color.YELLOW, LocalizedStrings.getText(540) + " : "
									+ ViewUtils.formatGrouped(record.extraCount) + " "
									+ LocalizedStrings.getText(395));
					UserLevelItem player = this.findPlayer(record.id);
					Label levelLabel = WidgetFactory.createBackgroundLabel((Drawable) null, GameAssets.regularFont,
							Color.WHITE,
							new StringBuilder().append(LocalizedStrings.getText(539)).append(" : ")
									.append(player != null ? "" + player.losses : "").toString());
					// The level label and the row are named, the row after the record id, so they
					// can be found by name later.
					levelLabel.setName("lv");
					row.setName("" + record.id);
					Image victoryImage = new Image(GameAssets.victoryIcon);
					// The victory icon keeps its cell even when hidden, so the rows stay aligned.
					victoryImage.setVisible(record.kind == 1);
					Table textTable = new Table();
					textTable.left();
					textTable.defaults().left();
					textTable.add(resultLabel).row();
					textTable.add(moneyChangeLabel).row();
					textTable.add(levelLabel).row();
					row.padLeft(ScreenLayout.padding * 2).padRight(ScreenLayout.padding * 2);
					row.left();
					row.defaults().left();
					row.add(avatar).size(ScreenLayout.minSize);
					row.add(textTable).padLeft(20.0F).expandX();
					row.add(victoryImage).right();
					contentTable.add(row);
					contentTable.row();
				}
			}

			dialog.button(LocalizedStrings.getText(241));
			dialog.pack();
			dialog.show(((IWinGame) this.game).getCurrentScreen());
		}
		return dialog;
	}

	/**
	 * While the kick notice from onKicked is on screen, back leaves the table instead of closing a
	 * window.
	 */
	@Override
	protected boolean closeTopWindow() {
		boolean handled;
		if ((this.confirmDialog != null) && this.confirmDialog.hasParent()) {
			this.leaveBoard();
			handled = true;
		} else {
			handled = super.closeTopWindow();
		}
		return handled;
	}

	/**
	 * Builds six seats for game types 4, 17, 21 and 18; other types leave bounds null. Seat
	 * widgets and the board image are created once, while positions are recomputed on every call.
	 */
	protected final Rectangle buildSeatsForCount(BackgroundGroup layer) {
		Rectangle bounds = null;
		if (this.seats == null) {
			this.seats = new PlayerWidget[6];
		}

		switch (GameController.gameType) {
			case 4:
				for (int i = 0; i < 6; ++i) {
					if (this.seats[i] == null) {
						this.seats[i] = new PlayerWidget(i == 4 ? 2 : 0);
						this.seats[i].setName("player" + i);
					} else {
						this.seats[i].reset();
					}
				}

				if (this.boardImage == null) {
					this.boardImage = new Image();
					this.boardImage.setTouchable(Touchable.disabled);
					this.boardImage.setName("board");
					layer.addActor(this.boardImage);
					this.boardImage.setSize(layer.getWidth() * 2.0F / 3.0F, layer.getHeight() * 3.0F / 4.0F);
					ActorUtils.centerActor(this.boardImage, layer.getWidth() / 2.0F,
							this.topTable.getTop() + (layer.getHeight() - this.topTable.getHeight()) / 2.0F);
				}

				bounds = new Rectangle(this.boardImage.getX(), this.boardImage.getY(),
						this.boardImage.getWidth(), this.boardImage.getHeight());
				// Index 0 takes the default branch and is placed first at the right edge. Each of
				// seats 1 to 3 then reads the seat placed just before it, so the loop order
				// matters.
				for (int i = 0; i < 6; ++i) {
					PlayerWidget seat = this.seats[i];
					float width = seat.getWidth();
					float height = seat.getHeight();
					float x;
					float y;
					switch (i) {
						case 1:
							x = this.seats[0].getX();
							y = (this.topTable.getTop() + height + this.seats[0].getY()) / 2.0F - height / 2.0F
									- seat.nameLabel.getHeight();
							break;
						case 2:
							x = this.seats[1].getX() - (ScreenLayout.isWideScreen ? 2.0F : 1.5F) * width;
							y = this.topTable.getTop();
							break;
						case 3:
							x = (this.seats[2].getX() + PlayerWidget.nameWidth) / 2.0F;
							y = this.topTable.getTop();
							break;
						case 4:
							x = 0.0F;
							y = this.topTable.getTop() + seat.nameLabel.getHeight();
							break;
						case 5:
							x = 0.0F;
							y = layer.getHeight() - screenPadding * 2 - buttonSize * 2 - height;
							break;
						default:
							x = layer.getWidth() - width;
							y = layer.getHeight() - buttonSize - this.infoLabel.getHeight() - screenPadding - height;
							break;
					}

					seat.setPosition(x, y);
				}
				break;
			case 17:
			case 21: {
				for (int i = 0; i < 6; ++i) {
					if (this.seats[i] == null) {
						this.seats[i] = new PlayerWidget(i == 0 ? 2 : 0);
						this.seats[i].setName("player" + i);
					} else {
						this.seats[i].reset();
					}
				}

				if (this.boardImage == null) {
					this.boardImage = new Image();
					this.boardImage.setTouchable(Touchable.disabled);
					this.boardImage.setName("board");
					layer.addActor(this.boardImage);
					this.boardImage.setSize(layer.getWidth() * 2.0F / 3.0F, layer.getHeight() * 3.0F / 4.0F);
					ActorUtils.centerActor(this.boardImage, layer.getWidth() / 2.0F,
							this.topTable.getTop() + (layer.getHeight() - this.topTable.getHeight()) / 2.0F);
				}

				bounds = new Rectangle(this.boardImage.getX(), this.boardImage.getY(),
						this.boardImage.getWidth(), this.boardImage.getHeight());
				float top = this.topTable.getTop();
				float width = this.seats[1].getWidth();
				float height = this.seats[1].getHeight();
				this.seats[0].setPosition(0.0F, top);
				this.seats[1].setPosition(layer.getWidth() / 2.0F - width, this.topTable.getTop());
				// chipWidth scales one chip region to one and a half times chipSize relative to
				// the chip stack width. Example: chipSize 40, chip width 30 and stack width 60
				// give 30 * 40 * 1.5 / 60 = 30. Seat 2 leaves room for chipSize plus two such
				// widths.
				float chipSize = ScreenLayout.innerSize;
				float chipWidth = GameAssets.chipRegions[0].getRegionWidth() * chipSize * 1.5F
						/ GameAssets.chipStackRegion.getRegionWidth();
				this.seats[2].setPosition(layer.getWidth() - chipSize - chipWidth * 2.0F - width, this.topTable.getTop());
				this.seats[3].setPosition(layer.getWidth() - width, (layer.getHeight() + this.topTable.getTop() - height) / 2.0F);
				this.seats[4].setPosition(layer.getWidth() - buttonSize * 3 - screenPadding * 3 - width,
						layer.getHeight() - height - screenPadding - GameAssets.regularFont.getLineHeight());
				float y5 = (int) this.seats[3].getY();
				this.seats[5].setPosition(0.0F, y5);
				break;
			}
			case 18:
				for (int i = 0; i < 6; ++i) {
					if (this.seats[i] == null) {
						this.seats[i] = new PlayerWidget(i < 3 ? 0 : 1);
						this.seats[i].setName("player" + i);
					} else {
						this.seats[i].reset();
					}
				}

				if (this.boardImage == null) {
					this.boardImage = new Image(GameAssets.boardRegion18);
					this.boardImage.setTouchable(Touchable.disabled);
					this.boardImage.setName("board");
					if (designHeight == 240) {
						this.boardImage.setPosition((layer.getWidth() - this.boardImage.getWidth()) / 2.0F,
								this.infoLabel.getHeight());
					} else {
						this.boardImage.setPosition((layer.getWidth() - this.boardImage.getWidth()) / 2.0F,
								(layer.getHeight() - this.topTable.getTop() - this.boardImage.getHeight()) / 2.0F);
					}
				}

				// The board for type 18 is re-added on every call, which only reorders it within
				// the layer.
				layer.addActor(this.boardImage);
				if (designHeight == 240) {
					float width = (int) this.seats[0].getWidth();
					float height = (int) this.seats[0].getHeight();
					float rightX = (int) (layer.getWidth() - width);
					float bottomY = (int) Math.max(this.boardImage.getY(), this.topTable.getTop());
					this.seats[0].setPosition(rightX, bottomY);
					float upperY = (int) (layer.getHeight() - ScreenLayout.itemSize - height);
					this.seats[1].setPosition(rightX, upperY);
					float boardRightX = (int) (this.boardImage.getRight() - width);
					float topY = (int) (layer.getHeight() - height);
					this.seats[2].setPosition(boardRightX, topY);
					float boardX = (int) this.boardImage.getX();
					this.seats[3].setPosition(boardX, topY);
					this.seats[4].setPosition(0.0F, this.seats[1].getY());
					this.seats[5].setPosition(0.0F, this.seats[0].getY());
				} else {
					// The inset is a quarter of the board height left after two seat heights.
					// Example: board height 400 and seat height 120 give an inset of 40.
					int inset = (int) ((this.boardImage.getHeight() - this.seats[0].getHeight() * 2.0F) / 4.0F);
					this.seats[5].setPosition((this.boardImage.getX() - this.seats[5].getWidth()) / 2.0F,
							Math.max(this.topTable.getTop(), this.boardImage.getY() + this.boardImage.getHeight() / 2.0F
									- 15.0F - this.seats[5].getHeight()));
					this.seats[4].setPosition(this.seats[5].getX(), this.seats[5].getTop() + 30.0F);
					this.seats[3].setPosition(this.boardImage.getX() + inset, layer.getHeight() - this.seats[3].getHeight());
					this.seats[2].setPosition(this.boardImage.getRight() - inset - this.seats[2].getWidth(),
							this.seats[3].getY());
					this.seats[1].setPosition(this.boardImage.getRight()
							+ (layer.getWidth() - this.boardImage.getRight() - this.seats[1].getWidth()) / 2.0F,
							this.seats[5].getY());
					this.seats[0].setPosition(this.seats[1].getX(), this.seats[4].getY());
					// On a 640-wide screen, the board height is shrunk to fit between the top bar
					// and the upper seats.
					if (this.getWidth() == 640.0F) {
						this.boardImage.setHeight(this.seats[2].getY() - this.topTable.getTop()
								- this.seats[0].getHeight() * 1.3F);
					}
				}

				bounds = new Rectangle(this.boardImage.getX(), this.boardImage.getY(),
						this.boardImage.getWidth(), this.boardImage.getHeight());
				break;
			default:
				break;
		}

		if (this.boardShadow == null) {
			this.boardShadow = new Image(GameAssets.boardShadow);
			this.boardShadow.setTouchable(Touchable.disabled);
			float x = this.boardImage.getX() + (this.boardImage.getWidth() - this.boardShadow.getWidth()) / 2.0F;
			float y = this.boardImage.getY();
			this.boardShadow.setPosition(x, (this.boardImage.getHeight() - this.boardShadow.getHeight()) / 2.0F + y);
			layer.addActor(this.boardShadow);
		}

		// Every seat is re-added. A callback is set only when it is missing, so callbacks a
		// subclass installed earlier are kept.
		for (int i = 0; i < 6; ++i) {
			layer.addActor(this.seats[i]);
			if (this.seats[i].giftCallback == null) {
				this.seats[i].giftCallback = new ShowPlayerInfoListener();
			}

			if (this.seats[i].avatarCallback == null) {
				this.seats[i].avatarCallback = new ItemSelectCallback(this, i);
			}
		}

		this.updateSeatStates();
		return bounds;
	}

	public void playTimerEffect() {
		this.timerWidget.play();
	}

	/**
	 * Hook for subclasses; the base does nothing.
	 */
	public void onTurn(int value) {
	}

	/**
	 * Takes the option index picked on the time-setting row (seat type 1). Tables that send the
	 * setting to the server override it.
	 */
	public void setSortMode(int sortBy) {
		this.choice = (byte) sortBy;
	}

	/**
	 * When the current user leaves, it hides the owner dialog, clears the controller's dialog
	 * state and removes this screen and the current screen from the stack. It navigates back only
	 * when this screen is shown or the game is paused, then stops the countdown. For another
	 * player, it empties that slot and applies the new owner.
	 */
	public void onPlayerLeave(int userId, int newOwnerId) {
		GameController.recordEvent(SoundEffect.LEAVE_BOARD);
		if (userId == GameController.currentUser.rank) {
			Log2.logInfo(this.getScreenName(), "onSomeOneLeaveBoard : t\u00f4i r\u1eddi b\u00e0n");
			if (dialog2 != null) {
				dialog2.hide();
			}

			BoardController.dialogOpen = false;
			BoardController.dialogLayer = null;
			((IWinGame) this.game).screenStack.removeValue(this, true);
			((IWinGame) this.game).screenStack.removeValue(GameController.currentScreen, true);
			GameController.currentScreen = null;
			if (((IWinGame) this.game).getCurrentScreen() == this || this.game.isPaused()) {
				Log2.logInfo(this.getScreenName(), "onSomeOneLeaveBoard : pausing=" + this.game.isPaused());
				this.game.goBack();
			}

			this.topupWidget.finish();
			this.topupWidget.remove();
		} else {
			this.removePlayer(userId);
			this.changeOwner(newOwnerId);
			this.onLayoutChanged();
		}
	}

	/**
	 * Does nothing unless the current user was kicked. A missing reason becomes text 555 when the
	 * user owned the table, otherwise 404. The notice is kept in confirmDialog, so back while it
	 * is open leaves the table.
	 */
	public void onKicked(int userId, String reason) {
		Log2.logInfo(this.getScreenName(), ViewUtils.describe("kicked", "playerID", "reason", Integer.valueOf(userId), reason));
		if (userId == GameController.currentUser.rank) {
			Dialogs.clearAllDialogs();
			if (StringUtils.isEmpty(reason)) {
				if (this.ownerId == userId) {
					reason = LocalizedStrings.getText(555);
				} else {
					reason = LocalizedStrings.getText(404);
				}
			}

			this.confirmDialog = Dialogs.showMessageWithButton(reason, new SlideRightListener(this));
			this.confirmDialog.setModal(true);
		}
	}

	public final void setPlayerAt(int index, UserLevelItem player) {
		this.players.set(index, player);
	}

	public final void setBetValue(long value) {
		this.betBar.start(value);
	}

	protected final void showInfoBubble(String title, String message) {
		this.showBubble(title, message, false);
	}

	/**
	 * Shows the waiting text. The button stays hidden in types 22, 23 and 24, while the waiting
	 * flag is set in every type.
	 */
	public void showWaitingButton() {
		this.startButton.setText(LocalizedStrings.getText(57));
		if ((GameController.gameType != 22) && (GameController.gameType != 23)
				&& (GameController.gameType != 24)) {
			this.startButton.setVisible(true);
		}

		this.startWaiting = true;
	}

	/**
	 * A null or empty message returns null; otherwise the tooltip is shown as non-sticky.
	 */
	public final Callout showSeatBubble(int userId, String message) {
		return (message != null) && !message.equals("") ? this.setSeatMessage(userId, message, false) : null;
	}

	/**
	 * Hook called after room setup, after a player joins and after another player leaves.
	 */
	protected void onLayoutChanged() {
	}

	/**
	 * Narrows moneyLevels to the ladder entries from the first one at or above min to the last one
	 * at or below max. Example: min 1500 and max 60000 give indexes 2 to 6, which is 2000, 5000,
	 * 10000, 20000 and 50000. When max is above every entry, the slice runs to the end; when min
	 * is above every entry, it starts at 0.
	 */
	public final void updateMoneySteps(int min, int max) {
		int i = 0;
		int maxIndex = -1;
		int minIndex = -1;
		for (int level = 0; level < BET_LEVELS.length; ++level) {
			if (minIndex == -1 && BET_LEVELS[level] >= min) {
				minIndex = level;
			}

			if (maxIndex == -1) {
				if (BET_LEVELS[level] > max) {
					maxIndex = level - 1;
				} else if (BET_LEVELS[level] == max) {
					maxIndex = level;
				}
			}
		}

		if (minIndex == -1) {
			minIndex = 0;
		}

		this.moneyLevels = new long[(maxIndex == -1 ? BET_LEVELS.length - 1 : maxIndex) - minIndex + 1];
		for (; i < this.moneyLevels.length && minIndex + i < BET_LEVELS.length; ++i) {
			this.moneyLevels[i] = BET_LEVELS[minIndex + i];
		}

		// When the bet dialog exists, the slider range is re-bounded to the highest level the user
		// can afford and the previous value is restored (the slider clamps it), and the field
		// shows the level at the slider index.
		if (this.moneySlider != null && this.moneyValueField != null) {
			int value = (int) this.moneySlider.getValue();
			this.moneySlider.setRange(0.0F, Math.max(0, this.levelIndexOf(GameController.currentUser.getCoins())));
			this.moneySlider.setValue(value);
			this.moneyValueField.setText("" + this.moneyLevels[(int) this.moneySlider.getValue()]);
		}
	}

	protected final void setPlayer(int index, UserLevelItem player) {
		PlayerWidget seat = this.getSeat(index);
		if (seat != null) {
			seat.setPlayer(player);
		}

	}

	/**
	 * Returns false and does nothing when the owner is unchanged. Otherwise it refreshes each
	 * seated player's status from their ready flag. When the current user becomes owner between
	 * rounds, outside types 22, 23 and 24, the start button switches to the owner text.
	 */
	public boolean changeOwner(int newOwnerId) {
		boolean changed = false;
		Gdx.app.log("OWNER", "owner id " + newOwnerId);
		if (this.ownerId != newOwnerId) {
			this.ownerId = newOwnerId;

			for (int i = 0; i < this.players.size; ++i) {
				PlayerWidget seat = this.findSeatByPlayer(this.players.get(i).rank);
				if (seat != null) {
					if (seat.getPlayer() != null) {
						seat.updateStatus(seat.getPlayer().vip);
					} else {
						seat.updateStatus(false);
					}
				}
			}

			if (this.ownerId == GameController.currentUser.rank && !this.isPlaying && !this.isWaiting
					&& (GameController.gameType != 22) && (GameController.gameType != 23)
					&& (GameController.gameType != 24)) {
				this.resetStartButton();
			}

			changed = true;
		}

		return changed;
	}

	public void resetStartButton() {
		if ((GameController.gameType != 22) && (GameController.gameType != 23)
				&& (GameController.gameType != 24)) {
			this.setStartButtonText(2);
		}
	}

	/**
	 * The bet dialog is built once. Reopening it clears and relayouts its tables and re-bounds the
	 * slider to the current coins. Types 11 and 2 place the set button beside the field and
	 * extraButton beside the slider; other types put the set button in the dialog's button bar.
	 * After showing the dialog, it requests the table's min and max bet.
	 */
	protected void showMoneyDialog() {
		if (this.settingsDialog == null) {
			this.settingsDialog = new ClosableDialog(LocalizedStrings.getText(147));
			this.settingsDialog.closeListener = new CenterDialogListener(this);
			this.moneySlider = new Slider(0.0F, Math.max(0, this.levelIndexOf(GameController.currentUser.getCoins())), 1.0F, false,
					GameAssets.skin.get(Slider.SliderStyle.class));
			this.moneyCaption = WidgetFactory.createBackgroundLabel((Drawable) null, GameAssets.regularFont, (Color) null,
					new StringBuilder().append(LocalizedStrings.getText(804))
							.append(AbstractScreen.designHeight == 240 ? "" : " : ").toString());
			this.moneyValueField = WidgetFactory.createTextField(1, "", "1000");
			this.moneyValueField.submitListener = new BetInputListener(this);
			this.setMoneyButton = WidgetFactory.createSkinImageTextButton(GameAssets.skin, LocalizedStrings.getText(318),
					new BetConfirmListener(this));
			this.setMoneyButton.setName("set money");
			this.moneySlider.addListener(new SliderChangeListener(this));
			// With step 1 the slider rounds to a whole index. Example: 25000 coins on the full
			// ladder give a maximum of 5, and 5/3 rounds to 2, so the field shows 2000.
			this.moneySlider.setValue(this.moneySlider.getMaxValue() / 3.0F);
		} else {
			this.settingsDialog.getTitleLabel().setText(LocalizedStrings.getText(147));
			this.settingsDialog.getContentTable().clearChildren();
			this.settingsDialog.getButtonTable().clearChildren();
			this.settingsDialog.rebuildLayout();
			int value = (int) this.moneySlider.getValue();
			this.moneySlider.setRange(0.0F, Math.max(0, this.levelIndexOf(GameController.currentUser.getCoins())));
			this.moneySlider.setValue(value);
		}

		this.moneyValueField.setText("" + this.moneyLevels[(int) this.moneySlider.getValue()]);
		Table contentTable = this.settingsDialog.getContentTable();
		int padding = ScreenLayout.padding;
		contentTable.defaults().left();
		contentTable.padTop(padding * 3).padBottom(padding * 3 / 2);
		contentTable.add(this.moneyCaption);
		if ((GameController.gameType != 11) && (GameController.gameType != 2)) {
			contentTable.add(this.moneyValueField).padLeft(padding / 2).height(ScreenLayout.smallSize)
					.width(this.getWidth() / 3.0F + ScreenLayout.topBarHeight);
			contentTable.row();
			contentTable.add(this.moneySlider).colspan(2).fillX().height(ScreenLayout.itemSize);
			this.settingsDialog.button(this.setMoneyButton);
		} else {
			contentTable.add(this.moneyValueField).padLeft(padding / 2).height(ScreenLayout.smallSize)
					.width(this.getWidth() / 3.0F);
			contentTable.add(this.setMoneyButton).padLeft(padding).height(ScreenLayout.smallSize)
					.minWidth(ScreenLayout.topBarHeight);
			contentTable.row();
			contentTable.add(this.moneySlider).colspan(2).fillX().height(ScreenLayout.smallSize).padTop(padding / 2);
			contentTable.add(this.extraButton).padLeft(padding).padTop(padding).height(ScreenLayout.smallSize)
					.minWidth(ScreenLayout.topBarHeight);
		}

		this.settingsDialog.pack();
		this.settingsDialog.show(this);
		GameRequests.requestMinMaxBoard();
	}

	/**
	 * The button shows the bet with grouping. pack fits the width to the text, the height is then
	 * forced to buttonSize minus twice the padding, and a second layout applies it. The button is
	 * placed just left of the menu button and centered on it vertically.
	 */
	protected void updateMoneyLabel(int amount) {
		this.moneyButton.setText(ViewUtils.formatGrouped(amount));
		this.moneyButton.layout();
		this.moneyButton.pack();
		int height = buttonSize - screenPadding * 2;
		this.moneyButton.setHeight(height);
		this.moneyButton.invalidate();
		this.moneyButton.layout();
		this.moneyButton.setPosition(this.menuButton.getX() - screenPadding - this.moneyButton.getWidth(),
				this.menuButton.getY() + this.menuButton.getHeight() / 2.0F - this.moneyButton.getHeight() / 2.0F);
	}

	/**
	 * Drops the message when the user is not at the table; coinsValue is used as the chat row's
	 * avatar id.
	 */
	public final void addChatHistory(int userId, String message) {
		UserLevelItem player = this.findPlayer(userId);
		if (player != null) {
			ChatData chatRow = new ChatData();
			chatRow.avatarId = player.coinsValue;
			chatRow.userId = player.rank;
			chatRow.name = player.getTitle();
			chatRow.message = message;
			this.chatPanel.addChatMessage(chatRow);
		}

	}

	public void onWin() {
	}

	/**
	 * Builds the same chat row as addChatHistory and likewise drops messages from users not at the
	 * table.
	 */
	public final void addChatRecord(int userId, String content) {
		UserLevelItem player = this.findPlayer(userId);
		if (player != null) {
			ChatData data = new ChatData();
			data.avatarId = player.coinsValue;
			data.userId = player.rank;
			data.name = player.getTitle();
			data.message = content;
			this.chatPanel.addChatMessage(data);
		}
	}

	public final void updateInviteList(Array<UserLevelItem> invitedPlayers) {
		// Updates the invite dialog only when it is open on this screen.
		if ((inviteDialog != null) && (inviteDialog.getStage() == this)) {
			inviteDialog.setPlayers(invitedPlayers);
		}

	}

	public void onLose() {
	}

	public final void setAvatarCats(Array<AvatarCat> categories) {
		if (this.avatarPanel != null) {
			this.avatarPanel.setAvatarCats(categories);
		}

	}

	/**
	 * Any new bet clears the ready flag of every non-owner player through resetPlayersReady.
	 */
	public void onBet(int amount) {
		GameController.recordEvent(SoundEffect.BET);
		GameController.vibrateShort();
		this.betAmount = amount;
		this.updateMoneyLabel(amount);
		this.resetPlayersReady();
	}

	public final void setAvatars(Array<Avatar> avatars) {
		if (this.avatarPanel != null) {
			this.avatarPanel.setAvatars(avatars);
		}

	}

	/**
	 * The seat is cleared while the player still has their rank, since the seat lookup matches on
	 * rank. The entry is then blanked to rank -1 in place rather than removed, so players indexes
	 * and seatOrder stay valid.
	 */
	public final void removePlayer(int userId) {
		int i = this.players.size;

		UserLevelItem player;
		do {
			--i;
			if (i < 0) {
				return;
			}

			player = this.players.get(i);
		} while (player == null || player.rank != userId);

		PlayerWidget seat = this.findSeatByPlayer(player.rank);
		if (seat != null) {
			seat.setPlayer((UserLevelItem) null);
			seat.updateStatus(false);
			seat.reset();
		}

		player.rank = -1;
		player.setNickname("");
		player.setExp(0);
		player.vip = false;
	}

	@Override
	public void hide() {
		super.hide();
		this.setMenuVisible(false);
	}

	/**
	 * States 0, 1 and 2 set the not-ready, ready and owner texts. Any other value leaves the text,
	 * and the button is made visible in every state except for types 22, 23 and 24.
	 */
	protected ImageTextButton setStartButtonText(int state) {
		switch (state) {
			case 0:
				this.startButton.setText(LocalizedStrings.getText(271));
				break;
			case 1:
				this.startButton.setText(LocalizedStrings.getText(218));
				break;
			case 2:
				this.startButton.setText(LocalizedStrings.getText(343));
				break;
			default:
				break;
		}

		if ((GameController.gameType != 22) && (GameController.gameType != 23)
				&& (GameController.gameType != 24)) {
			this.startButton.setVisible(true);
		}

		return this.startButton;
	}

	/**
	 * Searches from the end and returns null when no slot has this rank.
	 */
	public final UserLevelItem findPlayer(int userId) {
		int i = this.players.size;

		UserLevelItem player;
		do {
			--i;
			if (i < 0) {
				player = null;
				return player;
			}

			player = this.players.get(i);
		} while ((player == null) || (player.rank != userId));

		return player;
	}

	/**
	 * Out-of-range indexes, including -1 from getSeatIndex, return null.
	 */
	public final PlayerWidget getSeat(int index) {
		return (index >= 0) && (index < this.seats.length) ? this.seats[index] : null;
	}

	public final AvatarShopPanel getAvatarPanel() {
		return this.avatarPanel;
	}

	@Override
	public boolean keyDown(int keycode) {
		return super.keyDown(keycode);
	}

	/**
	 * Example: seatOrder {2, 0, 1} with players[0] holding rank 77 gives getSeatIndex(77) = 1.
	 * Negative ids always return -1.
	 */
	public final int getSeatIndex(int userId) {
		if (userId >= 0) {
			for (int i = 0; i < this.seatOrder.length; ++i) {
				if ((this.players.get(this.seatOrder[i]) != null)
						&& (userId == this.players.get(this.seatOrder[i]).rank)) {
					return i;
				}
			}
		}

		return -1;
	}

	@Override
	public String getScreenName() {
		return GameController.getGameNameVi((int) GameController.gameType) + " Screen";
	}

	public final PlayerWidget findSeatByPlayer(int userId) {
		return this.getSeat(this.getSeatIndex(userId));
	}

	/**
	 * Only the owner between rounds gets the settings dialog. The rows are built once per screen,
	 * and the shared dialog is refilled on every call.
	 */
	@Override
	protected final void loadMenuItems() {
		super.loadMenuItems();
		if ((this.ownerId == GameController.currentUser.rank) && !this.isPlaying) {
			if ((this.seatTypes != null) && (this.seatTypes.length != 0)) {
				if (hintLabel == null) {
					hintLabel = WidgetFactory.createBackgroundLabel(new NinePatchDrawable(GameAssets.labelPatch),
							GameAssets.labelFont, null, "   " + LocalizedStrings.getText(345));
				}

				if (this.menuItems2.size == 0) {
					for (int i = 0; i < this.seatTypes.length; ++i) {
						SettingRow row;
						switch (this.seatTypes[i]) {
							case 0:
								row = new SettingRow(new TextureRegionDrawable(GameAssets.tabIconA),
										LocalizedStrings.getText(147), this.readyCallback);
								break;
							case 1:
								row = new SettingRow(new TextureRegionDrawable(GameAssets.tabIconB),
										LocalizedStrings.getText(164),
										new String[] { LocalizedStrings.getText(320), LocalizedStrings.getText(324), LocalizedStrings.getText(328) },
										1, this.betListener);
								break;
							case 2:
								row = new SettingRow(new TextureRegionDrawable(GameAssets.tabIconC),
										LocalizedStrings.getText(338), this.passwordDialogOpener);
								break;
							case 3: {
								// Lists counts from maxPlayers down to 2; for example, 4 gives
								// "4", "3" and "2", which is maxPlayers - 1 entries.
								String[] counts = new String[this.maxPlayers - 1];
								int count = this.maxPlayers;
								int index = 0;

								while (count >= 2) {
									counts[index] = "" + count;
									--count;
									++index;
								}

								this.playerCountRow = new SettingRow(new TextureRegionDrawable(GameAssets.tabIconD),
										LocalizedStrings.getText(339), counts, 0, this.maxPlayerListener);
							}
							// the player-count row is appended after all other rows
							default:
								row = null;
								break;
						}

						if (row != null) {
							this.menuItems2.add(row);
						}
					}

					if (this.playerCountRow != null) {
						this.menuItems2.add(this.playerCountRow);
					}
				}
			}

			dialog2.getInnerTable().clearChildren();
			dialog2.addLabel(hintLabel);

			for (int i = 0; i < this.menuItems2.size; ++i) {
				dialog2.addItem(this.menuItems2.get(i));
			}

			if (this.playerCountRow != null) {
				// The row's selection is matched by the text of the current playerCount.
				this.playerCountRow.setSelectedItem("" + this.playerCount);
			}

			dialog2.initStyle();
			dialog2.show(this);
		}

	}

	/**
	 * Mid-round, unless the user is already leaving or waiting, back asks for confirmation with
	 * text 88; otherwise it leaves the table at once.
	 */
	@Override
	public final void onBack() {
		if (!this.leaveRequested && this.isPlaying && !this.isWaiting) {
			Dialogs.showOptionDialog(LocalizedStrings.getText(88), new RefreshListener2(this),
					new ShowLoadingListener(this), true);
		} else {
			this.leaveBoard();
		}

	}

	/**
	 * Returns a fixed fallback text when the user is not at the table.
	 */
	protected final String getPlayerName(int userId) {
		UserLevelItem player = this.findPlayer(userId);
		return player != null ? player.getTitle() : "không thấy";
	}

	/**
	 * Packet 15 carries the room and table. If this screen is the one showing, it leaves the stack
	 * and navigates back; otherwise it only removes the screens from the stack. Either way, the
	 * countdown stops.
	 */
	public final void leaveBoard() {
		byte room = this.roomId;
		byte table = this.tableId;
		Packet packet = new Packet(15);
		packet.writeByte2(room);
		packet.writeByte2(table);
		GlobalService.sendPacket(packet);
		if (dialog2 != null) {
			dialog2.hide();
		}

		BoardController.dialogOpen = false;
		BoardController.dialogLayer = null;
		if (((IWinGame) this.game).getCurrentScreen() == this) {
			((IWinGame) this.game).screenStack.removeValue(this, true);
			((IWinGame) this.game).screenStack.removeValue(GameController.currentScreen, true);
			GameController.currentScreen = null;
			this.game.goBack();
		} else {
			((IWinGame) this.game).screenStack.removeValue(GameController.currentScreen, true);
			((IWinGame) this.game).screenStack.removeValue(this, true);
			GameController.currentScreen = null;
		}

		this.topupWidget.finish();
		this.topupWidget.remove();
	}

	/**
	 * Flips the current user's ready flag as stored on ownerPlayer. Becoming ready needs coins of
	 * at least betAmount, otherwise message 177 shows; unreadying is never blocked. The local flag
	 * changes only when onPlayerReady arrives back.
	 */
	protected final void sendReadyToggle() {
		if (this.ownerPlayer != null) {
			boolean ready;
			if (!this.ownerPlayer.vip) {
				ready = true;
			} else {
				ready = false;
			}

			if (ready && GameController.currentUser.getCoins() < this.betAmount) {
				Dialogs.showMessage(LocalizedStrings.getText(177), false);
			} else {
				byte room = this.roomId;
				byte table = this.tableId;
				Packet packet = new Packet(16);
				packet.writeByte2(room);
				packet.writeByte2(table);
				packet.writeBoolean2(ready);
				GlobalService.sendPacket(packet);
			}
		}
	}

	/**
	 * seconds is converted to milliseconds. The countdown is centered on screen, and the start
	 * button is disabled while it runs.
	 */
	public final void showTimerCountdown(int seconds) {
		this.topupWidget.start(seconds * 1000);
		this.topupWidget.setPosition(this.getWidth() / 2.0F - this.topupWidget.getWidth() / 2.0F,
				this.getHeight() / 2.0F - this.topupWidget.getHeight() / 2.0F);
		this.overlayStage.addActor(this.topupWidget);
		this.startButton.setDisabled(true);
	}

	/**
	 * Clears the ready flag of every occupied non-owner slot, and of ownerPlayer when it is one of
	 * them; the owner keeps theirs. A non-owner current user, when not leaving and not in a round,
	 * gets the not-ready button text.
	 */
	public void resetPlayersReady() {
		int i = this.players.size;
		while (true) {
			--i;
			if (i < 0) {
				break;
			}

			UserLevelItem player = this.players.get(i);
			if (player != null && player.rank != -1 && player.rank != this.ownerId) {
				player.vip = false;
				if (this.ownerPlayer != null && player.rank == this.ownerPlayer.rank) {
					this.ownerPlayer.vip = false;
				}

				PlayerWidget seat = this.findSeatByPlayer(player.rank);
				if (seat != null) {
					seat.updateStatus(false);
				}
			}
		}

		if (!this.leaveRequested && (this.ownerId != GameController.currentUser.rank)
				&& !this.isPlaying) {
			this.selectStartButton(false);
		}

	}

	public final void hideStart() {
		this.hideStartButton();
	}

	public final void hideStartButton() {
		this.startButton.setVisible(false);
	}

	/**
	 * Stale tooltips and the bubble are detached before the layers are added. The add order
	 * (board, overlay, chat, avatar panel) sets the drawing order, with later layers on top.
	 */
	@Override
	public void show() {
		super.show();
		this.backgroundImage.setTouchable(Touchable.disabled);
		FlyingMoneyLabel.clearAll();
		if (this.tooltips != null) {
			for (int i = 0; i < this.tooltips.length; ++i) {
				this.tooltips[i].clearActions();
				this.tooltips[i].remove();
			}
		}

		if (this.bubbleGroup != null) {
			this.bubbleGroup.clearActions();
			this.bubbleGroup.remove();
		}

		this.addActor(this.boardStage);
		this.addActor(this.overlayStage);
		this.addActor(this.chatPanel);
		this.addActor(this.avatarPanel);
		this.updateMoneyLabel(this.betAmount);
		this.updateMoneyLabels();
		this.chatPanel.setChatOpen(false, false);
	}

	public final void hideStartButtonLater() {
		this.startButton.setVisible(false);
	}

	/**
	 * The chat panel sees only touches that nothing else handled, and its result is not returned.
	 */
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		boolean handled = super.touchDown(screenX, screenY, pointer, button);
		if ((this.chatPanel != null) && !handled) {
			this.chatPanel.touchDown(screenX, screenY, pointer, button);
		}

		return handled;
	}

	/**
	 * Sends the start request only when at least one other occupied player exists and every one of
	 * them is ready. Example: two ready and one not ready shows text 228 on ownerPlayer's seat and
	 * returns false. The owner's own coins must cover the bet. Type 1 adds the choice byte to
	 * packet 20.
	 */
	protected final boolean sendStartGame() {
		boolean sent = false;
		int notReady = 0;
		int ready = 0;

		for (int i = 0; i < this.players.size; ++i) {
			UserLevelItem player = this.players.get(i);
			if (player.rank != GameController.currentUser.rank && player.rank != -1) {
				if (player.vip) {
					++ready;
				} else {
					++notReady;
				}
			}
		}

		if (ready != 0 && notReady <= 0) {
			if (this.betAmount > GameController.currentUser.getCoins()) {
				Dialogs.showNotice(LocalizedStrings.getText(177));
			} else {
				Dialogs.showDefaultDialog();
				if (GameController.gameType == 1) {
					byte room = this.roomId;
					byte table = this.tableId;
					byte selected = this.choice;
					Packet packet = new Packet(20);
					packet.writeByte2(room);
					packet.writeByte2(table);
					packet.writeByte2(selected);
					GlobalService.sendPacket(packet);
				} else {
					byte room = this.roomId;
					byte table = this.tableId;
					Packet packet = new Packet(20);
					packet.writeByte2(room);
					packet.writeByte2(table);
					GlobalService.sendPacket(packet);
				}

				sent = true;
			}
		} else {
			this.showSeatBubble(this.ownerPlayer.rank, LocalizedStrings.getText(228));
		}

		return sent;
	}

	@Override
	public final void onResume() {
		PlayerWidget seat = this.findSeatByPlayer(GameController.currentUser.rank);
		UserLevelItem player = this.findPlayer(GameController.currentUser.rank);
		if (seat != null) {
			seat.setMoney(GameController.currentUser.getCoins());
			if (player != null) {
				player.coinsValue = GameController.currentUser.coinsValue;
				seat.setPlayer(player);
			}
		}

	}

	protected final void resetBetBar() {
		this.betBar.stop();
	}

	/**
	 * Stops and detaches the start countdown. Tables override this to clear their round state
	 * and call it first.
	 */
	public void resetTimer() {
		this.topupWidget.finish();
		this.topupWidget.remove();
	}

	/**
	 * Resets every seat, so each entry in seats must be built.
	 */
	public final void resetSeats() {
		PlayerWidget[] allSeats = this.seats;
		for (PlayerWidget seat : allSeats) {
			seat.reset();
		}

	}

	@Override
	protected final void playMusic() {
		// Game types 5, 20, 9 and 18 stop the music; the others play the track sequence on the
		// screen root.
		if ((GameController.gameType != 5) && (GameController.gameType != 20)
				&& (GameController.gameType != 9) && (GameController.gameType != 18)) {
			GameController.playSequence(musicTracks, 0, 3, 5.0F, this.getRoot());
		} else {
			GameController.stopMusic();
		}

	}

	/**
	 * Holder entry for seatActorRefs; entries are matched by actor identity.
	 */
	static final class SeatActorRef {
		public Actor actor;
	}
}
