/*
 * Drives a thirteen-card table screen in which the local player's thirteen cards are dealt, laid
 * out in a row, dragged into three CardSlots of 3, 5 and 5 cards (front, middle, back), checked by
 * comparing the slots' hand categories, and sent to the server. startGame records the dealt values
 * in dealData and animates shared deck cards to every seat; onDealFinished then shows the values
 * and either announces a special hand or builds the arranging board. Cards not yet placed live in
 * the owner's PlayerHand.cards, the rest in the slots' arrays, and restoreAllCards merges them
 * back before submitting. startRound reveals the other hands and plays queued result steps three
 * seconds apart. Join, ready and leave events that arrive meanwhile are held in queuedActions
 * until resetTimer replays them.
 */
package vn.quaratra.binh.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;

import vn.quaratra.game.screen.BoardScreen;
import vn.quaratra.game.screen.Card;
import vn.quaratra.game.screen.CardLogic;
import vn.quaratra.game.screen.Payload;
import vn.quaratra.game.screen.PlayerWidget;
import vn.quaratra.game.board.GameRequests;
import vn.quaratra.network.GlobalService;
import vn.quaratra.tienlen.PlayerHand;
import vn.quaratra.client.SoundManager.SoundEffect;
import vn.quaratra.models.UserLevelItem;
import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.screen.ScreenLayout;
import vn.quaratra.screen.WidgetFactory;
import vn.quaratra.dialog.Dialogs;
import vn.me.engine.net.Packet;
import vn.me.engine.ui.AbstractScreen;
import vn.me.engine.ui.BackgroundGroup;
import vn.me.engine.ui.Language;
import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;
import vn.lanbevan.iwin.IWinGame;

public final class BinhScreen extends BoardScreen {

	/**
	 * Vertical gap between the hand row and the lowest slot. It is 12 on tall designs and 6 when
	 * the design height is 320 or less.
	 */
	private static final float smallGap = AbstractScreen.designHeight > 320 ? 12 : 6;
	static final float buttonHeight = ScreenLayout.itemSize; // Chieu cao cua button Up Bai, Tu dong xep
	private static final float cardWidth = Card.cardWidth;
	/**
	 * Keeps the base aspect ratio at cardWidth; with cardWidth equal to Card.cardWidth, this is
	 * Card.cardHeight.
	 */
	private static final float cardHeight = (Card.cardHeight * cardWidth) / Card.cardWidth;
	/**
	 * Card height inside each of the three slots, since callers pass it as the height argument of
	 * setCardSize. It is the design height left after the button row, the full-size hand row, the
	 * gap and a 45 or 60 margin, split over three stacked rows.
	 */
	private static final float slotWidth = (AbstractScreen.designHeight - (buttonHeight + cardHeight + smallGap) - (AbstractScreen.designHeight <= 240 ? 45 : 60)) / (float) 3;
	/**
	 * Card width inside a slot, keeping Card's aspect ratio: Card.cardWidth * slotWidth /
	 * Card.cardHeight.
	 */
	private static final float slotHeight = (Card.cardWidth * slotWidth) / Card.cardHeight;
	/**
	 * Slot card height once arranging ends. layoutFinalSlots moves the back slot down to
	 * buttonHeight, so the hand row's cardHeight is freed and shared as one third per row.
	 */
	private static final float slotWidthLarge = slotWidth + cardHeight / 3f;
	/**
	 * Width matching slotWidthLarge with the same aspect ratio as slotHeight.
	 */
	private static final float slotHeightLarge = (Card.cardWidth * slotWidthLarge) / Card.cardHeight;

	public static final float cardOffset = AbstractScreen.designWidth > 320 ? 30 : 20;

	/**
	 * Draw size and fan spacing of the deck cards and of other players' hidden cards, scaled by
	 * the screen scale factors. For example, at scale 1 a 13-card fan spans 12 * 8 + 26 = 122
	 * units.
	 */
	public static final int cardDrawWidth = (int) (26 * GameController.screenScaleX);
	public static final int cardDrawHeight = (int) (34 * GameController.screenScaleY);
	public static final int cardSpacing = (int) (8 * GameController.screenScaleX);

	/**
	 * Front slot (capacity 3); middleSlot and backSlot hold 5 each. All three are created on the
	 * first buildArrangeScreen and reused afterwards.
	 */
	CardSlot frontSlot;
	ImageTextButton fireButton;
	CardSlot middleSlot;

	private ImageTextButton autoButton;

	private ImageTextButton sortButton;
	private ImageTextButton sortAgainButton;
	BackgroundGroup boardGroup;
	private Label statusLabel;
	private Label timerLabel;

	CardSlot backSlot;
	/**
	 * Sorted card values from startGame, held until onDealFinished writes them onto the owner's
	 * cards and sets this back to null.
	 */
	Payload dealData;
	/**
	 * Per-seat anchor X for hidden hands, indexed by seat 0 to 3 and computed only while null in
	 * updateInfoLabel; slotY is the matching Y.
	 */
	int[] slotX;

	int[] slotY;

	/**
	 * One hand-category label per slot, in front, middle, back order, placed left of the slots.
	 */
	Label[] slotLabels;

	/**
	 * While true, onPlayerJoin, onPlayerReady and onPlayerLeave store callbacks in queuedActions
	 * instead of acting. startRound sets it, and resetTimer clears it and replays the callbacks.
	 */
	public boolean queueing = false;
	int playTime = 0;
	/**
	 * Seconds of the pre-game countdown. act() counts down from lastTickTime and stops once the
	 * remaining time goes negative.
	 */
	int countdown = 0;
	int turnTime = 0;
	/**
	 * TimeUtils.millis() at the moment the countdown started, used by act() to derive the seconds
	 * left.
	 */
	long lastTickTime = 0;
	boolean noOwner = false;
	/**
	 * 52 reusable card actors, created on the first updateInfoLabel and reset there on later
	 * calls. Hands take consecutive blocks of 13 from this array.
	 */
	private Card[] deckCards = null;
	/**
	 * Scratch target position written while laying out other players' cards. It is shared across
	 * iterations, so a seat with no case keeps the previous values.
	 */
	int targetX = 0;
	int targetY = 0;
	boolean autoArranged = false;

	final float dragTolerance = 0.05f;

	Array<Card> playerCards = new Array<Card>();
	Array<Card> pendingCards = new Array<Card>();
	Array<Card> selectedCards = new Array<Card>();
	/**
	 * Special hand type from the server: -1 for none, otherwise a value shown through
	 * getHandTypeName and a reason to skip the arranging board.
	 */
	byte specialType = -1;
	/**
	 * Deferred seat events recorded while queueing; resetTimer runs and clears them, while
	 * initLayout clears them without running them.
	 */
	Array<ValueCallback> queuedActions = new Array<ValueCallback>();
	/**
	 * Result steps built by startRound. The first runs at once, each later one after a further
	 * 3-second delay, and the list is cleared after scheduling.
	 */
	private Array<ValueCallback> pendingActions = new Array<ValueCallback>();
	boolean ready = true;
	/**
	 * Last money value reported for the local player by onMoneyChanged. Its sign picks the win or
	 * lose sound in finishRound, and it is reset to 0 after use.
	 */
	private int roundScore = 0;
	/**
	 * Deck start position at the board centre. The value -1 means not yet computed, which
	 * updateInfoLabel checks through cardStartY.
	 */
	float cardStartX = -1;
	float cardStartY = -1;
	ValueCallback startAction = new ReturnCardsListener(this);
	PlayerWidget gameInfo = null;
	Vector2 touchPoint = new Vector2();
	boolean showingResult = false;
	boolean busy = false;
	boolean dealing = false;

	boolean canPlay = true;
	float elapsedTime = 0;
	boolean sortEnabled = true;
	int turnIndex = -1;
	boolean requested = false;
	Array<Card> sortedCards = new Array<Card>();
	Vector2 dragStart = new Vector2();

	Vector2 dragEnd = new Vector2();
	Array<Card> discardedCards = new Array<Card>();

	public BinhScreen(IWinGame game) {
		super(game);
	}

	/**
	 * Used when the server reports a special hand: shows the buzz message with its name and fixes
	 * the cards face up at the seat, so no arranging board is built.
	 */
	final void swapSeats() {
		Gdx.app.log("Binh Screen", "Minh la mau binh");
		showBuzzMessage(LocalizedStrings.getText(603), getHandTypeName(specialType));
		disableHand();
	}

	/**
	 * Lays the unplaced hand cards in one full-size row at y = buttonHeight across the screen
	 * width minus a side margin on both sides, and adds them to boardGroup. Adding them there
	 * moves cards out of any slot they were parented to.
	 */
	final void updateSeatStates() {
		for (int seatIndex = 0; seatIndex < ((PlayerHand) ownerPlayer).cards.size; seatIndex++) {
			((PlayerHand) ownerPlayer).cards.get(seatIndex).setSize(cardWidth, cardHeight);
		}
		// Side margin is 10 on wide designs and 2 on designs 320 wide or less.
		int seatOffset = AbstractScreen.designWidth > 320 ? 10 : 2;
		CardLogic.layoutRow(((PlayerHand) ownerPlayer).cards, seatOffset, (int) buttonHeight, (int) (getWidth()) - seatOffset * 2, true, Touchable.enabled);
		for (Card card : ((PlayerHand) ownerPlayer).cards) {
			boardGroup.addActor(card);
		}
	}

	/**
	 * Refreshes the three category labels and shows statusLabel when the arrangement is out of
	 * order. A slot's label is filled only when that slot is full.
	 */
	final void updateMoneyLabels() {
		if (frontSlot.isFull()) {
			slotLabels[0].setText(getHandLabel(frontSlot.cards));
		} else {
			slotLabels[0].setText("");
		}
		if (middleSlot.isFull()) {
			slotLabels[1].setText(getHandLabel(middleSlot.cards));
		} else {
			slotLabels[1].setText("");
		}
		if (backSlot.isFull()) {
			slotLabels[2].setText(getHandLabel(backSlot.cards));
		} else {
			slotLabels[2].setText("");
		}
		Array<Card> slotA = frontSlot.cards;
		Array<Card> slotB = middleSlot.cards;
		Array<Card> slotC = backSlot.cards;
		// Each comparison must come out 0 or 1, meaning the later slot is at least as strong, for
		// the order front ≤ middle ≤ back to hold.
		int checkB = compareHands(slotA, slotB);
		int checkC = compareHands(slotB, slotC);
		Gdx.app.log("Check lung", "So sanh cac chi. R1: " + checkB + " , R2: " + checkC);
		// 1989 comes from an empty slot or an uncomparable pair, and a negative result means an
		// earlier slot is stronger. Either case puts statusLabel on top, so the label stays
		// visible until all three slots are filled in a valid order.
		if (checkB == 1989 || checkC == 1989 || (checkB < 0 || checkC < 0)) {
			boardGroup.addActor(statusLabel);
			statusLabel.toFront();
		} else {
			statusLabel.remove();
		}
	}

	/**
	 * Rebuilds the arranging board from scratch: the button row, the bet bar, three empty small
	 * slots stacked above the hand row, their labels and the owner's 13 cards in a touchable row.
	 * Call it only after the owner's cards exist.
	 */
	final void buildArrangeScreen() {
		boardGroup.clear();
		// Fire starts half-transparent and untouchable (state 1), while the auto and sort buttons
		// start enabled (state 2).
		setButtonState(fireButton, 1);
		setButtonState(autoButton, 2);
		this.betBar.setPosition((getWidth() - 150) / 2f, getHeight() - betBar.getHeight());
		this.boardGroup.addActor(this.betBar);
		sortButton.setPosition(3, 0);
		setButtonState(sortButton, 2);
		this.boardGroup.addActor(sortButton);
		sortAgainButton.setPosition(3, 0);
		sortAgainButton.setVisible(false);
		this.boardGroup.addActor(sortAgainButton);
		this.fireButton.setPosition((this.getWidth() - fireButton.getWidth()) / 2f, 0);
		boardGroup.addActor(fireButton);
		this.autoButton.setPosition(getWidth() - autoButton.getWidth() - 3, 0);
		boardGroup.addActor(autoButton);
		// The slots are created once with capacities 3, 5, 5. Later rounds only empty their
		// arrays, so the CardSlot listeners stay attached.
		if (frontSlot == null) {
			frontSlot = new CardSlot(3);
			middleSlot = new CardSlot(5);
			backSlot = new CardSlot(5);
		} else {
			frontSlot.cards.clear();
			middleSlot.cards.clear();
			backSlot.cards.clear();
		}
		frontSlot.setCardSize(slotHeight, slotWidth);
		middleSlot.setCardSize(slotHeight, slotWidth);
		backSlot.setCardSize(slotHeight, slotWidth);
		frontSlot.showFullBackground();
		middleSlot.showFullBackground();
		backSlot.showFullBackground();
		// The back slot sits just above the hand row (button row, gap, card height), and the
		// middle and front slots stack above it with 3 units between them.
		backSlot.setY(buttonHeight + smallGap + cardHeight);
		middleSlot.setY(backSlot.getY() + backSlot.getHeight() + 3);
		frontSlot.setY(middleSlot.getY() + middleSlot.getHeight() + 3);
		backSlot.setX((getWidth() - backSlot.getWidth()) / 2f);
		middleSlot.setX(backSlot.getX());
		frontSlot.setX((getWidth() - frontSlot.getWidth()) / 2f);
		boardGroup.addActor(frontSlot);
		boardGroup.addActor(middleSlot);
		boardGroup.addActor(backSlot);
		if (slotLabels == null) {
			slotLabels = new Label[3];
			for (int labelIndex = 0; labelIndex < slotLabels.length; labelIndex++) {
				slotLabels[labelIndex] = WidgetFactory.createBackgroundLabel((Drawable) null, AbstractScreen.designWidth > 320 ? GameAssets.smallFont : GameAssets.fontMedium, (Color) null, "");
				slotLabels[labelIndex].setAlignment(1);
				slotLabels[labelIndex].setWrap(true);
			}
		}
		for (int labelIndex = 0; labelIndex < slotLabels.length; labelIndex++) {
			slotLabels[labelIndex].setX(0);
			// Labels take the strip from x = 0 to the back slot's left edge, the widest slot's
			// edge, and are centred vertically on their slot.
			slotLabels[labelIndex].setWidth(backSlot.getX());
			boardGroup.addActor(slotLabels[labelIndex]);
			slotLabels[labelIndex].setText("");
		}
		slotLabels[0].setY(frontSlot.getY() + frontSlot.getHeight() / 2f);
		slotLabels[1].setY(middleSlot.getY() + middleSlot.getHeight() / 2f);
		slotLabels[2].setY(backSlot.getY() + backSlot.getHeight() / 2f);
		// Owner cards get full size and the hand drag listener here; layoutCards later swaps in
		// the slot's own listener for cards placed in a slot.
		for (int cardIndex = 0; cardIndex < ((PlayerHand) ownerPlayer).cards.size; cardIndex++) {
			Card card = ((PlayerHand) ownerPlayer).cards.get(cardIndex);
			card.setSize(cardWidth, cardHeight);
			card.setListener(cardListener);
			card.setTouchable(Touchable.enabled);
		}
		updateSeatStates();
		this.addActor(boardGroup);
	}

	/**
	 * Switches to the finished layout once all 13 cards are in slots. Fire becomes enabled, sort
	 * is hidden in favour of sort-again, the slots grow to the large size and the category labels
	 * are rechecked.
	 */
	final void layoutFinalSlots() {
		setButtonState(fireButton, 2);
		setButtonState(sortButton, 0);
		sortAgainButton.setVisible(true);
		this.frontSlot.setCardSize(slotHeightLarge, slotWidthLarge);
		this.middleSlot.setCardSize(slotHeightLarge, slotWidthLarge);
		this.backSlot.setCardSize(slotHeightLarge, slotWidthLarge);
		// With the hand row empty, the back slot drops to buttonHeight, which is what the larger
		// slotWidthLarge budget relies on.
		backSlot.setPosition((getWidth() - backSlot.getWidth()) / 2f, buttonHeight);
		middleSlot.setPosition((getWidth() - middleSlot.getWidth()) / 2f, backSlot.getY() + backSlot.getHeight() + 3);
		frontSlot.setPosition((getWidth() - frontSlot.getWidth()) / 2f, middleSlot.getY() + middleSlot.getHeight() + 3);
		for (int labelIndex = 0; labelIndex < slotLabels.length; labelIndex++) {
			slotLabels[labelIndex].setX(0);
			slotLabels[labelIndex].setWidth(backSlot.getX());
			slotLabels[labelIndex].setAlignment(1);
			boardGroup.addActor(slotLabels[labelIndex]);
		}
		slotLabels[0].setY(frontSlot.getY() + frontSlot.getHeight() / 2f);
		slotLabels[1].setY(middleSlot.getY() + middleSlot.getHeight() / 2f);
		slotLabels[2].setY(backSlot.getY() + backSlot.getHeight() / 2f);
		updateMoneyLabels();
	}

	/**
	 * Locks the owner's cards and shows them face up beside the owner's seat in the 3-5-5 rows of
	 * arrangePlayerCards.
	 */
	final void disableHand() {
		for (int cardIndex = 0; cardIndex < ((PlayerHand) ownerPlayer).cards.size; cardIndex++) {
			((PlayerHand) ownerPlayer).cards.get(cardIndex).setTouchable(Touchable.disabled);
		}
		arrangePlayerCards((PlayerHand) ownerPlayer, true);
	}

	// A fouled own hand (result -2) has no comparison to show: the result board is taken down.
	final void hideResults() {
		if (boardGroup != null && boardGroup.getParent() != null) {
			boardGroup.remove();
		}
	}

	/**
	 * Merges slot cards back into the hand in front, middle, back order. For example, a hand of 0
	 * with slots of 3 + 5 + 5 gives 13 in that order.
	 */
	final void restoreAllCards() {
		Gdx.app.log("Reset All My Card", "Before Total: " + ((PlayerHand) ownerPlayer).cards.size);
		// The guard stops a second merge when the hand already holds all 13, which would otherwise
		// add the slot cards twice.
		if (((PlayerHand) ownerPlayer).cards.size != 13) {
			((PlayerHand) ownerPlayer).cards.addAll(frontSlot.cards);
			((PlayerHand) ownerPlayer).cards.addAll(middleSlot.cards);
			((PlayerHand) ownerPlayer).cards.addAll(backSlot.cards);
			Gdx.app.log("Reset All My Card", "Total: " + ((PlayerHand) ownerPlayer).cards.size);
		}
	}

	/**
	 * Slides the bet bar into the board stage's top-right corner, below the button row, over 1 s.
	 */
	final void animateHeaderIn() {
		// Skips only when the bar is already on boardStage with a move still running, so a
		// repeated call does not restart the slide.
		if (betBar.getParent() != boardStage || betBar.getActions().size == 0) {
			boardStage.addActor(betBar);
			betBar.addAction(Actions.moveTo(boardStage.getWidth() - screenPadding - betBar.getWidth(), boardStage.getHeight() - screenPadding - buttonSize - screenPadding - betBar.getHeight(), 1, Interpolation.exp5Out));
		}
	}

	// Returns 1 when the second hand is stronger, 0 on a tie, -1 when the first hand is
	// stronger and 1989 when the hands cannot be compared.
	private static int compareHands(Array<Card> cards1, Array<Card> cards2) {
		int result = -1;
		if (cards1 != null && cards1.size != 0 && cards2 != null && cards2.size != 0) {
			// Categories run from -1 to 8, so the short cast keeps them. Two invalid sizes compare
			// equal and reach the default 1989 case.
			short rank1 = (short) evaluateHand(cards1);
			short rank2 = (short) evaluateHand(cards2);
			// When the first category is higher, result keeps its -1; a tie in category is broken
			// inside the switch.
			if (rank1 <= rank2) {
				if (rank1 < rank2) {
					result = 1;
				} else {
					switch (rank1) {
					case 0:
						result = compareHighCard(cards1, cards2);
						break;
					case 1:
						// An unchanged result of -1 here means the first pair is higher.
						byte[] sortedValues1 = extractRanks(cards1);
						byte[] sortedValues2 = extractRanks(cards2);
						byte duplicateValue1 = -1;
						byte duplicateValue2 = -1;
						// Ranks are sorted, so the first equal neighbours give the pair's rank.
						// For example, [2, 7, 7, 9, 11] yields 7.
						for (int valueIndex = 1; valueIndex < sortedValues1.length; valueIndex++) {
							if (sortedValues1[valueIndex - 1] == sortedValues1[valueIndex]) {
								duplicateValue1 = sortedValues1[valueIndex];
								break;
							}
						}
						for (int valueIndex = 1; valueIndex < sortedValues2.length; valueIndex++) {
							if (sortedValues2[valueIndex - 1] == sortedValues2[valueIndex]) {
								duplicateValue2 = sortedValues2[valueIndex];
								break;
							}
						}
						if (duplicateValue1 == -1 || duplicateValue2 == -1) {
							result = 1989;
						} else if (duplicateValue1 <= duplicateValue2) {
							if (duplicateValue1 < duplicateValue2) {
								result = 1;
							} else {
								result = compareHighCard(cards1, cards2);
							}
						}
						break;
					case 2:
						byte[] twoPairValues1 = extractRanks(cards1);
						byte[] twoPairValues2 = extractRanks(cards2);
						// In sorted five-card two-pair ranks, index 3 is always the higher pair
						// and index 1 the lower. For example, aabbc, aacbb and caabb all give b at
						// 3 and a at 1.
						if (twoPairValues1[3] <= twoPairValues2[3]) {
							if (twoPairValues1[3] < twoPairValues2[3]) {
								result = 1;
							} else if (twoPairValues1[1] <= twoPairValues2[1]) {
								if (twoPairValues1[1] < twoPairValues2[1]) {
									result = 1;
								} else {
									result = compareHighCard(cards1, cards2);
								}
							}
						}
						break;
					case 3:
						byte[] fullHouseValues1 = extractRanks(cards1);
						byte[] fullHouseValues2 = extractRanks(cards2);
						// Index 2 of the sorted ranks is the triple rank for three cards or for
						// aaabc, abbbc and abccc alike, and a tie on it counts as a draw.
						if (fullHouseValues1[2] <= fullHouseValues2[2]) {
							if (fullHouseValues1[2] < fullHouseValues2[2]) {
								result = 1;
							} else {
								result = 0;
							}
						}
						break;
					case 4:
						// Straights compare the top rank (index 4), then index 3. Ranks [0, 1, 2,
						// 3, 12] against [8, 9, 10, 11, 12] tie on 12, and 3 < 11 gives 1.
						result = comparePairHands(cards1, cards2);
						break;
					case 5:
						result = compareHighCard(cards1, cards2);
						break;
					case 6:
						// Index 2 also lands inside the triple of a full house and inside the four
						// cards of category 7, so one helper serves both.
						result = compareTrips(cards1, cards2);
						break;
					case 7:
						result = compareTrips(cards1, cards2);
						break;
					case 8:
						result = comparePairHands(cards1, cards2);
						break;
					default:
						result = 1989;
						break;
					}
				}
			}
		} else {
			result = 1989;
		}
		return result;
	}

	/**
	 * Display name for a special hand type from 0 to 7. Any other value returns null.
	 */
	public static String getHandTypeName(byte handType) {
		String result = null;
		switch (handType) {
		case 0:
			result = LocalizedStrings.getText(608);
			break;
		case 1:
			result = LocalizedStrings.getText(612);
			break;
		case 2:
			result = LocalizedStrings.getText(611);
			break;
		case 3:
			result = LocalizedStrings.getText(606);
			break;
		case 4:
			result = LocalizedStrings.getText(609);
			break;
		case 5:
			result = LocalizedStrings.getText(610);
			break;
		case 6:
			result = LocalizedStrings.getText(605);
			break;
		case 7:
			result = LocalizedStrings.getText(607);
			break;
		}
		return result;
	}

	// Returns the slot whose bounds contain the centre of the card, or null.
	CardSlot findSlotForCard(Card card) {
		CardSlot slot = frontSlot;
		for (int slotIndex = 0; slotIndex < 3; slotIndex++) {
			if (slot.containsCard(card)) {
				return slot;
			}
			if (slotIndex == 0) {
				slot = middleSlot;
			} else {
				slot = backSlot;
			}
		}
		return null;
	}

	/**
	 * State 0 hides the button, 1 shows it at half alpha and untouchable, and 2 shows it fully
	 * opaque and touchable. Any other value leaves the button unchanged.
	 */
	private static void setButtonState(Button button, int state) {
		switch (state) {
		case 0:
			button.setVisible(false);
			break;
		case 1:
			button.setTouchable(Touchable.disabled);
			button.getColor().a = 0.5f;
			button.setVisible(true);
			break;
		case 2:
			button.setTouchable(Touchable.enabled);
			button.getColor().a = 1;
			button.setVisible(true);
			break;
		}
	}

	/**
	 * Moves every remaining hand card into the given slot by marking all of them selected so that
	 * getRaisedCards returns the whole hand. addCard ignores cards beyond capacity, and the hand
	 * is emptied afterwards in every case.
	 */
	private void putActorRef(CardSlot cardSlot) {
		for (int cardIndex = 0; cardIndex < ((PlayerHand) ownerPlayer).cards.size; cardIndex++) {
			((PlayerHand) ownerPlayer).cards.get(cardIndex).selected = true;
		}
		cardSlot.setCardSize(slotHeightLarge, slotWidthLarge);
		// Resizing before adding means each addCard lays cards out at the large size.
		Array<Card> raisedCards = getRaisedCards(((PlayerHand) ownerPlayer).cards);
		for (int cardIndex = 0; cardIndex < raisedCards.size; cardIndex++) {
			cardSlot.addCard(raisedCards.get(cardIndex));
		}
		((PlayerHand) ownerPlayer).cards.clear();
	}

	private void queueEvent(RoundInfo roundInfo) {
		pendingActions.add(new RefreshTableListener(this, roundInfo));
	}

	static void toggleCardRaised(Card card) {
		setCardRaised(card, !card.selected);
	}

	// Lays the hidden cards of another player in a row (top/bottom) or column (sides) at their seat.
	private void stackPlayerCards(PlayerHand player, int seat) {
		if (player != null && player.cards != null) {
			float rotation = 0;
			for (Card card : player.cards) {
				card.clearActions();
				// Seats 0 and 2 fan the cards horizontally and seats 1 and 3 fan them vertically,
				// rotated 90 degrees, each card offset by its index times cardSpacing.
				switch (seat) {
				case 0:
					targetX = slotX[seat] + player.cards.indexOf(card, true) * cardSpacing;
					targetY = slotY[seat];
					rotation = 0;
					break;
				case 1:
					targetX = slotX[seat];
					targetY = slotY[seat] + player.cards.indexOf(card, true) * cardSpacing;
					rotation = 90;
					break;
				case 2:
					targetX = slotX[seat] + player.cards.indexOf(card, true) * cardSpacing;
					targetY = slotY[seat];
					rotation = 0;
					break;
				case 3:
					targetX = slotX[seat];
					targetY = slotY[seat] + player.cards.indexOf(card, true) * cardSpacing;
					rotation = 90;
					break;
				default:
					break;
				}
				card.setRotation(rotation);
				card.setPosition(targetX, targetY);
				boardStage.addActor(card);
			}
		}
	}

	// Shows a player's 13 cards in three overlapping rows of 3, 5 and 5 next to the seat.
	private void arrangePlayerCards(PlayerHand player, boolean faceUp) {
		// Sizes and places a player's cards as three overlapping rows of 3, 5 and 5 next to the
		// seat; the seat comes from getSeatIndex.
		int seat = getSeatIndex(player.rank);
		Image background = (Image) boardStage.findActor("board");
		// Card width is capped at 4/45 of the stage width. For example, a 480-wide stage caps it
		// at about 42.7, and the height keeps Card's ratio.
		float maxWidth = boardStage.getWidth() / 15f * 4f / 3f;
		float width = Math.min(Card.cardWidth, maxWidth);
		float height = Card.cardHeight * width / Card.cardWidth;
		// Cards overlap so that each shows three quarters of its width, and the rows overlap by
		// half a card height.
		float stepX = width * 3f / 4f;
		float stepY = height / 2f;
		float rowStartX;
		float rowY;
		if (seat == 2) {
			float boardX = background.getX();
			// For top and bottom seats the row starts 2.5 steps left of the board background's
			// centre, so the 5-card rows are roughly centred.
			rowStartX = background.getWidth() / 2f + boardX - stepX * 5f / 2f;
			rowY = boardStage.getHeight() - stepY * 2f - GameAssets.headerFont.getCapHeight() - 5f;
		} else if (seat == 0) {
			float boardX = background.getX();
			rowStartX = background.getWidth() / 2f + boardX - stepX * 5f / 2f;
			rowY = topTable.getTop() + stepY * 2f;
		} else {
			if (seat == 3) {
				rowStartX = 0;
			} else {
				// For the right seat, the fifth card of a row ends at the stage's right edge:
				// start + 4 * stepX + width = stage width.
				rowStartX = boardStage.getWidth() - stepX * 4f - width;
			}
			float boardY = background.getY();
			rowY = background.getHeight() / 2f + boardY;
		}
		// The first row of three starts one step in, so it sits under the middle of the 5-card
		// rows.
		float cardX = rowStartX + stepX;
		if (player.cards != null && player.cards.size != 0) {
			for (int cardIndex = 0; cardIndex < player.cards.size; cardIndex++) {
				player.cards.get(cardIndex).setSize(width, height);
				player.cards.get(cardIndex).setPosition(cardX, rowY);
				player.cards.get(cardIndex).setFaceUp(faceUp);
				player.cards.get(cardIndex).setRotation(0);
				boardStage.addActor(player.cards.get(cardIndex));
				cardX += stepX;
				// After the 3rd and 8th cards (indexes 2 and 7) the row drops by stepY and
				// restarts at rowStartX, which gives rows of 3, 5 and 5.
				if (cardIndex == 2 || cardIndex == 7) {
					rowY -= stepY;
					cardX = rowStartX;
				}
			}
		}
	}

	static boolean containsCardValue(Array<Card> cards, int value) {
		boolean found = false;
		for (int cardIndex = 0; cardIndex < cards.size; cardIndex++) {
			if (value == cards.get(cardIndex).cardValue) {
				found = true;
				break;
			}
		}
		return found;
	}

	/**
	 * Compares only the highest rank of each hand: -1 if the first's is higher, 1 if lower, 0 if
	 * equal. For example, [2, 5, 9] against [3, 6, 9] returns 0.
	 */
	private static int compareHighCard(Array<Card> cards1, Array<Card> cards2) {
		int size1 = cards1.size;
		int size2 = cards2.size;
		byte[] sortedValues1 = extractRanks(cards1);
		byte[] sortedValues2 = extractRanks(cards2);
		int result;
		if (Math.min(size1, size2) > 0) {
			// An empty array gives 1989 before indexing, because min(size1, size2) is then 0.
			if (sortedValues1[size1 - 1] > sortedValues2[size2 - 1]) {
				result = -1;
			} else {
				size1--;
				byte highest1 = sortedValues1[size1];
				size2--;
				result = highest1 < sortedValues2[size2] ? 1 : 0;
			}
		} else {
			result = 1989;
		}
		return result;
	}

	// Sends the arranged 13 cards to the server.
	void submitHand() {
		// Acts only while a round is playing. It gathers every card back into the hand first, so
		// the packet carries all 13.
		if (isPlaying) {
			restoreAllCards();
			// Fewer than 13 shows a message and sends nothing, and more than 13 matches neither
			// branch.
			if (((PlayerHand) ownerPlayer).cards.size < 13) {
				Dialogs.showMessage(LocalizedStrings.getText(132), false);
			} else if (((PlayerHand) ownerPlayer).cards.size == 13) {
				byte[] cardValues = new byte[13];
				for (int cardIndex = 0; cardIndex < 13; cardIndex++) {
					cardValues[cardIndex] = ((PlayerHand) ownerPlayer).cards.get(cardIndex).cardValue;
				}
				// Packet body: room, table, a fixed 30, then the 13 card values in hand order,
				// which after restoreAllCards is front, middle, back.
				Packet packet = new Packet(47);
				packet.writeByte2(roomId);
				packet.writeByte2(tableId);
				packet.writeByte2(30);
				// Disabling fire afterwards blocks a second submit until resetTimer or
				// showPlayerResult enables it again.
				for (int cardIndex = 0; cardIndex < cardValues.length; cardIndex++) {
					packet.writeByte2(cardValues[cardIndex]);
				}
				GlobalService.sendPacket(packet);
				fireButton.setDisabled(true);
			}
		}
	}

	/**
	 * Raises a card 15 units above the row when selected, otherwise lowers it to buttonHeight.
	 */
	static void setCardRaised(Card card, boolean selected) {
		card.clearActions();
		// Y is snapped to the old state's position before the flag changes, so an interrupted
		// animation restarts from a consistent height.
		card.setY(card.selected ? buttonHeight + 15 : buttonHeight);
		card.selected = selected;
		// The card stays untouchable during the 0.15 s move, so a tap in mid-flight cannot toggle
		// it again.
		card.addAction(Actions.sequence(Actions.touchable(Touchable.disabled), Actions.moveTo(card.getX(), card.selected ? buttonHeight + 15 : buttonHeight, 0.15f), Actions.sequence(Actions.touchable(Touchable.enabled))));
	}

	/**
	 * Straight comparison on sorted ranks: index 4 first, then index 3. The first hand wins (-1)
	 * if it is higher at either step.
	 */
	private static int comparePairHands(Array<Card> cards1, Array<Card> cards2) {
		byte[] sortedValues1 = extractRanks(cards1);
		byte[] sortedValues2 = extractRanks(cards2);
		int result = -1;
		if (sortedValues1[4] <= sortedValues2[4]) {
			if (sortedValues1[4] < sortedValues2[4]) {
				result = 1;
			} else if (sortedValues1[3] < sortedValues2[3]) {
				result = 1;
			} else if (sortedValues1[3] == sortedValues2[3]) {
				result = 0;
			}
		}
		return result;
	}

	/**
	 * Compares the rank at sorted index 2: -1 when the first is higher, 1 when lower, 0 when
	 * equal.
	 */
	private static int compareTrips(Array<Card> cards1, Array<Card> cards2) {
		byte[] sortedValues1 = extractRanks(cards1);
		byte[] sortedValues2 = extractRanks(cards2);
		if (sortedValues1[2] > sortedValues2[2]) {
			return -1;
		} else if (sortedValues1[2] < sortedValues2[2]) {
			return 1;
		} else {
			return 0;
		}
	}

	/**
	 * Category name shown beside a slot: empty for an empty array, and also empty for category -1,
	 * which matches no case.
	 */
	private static String getHandLabel(Array<Card> cards) {
		String result = "";
		if (cards == null || cards.size == 0) {
			result = "";
		} else {
			switch (evaluateHand(cards)) {
			case 0:
				result = LocalizedStrings.getText(617);
				break;
			case 1:
				result = LocalizedStrings.getText(624);
				break;
			case 2:
				result = LocalizedStrings.getText(619);
				break;
			case 3:
				result = LocalizedStrings.getText(623);
				break;
			case 4:
				result = LocalizedStrings.getText(618);
				break;
			case 5:
				result = LocalizedStrings.getText(620);
				break;
			case 6:
				result = LocalizedStrings.getText(616);
				break;
			case 7:
				result = LocalizedStrings.getText(622);
				break;
			case 8:
				result = LocalizedStrings.getText(621);
				break;
			}
		}
		return result;
	}

	// Hand category from 0 (high card) to 8 (straight flush); -1 for an invalid hand size.
	private static byte evaluateHand(Array<Card> cards) {
		// Card values are value/4 for rank and value%4 for suit. Only 3- or 5-card arrays are
		// evaluated.
		byte index = 0;
		if (cards != null && cards.size != 0 && (cards.size == 5 || cards.size == 3)) {
			int length = cards.size;
			byte[] values = new byte[length];
			for (int i = 0; i < length; i++) {
				values[i] = cards.get(i).cardValue;
			}
			// Sorting values also orders ranks, because value/4 does not decrease as value grows.
			CardLogic.sortBytes(values);
			int currentStreak = 0;
			int tripCount = 0;
			boolean isFlush = true;
			int singleCount = 0;
			for (int i = 1; i < length; i++) {
				// The flush flag survives only if every neighbour shares value % 4.
				if (isFlush && !(values[i] % 4 == values[i - 1] % 4)) {
					isFlush = false;
				}
				// currentStreak counts extra copies of the current rank: 1 is a pair, 2 three of a
				// kind, 3 four of a kind. For example, 5,5,5,9,9 ends its first run at 2 (a
				// triple) and finishes with 1 (a pair), giving category 6.
				if (values[i] / 4 == values[i - 1] / 4) {
					currentStreak++;
				} else {
					// singleCount counts pairs despite its name. A three-card hand returns 1 at
					// its first pair because it cannot hold more.
					if (currentStreak == 1) {
						if (length == 3) {
							return 1;
						}
						singleCount++;
					} else if (currentStreak == 2) {
						tripCount++;
					} else if (currentStreak == 3) {
						return 7;
					}
					currentStreak = 0;
				}
			}
			// The last run is never closed inside the loop, so it is scored here. A three-card
			// hand with no repeats returns 0, since straights and flushes are not checked for
			// three cards.
			if (currentStreak == 0) {
				if (length == 3) {
					return index;
				}
			} else if (currentStreak == 1) {
				if (length == 3) {
					return 1;
				}
				singleCount++;
			} else if (currentStreak == 2) {
				if (length == 3) {
					return 3;
				}
				tripCount++;
			} else if (currentStreak == 3) {
				return 7;
			}
			// A triple with a pair is 6, a triple alone is 3, two pairs are 2 and one pair is 1.
			// Only a hand with no repeats reaches the straight and flush checks.
			if (tripCount > 0) {
				if (singleCount > 0) {
					index = 6;
				} else {
					index = 3;
				}
			} else if (singleCount == 2) {
				index = 2;
			} else if (singleCount == 1) {
				index = 1;
			} else {
				// baseValue is the lowest rank, and five distinct ranks form a straight when the
				// highest is exactly four above it.
				byte baseValue = (byte) (values[0] / 4);
				// Ranks 0, 1, 2, 3 with top rank 12 also count as a straight. A straight flush is
				// 8, a straight 4, a flush 5 and everything else 0.
				if (values[values.length - 1] / 4 - baseValue == length - 1 || (values[values.length - 1] / 4 == 12 && values[values.length - 2] / 4 == 3)) {
					if (isFlush) {
						index = 8;
					} else {
						index = 4;
					}
				} else if (isFlush) {
					index = 5;
				}
			}
			return index;
		} else {
			return -1;
		}
	}

	/**
	 * Reveals the dealt values on the owner's cards, sets the turn time in milliseconds, and then
	 * either announces the special hand or builds the arranging board.
	 */
	void onDealFinished() {
		Gdx.app.log("Mau Binh", "Da chia bai xong");
		if (dealData != null) {
			for (int cardIndex = 0; cardIndex < dealData.data.length; cardIndex++) {
				((PlayerHand) ownerPlayer).cards.get(cardIndex).setCard(dealData.data[cardIndex], 1);
				((PlayerHand) ownerPlayer).cards.get(cardIndex).setFaceUp(true);
			}
			// Clearing dealData means a repeated call does not rewrite the cards.
			dealData = null;
		}
		setBetValue((long) (turnTime * 1000));
		if (specialType >= 0) {
			swapSeats();
			animateHeaderIn();
		} else {
			buildArrangeScreen();
		}
	}

	// When two slots are full, moves the remaining hand cards into the third one.
	boolean autoFillLastSlot() {
		// Returns false when fewer than two slots are full. In that case nothing moves.
		boolean filled = true;
		if (frontSlot.isFull() && middleSlot.isFull()) {
			putActorRef(backSlot);
		} else if (frontSlot.isFull() && backSlot.isFull()) {
			putActorRef(middleSlot);
		} else if (middleSlot.isFull() && backSlot.isFull()) {
			putActorRef(frontSlot);
			// The front slot gets an extra layout after filling.
			frontSlot.layoutCards();
		} else {
			filled = false;
		}
		return filled;
	}

	/**
	 * Sorted copy of the cards' rank fields, or null for a null or empty array. Every comparison
	 * helper above indexes this array.
	 */
	private static byte[] extractRanks(Array<Card> cards) {
		byte[] values = null;
		if (cards == null || cards.size == 0) {
			values = null;
		} else {
			int length = cards.size;
			values = new byte[length];
			for (int i = 0; i < length; i++) {
				values[i] = (byte) cards.get(i).rank;
			}
			CardLogic.sortBytes(values);
		}
		return values;
	}

	/**
	 * Returns null rather than an empty array when the input is empty or no card is selected.
	 */
	static Array<Card> getRaisedCards(Array<Card> cards) {
		Array<Card> result = null;
		if (cards == null || cards.size == 0) {
			result = null;
		} else {
			Array<Card> raisedCards = new Array<Card>();
			for (Card card : cards) {
				if (card.selected) {
					raisedCards.add(card);
				}
			}
			result = raisedCards.size == 0 ? null : raisedCards;
		}
		return result;
	}

	/**
	 * Prepares the deal: seat anchors, deck start and 52 deck cards stacked face down at the board
	 * centre.
	 */
	private void updateInfoLabel() {
		Image background = (Image) boardStage.findActor("board");
		// Length of a 13-card fan: 12 spacings plus one card width, used to centre the fans on
		// their seats.
		int distance = cardSpacing * 12 + cardDrawWidth;
		// Anchors are computed only while null, so they reflect the seat layout at the first call.
		if (slotX == null) {
			slotX = new int[4];
			slotX[2] = slotX[0] = (int) (background.getX() + (background.getWidth() - distance) / 2f);
			slotX[3] = (int) seats[3].getRight() + cardDrawHeight;
			slotX[1] = (int) seats[1].getX();
		}
		if (slotY == null) {
			slotY = new int[4];
			slotY[1] = slotY[3] = (int) (seats[1].getY() + (seats[1].getHeight() - distance) / 2f);
			slotY[0] = (int) (background.getY() + cardDrawHeight * 2);
			slotY[2] = (int) seats[2].getY() - cardDrawHeight;
		}
		if (cardStartY == -1) {
			cardStartX = (int) (background.getX() + (background.getWidth() - cardDrawWidth) / 2f);
			cardStartY = (int) (background.getY() + (background.getHeight() - cardDrawHeight) / 2f);
		}
		// The first call creates the deck cards. Later calls reset their position, visibility,
		// scale, alpha, face, listener, rotation and running actions, so cards from the last round
		// start clean.
		if (deckCards == null) {
			deckCards = new Card[52];
			int cardIndex = deckCards.length;
			while (--cardIndex >= 0) {
				deckCards[cardIndex] = new Card();
				deckCards[cardIndex].setBounds(cardStartX, cardStartY, cardDrawWidth, cardDrawHeight);
				boardStage.addActor(deckCards[cardIndex]);
			}
		} else {
			int cardIndex = deckCards.length;
			while (--cardIndex >= 0) {
				deckCards[cardIndex].setBounds(cardStartX, cardStartY, cardDrawWidth, cardDrawHeight);
				deckCards[cardIndex].selected = false;
				deckCards[cardIndex].setVisible(true);
				deckCards[cardIndex].setScale(1, 1);
				deckCards[cardIndex].getColor().a = 1;
				deckCards[cardIndex].setFaceUp(false);
				deckCards[cardIndex].setListener(null);
				deckCards[cardIndex].setRotation(0);
				deckCards[cardIndex].clearActions();
				boardStage.addActor(deckCards[cardIndex]);
			}
		}
	}

	/**
	 * Drag and tap handling for cards in the hand row; cards inside a slot use that slot's
	 * layoutListener instead.
	 */
	private Card.CardEventListener cardListener = new DragListener2(this);

	/**
	 * When the arranging board is attached, a buzz message is re-parented onto boardStage.
	 */
	@Override
	public final Actor showBuzzMessage(String effectCode, String text) {
		Actor result = super.showBuzzMessage(effectCode, text);
		if (boardGroup.getParent() != null && result != null) {
			boardStage.addActor(result);
		}
		return result;
	}

	/**
	 * Rebuilds the table layout and resets round state. It creates each button on first use and
	 * otherwise only refreshes its localized text.
	 */
	@Override
	public final void initLayout() {
		super.initLayout();
		seatTypes = new byte[4];
		seatTypes[0] = 0;
		seatTypes[1] = 2;
		seatTypes[2] = 3;
		seatTypes[3] = 1;
		this.betBar.setPosition((getWidth() - 150) / 2f, getHeight() - betBar.getHeight());
		// The result board is created once and kept across layouts.
		if (boardGroup == null) {
			boardGroup = new ResultViewport(this, getWidth(), getHeight());
			boardGroup.setBackgroundRegion(GameAssets.boardBackground);
		}
		BackgroundGroup boardGroupLocal = boardStage;
		TextureAtlas.AtlasRegion bgRegion = GameAssets.boardRegion;
		buildSeatLayout(boardGroupLocal);
		addActor(boardStage);
		seatOrder = new int[4];
		if (fireButton == null) {
			fireButton = WidgetFactory.createSkinImageTextButton(GameAssets.skin, LocalizedStrings.getText(815), new ResetClickListener(this));
			fireButton.setName("Button Fire");
		} else {
			fireButton.setText(LocalizedStrings.getText(815));
		}
		// Each button is one item tall and at least topBarHeight wide. The same sizing repeats in
		// onLanguageChanged.
		fireButton.setHeight(ScreenLayout.itemSize);
		if (fireButton.getWidth() < ScreenLayout.topBarHeight) {
			fireButton.setWidth(ScreenLayout.topBarHeight);
		}
		if (sortButton == null) {
			sortButton = WidgetFactory.createDefaultImageTextButton(GameAssets.skin, LocalizedStrings.getText(627), new SortToggleListener(this));
			sortButton.setName("Button Sort");
		} else {
			sortButton.setText(LocalizedStrings.getText(627));
		}
		sortButton.setHeight(ScreenLayout.itemSize);
		if (sortButton.getWidth() < ScreenLayout.topBarHeight) {
			sortButton.setWidth(ScreenLayout.topBarHeight);
		}
		if (sortAgainButton == null) {
			sortAgainButton = WidgetFactory.createDefaultImageTextButton(GameAssets.skin, LocalizedStrings.getText(823), new ResetTableListener(this));
			sortAgainButton.setName("Button Sort Again");
		} else {
			sortAgainButton.setText(LocalizedStrings.getText(823));
		}
		sortAgainButton.setHeight(ScreenLayout.itemSize);
		if (sortAgainButton.getWidth() < ScreenLayout.topBarHeight) {
			sortAgainButton.setWidth(ScreenLayout.topBarHeight);
		}
		if (autoButton == null) {
			autoButton = WidgetFactory.createDefaultImageTextButton(GameAssets.skin, LocalizedStrings.getText(565), new SendPlayingPacketListener(this));
			autoButton.setName("Button Auto Binh");
		} else {
			autoButton.setText(LocalizedStrings.getText(565));
		}
		autoButton.setHeight(ScreenLayout.itemSize);
		if (autoButton.getWidth() < ScreenLayout.topBarHeight) {
			autoButton.setWidth(ScreenLayout.topBarHeight);
		}
		if (statusLabel == null) {
			statusLabel = WidgetFactory.createBackgroundLabel((Drawable) null, GameAssets.regularFont, Color.RED, LocalizedStrings.getText(625));
		}
		statusLabel.setPosition((boardGroup.getWidth() - statusLabel.getWidth()) / 2f, betBar.getY() - statusLabel.getHeight());
		if (timerLabel == null) {
			timerLabel = WidgetFactory.createBackgroundLabel((Drawable) null, GameAssets.headerFont, Color.WHITE, "0");
			timerLabel.setWidth(100);
			timerLabel.setTouchable(Touchable.disabled);
		}
		timerLabel.setPosition((boardStage.getWidth() - timerLabel.getWidth()) / 2f, (boardStage.getHeight() + topTable.getTop() - timerLabel.getHeight()) / 2f);
		timerLabel.remove();
		// Resets the round: scores, flags, cards taken off every player, deck hidden, countdowns
		// zeroed.
		roundScore = 0;
		noOwner = false;
		this.isPlaying = false;
		isWaiting = false;
		hideStartButtonLater();
		for (int playerIndex = 0; playerIndex < players.size; playerIndex++) {
			if (((PlayerHand) players.get(playerIndex)).cards != null && ((PlayerHand) players.get(playerIndex)).cards.size != 0) {
				for (int cardIndex = 0; cardIndex < ((PlayerHand) players.get(playerIndex)).cards.size; cardIndex++) {
					((PlayerHand) players.get(playerIndex)).cards.get(cardIndex).remove();
				}
				((PlayerHand) players.get(playerIndex)).cards.clear();
			}
		}
		this.queueing = false;
		// Deferred seat events are dropped here without running, unlike resetTimer, which runs
		// them.
		if (queuedActions != null) {
			queuedActions.clear();
		}
		if (deckCards != null) {
			for (int cardIndex = 0; cardIndex < deckCards.length; cardIndex++) {
				deckCards[cardIndex].setVisible(false);
			}
		}
		countdown = 0;
		playTime = 0;
		resetStartButton();
	}

	@Override
	public final void setRoomState(byte currentRoom, byte tableNumber, int ownerPlayerId, int availableSeat, Array<UserLevelItem> seatedPlayers) {
		super.setRoomState(currentRoom, tableNumber, ownerPlayerId, availableSeat, seatedPlayers);
		// noOwner records whether the base class found a local player.
		noOwner = ownerPlayer == null;
	}

	/**
	 * Starts a deal only for the current room and table.
	 */
	public final void startGame(byte roomId, byte tableNumber, byte[] cardValues, int turnTime, byte specialType) {
		if (roomId == this.roomId && tableNumber == tableId) {
			Dialogs.clearAllDialogs();
			GameController.playEffect(SoundEffect.BAI_START_GAME);
			GameController.vibrateShort();
			if (ownerId == ownerPlayer.rank) {
				hideStart();
			} else {
				hideStartButton();
			}
			// Values are sorted in place before onDealFinished applies them to the owner's cards
			// in that order.
			CardLogic.sortBytes(cardValues);
			dealData = new Payload();
			dealData.length = ownerPlayer.rank;
			dealData.data = cardValues;
			this.turnTime = turnTime;
			isPlaying = true;
			isWaiting = false;
			// Any negative special type is normalised to -1, meaning no special hand.
			if (specialType >= 0) {
				this.specialType = specialType;
			} else {
				this.specialType = -1;
			}
			for (UserLevelItem player : players) {
				if (player != null) {
					// A player with no card array gets a new one. The card removal for that player
					// is skipped because there is nothing to remove.
					if (((PlayerHand) player).cards == null) {
						((PlayerHand) player).cards = new Array<Card>();
						continue;
					}
					for (Card card : ((PlayerHand) player).cards) {
						if (card != null) {
							card.remove();
						}
					}
					((PlayerHand) player).cards.clear();
				}
			}
			// Resets the 52 deck cards before dealing blocks of 13 from them.
			updateInfoLabel();
			int deckIndex = 0;
			for (UserLevelItem player : players) {
				if (player != null && player.rank != -1 && player.rank != GameController.currentUser.rank) {
					PlayerHand hand = (PlayerHand) player;
					if (hand.cards == null) {
						hand.cards = new Array<Card>();
					} else {
						hand.cards.clear();
					}
					// Each player takes the next 13 deck cards, and the bound check stops short at
					// the end of the array. For example, four players use indexes 0 to 51.
					for (int cardIndex = deckIndex; cardIndex < deckIndex + 13; cardIndex++) {
						if (cardIndex < deckCards.length) {
							hand.cards.add(deckCards[cardIndex]);
						}
					}
					deckIndex += 13;
					int seat = getSeatIndex(player.rank);
					float rotation = 0;
					for (int cardIndex = 0; cardIndex < hand.cards.size; cardIndex++) {
						Card card = hand.cards.get(cardIndex);
						card.clearActions();
						// Seat 0 has no case, so targetX and targetY keep whatever they held
						// before.
						switch (seat) {
						case 1:
							targetX = slotX[seat];
							targetY = slotY[seat] + cardSpacing * cardIndex;
							rotation = 90;
							break;
						case 2:
							targetX = slotX[seat] + cardSpacing * cardIndex;
							targetY = slotY[seat];
							rotation = 0;
							break;
						case 3:
							targetX = slotX[seat];
							targetY = slotY[seat] + cardSpacing * cardIndex;
							rotation = 90;
							break;
						default:
							break;
						}
						// The rotation is applied by RotateCardAction only after the 0.3 s slide
						// to the seat.
						card.addAction(Actions.sequence(Actions.moveTo(targetX, targetY, 0.3f), new RotateCardAction(this, card, rotation)));
					}
					continue;
				}
				// The local player's block is shrunk to deck size and parked face down at the deck
				// start.
				if (player != null && player.rank == GameController.currentUser.rank) {
					for (int cardIndex = deckIndex; cardIndex < deckIndex + 13; cardIndex++) {
						if (cardIndex < deckCards.length) {
							((PlayerHand) player).cards.add(deckCards[cardIndex]);
						}
					}
					deckIndex += 13;
					for (int cardIndex = 0; cardIndex < ((PlayerHand) ownerPlayer).cards.size; cardIndex++) {
						Card card = ((PlayerHand) ownerPlayer).cards.get(cardIndex);
						// The first card's move target is read before the loop parks it at the
						// deck, so it flies back to its earlier spot. Its scale animation ends in
						// AutoArrangeAction.
						if (cardIndex == 0) {
							card.addAction(Actions.sequence(Actions.parallel(Actions.moveTo(card.getX(), card.getY(), 0.3f),
									Actions.scaleTo(1, 1, 0.3f)), new AutoArrangeAction(this)));
						}
						// Scale is set from the deck draw size over the card's size, so the
						// full-size card appears as a deck card until it scales back to 1.
						card.setScaleX(cardDrawWidth / card.getWidth());
						card.setScaleY(cardDrawHeight / card.getHeight());
						card.setPosition(cardStartX, cardStartY);
						card.setFaceUp(false);
					}
				}
			}
			// Deck cards left after all hands are dealt are hidden.
			for (; deckIndex < deckCards.length; deckIndex++) {
				deckCards[deckIndex].setVisible(false);
			}
		}
	}

	/**
	 * Restores a round in progress after rejoining; a state of -1 only shows the waiting time.
	 */
	public final void rejoinGame(byte state, byte[] cardValues, byte playTime, byte countdown, byte specialType) {
		GameController.stopSounds();
		GameController.playEffect(SoundEffect.BUZZ);
		updateInfoLabel();
		// Only the local player and players who are vip or the table owner take a block of 13 deck
		// cards. Other seats show no cards.
		if (state != -1) {
			isPlaying = true;
			hideStartButton();
			hideStart();
			this.playTime = playTime;
			turnTime = playTime;
			this.countdown = countdown;
			this.specialType = specialType;
			int deckIndex = 0;
			for (int playerIndex = 0; playerIndex < players.size; playerIndex++) {
				PlayerHand player = (PlayerHand) players.get(playerIndex);
				if (player.rank == GameController.currentUser.rank) {
					if (player.cards == null) {
						player.cards = new Array<Card>();
					}
					int endIndex = deckIndex + 13;
					for (int cardIndex = deckIndex; cardIndex < endIndex; cardIndex++) {
						player.cards.add(deckCards[cardIndex]);
					}
					deckIndex += 13;
				} else if (player.vip || player.rank == ownerId) {
					if (player.cards == null) {
						player.cards = new Array<Card>();
					}
					int endIndex = deckIndex + 13;
					for (int cardIndex = deckIndex; cardIndex < endIndex; cardIndex++) {
						player.cards.add(deckCards[cardIndex]);
					}
					deckIndex += 13;
					stackPlayerCards(player, getSeatIndex(player.rank));
				}
			}
			for (; deckIndex < deckCards.length; deckIndex++) {
				deckCards[deckIndex].setVisible(false);
			}
			// The server's values go onto the owner's cards in order and face up.
			for (int cardIndex = 0; cardIndex < cardValues.length; cardIndex++) {
				((PlayerHand) ownerPlayer).cards.get(cardIndex).setCard(cardValues[cardIndex], 1);
				((PlayerHand) ownerPlayer).cards.get(cardIndex).setFaceUp(true);
			}
			// Times arrive in seconds and are passed on in milliseconds.
			setBetRange((long) (playTime * 1000), (long) (countdown * 1000));
			// State 0 means arranging is still open, so the board or the special-hand notice is
			// shown. Any other state locks the hand as already submitted.
			if (state == 0) {
				if (specialType >= 0) {
					swapSeats();
					animateHeaderIn();
				} else {
					buildArrangeScreen();
				}
			} else {
				disableHand();
				animateHeaderIn();
			}
		} else {
			showWaitingTime(playTime, countdown);
		}
	}

	/**
	 * Shows the seconds to wait, either as a running countdown or as the fixed play time.
	 */
	public final void showWaitingTime(int playTime, int countdown) {
		Gdx.app.debug("Mau Binh", "VAo ban dang choi : " + playTime + " - res : " + countdown);
		this.playTime = playTime;
		this.countdown = countdown;
		// A positive countdown stamps lastTickTime so that act() can count down from it.
		if (countdown > 0) {
			hideStartButton();
			lastTickTime = TimeUtils.millis();
			showSeatBubble(ownerId, LocalizedStrings.getText(131) + " " + countdown + " " + LocalizedStrings.getText(455));
			boardStage.addActor(timerLabel);
			timerLabel.setText(countdown + " " + LocalizedStrings.getText(455));
		} else {
			boardStage.addActor(timerLabel);
			timerLabel.setText(playTime + " " + LocalizedStrings.getText(455));
		}
	}

	@Override
	public final void onMoneyChanged(int playerId, int oldAmount, String newAmount) {
		super.onMoneyChanged(playerId, oldAmount, newAmount);
		if (playerId == GameController.currentUser.rank) {
			// The second parameter is stored as this player's round result. Its sign decides the
			// sound.
			roundScore = oldAmount;
			// While waiting for results the sound plays at once; otherwise the value is kept for
			// finishRound.
			if (isWaiting) {
				if (roundScore > 0) {
					roundScore = 0;
					onWin();
				} else if (roundScore < 0) {
					roundScore = 0;
					onLose();
				} else {
					GameController.playEffect(SoundEffect.VOTAY);
					roundScore = 0;
				}
			}
		}
	}

	/**
	 * During result playback the join is replayed later by resetTimer.
	 */
	@Override
	public final void onPlayerJoin(int playerId, UserLevelItem playerData) {
		if (queueing) {
			queuedActions.add(new SeatClickListener(this, playerId, playerData));
		} else {
			super.onPlayerJoin(playerId, playerData);
		}
	}

	@Override
	public final void onPlayerReady(int playerId, boolean ready) {
		if (queueing) {
			queuedActions.add(new FlagClickListener(this, playerId, ready));
		} else {
			super.onPlayerReady(playerId, ready);
		}
	}

	/**
	 * Shows the round's results: the arranging board is removed, other players' cards are revealed
	 * face up, and result steps are queued and played back while touch is blocked.
	 */
	public final void startRound(Array<RoundInfo> roundInfos) {
		// queueing is set here so that seat events arriving during playback are deferred.
		boardGroup.remove();
		resetBetBar();
		queueing = true;
		isWaiting = true;
		// Index 0 is the reference entry; every loop here starts at 1 and compares the other
		// players' results against roundInfos.get(0).handType.
		for (int playerIndex = 1; playerIndex < roundInfos.size; playerIndex++) {
			RoundInfo roundInfo = roundInfos.get(playerIndex);
			PlayerHand player = (PlayerHand) findPlayer(roundInfo.playerId);
			if (player != null && player.rank != -1 && player.cards != null) {
				// Each revealed hand is laid out in 3-5-5 rows, then the server's values are
				// written onto its cards in order.
				arrangePlayerCards(player, true);
				roundInfo.cards = player.cards;
				for (int cardIndex = 0; cardIndex < player.cards.size; cardIndex++) {
					player.cards.get(cardIndex).setCard(roundInfo.cardBytes[cardIndex], 1);
				}
			}
		}
		// When the reference entry is 0 or more, only players whose type is higher get a step.
		if (roundInfos.get(0).handType >= 0) {
			for (int playerIndex = roundInfos.size; --playerIndex > 0;) {
				RoundInfo roundInfo = roundInfos.get(playerIndex);
				if (roundInfo.handType > roundInfos.get(0).handType) {
					queueEvent(roundInfo);
				}
			}
		} else if (roundInfos.get(0).handType == -1) {
			// Entries with handType -1 are collected into winners for the three comparison steps,
			// and entries of 0 or more each get their own step first.
			Array<RoundInfo> winners = new Array<RoundInfo>();
			for (int playerIndex = roundInfos.size; --playerIndex > 0;) {
				RoundInfo roundInfo = roundInfos.get(playerIndex);
				if (roundInfo.handType >= 0) {
					queueEvent(roundInfo);
				} else if (roundInfo.handType == -1) {
					winners.add(roundInfo);
				}
			}
			if (winners.size > 0) {
				// One updater per view index 0, 1 and 2 is queued, shown one after another three
				// seconds apart.
				for (int viewIndex = 0; viewIndex < 3; viewIndex++) {
					pendingActions.add(new ResultLabelsUpdater(this, viewIndex, winners));
				}
			}
		} else if (roundInfos.get(0).handType == -2) {
			// A reference entry of -2 queues only the callback that takes the board down.
			pendingActions.add(new ResultCallback(this));
		}
		// The board refresh is always queued last, so the list below is never empty.
		pendingActions.add(new BoardRefreshCallback(this, roundInfos));
		// Listeners are removed so the owner's cards cannot be dragged during playback.
		for (int i = 0; i < ((PlayerHand) ownerPlayer).cards.size; i++) {
			((PlayerHand) ownerPlayer).cards.get(i).setListener(null);
			((PlayerHand) ownerPlayer).cards.get(i).getColor().a = 1.0f;
		}
		discardedCards.clear();
		sortedCards.clear();
		// Example: three steps plus the board refresh. The first runs now, the others at 3, 6 and
		// 9 s, then ClearResultAction ends the playback.
		Array<ValueCallback> actions = pendingActions;
		if (actions.size > 0) {
			GameController.playEffect(SoundEffect.POONG);
			getRoot().setTouchable(Touchable.disabled);
			SequenceAction sequenceAction = new SequenceAction();
			// The first step runs synchronously rather than through an action, with no delay.
			actions.get(0).accept(null);
			for (int actionIndex = 1; actionIndex < actions.size; actionIndex++) {
				ValueCallback pendingAction = actions.get(actionIndex);
				sequenceAction.addAction(Actions.delay(3, new CallbackAction(this, pendingAction)));
			}
			sequenceAction.addAction(new ClearResultAction(this));
			boardStage.addAction(sequenceAction);
			actions.clear();
		}
	}

	@Override
	public final void onLanguageChanged(Language newLanguage) {
		super.onLanguageChanged(newLanguage);
		fireButton.setText(LocalizedStrings.getText(815));
		// Packing after setText resizes the button to the new text before the minimum size is
		// enforced again.
		fireButton.pack();
		fireButton.setHeight(ScreenLayout.itemSize);
		if (fireButton.getWidth() < ScreenLayout.topBarHeight) {
			fireButton.setWidth(ScreenLayout.topBarHeight);
		}
		sortButton.setText(LocalizedStrings.getText(627));
		sortButton.pack();
		sortButton.setHeight(ScreenLayout.itemSize);
		if (sortButton.getWidth() < ScreenLayout.topBarHeight) {
			sortButton.setWidth(ScreenLayout.topBarHeight);
		}
		sortAgainButton.setText(LocalizedStrings.getText(823));
		sortAgainButton.pack();
		sortAgainButton.setHeight(ScreenLayout.itemSize);
		if (sortAgainButton.getWidth() < ScreenLayout.topBarHeight) {
			sortAgainButton.setWidth(ScreenLayout.topBarHeight);
		}
		autoButton.setText(LocalizedStrings.getText(565));
		autoButton.pack();
		autoButton.setHeight(ScreenLayout.itemSize);
		if (autoButton.getWidth() < ScreenLayout.topBarHeight) {
			autoButton.setWidth(ScreenLayout.topBarHeight);
		}
		statusLabel.setText(LocalizedStrings.getText(625));
		if (boardGroup != null) {
			statusLabel.setPosition((boardGroup.getWidth() - statusLabel.getWidth()) / 2f, getHeight() - betBar.getHeight() - statusLabel.getHeight());
		}
	}

	/**
	 * Applies a server-chosen arrangement: the hand's card values are rewritten in order and dealt
	 * 3, 5, 5 into the front, middle and back slots.
	 */
	public final void applySortedOrder(byte[] cardOrder) {
		Dialogs.clearNotice();
		frontSlot.showFullBackground();
		middleSlot.showFullBackground();
		backSlot.showFullBackground();
		restoreAllCards();
		// If the count does not match, the cards are left in the hand row and nothing is placed in
		// the slots.
		if (((PlayerHand) ownerPlayer).cards.size != cardOrder.length) {
			updateSeatStates();
		} else {
			for (int cardIndex = 0; cardIndex < cardOrder.length; cardIndex++) {
				((PlayerHand) ownerPlayer).cards.get(cardIndex).setCard(cardOrder[cardIndex], 1);
			}
			this.frontSlot.setCardSize(slotHeightLarge, slotWidthLarge);
			this.middleSlot.setCardSize(slotHeightLarge, slotWidthLarge);
			this.backSlot.setCardSize(slotHeightLarge, slotWidthLarge);
			Array<Card> slotGroup = new Array<Card>();
			// Indexes 0 to 2 go to the front slot, 3 to 7 to the middle and 8 to 12 to the back,
			// with a deal sound at each boundary.
			for (int cardIndex = 0; cardIndex < 13; cardIndex++) {
				slotGroup.add(((PlayerHand) ownerPlayer).cards.get(cardIndex));
				if (cardIndex == 2) {
					GameController.playEffect(SoundEffect.CHIABAI);
					// Each slot receives a fresh array, because setCards keeps the reference it is
					// given.
					frontSlot.setCards(slotGroup);
					slotGroup = new Array<Card>();
				} else if (cardIndex == 7) {
					GameController.playEffect(SoundEffect.CHIABAI);
					middleSlot.setCards(slotGroup);
					slotGroup = new Array<Card>();
				} else if (cardIndex == 12) {
					GameController.playEffect(SoundEffect.CHIABAI);
					backSlot.setCards(slotGroup);
				}
			}
			((PlayerHand) ownerPlayer).cards.clear();
			// The hand is emptied before layoutFinalSlots, which expects every card to be in a
			// slot.
			layoutFinalSlots();
		}
	}

	@Override
	protected final boolean closeTopWindow() {
		if (this.windowStack.size <= 0) {
			Array<Actor> rootChildren = getRoot().getChildren();
			// Scans the root's children from topmost down and handles the first one that matches.
			for (int actorIndex = rootChildren.size; --actorIndex >= 0;) {
				Actor actor = rootChildren.get(actorIndex);
				// boardGroup is itself a BackgroundGroup, so it is checked first. Otherwise back
				// would remove the arranging board instead of being consumed.
				if (actor == boardGroup) {
					return true;
				}
				if (actor == this.overlayStage || actor == this.boardStage) {
					onBack();
					return true;
				}
				// Any other background overlay is closed by removing it.
				if (actor instanceof BackgroundGroup) {
					actor.remove();
					return true;
				}
			}
		} else {
			final Actor topWindow = this.windowStack.pop();
			topWindow.remove();
			return true;
		}
		return false;
	}

	@Override
	public final void act(float delta) {
		if (countdown > 0) {
			// Whole seconds left, using integer division. For example, a countdown of 10 with
			// 3,500 ms gone shows 10 - 3 = 7.
			long timeRemaining = countdown - (TimeUtils.millis() - lastTickTime) / 1000L;
			if (timeRemaining >= 0 && timerLabel != null) {
				this.timerLabel.setText(timeRemaining + " " + LocalizedStrings.getText(455));
			} else {
				countdown = 0;
				if (timerLabel != null) {
					timerLabel.remove();
				}
				if (!isPlaying) {
					selectStartButton(ownerPlayer.vip);
				}
			}
		}
		super.act(delta);
	}

	/**
	 * Resets after a round in the same way as initLayout. The start button is reset for the owner
	 * and deselected for everyone else.
	 */
	@Override
	public final void resetTimer() {
		super.resetTimer();
		roundScore = 0;
		noOwner = false;
		isPlaying = false;
		isWaiting = false;
		hideStartButtonLater();
		if (ownerId == ownerPlayer.rank) {
			resetStartButton();
		} else {
			selectStartButton(false);
		}
		for (int playerIndex = 0; playerIndex < players.size; playerIndex++) {
			if (((PlayerHand) players.get(playerIndex)).cards != null && ((PlayerHand) players.get(playerIndex)).cards.size != 0) {
				for (int cardIndex = 0; cardIndex < ((PlayerHand) players.get(playerIndex)).cards.size; cardIndex++) {
					((PlayerHand) players.get(playerIndex)).cards.get(cardIndex).remove();
				}
				((PlayerHand) players.get(playerIndex)).cards.clear();
			}
		}
		// queueing is cleared before the replay. A replayed callback that calls back into
		// onPlayerJoin, onPlayerReady or onPlayerLeave therefore takes the direct branch instead
		// of queueing again.
		this.queueing = false;
		for (ValueCallback action : queuedActions) {
			action.accept(null);
		}
		queuedActions.clear();
		if (deckCards != null) {
			for (int cardIndex = 0; cardIndex < deckCards.length; cardIndex++) {
				deckCards[cardIndex].setVisible(false);
			}
		}
		fireButton.setDisabled(false);
	}

	@Override
	public final void setSortMode(int sortBy) {
		// The byte sent to the server runs opposite to choice for 0 and 2: 0 sends 2 and 2 sends
		// 0. Any unknown value is treated as 1.
		switch (sortBy) {
		case 0:
			PlayingTimePacket.sendPlayingTime(this.roomId, this.tableId, (byte) 2);
			choice = 0;
			break;
		case 1:
			PlayingTimePacket.sendPlayingTime(this.roomId, this.tableId, (byte) 1);
			choice = 1;
			break;
		case 2:
			PlayingTimePacket.sendPlayingTime(this.roomId, this.tableId, (byte) 0);
			choice = 2;
			break;
		default:
			PlayingTimePacket.sendPlayingTime(this.roomId, this.tableId, (byte) 1);
			choice = 1;
			break;
		}
	}

	/**
	 * While results play, the leave is deferred; otherwise the player's cards are taken off the
	 * stage before the base class handles the seat.
	 */
	@Override
	public final void onPlayerLeave(int playerId, int seatId) {
		isWaiting = false;
		if (queueing) {
			queuedActions.add(new IndexClickListener(this, playerId, seatId));
		} else {
			UserLevelItem player = this.findPlayer(playerId);
			if (player != null && ((PlayerHand) player).cards != null) {
				for (Card card : ((PlayerHand) player).cards) {
					if (card != null) {
						card.remove();
					}
				}
				((PlayerHand) player).cards.clear();
			}
			super.onPlayerLeave(playerId, seatId);
		}
	}

	/**
	 * Maps players to the four seats with the local player at seat 0, then redraws other players'
	 * cards when a round is running.
	 */
	@Override
	protected final void onLayoutChanged() {
		int activePlayerCount = 0;
		int playerIndex = 0;
		for (; playerIndex < this.players.size; playerIndex++) {
			UserLevelItem player = this.players.get(playerIndex);
			if (player.rank != -1) {
				activePlayerCount++;
			}
			if (player.rank == GameController.currentUser.rank) {
				this.ownerPlayer = player;
				this.seatOrder[0] = playerIndex;
				this.noOwner = false;
			}
		}
		// Following seats take the next indexes, and the first one past the end wraps to 0. For
		// example, with 4 players and self at index 2, the order is [2, 3, 0, 1].
		int nextIndex = 1 + this.seatOrder[0];
		playerIndex = 1;
		while (playerIndex < this.seatOrder.length) {
			int seatValue;
			if (nextIndex >= this.players.size) {
				seatValue = 0;
			} else {
				seatValue = nextIndex;
			}
			this.seatOrder[playerIndex] = seatValue;
			playerIndex++;
			nextIndex = seatValue + 1;
		}
		// With two players, the opponent sits across the table.
		if (activePlayerCount == 2) {
			playerIndex = 0;
			while (playerIndex < this.players.size) {
				if (this.players.get(playerIndex).rank == -1 || this.players.get(playerIndex).rank == GameController.currentUser.rank) {
					playerIndex++;
					continue;
				}
				// Any seat holding the opponent gets seat 2's old index, then the opponent takes
				// seat 2. For example, [0, 1, 2, 3] with the opponent at index 1 becomes [0, 2, 1,
				// 3].
				for (int seatIndex = 0; seatIndex < this.seatOrder.length; seatIndex++) {
					if (this.seatOrder[seatIndex] == playerIndex) {
						this.seatOrder[seatIndex] = this.seatOrder[2];
					}
				}
				this.seatOrder[2] = playerIndex;
				break;
			}
		}
		playerIndex = 0;
		while (playerIndex < this.seatOrder.length) {
			this.setPlayer(playerIndex, this.players.get(this.seatOrder[playerIndex]));
			playerIndex++;
		}
		// During arranging other hands stay stacked face down. After results start, they are shown
		// face down in 3-5-5 rows.
		if (this.isPlaying) {
			Array<UserLevelItem> players = this.players;
			for (int playerIndexRef = 0; playerIndexRef < players.size; playerIndexRef++) {
				UserLevelItem player = players.get(playerIndexRef);
				if (player.rank != -1 && player.rank != this.ownerPlayer.rank) {
					if (!this.isWaiting) {
						this.stackPlayerCards((PlayerHand) player, getSeatIndex(player.rank));
					} else {
						this.arrangePlayerCards((PlayerHand) player, false);
					}
				}
			}
		}
	}

	/**
	 * Only the table owner may open the money dialog.
	 */
	@Override
	protected final void showMoneyDialog() {
		if (GameController.currentUser.rank == ownerId) {
			super.showMoneyDialog();
		}
	}

	@Override
	public final void onWin() {
		super.onWin();
		GameController.playEffect(SoundEffect.BAI_THANG);
	}

	/**
	 * Outside a round, a new play time also resets every player's ready state. The timer label is
	 * updated and attached in both cases.
	 */
	public final void setPlayingTime(int timeValue) {
		Gdx.app.log("Set Playing Time: ", timeValue + "");
		if (!this.isPlaying) {
			playTime = timeValue;
			resetPlayersReady();
		} else {
			playTime = timeValue;
		}
		this.timerLabel.setText(playTime + " " + LocalizedStrings.getText(455));
		if (!this.timerLabel.hasParent()) {
			boardStage.addActor(timerLabel);
		}
	}

	@Override
	public final void onLose() {
		super.onLose();
		GameController.playEffect(SoundEffect.BAI_THUA);
	}

	/**
	 * For the local player, arranging is closed, the fire button re-enabled and the hand locked
	 * face up. Any other player only triggers a vibration.
	 */
	public final void showPlayerResult(int ownerIdLocal) {
		showSeatBubble(ownerIdLocal, LocalizedStrings.getText(133));
		if (ownerIdLocal == ownerPlayer.rank) {
			fireButton.setDisabled(false);
			boardGroup.remove();
			disableHand();
			animateHeaderIn();
		} else {
			GameController.vibrateShort();
		}
	}

	/**
	 * Ends the round: the owner requests board limits, ready states and the countdown are reset,
	 * and the stored result picks the win, lose or draw text.
	 */
	public final void finishRound() {
		if (GameController.currentUser.rank == ownerId) {
			GameRequests.requestMinMaxBoard();
		}
		this.resetPlayersReady();
		countdown = 0;
		isWaiting = true;
		if (!this.isPlaying) {
			selectStartButton(ownerPlayer.vip);
			if (timerLabel != null) {
				timerLabel.remove();
			}
		}
		// The score is cleared only in the win and lose branches; the draw branch leaves it at 0
		// anyway.
		if (roundScore > 0) {
			roundScore = 0;
			this.resultText = "Tôi đã thắng ván này";
			onWin();
		} else if (roundScore < 0) {
			roundScore = 0;
			this.resultText = "Tôi đã thua ván này";
			onLose();
		} else {
			this.resultText = "Tôi đã hòa ván này";
		}
	}

	public final PlayerHand getPlayerHand() {
		return (PlayerHand) this.ownerPlayer;
	}

	/**
	 * Horizontal row of up to capacity cards with a nine-patch background. Tapping and dragging
	 * inside it run through its own listeners.
	 */
	final class CardSlot extends Table {
		public int capacity = 5;
		final BinhScreen table = BinhScreen.this;
		float cardHeight;
		float cardWidth;
		int cardGap = AbstractScreen.designWidth > 320 ? 2 : 0;
		Array<Card> cards = new Array<Card>();
		/**
		 * Listener given to every card placed here by layoutCards, replacing the hand listener.
		 */
		private Card.CardEventListener layoutListener = new CardDragListener(this);
		int padding = 3;

		NinePatchDrawable emptyBackground = new NinePatchDrawable(GameAssets.emptyPatch);
		NinePatchDrawable fullBackground = new NinePatchDrawable(GameAssets.fullPatch);

		/**
		 * Capacity is fixed here; buildArrangeScreen creates slots of 3, 5 and 5.
		 */
		public CardSlot(int size) {
			this.capacity = size;
			showFullBackground();
			setTouchable(Touchable.enabled);
			addListener(new CardTapListener(this, BinhScreen.this));
		}

		/**
		 * Card position plus slot position, which puts a card held in a slot into the slot
		 * parent's coordinates.
		 */
		private Vector2 getCardCenter(Card card) {
			return new Vector2(card.getX() + this.getX(), card.getY() + this.getY());
		}

		/**
		 * Lays cards out again only when the size changes, so repeated calls with the same size do
		 * nothing.
		 */
		public final void setCardSize(float width, float height) {
			if (width != this.cardWidth || height != this.cardHeight) {
				this.cardWidth = width;
				this.cardHeight = height;
				// Width is 2 * padding + (capacity - 1) * gap + capacity * width. For example,
				// capacity 5 with gap 2 and padding 3 gives 14 + 5 * width.
				this.setSize(padding * 2 + (capacity - 1) * cardGap + capacity * width, padding * 2 + height);
				layoutCards();
			}
		}

		/**
		 * Keeps the given array as this slot's own array and re-lays the cards out.
		 */
		public final void setCards(Array<Card> cards) {
			this.cards = cards;
			layoutCards();
		}

		/**
		 * A full slot silently ignores further cards.
		 */
		public final void addCard(Card card) {
			if (cards.size < capacity) {
				cards.add(card);
				layoutCards();
			}
		}

		public final boolean isFull() {
			return cards.size == capacity;
		}

		public final void showEmptyBackground() {
			setBackground(emptyBackground);
		}

		/**
		 * Returns one card to the hand: it gets the hand listener, is unselected and goes back
		 * into the hand row, and the labels are refreshed.
		 */
		public final void removeCard(Card card) {
			cards.removeValue(card, true);
			layoutCards();
			// updateSeatStates later adds the card to boardGroup, and scene2d re-parents it out of
			// this slot.
			getPlayerHand().cards.add(card);
			card.setListener(cardListener);
			card.selected = false;
			updateSeatStates();
			updateMoneyLabels();
		}

		public final void showFullBackground() {
			if (this.getBackground() != fullBackground) {
				this.setBackground(fullBackground);
			}
		}

		/**
		 * The card's centre must lie strictly inside the slot's bounds. Both are read in the
		 * card's and the slot's own parent coordinates, which match while the card is in the hand
		 * row.
		 */
		public final boolean containsCard(Card otherCard) {
			float centerX = otherCard.getX() + otherCard.getWidth() / 2.0f;
			float centerY = otherCard.getY() + otherCard.getHeight() / 2.0f;
			return centerX > getX() && centerX < getRight() && centerY > getY() && centerY < getTop();
		}

		/**
		 * Finds a card in this slot lying within 30 units, on both axes, of a card dropped from
		 * another slot.
		 */
		public final Card findOverlap(Card droppedCard) {
			// A card dropped back into its own slot never overlaps.
			if (droppedCard.getParent() == this) {
				return null;
			}
			for (int cardIndex = 0; cardIndex < cards.size; cardIndex++) {
				Card existingCard = cards.get(cardIndex);
				int overlapCheck;
				if (droppedCard == null || existingCard == null || !(droppedCard.getParent() instanceof CardSlot) || !(existingCard.getParent() instanceof CardSlot)) {
					overlapCheck = 0;
				} else {
					Vector2 droppedCenter = ((CardSlot) droppedCard.getParent()).getCardCenter(droppedCard);
					Vector2 existingCenter = ((CardSlot) existingCard.getParent()).getCardCenter(existingCard);
					// Deltas compare the two cards' far corners after their slot offsets. A card
					// outside any slot gives no overlap.
					float deltaX = existingCenter.x + existingCard.getWidth() - (droppedCenter.x + droppedCard.getWidth());
					float deltaY = existingCenter.y + existingCard.getHeight() - (droppedCenter.y + droppedCard.getHeight());
					if (Math.abs(deltaX) < 30 && Math.abs(deltaY) < 30) {
						overlapCheck = 1;
					} else {
						overlapCheck = 0;
					}
				}
				if (overlapCheck != 0) {
					Gdx.app.log("overlapWith", "OK");
					return cards.get(cardIndex);
				}
			}
			return null;
		}

		/**
		 * Empties the slot back into the hand, resetting each card's listener and selection, then
		 * refreshes the hand row and labels.
		 */
		public final void returnAllCards() {
			for (int cardIndex = 0; cardIndex < cards.size; cardIndex++) {
				cards.get(cardIndex).remove();
				getPlayerHand().cards.add(cards.get(cardIndex));
				cards.get(cardIndex).setListener(cardListener);
				cards.get(cardIndex).selected = false;
			}
			cards.clear();
			updateSeatStates();
			updateMoneyLabels();
		}

		/**
		 * Places cards left to right from the padding, each one card width plus cardGap after the
		 * last. Each card's scale, selection and listener are reset.
		 */
		public final void layoutCards() {
			float xPos = padding;
			Gdx.app.log("Card Group", "Layout Card: " + cardWidth + ", " + cardHeight);
			for (int cardIndex = 0; cardIndex < cards.size; cardIndex++) {
				cards.get(cardIndex).setSize(cardWidth, cardHeight);
				cards.get(cardIndex).setPosition(xPos, padding);
				cards.get(cardIndex).setScale(1, 1);
				cards.get(cardIndex).selected = false;
				cards.get(cardIndex).setListener(layoutListener);
				xPos += cardGap + cardWidth;
				// Adding re-parents a card that arrives from the hand row or another slot into
				// this slot.
				addActor(cards.get(cardIndex));
			}
		}
	}
}
