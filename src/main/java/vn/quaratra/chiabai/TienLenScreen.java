/*
 * Runs the table screen of a Tien len card game on libGDX scene2d. Server events reach it through
 * startRound, applyTurnUpdate, onCardsPlayed, handleTurnChange, onMoveError and the result
 * methods. Each of these rebuilds the played-card row on boardStage, moves the turn timer between
 * seat widgets, and enables the play buttons only on the current user's turn. The user's own hand
 * is held in ownerPlayer's PlayerHand, and the card touch callbacks (onSelect, onDrag, onDrop,
 * onRelease) raise cards into a selection that updateInfoLabel checks against the last play and
 * sends as a packet. initLayout must run before the rest, because it creates the card arrays,
 * buttons, icons and anchors they use, and while a deal is animating, money callbacks and the
 * result popup wait until finishDealing runs them.
 */
package vn.quaratra.chiabai;

import static com.badlogic.gdx.scenes.scene2d.Touchable.disabled;
import static com.badlogic.gdx.scenes.scene2d.Touchable.enabled;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;

import vn.quaratra.client.SoundManager.SoundEffect;
import vn.quaratra.game.board.GameRequests;
import vn.quaratra.game.screen.BoardScreen;
import vn.quaratra.game.screen.Card;
import vn.quaratra.game.screen.CardActions;
import vn.quaratra.game.screen.CardLogic;
import vn.quaratra.game.screen.Payload;
import vn.quaratra.game.screen.PlayerWidget;
import vn.quaratra.tienlen.PlayerHand;
import vn.quaratra.models.UserLevelItem;
import vn.quaratra.network.GlobalService;
import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.screen.WidgetFactory;
import vn.quaratra.dialog.Dialogs;
import vn.quaratra.dialog.ItemListDialog;
import vn.quaratra.dialog.MessageDialog;
import vn.quaratra.ui.widget.BaseDialog;
import vn.me.engine.net.Packet;
import vn.me.engine.ui.AbstractScreen;
import vn.me.engine.ui.ActorUtils;
import vn.me.engine.ui.Language;
import vn.me.engine.ui.ValueCallback;
import vn.me.engine.util.Log2;
import vn.lanbevan.iwin.GameController;
import vn.lanbevan.iwin.IWinGame;

/** Draw and process client events for card game Tien len mien Bac */
public final class TienLenScreen extends BoardScreen implements Card.CardEventListener {

	public final int gameType = 143;

	public static final float cardHeight = Card.cardHeight;// the height of a single card
	/**
	 * Scales Card.cardWidth by cardHeight / Card.cardHeight. Because cardHeight is
	 * Card.cardHeight, that factor is 1, so table cards keep the card's own aspect ratio and
	 * layoutTableCards' cardScale works out to 1.
	 */
	public static final float cardWidth = Card.cardWidth * cardHeight
	        / Card.cardHeight;
	/**
	 * Size of the back-of-card images dealt to opponents: 26 by 34 on the 480-wide design,
	 * otherwise scaled and truncated to int. For example, scales of 1.5 on both axes give 39 by
	 * 51.
	 */
	private static final int smallCardWidth = AbstractScreen.designWidth == 480 ? 26
	        : (int) (26 * GameController.screenScaleX), smallCardHeight = AbstractScreen.designWidth == 480 ? 34
	        : (int) (34 * GameController.screenScaleY);
	/**
	 * Step between consecutive back cards stacked at an opponent's seat in startRound. A
	 * screenScaleX of 2 gives 16, so the tenth card sits 144 past the first.
	 */
	public static final int cardSpacing = (int) (8 * GameController.screenScaleX);

	/**
	 * Cards rebuilt from the codes of the last play and laid out face up across the board by
	 * layoutTableCards. setHandCards keeps handCodes and selectedRank in step with this array, and
	 * updateInfoLabel checks a new selection against them.
	 */
	Array<Card> handCards;
	/**
	 * The user's raised cards. onRelease adds or removes single cards, while tryPlaySelected and
	 * updateInfoLabel rebuild the array from the selected flags of the hand.
	 */
	Array<Card> selectedCards;
	/**
	 * Swapped in as handCards by onMoveError, to refill the board row after the server rejects a
	 * play.
	 */
	Array<Card> savedCards;
	/**
	 * Callbacks queued by onMoneyChanged. They run newest first and the list is then emptied: at
	 * once when no deal is animating, otherwise in finishDealing.
	 */
	Array<ValueCallback> pendingCallbacks;
	/**
	 * Y of the user's hand row, set in initLayout. onDrag and onDrop also use boardTopY +
	 * cardHeight as the height a dragged preview must pass to lift its card.
	 */
	private int boardTopY;

	/**
	 * Created once in initLayout. It is both the skip button's listener and what tryPlaySelected
	 * calls with 1 when the user has no playable choice and auto pass is off.
	 */
	private ValueCallback skipHandler;

	/** Demonstrate cards which are played on the table, could not handle or use in other way */
	Array<Card> tableCards;
	/**
	 * Holds a third copy of every played card. Entries pile up across plays until clearTableCards
	 * or clearAllCards, and layoutTableCards draws the previous play from them, shifted up and to
	 * the right behind the current one.
	 */
	private Array<Card> ghostCards;

	/**
	 * Recreated by each initLayout. showMarkerAt moves it to an entry of cardAnchors and adds it
	 * to the screen, and showResultDialog removes it.
	 */
	private Image turnMarker;
	/**
	 * Four icons that applyTurnUpdate indexes by a player's status byte, so that status must lie
	 * between 0 and 3.
	 */
	private Image[] resultIcons;
	/**
	 * Two labels that blink between pink and white forever once built in initLayout; clearOverlays
	 * takes them off the stage.
	 */
	private Label[] hintLabels;
	ItemListDialog infoPopup;

	/** If the game is currently running, the x position of the current user's cards */
	private int handLeftX,
	/** If the game is currently running, the width of region cover the current user's cards */
	handWidth;

	/** Codes of the cards in {@link #handCards}. */
	public byte[] handCodes;

	/** All the codes of selected card */
	byte[] selectedCodes;
	/** The selected cards type */
	byte selectedType;
	/**
	 * Rank of the player whose turn it is, or -1 between rounds. Comparing it with
	 * GameController.currentUser.rank decides whether the play buttons are enabled.
	 */
	int currentSeat;

	TextButton fireButton;
	ImageTextButton sortButton;
	ImageTextButton skipButton;

	/** Auto select card appropriate with current cards on the board. */
	ImageTextButton autoSelectButton;

	Payload tableListener;

	/**
	 * Turn-marker position for each seat index 0 to 4, built once in initLayout from the seat
	 * bounds and the marker region size.
	 */
	Array<Vector2> cardAnchors;

	/**
	 * Seat positions cached on the first startRound and used as the targets of the dealt back
	 * cards; later rounds reuse the cached values.
	 */
	int[] seatXs, seatYs;

	/**
	 * Raised whenever the room state or the set of players changes.
	 */
	public boolean layoutDirty = true;

	/** Combination type of {@link #handCodes}, -1 if none. */
	public byte selectedRank = -1;

	/** Mark the seats have attached cards */
	private int[] seatCombos = new int[5];

	/** When set, the turn is passed automatically if no cards can be played. */
	boolean autoPassEnabled = false;

	/** Clear the table before the next played cards are shown. */
	boolean pendingRedraw = false;

	int roundCounter = 0;

	/**
	 * Result popup callback set by showPendingDialog. If a deal is still animating it waits here,
	 * and finishDealing then runs it instead of resetting the turn buttons and showing the turn
	 * notice.
	 */
	public ValueCallback activeSubDialog = null;

	/** True while the cards are being dealt. */
	public boolean roundInProgress = false;

	/**
	 * True from startRound until showPendingDialog. onDrop uses it to decide whether a lifted
	 * selection is sent through updateInfoLabel or simply put back with restoreHandCards.
	 */
	private boolean keepSelection = true;

	/**
	 * Set by onSelect and cleared by onDrop, so a second press during a drag does not restart the
	 * gesture.
	 */
	private boolean dragging = false;

	/**
	 * True only while this user may play; onDrag builds drag previews only when it is set.
	 */
	private boolean myTurnActive = true;

	/**
	 * Set when startRound begins dealing; while it is true, all four card touch callbacks do
	 * nothing.
	 */
	boolean inputLocked = false;

	/**
	 * Scratch target for each back card in startRound. Because they are fields, they keep the last
	 * computed position between calls.
	 */
	int modPosX = 0;
	int modPosY = 0;

	boolean roundFinished = false;

	final float dealDelay = 0.05f;

	int dealCount = 0;

	public TienLenScreen(IWinGame game) {
		super(game);
	}

	public static void swapSeats() {
	}

	/** Clear the pending flags and the combo marks of all seats. */
	void updateMoneyLabels() {
		// Entries of seatOrder outside 0 to seatOrder.length - 1 are skipped, and the whole pass
		// is skipped while seatOrder has not been created.
		if (seatOrder != null && seatCombos != null)
			for (int i = 0; i < seatOrder.length; i++) {
				if (seatOrder[i] >= 0 && seatOrder[i] < seatOrder.length) {
					((PlayerHand) players.get(seatOrder[i])).pending = false;
					seatCombos[i] = -1;
				}
			}
	}

	/**
	 * Lowers every card of the user's hand, makes it visible again and empties the selection.
	 * selectedCodes becomes an empty array rather than null.
	 */
	private void restoreHandCards() {
		selectedCards.clear();
		selectedCodes = new byte[0];
		selectedType = -1;
		for (int i = ((PlayerHand) ownerPlayer).cards.size - 1; i >= 0; i--) {
			((PlayerHand) ownerPlayer).cards.get(i).setVisible(true);
			CardLogic.slideSelect(((PlayerHand) ownerPlayer).cards.get(i), false);
		}

	}

	/** Clear all player's card in camera. */
	private void clearCurrentCards() {
		Gdx.app.log("Game Tien len", "Clear current cards.");
		if (handCards.size != 0) {
			for(int i = handCards.size - 1 ; i >=0 ; i--) {
				handCards.get(i).remove();
			}
		}
		handCards.clear();
		// Resetting handCodes and selectedRank along with handCards empties the board combination.
		// Since updateInfoLabel runs its beat check only when handCards is non-empty, any valid
		// combination is then accepted.
		selectedRank = -1;
		handCodes = new byte[0];
	}

	/** Clear all cards from table (include ghost cards) */
	private void clearAllCards() {
		clearCurrentCards();

		for (int i = 0; i < ghostCards.size; i++)
			ghostCards.get(i).remove();
		ghostCards.clear();

		// tableCards actors come off the stage but stay in the array; onCardsPlayed empties the
		// array before adding the next play.
		for (int i = 0; i < tableCards.size; i++) {
			tableCards.get(i).remove();
		}
	}

	/** Disable fireButton clicks. */
	private void disableFireButton() {
		setButtonState(fireButton, 1);
	}

	/** Enable fireButton clicks. */
	private void enableFireButton() {
		setButtonState(fireButton, 2);
	}

	/** hide fire button */
	final void hideFireButton() {
		setButtonState(fireButton, 0);
	}

	/** Disable autoSelectButton clicks. */
	private void disableAutoSelectButton() {
		setButtonState(autoSelectButton, 1);
	}

	/** Enable autoSelectButton clicks. */
	private void enableAutoSelectButton() {
		setButtonState(autoSelectButton, 2);
	}

	/** hide autoSelectButton */
	final void hideAutoSelectButton() {
		setButtonState(autoSelectButton, 0);

	}

	/** hide sortButton */
	final void hideSortButton() {
		setButtonState(sortButton, 0);
	}

	/** Disable skipButton clicks. */
	private void disableSkipButton() {
		setButtonState(skipButton, 1);
	}

	/** Enable skipButton clicks. */
	private void enableSkipButton() {
		setButtonState(skipButton, 2);
	}

	/** hide skipButton */
	final void hideSkipButton() {
		setButtonState(skipButton, 0);
	}
	
	/**
	 * Linear search that returns the first card whose cardValue equals value, or null when none
	 * does.
	 */
	private static Card findCardByValue(Array<Card> cards, byte value) {
		Card out = null;

		for (int i = 0; i < cards.size; i++) {
			if (cards.get(i).cardValue == value) {
				out = cards.get(i);
				break;
			}

		}

		return out;
	}

	/**
	 * Only the first card with that value is taken out: its actions are stopped, and it is removed
	 * from its parent and from the array. A value that is not present leaves the array unchanged.
	 */
	public static void removeCardByValue(byte value, Array<Card> cards) {

		for (int i = 0; i < cards.size; i++) {
			if (value == cards.get(i).cardValue) {
				Card oldCard = cards.get(i);
				oldCard.clearActions();
				oldCard.remove();
				cards.removeIndex(i);
				break;
			}
		}
	}

	/**
	 * Show or hide or enable or disable button by changing its clickable and
	 * backgrounds.
	 * 
	 * @param button
	 *            the button need to modify
	 * @param state
	 *            if state = 0 -> hide, state = 1 -> disabled, state = 2 -> enable.
	 */
	private static void setButtonState(Button button, int state) {
		// Any state other than 0, 1 or 2 changes nothing. Hiding only clears visibility and keeps
		// the previous touch and disabled settings.
		switch (state) {
			case 0:
				button.setVisible(false);
				break;
			case 1:
				button.setTouchable(disabled);
				button.setDisabled(true);
				button.setVisible(true);
				break;
			case 2:
				button.setTouchable(enabled);
				button.setDisabled(false);
				button.setVisible(true);
				break;
		}
	}

	/** Arrange cards on the table. */
	private void layoutTableCards() {
		// Centres the current play on the board image. totalWidth is capped at the stage width:
		// with 3 cards 60 wide, a board at x 100 and 600 wide gives totalWidth 180 and a starting
		// x of 100 + 210 = 310.
		Image board = (Image) boardStage.findActor("board");
		float boardBound = boardStage.getWidth();
		int totalWidth = (int) Math.min(tableCards.size * cardWidth, boardBound), currY;
		float cardScale = cardWidth / Card.cardWidth;

		int currX = (int) (board.getX() + (board.getWidth() - totalWidth) / 2);
		// When ghostCards outnumbers tableCards, an earlier play is drawn too, so the row drops by
		// a quarter card height to leave room above it for the ghosts.
		currY = (int) (board.getY() + (board.getHeight() - cardHeight) / 2 - (ghostCards.size > tableCards.size
		        ? cardHeight / 4
		        : 0));

		// Ghosts are offset a third of a card to the right and up by half a default card region
		// height plus one frame region height, scaled by cardScale.
		int cardWidth3N = (int) (cardWidth / 3.0f);
		int handleHeight = (int) ((cardScale
		        * (GameAssets.cardsDefault[0].getRegionHeight() / 2 + GameAssets.cardFrames[0].getRegionHeight())));

		// Each card's step is totalWidth divided by the count, for example 180 / 3 = 60. An empty
		// table uses 0, which avoids dividing by zero.
		int paddingWidth = tableCards.size == 0 ? 0 : totalWidth / tableCards.size;

		int z = 0;

		for (int i = 0; i < ghostCards.size; i++)
			ghostCards.get(i).remove();
		
		// i starts at the last ghost of the play before the current one, and j walks back up to
		// tableCards.size entries ending at i, skipping negative indexes; the break limits this to
		// one pass. With 5 ghosts and 2 table cards, i is 2 and ghosts 1 and 2 are drawn; with
		// equal sizes, i is -1 and nothing is drawn.
		for (int i = ghostCards.size - tableCards.size - 1; i >= 0; i--) {
			for (int j = i - tableCards.size + 1; j <= i && j >= 0; j++) {				
				ghostCards.get(j).setSize(cardWidth, cardHeight);
				ghostCards.get(j).setPosition(currX + z * paddingWidth + cardWidth3N, currY + handleHeight);
				boardStage.addActor(ghostCards.get(j));
				z++;
			}
			break;
		}

		z = 0;
		for (int i = 0; i < tableCards.size; i++) {			
			tableCards.get(i).setSize(cardWidth, cardHeight);
			tableCards.get(i).setPosition(z * paddingWidth + currX, currY);
			boardStage.addActor(tableCards.get(i));
			z++;
		}

		// handCards holds separate Card objects for the same codes as tableCards. They are sorted
		// and laid out inside the board with 30-pixel margins and touch disabled, and
		// onCardsPlayed hides tableCards afterwards, so this row is the visible play.
		CardLogic.sortByValue(handCards);
		for (int i = 0; i < handCards.size; i++) {
			handCards.get(i).setSize(cardWidth, cardHeight);
			boardStage.addActor(handCards.get(i));
		}
		CardLogic.layoutRow(handCards, (int) board.getX() + 30,
		        (int) (board.getY() + (board.getHeight() - cardHeight) / 2), (int) (board.getWidth() - 60), false,
		        disabled);
	}

	/** Clear ghost cards and the tables cards in the particular turn */
	private void clearTableCards() {
		for (int i = 0; i < ghostCards.size; i++)
			ghostCards.get(i).remove();

		ghostCards.clear();

		for (int i = 0; i < tableCards.size; i++) {
			tableCards.get(i).remove();
		}
		tableCards.clear();
	}

	/** Remove all players' result effects before starting a new round */
	private void clearOverlays() {
		for (int i = 0; i < resultIcons.length; i++) {
			resultIcons[i].remove();
			resultIcons[i].clearActions();
		}
		for (int i = 0; i < hintLabels.length; i++)
			hintLabels[i].remove();
	}

	/** Reset the buttons state to prepare for a new turn. */
	private void resetTurnUi() {
		// Closes the result dialog, if one is open, before the buttons are switched for the new
		// turn.
		if (currentDialog != null) {
			Dialogs.closeWindow(currentDialog);
			currentDialog = null;
		}

		if (currentSeat == GameController.currentUser.rank) {
			enableFireButton();
			enableAutoSelectButton();
			enableSkipButton();
			myTurnActive = true;
		} else {
			myTurnActive = false;
			disableFireButton();
			disableAutoSelectButton();
			disableSkipButton();
		}
		PlayerWidget seatImage = findSeatByPlayer(currentSeat);
		if (seatImage != null) {
			// turnSeconds is in seconds, and the widget takes milliseconds.
			seatImage.playAmountChange(turnSeconds * 1000);
		}
	}

	/**
	 * @param handCards
	 *            handCards to set
	 */
	private void setHandCards(Array<Card> handCards) {
		// Keeps handCodes and selectedRank derived from the same array, so updateInfoLabel
		// compares a selection against the play that is shown.
		this.handCards = handCards;
		this.handCodes = CardLogic.valuesOf(handCards);
		this.selectedRank = CardLogic.classify(handCodes);
	}

	/**
	 * Lays out the user's hand; it returns early when there is no owner, no card array or an empty
	 * hand.
	 */
	void setMenuVisible(boolean visible) {
		if(ownerPlayer != null) {
			Array<Card>cards = ((PlayerHand)ownerPlayer).cards;
			if (cards == null)
				return;
			if (cards.size == 0)
				return;
			int cardWidth1 = Card.cardWidth, cardHeight1 = Card.cardHeight;
			// On designs up to 480 wide, each card gets the screen width divided by the card
			// count, counting at most 10: 480 wide with 13 cards gives 48-pixel cards. The height
			// follows the card's aspect ratio.
			if (AbstractScreen.designWidth <= 480) {			
				cardWidth1 = (int) (getWidth()
						/ (cards.size <= 10 ? cards.size : 10));
				cardHeight1 = cardWidth1 * Card.cardHeight / Card.cardWidth;			
				// If that height would not fit between boardTopY and the point two table-card
				// heights below the middle of the board, the height is cut to that gap and the
				// width recomputed from the aspect ratio.
				if (cardHeight1 > boardStage.findActor("board").getY()
						+ (boardStage.findActor("board").getHeight() - 2 * cardHeight) / 2
						- (boardTopY)) {
					cardHeight1 = (int) (boardStage.findActor("board").getY()
							+ (boardStage.findActor("board").getHeight() - 2 * cardHeight) / 2)
							- (boardTopY);
					cardWidth1 = cardHeight1 * Card.cardWidth / Card.cardHeight;
				}
			}
	
			for (int i = 0; i < cards.size; i++) {
				Card card = cards.get(i);
				card.setTouchable(enabled);
				card.clearActions();
				card.setScale(1);
				card.setRotation(0);
				card.setSize(cardWidth1, cardHeight1);
			}
			// Re-adding each card puts it at the end of the stage's actor list, so the hand draws
			// above everything added earlier.
			for (int i = 0; i < cards.size; i++) {
				boardStage.addActor(cards.get(i));
			}
			// visible spreads the cards with a CardActions animation, while false places them in a
			// row at once; both use the hand region from initLayout.
			if(visible)
				CardActions.spreadHorizontally(cards, handLeftX, boardTopY, handWidth);
			else
				CardLogic.layoutRow(cards, handLeftX, boardTopY, handWidth, false, enabled);		
		}


	}

	/**
	 * If the player has no playable choice on his turn, pass the turn automatically or ask to skip.
	 * 
	 * @param addFire
	 *            if true, the raised cards are collected into the selection, otherwise all cards
	 *            are lowered.
	 * @return false if there was no playable choice on the player's turn.
	 */
	boolean tryPlaySelected(boolean addFire) {
		boolean out = false;
		// chooseCards returning null on the user's own turn is treated as no playable choice. With
		// autoPassEnabled, currentSeat is cleared to -1, a move is sent and dialogs are closed;
		// otherwise skipHandler is called with 1. Either way the method returns false. On any
		// other turn the else branch runs and returns true.
		if (CardLogic.chooseCards(handCodes, (PlayerHand) ownerPlayer, boardTopY) == null
		        && ownerPlayer.rank == currentSeat) {
			if (autoPassEnabled) {
				currentSeat = -1;
				CardPacketSender.sendMove(roomId, tableId);
				Dialogs.clearAllDialogs();
			} else
				skipHandler.accept(1);
		} else {
			if (addFire) {
				selectedCards.clear();
				for (Card card : ((PlayerHand) ownerPlayer).cards)
					if (card.selected)
						selectedCards.add(card);
			} else
				for (int i = 0; i < ((PlayerHand) ownerPlayer).cards.size; i++)
					CardLogic.slideSelect(((PlayerHand) ownerPlayer).cards.get(i), false);
			out = true;
		}
		return out;
	}

	/**
	 * seat is a seat index 0 to 4, not a player rank; callers convert with getSeatIndex. The
	 * marker is added to the screen itself, not to boardStage.
	 */
	private void showMarkerAt(int seat) {
		turnMarker.setPosition(cardAnchors.get(seat).x, cardAnchors.get(seat).y);
		addActor(turnMarker);
	}

	/** Finish dealing: run the pending result or show the turn notice, then lay out the hand. */
	void finishDealing() {
		// A queued result popup takes the place of the usual turn reset and the notice bubble over
		// the current seat.
		if (activeSubDialog != null) {
			activeSubDialog.accept(null);
			activeSubDialog = null;
		} else {
			resetTurnUi();
			showSeatBubble(currentSeat, findPlayer(currentSeat).getTitle() + LocalizedStrings.getText(117));
		}
		// Hides the back images listed for the user's own PlayerHand; startRound empties that list
		// for every player.
		if (((PlayerHand) ownerPlayer).cardImages != null && ((PlayerHand) ownerPlayer).cardImages.size != 0) {
			for (int i = 0; i < ((PlayerHand) ownerPlayer).cardImages.size; i++)
				((PlayerHand) ownerPlayer).cardImages.get(i).setVisible(false);
		}
		setMenuVisible(false);
		roundInProgress = false;
		// Runs the money callbacks held back during the deal, newest first, after roundInProgress
		// is cleared so that further onMoneyChanged calls run at once. Then the deck images leave
		// the stage.
		for (int i = pendingCallbacks.size - 1; i >= 0; i--)
			pendingCallbacks.get(i).accept(null);
		pendingCallbacks.clear();
		for (int i = 0; i < backCardImages.length; i++)
			backCardImages[i].remove();
	}

	/** Refresh the buttons and the timer for the current turn. */
	public final void refreshTurnUi() {
		resetTurnUi();
	}

	/**
	 * The result dialog opened by showResultDialog; resetTurnUi closes it and sets it back to
	 * null.
	 */
	private BaseDialog currentDialog;

	@Override
	public final void setRoomState(byte _roomId, byte _defaultBetting, int _status, int minBuyIn, Array<UserLevelItem> users) {
		super.setRoomState(_roomId, _defaultBetting, _status, minBuyIn, users);
		this.layoutDirty = true;
	}

	/**
	 * Apply the state of a round in progress: the player's hand, the last played cards, the turn
	 * timer and the combo marks of the seats.
	 * 
	 * @param time
	 *            Total time this turn.
	 */
	public final void applyTurnUpdate(byte time, int seat, byte[] cards, int session, Array<Card> arr, int timeLeft,
	        int[] combos, boolean[] pending, int marker, byte result) {
		// Restores a round that is already in progress from server data, with the hand, the last
		// play, the timer, the turn marker and the seat marks.
		GameController.vibrateLong();
		GameController.recordEvent(SoundEffect.BUZZ);
		this.turnSeconds = time;
		isPlaying = true;
		if (ownerId == GameController.currentUser.rank)
			hideStart();
		else
			hideStartButton();

		float cardWidthTemp = cardWidth;
		float cardHeightTemp = cardHeight;
		int cardDivider = 11;
		if (AbstractScreen.designWidth >= 800)
			cardDivider = 10;

		// Card width is the screen width divided by 11, or by 10 on designs at least 800 wide,
		// with the height from the aspect ratio. An 800-wide screen gives 80-wide cards.
		cardWidthTemp = (int) (getWidth() / cardDivider);
		cardHeightTemp = cardWidthTemp * Card.cardHeight / Card.cardWidth;

		for (int i = 0; i < arr.size; i++) {
			arr.get(i).setSize(cardWidthTemp, cardHeightTemp);
		}
		
		for (int i = 0; i < players.size; i++) {
			PlayerHand p = (PlayerHand) players.get(i);

			// Only the current user's entry receives the given cards, with this screen as their
			// touch listener, and the hand is then laid out at once.
			if (p.rank == GameController.currentUser.rank) {
				p.cards = arr;
				for (Card card : arr)
					card.setListener(this);
				setMenuVisible(false);
			} else if (!p.vip || p.rank == -1) {
				int rank = p.rank;
				int owner = this.ownerId;
			}
		}

		// A positive result opens the result dialog, with time passed as its first value.
		// Otherwise the last play is replayed through onCardsPlayed, with session taken as the
		// next seat, and the timer resumes from timeLeft out of time, both in milliseconds.
		if (result > 0)
			showResultDialog(time, result);
		else {
			onCardsPlayed(seat, cards, session);
			PlayerWidget seatImage = findSeatByPlayer(currentSeat);

			if (seatImage != null) {
				seatImage.playAmountChangeFrom(time * 1000, timeLeft * 1000);
			}
		}

		if (marker >= 0)
			showMarkerAt(getSeatIndex(marker));

		if (handCards != null)
			for (int i = 0; i < handCards.size; i++)
				handCards.get(i).setVisible(true);

		// Walks seat indexes 0 to 4 through seatOrder. For an occupied seat whose rank appears in
		// combos, its status icon fades in and the matching pending flag and combo rank are
		// copied; the break stops at the first match.
		for (int i = 0; i < 5; i++) {
			PlayerHand seat2 = (PlayerHand) players.get(seatOrder[i]);
			if (seat2.rank == -1)
				continue;

			for (int j = 0; j < combos.length; j++) {
				if (seat2.rank == combos[j] && combos[j] != -1) {
					byte status = seat2.status;

					if (i >= 0 && status >= 0) {
						boardStage.addActor(resultIcons[status]);
						resultIcons[status].getColor().a = 0;
						resultIcons[status].clearActions();
						ActorUtils.centerActor(resultIcons[status], boardStage.getWidth() / 2,
						        topTable.getTop() + (boardStage.getHeight() - topTable.getTop()) / 2);

						float currX = resultIcons[status].getWidth();
						float currY = resultIcons[status].getHeight();
						float seatWidth = seats[i].getWidth();
						float seatHeight = seats[i].getHeight();

						// Each icon starts centred above topTable and moves in 0.1 seconds onto a
						// seat edge. Index 1 straddles the seat's left edge, 2 its bottom, 3 its
						// right, and 0 and 4 its top.
						switch (i) {
							case 1:
								currX = seats[i].getX() - currX / 2;
								currY = seats[i].getY() + (seatHeight - currY) / 2;
								break;
							case 2:
								currX = seats[i].getX() + (seatWidth - currX) / 2;
								currY = seats[i].getY() - currY / 2;
								break;
							case 3:
								currX = seats[i].getX() + seatWidth - currX / 2;
								currY = seats[i].getY() + (seatHeight - currY) / 2;
								break;
							default:
								currX = seats[i].getX() + (seatWidth - currX) / 2;
								currY = seats[i].getY() + seatHeight - currY / 2;
								break;
						}
						resultIcons[status].addAction(parallel(fadeIn(.1f, Interpolation.exp5),
						        moveTo(currX, currY, .1f, Interpolation.exp5)));
					}
					// Clears vip on every matched player and records the combo rank by seat index
					// for onCardsPlayed.
					seat2.vip = false;
					seat2.pending = pending[j];
					this.seatCombos[i] = combos[j];
					break;
				}
			}
		}

	}

	/**
	 * Start a new round: deal the given cards to the current player and the back cards to the
	 * other players.
	 * 
	 * @param seat
	 *            the seat whose turn it is.
	 * @param time
	 *            the turn time.
	 * @param cards
	 *            the bunch of cards that will be delivered to current player.
	 */
	public final void startRound(int seat, byte time, Array<Card> cards) {
		// Starts a round. The user's cards are sized at a tenth of the screen width, sorted and
		// stored in ownerPlayer, then dealt from a deck image at the board centre while every
		// other seated player receives ten back images.
		keepSelection = true;

		int cardWidth3 = AbstractScreen.designWidth;

		int cardWidthTemp = (int) (getWidth() / 10);
		int cardHeightTemp = cardWidthTemp * Card.cardHeight / Card.cardWidth;

		for (int i = 0; i < cards.size; i++) {
			cards.get(i).setSize(cardWidthTemp, cardHeightTemp);
		}

		Dialogs.clearNotice();

		GameController.recordEvent(SoundEffect.BAI_START_GAME);
		GameController.vibrateShort();
		for (int i = 0; i < cards.size; i++)
			cards.get(i).setListener(this);
		CardLogic.sortByValue(cards);

		isPlaying = true;
		((PlayerHand) ownerPlayer).cards = cards;
		this.turnSeconds = time;
		currentSeat = seat;

		for (UserLevelItem player : players) {
			if (player == null)
				continue;
			if (((PlayerHand) player).cardImages == null)
				((PlayerHand) player).cardImages = new Array<Image>();
			else
				((PlayerHand) player).cardImages.clear();
		}

		// Seat positions and the deck point are taken on the first round only. The deck point
		// centres a small card on the board image.
		if(seatXs == null) {
			Image scale = (Image) boardStage.findActor("board");
			seatXs = new int[5];
			seatYs = new int[5];
			for (int i = 0; i < 5; i++) {
				seatXs[i] = (int) seats[i].getX();
				seatYs[i] = (int) seats[i].getY();
			}
			backCardX = (int) (scale.getX() + (scale.getWidth() - smallCardWidth) / 2);		
			backCardY = (int) ((scale.getHeight() - smallCardHeight) / 2 + scale.getY());
		}

		// The 52 deck images are built once. Later rounds reset their bounds, rotation and origin
		// and put them back on the stage.
		if (backCardImages == null) {
			backCardImages = new Image[52];
			for (int i = 0; i < backCardImages.length; i++) {
				backCardImages[i] = new Image(GameAssets.cardRegion);
				backCardImages[i].setBounds(backCardX, backCardY, smallCardWidth, smallCardHeight);
				boardStage.addActor(backCardImages[i]);
			}
		} else {
			for(int i = backCardImages.length ; --i >= 0 ;) {
				backCardImages[i].setBounds(backCardX, backCardY, smallCardWidth, smallCardHeight);
				backCardImages[i].setVisible(true);
				backCardImages[i].setRotation(0);
				backCardImages[i].setOrigin(0, 0);
				boardStage.addActor(backCardImages[i]);
			}
		}

		int imageSeat = 0;
		int index = 0;
		// While roundInProgress is set, onMoneyChanged queues its callbacks and showPendingDialog
		// defers its popup until finishDealing.
		this.roundInProgress = true;

		if (roundInProgress) {
			this.inputLocked = true;
		}

		for (UserLevelItem player : players) {
			if(player == null)
				continue;
			if (player.rank == -1 || player.rank == GameController.currentUser.rank) {
				if(player != null && player.rank == GameController.currentUser.rank) {
					setMenuVisible(false);
					Array<Card> playerCards = ((PlayerHand)ownerPlayer).cards;
					// The target of moveTo is read after the hand was laid out and before the card
					// is sent to the deck. Each card therefore flies from the deck, shrunk to
					// small-card size and face down, back to its place in the row, and then runs
					// DealCardAction.
					for (Card card : playerCards) {
						card.clearActions();
						card.addAction(sequence(parallel(
						        moveTo(card.getX(), card.getY(), 0.3f),
						        scaleTo(1, 1, 0.3f)),
						        new DealCardAction(this, card)));
						card.setScaleX(smallCardWidth / card.getWidth());
						card.setScaleY(smallCardHeight / card.getHeight());
						card.setPosition(backCardX, backCardY);
						card.setFaceUp(false);
					}
				}
				continue;
			}
			if (((PlayerHand) player).cardImages == null) {
				((PlayerHand) player).cardImages = new Array<Image>();
			} else {
				((PlayerHand) player).cardImages.clear();
			}
			// Each opponent takes the next ten deck images, for example 10 to 19 for the second,
			// and the index guard stops at 52.
			for(int i = index ; i < index + 10 ; i++) {
				if(i < backCardImages.length) {
					((PlayerHand)player).cardImages.add(backCardImages[i]);
				}
			}
			index = index + 10;
			imageSeat = getSeatIndex(player.rank);
			float degree = 0;
			for (int i = 0; i < ((PlayerHand) player).cardImages.size; i++) {
				Image image = ((PlayerHand) player).cardImages.get(i);
				image.clearActions();
				// Seat index 2 fans its cards along x with no rotation; indexes 0, 1, 3, 4 and 5
				// stack them up the seat's y and rotate them by 90 through RotateImageAction.
				switch (imageSeat) {
					case 0:
					case 1:
						modPosX = seatXs[imageSeat];
						modPosY = seatYs[imageSeat] + i * cardSpacing;
						degree = 90;
						break;
					case 2:
						modPosX = seatXs[imageSeat] + i * cardSpacing;
						modPosY = seatYs[imageSeat];
						degree = 0;
						break;
					case 3:
						modPosX = seatXs[imageSeat];
						modPosY = seatYs[imageSeat] + i * cardSpacing;
						degree = 90;
						break;
					case 4:
						modPosX = seatXs[imageSeat];
						modPosY = seatYs[imageSeat] + i * cardSpacing;
						degree = 90;
						break;
					case 5:
						modPosX = seatXs[imageSeat];
						modPosY = seatYs[imageSeat] + i * cardSpacing;
						degree = 90;
						break;

				}
				image.addAction(sequence(moveTo(modPosX, modPosY, 0.3f), new RotateImageAction(
				        this, image, degree)));
			}
		}
		// Deck images beyond those handed out are hidden.
		for (int i = index; i < backCardImages.length; i++)
			backCardImages[i].setVisible(false);// hide the back cards that were not dealt
		// Play buttons stay disabled until the turn is set after dealing, while sort is enabled at
		// once.
		myTurnActive = false;
		disableFireButton();
		disableAutoSelectButton();
		disableSkipButton();
		setButtonState(sortButton, 2);
		if(ownerPlayer.rank == ownerId)
			hideStart();
		else
			hideStartButton();
	}

	@Override
	public final void onMoneyChanged(int result, int type, String message) {
		// Queues the money change. If no deal is animating, the queue is drained newest first
		// right away.
		pendingCallbacks.add(new TableStateListener(this, result, type, message));
		if (!roundInProgress) {
			for (int i = pendingCallbacks.size - 1; i >= 0; i--)
				pendingCallbacks.get(i).accept(null);

			pendingCallbacks.clear();
		}
	}

	public final void handleTurnChange(int result, int seat, boolean playedCards) {
		// result is the player who passed; their bubble shows the same text as the skip button.
		showSeatBubble(result, LocalizedStrings.getText(335));
		currentSeat = seat;

		// When the user passed with auto pass on, clearing the table is deferred to the next
		// onCardsPlayed through pendingRedraw; otherwise the table is cleared now.
		if (playedCards) {
			if (result == ownerPlayer.rank && autoPassEnabled)
				pendingRedraw = playedCards;
			else {
				clearAllCards();
				if (isPlaying)
					disableSkipButton();
			}
		}

		// If the player taking the turn is marked pending, every occupied seat's pending flag is
		// cleared.
		for (int i = 0; i < players.size; i++) {
			PlayerHand seat2, player2 = (PlayerHand) players.get(seatOrder[i]);
			if (player2.rank == seat && player2.pending) {
				for (int j = 0; j < players.size; j++) {
					seat2 = (PlayerHand) players.get(j);
					if (seat2.rank != -1 && seat2 != null)
						seat2.pending = false;
				}
				break;
			}
		}

		// The new turn's seat starts a full turnSeconds timer and the passing player's timer is
		// reset.
		PlayerWidget seatImage = getSeat(getSeatIndex(seat));

		// set current player's time.
		if (seatImage != null)
			seatImage.playAmountChange(turnSeconds * 1000);

		seatImage = getSeat(getSeatIndex(result));
		// reset last player's time
		if (seatImage != null)
			seatImage.reset();
		// show or hide buttons depends on current player.
		if (isPlaying) {
			if (currentSeat == GameController.currentUser.rank) {
				enableFireButton();
				enableAutoSelectButton();
				enableSkipButton();
				myTurnActive = true;
			} else {
				disableFireButton();
				disableSkipButton();
				disableAutoSelectButton();
				myTurnActive = false;
			}
		}
	}

	@Override
	public final void onPlayerJoin(int id, UserLevelItem item) {
		super.onPlayerJoin(id, item);
		this.layoutDirty = true;
	}

	@Override
	public final void onPlayerReady(int id, boolean start) {
		super.onPlayerReady(id, start);
	}

	/**
	 * Shows the cards that seat played and hands the turn to next. If an auto pass deferred the
	 * table clear, the old cards go first.
	 */
	public final void onCardsPlayed(int seat, byte[] cards, int next) {
		if (pendingRedraw) {
			clearAllCards();
			pendingRedraw = false;
		}

		if (!isPlaying && ownerPlayer.rank != ownerId)
			hideStartButton();

		if (seat == ownerPlayer.rank) {
			clearCurrentCards();

			for (int i = 0; i < tableCards.size; i++) {
				tableCards.get(i).remove();
			}
			tableCards.clear();

			// Each code yields three new Card objects: one in handCards, the visible row, one in
			// tableCards, which is hidden below, and one in ghostCards, which keeps the history.
			for (int i = 0; i < cards.length; i++) {
				handCards.add(new Card(cards[i], 0));
				tableCards.add(new Card(cards[i], 0));
				ghostCards.add(new Card(cards[i], 0));
			}
			ghostCards.shrink();
			tableCards.shrink();
			setHandCards(handCards);
			layoutTableCards();

			for (int i = 0; i < tableCards.size; i++)
				tableCards.get(i).setVisible(false);

			// Each card still in the user's hand with a played code flies in 0.15 seconds to the
			// position and size of its copy in the row, then runs RevealCardsAction.
			for (int i = 0; i < cards.length; i++) {
				Card card1 = findCardByValue(((PlayerHand) ownerPlayer).cards, cards[i]);
				Card card2 = findCardByValue(handCards, cards[i]);
				if (card1 != null && card2 != null) {
					card1.clearActions();
					card1.addAction(sequence(
					        parallel(moveTo(card2.getX(), card2.getY(), .15f),
					                scaleTo(card2.getWidth() / card1.getWidth(), card2.getHeight() / card1.getHeight(), .15f)),
					        new RevealCardsAction(this, cards)));
				}
			}
			((PlayerHand) ownerPlayer).pending = false;
		} else {
			clearCurrentCards();

			// set table cards invisible
			for (int i = 0; i < tableCards.size; i++) {
				tableCards.get(i).remove();
			}
			tableCards.clear();

			for (int i = 0; i < cards.length; i++) {
				handCards.add(new Card(cards[i], 0));
				tableCards.add(new Card(cards[i], 0));
				ghostCards.add(new Card(cards[i], 0));
			}
			ghostCards.shrink();
			tableCards.shrink();
			setHandCards(handCards);

			layoutTableCards();

			for (int i = 0; i < tableCards.size; i++)
				tableCards.get(i).setVisible(false);
			PlayerWidget seatImage = findSeatByPlayer(seat);

			if (seatImage != null) {
				// Each card starts at the seat's x plus half its width and at its vertical centre,
				// at a fifth of its size, then grows back to its laid-out position in 0.05 seconds
				// before ResetTableAction runs.
				float x = seatImage.getX(), y = seatImage.getWidth() / 2 + x;
				float nameX = seatImage.getX(), nameY = seatImage.getHeight() / 2 + seatImage.getY();
				for (int i = 0; i < handCards.size; i++) {
					Card handCard = handCards.get(i);
					x = handCard.getX();
					nameX = handCard.getY();
					handCard.setPosition(y, nameY);
					handCard.setScale(.2f, .2f);
					handCard.clearActions();
					handCard.addAction(sequence(parallel(scaleTo(1, 1, .05f), moveTo(x, nameX, .05f)),
					        new ResetTableAction(this)));
				}
			}

			// seatCount counts occupied seats holding cards, minus those marked in seatCombos, and
			// bindCount counts pending seats. With 4 such seats and 3 pending, 3 >= 3, so every
			// pending flag is cleared.
			int seatCount = 0;
			int bindCount = 0;
			for (int i = 0; i < seatOrder.length; i++) {
				PlayerHand seat2 = ((PlayerHand) players.get(seatOrder[i]));

				if (seat2.rank != -1 && seat2 != null && seat2.cards != null)
					seatCount++;

				if (seat2.rank != -1 && seat2.rank == seatCombos[i])
					seatCount--;

				if (seat2.pending)
					bindCount++;
			}

			if (bindCount >= seatCount - 1) {
				for (int i = 0; i < players.size; i++) {
					PlayerHand seat2 = ((PlayerHand) players.get(seatOrder[i]));
					if (seat2.rank != -1 && seat2 != null)
						seat2.pending = false;
				}
			}

		}
		this.currentSeat = next;
		if (next == ownerPlayer.rank) {
			GameController.vibrateMedium();

			PlayerWidget seatImage = findSeatByPlayer(next);
			if (seatImage != null)
				seatImage.playAmountChange(turnSeconds == 0 ? 30000L : turnSeconds * 1000);
			seatImage = findSeatByPlayer(seat);
			if (seatImage != null)
				seatImage.reset();

			enableFireButton();
			enableAutoSelectButton();
			enableSkipButton();
			myTurnActive = true;

			// With auto pass on, the user's turn is checked at once for a playable choice, which
			// may pass it automatically.
			if (autoPassEnabled)
				tryPlaySelected(false);
		} else {
			PlayerWidget seatImage = findSeatByPlayer(next);
			if (seatImage != null)
				seatImage.playAmountChange(turnSeconds == 0 ? 30000L : turnSeconds * 1000);
			seatImage = findSeatByPlayer(seat);

			if (seatImage != null)
				seatImage.reset();

			if (seat == ownerPlayer.rank && this.isPlaying) {
				disableFireButton();
				disableAutoSelectButton();
				disableSkipButton();
				myTurnActive = false;
			}
		}

		// Re-adding the hand after the row was rebuilt keeps the user's cards drawn on top.
		for (int i = 0; i < ((PlayerHand) ownerPlayer).cards.size; i++)
			boardStage.addActor(((PlayerHand) ownerPlayer).cards.get(i));
	}

	/**
	 * Handles a play the server rejected: the turn returns to the user and the board row is
	 * rebuilt from savedCards.
	 */
	public final void onMoveError(String message) {
		showSeatBubble(ownerPlayer.rank, message);

		Gdx.app.log("Game Screen", "Move Error");

		currentSeat = GameController.currentUser.rank;

		// Cards in the current board row are appended to the user's hand before that row is
		// cleared.
		for (int i = handCards.size - 1; i >= 0; i--)
			((PlayerHand) ownerPlayer).cards.add(handCards.get(i));

		clearCurrentCards();
		clearTableCards();
		setMenuVisible(true);
		// The saved row is sorted and laid out the same way layoutTableCards lays out handCards.
		handCards = savedCards;
		CardLogic.sortByValue(handCards);
		Image scale = (Image) boardStage.findActor("board");

		for (int i = 0; i < handCards.size; i++) {
			handCards.get(i).setSize(cardWidth, cardHeight);
			boardStage.addActor(handCards.get(i));
		}
		CardLogic.layoutRow(handCards, (int) scale.getX() + 30, (int) (scale.getY() + (scale.getHeight() - cardHeight) / 2),
		        (int) (scale.getWidth() - 60), false, disabled);

		enableFireButton();
		enableAutoSelectButton();
		enableSkipButton();
		myTurnActive = true;
		restoreHandCards();
		// Seat index 2 holds the user after onLayoutChanged. Its timer resumes from the values
		// updateInfoLabel saved when the play was sent.
		PlayerWidget seatImage = getSeat(2);
		if (seatImage != null)
			seatImage.playAmountChangeFrom(savedTimeTotal, savedTimeLeft);
	}

	/**
	 * dragOffset sums the drag deltas of the current gesture; an axis is reset when lastTouch and
	 * the new delta have opposite signs, and onDrop zeroes it.
	 */
	Vector2 dragOffset = new Vector2(), lastTouch = new Vector2();

	/**
	 * Gives the previews a single extra 30-pixel lift: on the second snapped onDrag they move by
	 * dy + 30, and from then on by dy alone until onDrop resets this.
	 */
	boolean allowLift = true;

	/**
	 * Translucent copies of the lifted cards that follow the finger, kept in the same order as
	 * hoveredCards; onDrop takes them off the stage.
	 */
	Array<Card> dragPreviewCards = new Array<Card>();

	int dragIndex = -1;

	/**
	 * The user's cards swept over by a horizontal drag; once the drag snaps upward they become the
	 * set being lifted.
	 */
	Array<Card> hoveredCards = new Array<Card>();

	/**
	 * Set when a drag moved sideways, so that the release ending it does not also toggle the
	 * pressed card.
	 */
	boolean skipNextClick = false;
	/**
	 * Deck images made on the first startRound and shared out to opponents by ten.
	 */
	Image[] backCardImages = null;
	/**
	 * Deck point on the board where dealt cards start; it is computed on the first round.
	 */
	private int backCardX = -1, backCardY = -1;

	@Override
	public final void onSelect(Card card) {
		// Starts a gesture by recording the pressed card's index in the hand, or -1 if it is
		// absent, and highlighting it around its centre.
		if (!inputLocked && !dragging) {
			dragIndex = ((PlayerHand) ownerPlayer).cards.indexOf(card, true);
			card.setOrigin(card.getWidth() / 2, card.getHeight() / 2);
			card.setHighlighted(true);
			skipNextClick = false;
			dragging = true;
		}
	}

	@Override
	public final void onDrag(Card card, float dx, float dy) {
		if (!inputLocked) {
			Array<Card> cards = ((PlayerHand) ownerPlayer).cards;

			// create path
			if (lastTouch.x < 0 && dx > 0 || lastTouch.x > 0 && dx < 0)
				dragOffset.x = 0;
			if (lastTouch.y < 0 && dy > 0 || lastTouch.y > 0 && dy < 0)
				dragOffset.y = 0;

			float olddx = dragOffset.x, olddy = dragOffset.y;
			dragOffset.x += dx;
			dragOffset.y += dy;
			// The angle of this step's delta, in degrees, decides the sweep below. Java's
			// remainder keeps the sign, so (10, 3) gives about 16 and sweeps, (3, 10) gives about
			// 73 and does not, and any negative angle sweeps.
			float diffdx = dragOffset.x - olddx, diffdy = dragOffset.y - olddy;

			// determine rotation degree
			int degree = (int) (MathUtils.atan2(diffdy, diffdx) * MathUtils.radiansToDegrees);

			// determine the direction the card is moving to, if is moving upward
			// so add preview cards with new positions.
			if (!dragSnapped && myTurnActive) {
				// The drag snaps into lifting once the dragged point rises above the top of the
				// last hovered card. Hovered cards are dimmed to 70 percent alpha and copied as
				// previews, and if the first of them was already raised, every other raised card
				// joins them.
				Card lastAdded = null;
				if (hoveredCards.size > 0)
					lastAdded = hoveredCards.get(hoveredCards.size - 1);
				if (lastAdded != null) {
					float y1 = card.position.y + card.getY(), y0 = lastAdded.getY();
					if (y1 > y0 + lastAdded.getHeight()) {// above the last hovered card
						dragSnapped = true;
						for (int i = 0; i < hoveredCards.size; i++) {
							hoveredCards.get(i).setHighlighted(false);
							hoveredCards.get(i).setColor(new Color(1, 1, 1, .7f));
							dragPreviewCards.add(hoveredCards.get(i).copy());
							boardStage.addActor(dragPreviewCards.get(i));
						}
						if (hoveredCards.size > 0 && hoveredCards.get(0).selected) {
							for (int i = 0; i < cards.size; i++) {
								if (hoveredCards.indexOf(cards.get(i), true) < 0 && cards.get(i).selected) {
									cards.get(i).setHighlighted(false);
									cards.get(i).setColor(new Color(1, 1, 1, .7f));
									hoveredCards.add(cards.get(i));
									dragPreviewCards.add(cards.get(i).copy());
								}
							}
							for (int i = 0; i < dragPreviewCards.size; i++) {
								boardStage.addActor(dragPreviewCards.get(i));
							}
						}
					}
				}
			}

			// highlight cards the playing wants to select
			if (!dragSnapped && degree % 90 < 45) {
				hoveredCards.clear();
				for (int i = 0; i < cards.size; i++) {
					Card card2 = cards.get(i);
					// A card's visible strip runs from the right edge of the card before it, when
					// they overlap, to the left edge of the card after it; the edge cards use
					// their own edges.
					float prevCardRight;
					float nextCardLeft;
					if (i > 0) {
						if (cards.get(i - 1).getRight() > card2.getX())
							prevCardRight = cards.get(i - 1).getRight();
						else
							prevCardRight = card2.getX();
					} else
						prevCardRight = card2.getX();

					if (i < cards.size - 1) {
						if (cards.get(i + 1).getX() < card2.getRight())
							nextCardLeft = cards.get(i + 1).getX();
						else
							nextCardLeft = card2.getRight();
					} else
						nextCardLeft = card2.getRight();

					// A card is hovered when its strip overlaps the span from the drag start to
					// start plus the offset. For cards at x 0, 30 and 60, 40 wide, a drag from 10
					// by +45 reaches 55, which hovers the strips 0–30 and 40–60 but not 70–100.
					if (dragOffset.x > 0) {
						if (prevCardRight < card.getX() + card.dragStart.x + dragOffset.x
						        && nextCardLeft > card.getX() + card.dragStart.x) {
							card2.setHighlighted(true);
							hoveredCards.add(card2);
						} else
							card2.setHighlighted(false);
					} else if (dragOffset.x < 0) {
						if (prevCardRight < card.getX() + card.dragStart.x
						        && nextCardLeft > card.getX() + card.dragStart.x + dragOffset.x) {
							card2.setHighlighted(true);
							hoveredCards.add(card2);
						} else
							card2.setHighlighted(false);
					}
				}
			} else if (dragSnapped) {
				// Snapped phase: previews follow the finger. Any preview that rises above
				// boardTopY + cardHeight raises its hovered card and also pulls every other raised
				// card into the set.
				boolean extendSelection = false;
				for (int i = 0; i < dragPreviewCards.size; i++) {
					if (dragExtended) {
						dragPreviewCards.get(i).moveBy(dx, allowLift ? dy + 30 : dy);
						if (dragPreviewCards.get(i).getY() > boardTopY + cardHeight && !hoveredCards.get(i).selected) {
							CardLogic.slideSelect(hoveredCards.get(i), true);
							hoveredCards.get(i).setHighlighted(false);
							hoveredCards.get(i).setColor(new Color(1, 1, 1, .7f));
							extendSelection = true;
						}
					}
				}
				// Previews are rebuilt as a row centred on the dragged point and one card wide
				// each, then sorted by value.
				if (dragPreviewCards.size > 0) {
					int totalWidth = (int) (card.getWidth() * dragPreviewCards.size), currX = (int) (card.getX() + card.position.x), currY = (int) (card
					        .getY() + card.position.y);
					CardLogic.arrangeCards(currX, (int) (card.getY() + card.position.y - card.getHeight() / 2), totalWidth,
					        dragPreviewCards);
					CardLogic.layoutRow(dragPreviewCards, currX - totalWidth / 2, currY, totalWidth, false, enabled);
					CardLogic.sortByValue(dragPreviewCards);
				}
				if (extendSelection) {
					for (int i = 0; i < cards.size; i++) {
						if (hoveredCards.indexOf(cards.get(i), true) < 0 && cards.get(i).selected) {
							cards.get(i).setHighlighted(false);
							cards.get(i).setColor(new Color(1, 1, 1, .7f));
							hoveredCards.add(cards.get(i));
							dragPreviewCards.add(cards.get(i).copy());
						}
					}
					if (hoveredCards.size > 0) {
						int totalWidth = (int) (card.getWidth() * dragPreviewCards.size), currX = (int) (card
						        .getX() + card.position.x), currY = (int) (card.getY() + card.position.y);
						CardLogic.arrangeCards(currX, (int) (card.getY() + card.position.y - card.getHeight() / 2),
						        totalWidth, dragPreviewCards);
						CardLogic.layoutRow(dragPreviewCards, currX - totalWidth / 2, currY,
						        totalWidth, false, enabled);
						CardLogic.sortByValue(dragPreviewCards);
					}
					for (int i = 0; i < dragPreviewCards.size; i++) {
						boardStage.addActor(dragPreviewCards.get(i));
					}
				}
				// The first snapped call only marks the drag as extended, so previews start moving
				// on the next call.
				if (!dragExtended)
					dragExtended = true;
				else
					allowLift = false;

			}
		}
	}

	@Override
	public final void onDrop(Card card, Card expel) {
		// Ends a gesture. A snapped drag may play the lifted cards, and a plain sweep toggles the
		// swept cards.
		if (!inputLocked) {
			dragging = false;

			boolean prevSnapped = dragSnapped;
			if (dragSnapped) {
				// The dropped card takes the slot of expel in the hand array; an expel that is not
				// found leaves the hand unchanged.
				int indexOf = ((PlayerHand) ownerPlayer).cards.indexOf(expel, true);
				if (indexOf >= 0)
					((PlayerHand) ownerPlayer).cards.set(indexOf, card);

				// Only a drop with the first preview more than 10 above boardTopY + cardHeight
				// plays the lifted cards. Each one is raised and hidden, and restoreSelection then
				// lets updateInfoLabel place the selection where the previews fell.
				if (dragPreviewCards.size > 0 && dragPreviewCards.get(0).getY() > boardTopY + cardHeight + 10) {
					for (int i = 0; i < hoveredCards.size; i++) {
						CardLogic.slideSelect(hoveredCards.get(i), true);
						hoveredCards.get(i).setVisible(false);
					}

					restoreSelection = true;

					if (keepSelection)
						updateInfoLabel();
					else
						restoreHandCards();

				}

				dragSnapped = false;
			}

			// After a horizontal sweep that was not snapped, each hovered card flips its raised
			// state; a drop with no sideways movement flips nothing.
			for (int i = 0; i < hoveredCards.size; i++) {
				if (dragOffset.x != 0 && !prevSnapped) {
					CardLogic.slideSelect(hoveredCards.get(i), !hoveredCards.get(i).selected);
				}
			}

			// Marks the drag as used, so the matching onRelease skips its tap toggle.
			if (dragOffset.x != 0) {
				skipNextClick = true;
			}

			// reset colors and highlights of the hand
			for (int i = 0; i < ((PlayerHand) ownerPlayer).cards.size; i++) {
				((PlayerHand) ownerPlayer).cards.get(i).setColor(Color.WHITE);
				((PlayerHand) ownerPlayer).cards.get(i).setHighlighted(false);
			}

			// show the dragged card
			card.setVisible(true);
			// All drag state returns to idle and the previews leave the stage, so the next
			// onSelect starts a fresh gesture.
			selectionLocked = false;

			pendingDrop = false;
			dragOffset.set(0, 0);
			dragExtended = false;
			allowLift = true;
			restoreSelection = false;
			lastTouch.set(0, 0);

			for (int i = 0; i < dragPreviewCards.size; i++) {
				dragPreviewCards.get(i).remove();
			}

			dragPreviewCards.clear();
		}
	}

	public final void focusInput(Payload payload) {
		this.tableListener = payload;
	}

	@Override
	public final void onLanguageChanged(Language newLanguage) {
		// Result icons switch between the two effect sets by language, the first set for
		// Vietnamese.
		super.onLanguageChanged(newLanguage);
		if (fireButton != null)
			fireButton.setText(LocalizedStrings.getText(114));
		if (sortButton != null)
			sortButton.setText(LocalizedStrings.getText(561));
		if (skipButton != null)
			skipButton.setText(LocalizedStrings.getText(335));
		if (autoSelectButton != null)
			autoSelectButton.setText(LocalizedStrings.getText(301));
		if (resultIcons != null)
			for (int i = 0; i < resultIcons.length; i++) {
				if (resultIcons[i] != null) {
					resultIcons[i].setDrawable(getDefaultLanguage() == Language.vi ? GameAssets.tienlenEffectsA[i]
					        : GameAssets.tienlenEffectsB[i]);
					resultIcons[i].layout();
				}
			}
		if (hintLabels != null)
			for (int i = 0; i < hintLabels.length; i++) {
				hintLabels[i].setText(i == 0
				        ? LocalizedStrings.getText(396)
				        : LocalizedStrings.getText(193));
				hintLabels[i].pack();
			}
	}

	@Override
	public final void initLayout() {
		// Builds or reuses the widgets and returns the screen to its between-rounds state; it can
		// run again on an existing screen.
		super.initLayout();
		// skipHandler must exist before skipButton is created, because it becomes that button's
		// listener.
		if (skipHandler == null) {
			skipHandler = new ExitConfirmListener(TienLenScreen.this);
		}
		seatTypes = new byte[3];
		seatTypes[0] = 0;
		seatTypes[1] = 2;
		seatTypes[2] = 3;
		
		if (handCards == null)
			handCards = new Array<Card>();
		if (selectedCards == null)
			selectedCards = new Array<Card>();
		if (savedCards == null)
			savedCards = new Array<Card>();
		if (pendingCallbacks == null)
			pendingCallbacks = new Array<ValueCallback>();
		if (tableCards == null)
			tableCards = new Array<Card>();
		if (ghostCards == null)
			ghostCards = new Array<Card>();
		if(GameController.gameType == 23) {
			buildSeats(boardStage, (byte) 23);
		}
		addActor(boardStage);
		// The hand row sits at seat 2's y on the 240-high design, otherwise 10 pixels above
		// topTable plus the header font's cap height.
		boardTopY = (int) ((designHeight == 240 ? seats[2].getY()
		        : topTable.getTop() + GameAssets.headerFont.getCapHeight() + 10));
		// The hand spans from seat 2's right edge to the screen's right edge.
		handLeftX = (int) (seats[2].getRight());
		handWidth = (int) (getWidth() - handLeftX);

		// seatOrder starts as all zeros here; onLayoutChanged fills in the real order.
		seatOrder = new int[5];

		// reusable buttons
		if (fireButton == null) {
			fireButton = WidgetFactory.createYellowTextButton(GameAssets.skin, LocalizedStrings.getText(114),
			        new TurnCheckListener(TienLenScreen.this));
			fireButton.setName("Button Fire");
		} else
			fireButton.setText(LocalizedStrings.getText(114));
		if (sortButton == null) {
			sortButton = WidgetFactory.createDefaultImageTextButton(GameAssets.skin, LocalizedStrings.getText(561),
			        new RefreshCardsListener(TienLenScreen.this));
			sortButton.setName("Button Sort");
		} else
			sortButton.setText(LocalizedStrings.getText(561));
		if (skipButton == null) {
			skipButton = WidgetFactory.createDefaultImageTextButton(GameAssets.skin, LocalizedStrings.getText(335),
			        skipHandler);
			skipButton.getImageCell().pad(0);
			skipButton.setName("Button Skip");
		} else
			skipButton.setText(LocalizedStrings.getText(335));
		if (autoSelectButton == null) {
			autoSelectButton = WidgetFactory.createDefaultImageTextButton(GameAssets.skin,
			        LocalizedStrings.getText(301), new RefreshTableListener(TienLenScreen.this));

			autoSelectButton.setName("Button Auto Select");
			autoSelectButton.getImageCell().pad(0);
		} else
			autoSelectButton.setText(LocalizedStrings.getText(301));

		int columns;
		float widthR = (getWidth() - leftTable.getWidth());
		
		fireButton.setWidth(100 * GameController.screenScaleX);
		rightTable.clearChildren();
		// Designs of at least 800 by 480 divide the width beside leftTable into 4 columns, others
		// into 3. At 800 wide with a 200-wide left table, each button gets at least 150.
		if (AbstractScreen.designWidth >= 800 && AbstractScreen.designHeight >= 480) {
			columns = 4;
			rightTable.add(fireButton).minWidth(widthR / columns);
		} else {
			columns = 3;
			rightTable.add(fireButton).minWidth(widthR / columns);
		}
		rightTable.add(skipButton).minWidth(widthR / columns);
		rightTable.add(autoSelectButton).minWidth(widthR / columns);
		roundCounter = 0;
		clearCurrentCards();
		clearTableCards();
		selectedCards.clear();
		selectedCodes = new byte[0];
		selectedType = -1;
		currentSeat = -1;
		isPlaying = false;
		isWaiting = false;
		// The previous hand's cards leave the stage and the reference is dropped, so the next
		// startRound supplies a new hand.
		if (ownerPlayer != null) {
			if (((PlayerHand) ownerPlayer).cards != null) {
				int cardSize = ((PlayerHand) ownerPlayer).cards.size;
				for(int i = cardSize - 1 ; i >= 0 ; i--) {
					((PlayerHand) ownerPlayer).cards.get(i).remove();
				}
				((PlayerHand) ownerPlayer).cards = null;
			}
		}

		updateMoneyLabels();
		hideStartButtonLater();
		if (backCardImages != null) {			
			for (int i = 0; i < backCardImages.length; i++) {
				backCardImages[i].remove();
			}
		}
		for(int i = players.size - 1 ; i >= 0 ; i--) {
			if(((PlayerHand)players.get(i)).cardImages != null)
			((PlayerHand)players.get(i)).cardImages.clear();
		}
		hideFireButton();
		hideSkipButton();
		hideSortButton();
		hideAutoSelectButton();
		resetStartButton();
		if (hintLabels == null) {
			hintLabels = new Label[2];

			Label.LabelStyle style = new Label.LabelStyle(GameAssets.labelFont, Color.YELLOW);
			Color blink = Color.PINK;
			for (int i = 0; i < hintLabels.length; i++) {
				hintLabels[i] = new Label(i == 0 ? LocalizedStrings.getText(396)
				        : LocalizedStrings.getText(193), style);
				hintLabels[i].setTouchable(disabled);
				hintLabels[i].addAction(Actions.forever(sequence(Actions.color(blink, .5f), Actions.color(Color.WHITE, .4f))));
			}
		}
		TextureAtlas.AtlasRegion region = GameAssets.turnMarkerRegion;

		turnMarker = new Image(region);

		if (resultIcons == null) {
			resultIcons = new Image[4];
			float resultWidth = 0, resultHeight = 0;
			for (int i = 0; i < resultIcons.length; i++) {
				resultIcons[i] = new Image(
				        getDefaultLanguage() == Language.vi ? GameAssets.tienlenEffectsA[i] : GameAssets.tienlenEffectsB[i]);
				resultIcons[i].setScaling(Scaling.none);
				// Every icon is sized to the largest of both language sets, so a language switch
				// keeps the same bounds.
				resultWidth = Math.max(GameAssets.tienlenEffectsB[i].getMinWidth(),
				        Math.max(GameAssets.tienlenEffectsA[i].getMinWidth(), resultWidth));
				resultHeight = Math.max(GameAssets.tienlenEffectsB[i].getMinHeight(),
				        Math.max(GameAssets.tienlenEffectsA[i].getMinHeight(), resultHeight));
			}
			for (int i = 0; i < resultIcons.length; i++) {
				resultIcons[i].setSize(resultWidth, resultHeight);
				resultIcons[i].layout();
			}
		} else {
			for (int i = 0; i < resultIcons.length; i++) {
				if (resultIcons[i] != null) {
					resultIcons[i].setDrawable(getDefaultLanguage() == Language.vi ? GameAssets.tienlenEffectsA[i]
					        : GameAssets.tienlenEffectsB[i]);
					resultIcons[i].layout();
				}
			}
		}
		clearOverlays();

		// Position the bet bar
		betBar.setPosition(getWidth() - betBar.getWidth(), topTable.getTop() + cardHeight);

		// positions of the turn marker next to each seat
		if (cardAnchors == null) {
			// Anchors put the marker left of seats 0 and 1, above seat 2, and right of seats 3 and
			// 4.
			cardAnchors = new Array<Vector2>();
			int symbolWidth = GameAssets.turnMarkerRegion.getRegionWidth(), symbolHeight = GameAssets.turnMarkerRegion
			        .getRegionHeight();
			cardAnchors.add(
			        new Vector2(seats[0].getX() - symbolWidth, seats[0].getY() + seats[0].getHeight() / 2 - symbolHeight / 2));
			cardAnchors.add(
			        new Vector2(seats[1].getX() - symbolWidth, seats[1].getY() + seats[1].getHeight() - symbolHeight));
			cardAnchors.add(new Vector2(seats[2].getX() + seats[2].getWidth() / 2 - symbolWidth / 2,
			        seats[2].getY() + seats[2].getHeight()));
			cardAnchors.add(
			        new Vector2(seats[3].getX() + seats[3].getWidth(), seats[3].getY() + seats[3].getHeight() / 2 - symbolHeight / 2));
			cardAnchors.add(
			        new Vector2(seats[4].getX() + seats[4].getWidth(), seats[4].getY() + seats[4].getHeight() / 2 - symbolHeight / 2));
		}

		infoPopup = new ItemListDialog();
	}

	public final void updateTimeLeft(byte t) {
		// t * 1000 goes to setBetValue only for a positive t, for example 15 gives 15000. Either
		// way the round counts as over and moneyButton is brought to the front.
		Log2.logError("onGetTimeLeft", "time : " + t);
		if(t > 0)
			setBetValue((long) (t * 1000));
		moneyButton.toFront();
		isPlaying = false;
		isWaiting = false;
	}

	public final void showResultDialog(byte nextRound, byte marshal) {
		// The info popup and turn marker are cleared before the dialog opens. After show, its
		// stage background and background drawable are dropped and it is laid out again;
		// resetTurnUi closes it through currentDialog.
		infoPopup.hide();
		turnMarker.remove();
		String message = LocalizedStrings.getText(970);
		String okText = LocalizedStrings.getText(971);
		SendSubcommandThreeListener ok = new SendSubcommandThreeListener(TienLenScreen.this);
		String no = LocalizedStrings.getText(567);
		SendSubcommandFourListener cancel = new SendSubcommandFourListener(TienLenScreen.this);
		currentDialog = new MessageDialog(LocalizedStrings.getText(223), message,
		        nextRound, marshal, okText, ok, no, cancel, GameAssets.skin);
		currentDialog.show(GameController.gameManager.getCurrentScreen());
		Window.WindowStyle style = new Window.WindowStyle(currentDialog.getStyle());
		style.stageBackground = null;
		currentDialog.setStyle(style);
		currentDialog.backgroundDrawable = null;
		currentDialog.layout();
	}

	/**
	 * Define a callback to execute after the round ends, to open a popup. It runs at once if no
	 * cards are being dealt.
	 */
	public final void showPendingDialog(int[] seatIds, int[] monies, byte[][] comboBinders) {
		// After a result arrives, a drop that lifts cards no longer sends them.
		keepSelection = false;
		activeSubDialog = new ShowResultListener(TienLenScreen.this, seatIds, comboBinders, monies);
		if (!roundInProgress)
			activeSubDialog.accept(null);
		GameRequests.requestMinMaxBoard();
	}

	@Override
	public final void resetTimer() {
		// Repeats initLayout's reset of cards, selection, turn and overlays. The start button is
		// reset only for the room owner and is deselected for everyone else.
		super.resetTimer();
		this.roundCounter = 0;
		hideFireButton();
		hideAutoSelectButton();
		hideSkipButton();
		hideSortButton();
		clearCurrentCards();
		clearTableCards();
		selectedCards.clear();
		selectedCodes = new byte[0];
		selectedType = -1;
		currentSeat = -1;
		isPlaying = false;
		isWaiting = false;
		if(((PlayerHand)ownerPlayer).cards != null) {
			int cardSize = ((PlayerHand)ownerPlayer).cards.size;
			for(int i = cardSize-1 ; i >= 0 ; i--) {
				((PlayerHand)ownerPlayer).cards.get(i).remove();
			}
			((PlayerHand)ownerPlayer).cards = null;
		}

		updateMoneyLabels();
		hideStartButtonLater();
		if(ownerId == ownerPlayer.rank) {
			resetStartButton();
		}
		else {
			selectStartButton(false);
		}

		if (backCardImages != null) {
			for (int i = 0; i < backCardImages.length; i++) {
				backCardImages[i].remove();
			}
		}
		
		for(int i = players.size - 1 ; i >= 0 ; i--) {
			if(((PlayerHand)players.get(i)).cardImages != null)
			((PlayerHand)players.get(i)).cardImages.clear();
		}

		clearOverlays();
	}

	@Override
	public final void onPlayerLeave(int id, int rank) {
		// During a round, the leaving player's dealt back images are taken off the stage.
		if(isPlaying) {
			UserLevelItem player = findPlayer(id);
			//remove back card's image belongs to the player.
			PlayerHand player2 = (PlayerHand)player;
			if(player2 != null) {
				if(player2.cardImages != null) {
					for(Image image : player2.cardImages) {
						if(image != null) {
							image.remove();
						}
					}
				}
			}
		}
		
		super.onPlayerLeave(id, rank);
		this.layoutDirty = true;
		// With fewer than two occupied seats left, the bet bar is reset.
		int amount = 0;
		for (int i = 0; i < players.size; i++)
			if (players.get(i).rank != -1)
				amount++;
		if (amount < 2)
			resetBetBar();
	}

	public final void showNotice(int type, int message, String content) {
		// Calls the base onMoneyChanged directly, so the notice skips the queue that this screen's
		// override adds during a deal.
		super.onMoneyChanged(type, message, content);
	}

	@Override
	public final void onRelease(Card c) {
		// A tap toggles the card's raised state and keeps selectedCards in step without
		// duplicates, while the release that ends a sideways drag is absorbed by skipNextClick.
		if (!inputLocked) {
			if (skipNextClick)
				skipNextClick = false;
			else {
				c.setScale(1);
				CardLogic.slideSelect(c, !c.selected);
				c.setHighlighted(false);

				if (c.selected) {
					if (!selectedCards.contains(c, true))
						selectedCards.add(c);
				} else {
					if (selectedCards.contains(c, true))
						selectedCards.removeValue(c, true);
				}
			}
		}
	}

	@Override
	protected final void onLayoutChanged() {
		// Reorders seats so the current user sits at index 2 and keeps a running turn timer across
		// the move.
		int waitIndex = -1;
		long waitAmount = 0;
		long waitTarget = 0;
		int roomSeat = GameController.currentUser.rank;
		if(isPlaying) {
			PlayerWidget seatImage = null;
			waitIndex = getSeatIndex(currentSeat);
			if(waitIndex >= 0 && waitIndex < seats.length) {
				seatImage = seats[waitIndex];
				waitAmount = seatImage.getFrameValue();
				waitTarget = seatImage.getTargetMoney();
				seatImage.reset();
			}
		}
		int newSeat = -1;
		for(int i = 0 ; i < seatOrder.length ; i++) {
			seatOrder[i] = i;
			UserLevelItem player = players.get(seatOrder[i]);
			if(player != null && player.rank >= 0 && player.rank == roomSeat) {
				newSeat = i;
				this.ownerPlayer = player;
			}
		}
		// Rotates from the user's slot. With the user at 4, seatOrder becomes [2, 3, 4, 0, 1]. If
		// the user is not seated, the order stays 0 to 4.
		if(newSeat >= 0) {
			seatOrder[2] = newSeat;
			newSeat = newSeat + 1;
			int a = 3;
			for(int i = 0 ; i < seatOrder.length ; i++) {
				seatOrder[a++ % seatOrder.length] = newSeat++ % seatOrder.length;
			}
		}
		for(int i = 0 ; i < seatOrder.length  ; i++)
			setPlayer(i, players.get(seatOrder[i]));
		// When the current turn's seat index moved, its timer restarts there with the saved target
		// and target minus the frame value read before the reorder.
		if(isPlaying) {
			newSeat = getSeatIndex(currentSeat);
			if(waitIndex != newSeat && newSeat >= 0 && newSeat < seats.length) {
				seats[newSeat].playAmountChangeFrom(waitTarget, waitTarget - waitAmount);
			}
		}
	}

	@Override
	public final void resetStartButton() {
		// Only the room owner's start button is reset.
		if (GameController.currentUser.rank == ownerId) {
			super.resetStartButton();
		}
	}

	@Override
	protected final void updateMoneyLabel(int id) {
		super.updateMoneyLabel(id);
		// Centres moneyButton horizontally, halfway between topTable's top and the screen's top.
		moneyButton.setPosition((getWidth() / 2) - (moneyButton.getWidth() / 2),
		(getHeight() + topTable.getTop()) / 2);
	}

	@Override
	public final void onWin() {
		super.onWin();
		GameController.recordEvent(SoundEffect.BAI_THANG);
	}

	public final void setCurrentSeat(int seat) {
		// Sets the turn, switches the buttons and timer, and moves the marker beside that seat.
		currentSeat = seat;
		resetTurnUi();
		showMarkerAt(getSeatIndex(seat));
	}
	
	@Override
	public final void onLose() {
		super.onLose();
		GameController.recordEvent(SoundEffect.BAI_THUA);
	}

	/**
	 * Drag state shared by onDrag, onDrop and updateInfoLabel, all reset by onDrop.
	 */
	boolean dragSnapped = false, fanOutDone = false, pendingDrop = false, selectionLocked = false, dragExtended = false,
	        restoreSelection = false;

	protected final void updateInfoLabel() {
		// Rebuilds the selection from the hand's raised flags, sorts and classifies its codes, and
		// sends it only if every check passes; any failure lowers the whole hand.
		selectedCards.clear();

		sortedCards.clear();
		sortedCards.addAll(((PlayerHand) ownerPlayer).cards);
		sortedCards.shrink();
		CardLogic.sortByValue(sortedCards);

		for (Card card : ((PlayerHand) ownerPlayer).cards) {
			if (card != null && card.selected) {
				selectedCards.add(card);
			}
		}

		selectedCodes = CardLogic.valuesOf(selectedCards);
		CardLogic.sortBytes(selectedCodes);
		selectedType = CardLogic.classify(selectedCodes);
		boolean valid = true;
		// Checks run in order: a recognised combination type, then the user's turn, then, only
		// when a play lies on the board, the last-card rule and canBeat against handCodes and
		// selectedRank.
		if (selectedType < 0) {
			restoreHandCards();
			valid = false;
		} else if (currentSeat != ownerPlayer.rank) {
			restoreHandCards();
			valid = false;
		} else if (handCards != null && handCards.size != 0 && selectedCodes != null && handCodes != null) {
			// A hand of one card whose code divided by 4 is 12, for example code 49, is refused
			// with text 230, the same message as a selection that cannot beat the board.
			if (((PlayerHand) ownerPlayer).cards.size == 1 && selectedCodes[0] / 4 == 12) {
				restoreHandCards();
				showSeatBubble(ownerPlayer.rank, LocalizedStrings.getText(230));
				valid = false;
			} else if (!CardLogic.canBeat(selectedCodes, selectedType, handCodes, selectedRank)) {
				restoreHandCards();
				showSeatBubble(ownerPlayer.rank, LocalizedStrings.getText(230));
				valid = false;
			}
		}

		if (valid && selectedCodes != null) {
			if (restoreSelection) {
				restoreSelection = false;
				for (int i = 0; i < selectedCards.size; i++) {
					selectedCards.get(i).setVisible(true);
					// Puts each selected card where its preview was dropped, for as many
					// previews as there are.
					if (i < dragPreviewCards.size)
						selectedCards.get(i).setPosition(dragPreviewCards.get(i).getX(), dragPreviewCards.get(i).getY());
				}
			}
			
			// Types 4, 5 and 6 play an extra sound before the play is sent.
			if(selectedType == 4 || selectedType == 5
					|| selectedType == 6) {
				GameController.recordEvent(SoundEffect.CHAT_HEO);
			}
			// send the selected cards to the server
			Packet packet = new Packet(108);
			// The packet carries roomId, tableId, the value 2, the code count and then the sorted
			// codes, each written with writeByte2.
			packet.writeByte2(roomId);
			packet.writeByte2(tableId);
			packet.writeByte2(2);
			packet.writeByte2(selectedCodes.length);
			for (int i = 0; i < selectedCodes.length; i++)
				packet.writeByte2(selectedCodes[i]);
			GlobalService.sendPacket(packet);

			disableFireButton();
			disableAutoSelectButton();
			disableSkipButton();
			myTurnActive = false;
			// The user's timer at seat index 2 is saved so that onMoveError can resume it if the
			// server rejects the play.
			PlayerWidget seatImage = getSeat(2);
			if (seatImage != null) {
				savedTimeLeft = seatImage.getCurrentMoney();
				savedTimeTotal = seatImage.getTargetMoney();
			}
		}
	}

	/**
	 * Scratch list refilled with a sorted copy of the hand on each updateInfoLabel.
	 */
	private Array<Card> sortedCards = new Array<Card>();
	/**
	 * Timer values saved when a play is sent and replayed by onMoveError.
	 */
	private long savedTimeLeft = 0, savedTimeTotal = 0;
}
