/*
 * Drives a four-seat card table screen on top of BoardScreen. initLayout must run first, because
 * it creates the seat positions, labels, the 20 pooled hand-card actors, the deck chips and the
 * buttons that every other method uses. Server-driven entry points (startGame, addCardToHand,
 * onCardsReceived, setActiveSeat, showResults, restoreState, restoreRound) update cardCounts,
 * myCards and handCards, then animate the cards. resetTimer clears all round state between rounds.
 * Hand cards are always indexed as playerCount * cardIndex + seat, and seat 0 is the local user,
 * because onLayoutChanged rotates seatOrder so that the current user comes first.
 */
package vn.quaratra.bai.table;

import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Array;

import vn.quaratra.client.SoundManager.SoundEffect;
import vn.quaratra.game.board.GameRequests;
import vn.quaratra.game.screen.BoardScreen;
import vn.quaratra.game.screen.Card;
import vn.quaratra.game.screen.CardActions;
import vn.quaratra.game.screen.PlayerWidget;
import vn.quaratra.models.UserLevelItem;
import vn.quaratra.network.GlobalService;
import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.screen.ScreenLayout;
import vn.quaratra.screen.WidgetFactory;
import vn.quaratra.dialog.Dialogs;
import vn.quaratra.ui.widget.CountingLabel;
import vn.me.engine.ui.ActorUtils;
import vn.me.engine.ui.BackgroundGroup;
import vn.me.engine.ui.Language;
import vn.me.engine.util.StringUtils;
import vn.lanbevan.iwin.GameController;
import vn.lanbevan.iwin.IWinGame;

public final class CardTable extends BoardScreen {

	/**
	 * Set to 4 in initLayout and used as the stride between a seat's cards in handCards, so card j
	 * of seat s lives at slot 4 * j + s.
	 */
	static int playerCount;

	/**
	 * Target position of card j for seat i. It is static and built only when null, so later
	 * initLayout calls reuse the first layout.
	 */
	private static Vector2[][] cardPositions;
	private static Vector2 center;
	/**
	 * playerCount * 5, which is 20 once initLayout has run: five cards for each of four seats.
	 */
	private static int totalCardSlots;

	/**
	 * Deck chips are one item wide; the next line scales their height by the Card aspect ratio.
	 */
	private static float chipWidth = ScreenLayout.itemSize;
	private static float chipHeight = Card.cardHeight * chipWidth / Card.cardWidth;

	/**
	 * Size of the local player's cards. Short designs (height 320 or less) use two item sizes for
	 * the height; otherwise the full card height is used. The width keeps the Card aspect ratio.
	 */
	public static final float dealCardHeight = designHeight <= 320 ? 2 * ScreenLayout.itemSize : Card.cardHeight;
	public static final float dealCardWidth = Card.cardWidth * dealCardHeight / Card.cardHeight;
	/**
	 * Step between neighbouring local cards: 1.5 times the frame region width, scaled from the
	 * card region to dealCardWidth, so the cards overlap.
	 */
	public static final float dealGapX = dealCardWidth * GameAssets.cardFrames[0].getRegionWidth() * 1.5f / GameAssets.cardRegion.getRegionWidth();
	public static final float cardWidth = ScreenLayout.itemSize;
	static final float cardHeight = Card.cardHeight * cardWidth / Card.cardWidth;
	/**
	 * The same overlap rule as dealGapX, applied to the smaller seat cards. seatGapX steps across
	 * the horizontal row of seat 2, and seatGapY steps down the vertical columns of seats 1 and 3.
	 */
	public static final float seatGapX = cardWidth * GameAssets.cardFrames[0].getRegionWidth() * 1.5f / GameAssets.cardRegion.getRegionWidth();
	public static final float seatGapY = cardHeight * GameAssets.cardFrames[0].getRegionHeight() * 1.5f / GameAssets.cardRegion.getRegionHeight();

	/**
	 * Number of cards currently dealt to each seat index. The code that indexes cardPositions
	 * assumes it never goes above 5.
	 */
	int[] cardCounts;

	private CountingLabel[] betLabels;
	boolean roundStarted;
	BackgroundGroup rubGroup;
	Card cardFront;
	Card cardBack;
	Card[] handCards;
	Card[] deckCards;
	ImageButton turnIndicator;
	ImageTextButton rubCardButton;
	private ImageTextButton doneButton;
	private ImageTextButton setMoneyButton2;

	float boardX;
	private float boardY;
	float boardWidth;
	private float boardHeight;

	/**
	 * The local user's card values by card index. -1 marks a card not yet received, and
	 * addCardToHand fills the first -1 entry.
	 */
	byte[] myCards = new byte[] { -1, -1, -1, -1, -1 };
	/**
	 * Holds the user rank whose turn it is, not a seat index; it is compared with ownerPlayer.rank
	 * and ownerId and mapped through getSeatIndex. -1 means no turn.
	 */
	int activeSeat = -1;

	public CardTable(IWinGame gameInstance) {
		super(gameInstance);
	}
	
	/**
	 * Runs only while the table is idle (neither playing nor waiting). If the current user is
	 * ownerId, the start button is hidden and reset; otherwise it is selected according to the
	 * user's vip value.
	 */
	private void updateSeatStates() {
		if (!isPlaying && !isWaiting) {
			if (ownerId == ownerPlayer.rank) {
				hideStartButton();
				resetStartButton();
			} else {
				selectStartButton(ownerPlayer.vip);
			}
		}
	}
	
	/**
	 * Reveals the local seat's dealt cards by calling revealCard for every index below
	 * cardCounts[0]; revealCard itself skips cards that are already shown.
	 */
	final void updateMoneyLabels() {
		for (int i = 0; i < cardCounts[0]; i++) {
			revealCard(i);
		}
	}

	/**
	 * Sends the board-value request only during play, only when the current user is ownerId and
	 * only during ownerId's turn. The seat is mapped through seatOrder to the players list, and
	 * empty entries are ignored.
	 */
	void viewSeatCards(int seat) {
		if (isPlaying && ownerPlayer.rank == ownerId && activeSeat == ownerId) {
			UserLevelItem player = players.get(seatOrder[seat]);
			if (player != null) {
				GlobalService.sendBoardValue(roomId, tableId, player.rank);
			}
		}
	}

	/**
	 * Builds the overlay group only on the first call and reuses it afterwards. On every call the
	 * back card is placed exactly over the centred front card. Listeners are cleared first, so
	 * only the newest CardDragListener sits on the back card.
	 */
	void showRubCard(Card card, byte cardValue) {
		if (rubGroup == null) {
			rubGroup = new BackgroundGroup();
			rubGroup.setName("rub");
			rubGroup.setSize(designWidth, designHeight);
			rubGroup.resetBackground();
			cardBack = new Card((byte) -1, 0);
			cardFront = new Card(cardValue, 2);
			cardBack.setSize(Card.cardWidth * 2, Card.cardHeight * 2);
			cardFront.setSize(Card.cardWidth * 2, Card.cardHeight * 2);
			// The origin is centred on the back card so that rotation and scaling pivot around its
			// middle.
			cardBack.setOrigin(cardBack.getWidth() / 2, cardBack.getHeight() / 2);
			rubGroup.addActor(cardFront);
			rubGroup.addActor(cardBack);
		}
		cardFront.setPosition((rubGroup.getWidth() - cardFront.getWidth()) / 2, (rubGroup.getHeight() - cardFront.getHeight()) / 2);
		cardBack.setPosition(cardFront.getX(), cardFront.getY());
		cardFront.setCard(cardValue, 2);
		cardFront.clearListeners();
		cardBack.clearListeners();
		cardBack.addListener(new CardDragListener(this, card, cardValue));
		addActor(rubGroup);
	}
	
	/**
	 * Adds one local card. cardCounts[0] must be at least 1 on entry, because the new card is
	 * placed relative to the previous last card. Example with two cards already dealt: the count
	 * becomes 3 and newSlot is 8. Slots 0 and 4 each slide left by dealGapX / 2, and lastSlot
	 * becomes 4. The target x of slot 4 is read before its moveBy runs, so the new card ends a
	 * full dealGapX to the right of where slot 4 ends up.
	 */
	private void dealHand(byte[] cards) {
		cardCounts[0]++;
		int newIndex = cardCounts[0] - 1;
		int newSlot = playerCount * newIndex;
		int i;
		for (i = 0; i < cardCounts[0] - 1; i++) {
			int card = playerCount * i;
			handCards[card].addAction(Actions.moveBy(-dealGapX / 2, 0, 0.1f));
		}
		i--;
		int lastSlot = i * playerCount;
		boardStage.addActor(handCards[newSlot]);
		// The card is resized to the local deal size and straightened before it moves.
		// EnableRetrieveAction runs last in the sequence.
		handCards[newSlot].addAction(Actions.sequence(Actions.sizeTo(dealCardWidth, dealCardHeight, 0.1f), Actions.rotateTo(0, 0.1f),
				Actions.moveTo(handCards[lastSlot].getX() + dealGapX / 2, handCards[lastSlot].getY(), 0.1f),
				new EnableRetrieveAction(this)));
		GameController.recordEvent(SoundEffect.CHIABAI_CHAM);

		// Copies the given values into myCards, so cards may hold at most five entries.
		for (i = 0; i < cards.length; i++) {
			myCards[i] = cards[i];
		}
	}
	
	/**
	 * Reset step: deck chips and all hand cards go back to the board centre, face down at seat
	 * size. Only cards of active seats are then added to the stage and dealt out.
	 */
	private void layoutCards(int[] seatActive) {
		for (int i = 0; i < deckCards.length; i++) {
			deckCards[i].clearActions();
			deckCards[i].setRotation(0);
			ActorUtils.centerActor(deckCards[i], center.x, center.y);
			boardStage.addActor(deckCards[i]);
		}

		for (int i = 0; i < totalCardSlots; i++) {
			handCards[i].clearActions();
			handCards[i].setScale(1);
			handCards[i].setRotation(0);
			handCards[i].setSize(cardWidth, cardHeight);
			handCards[i].setCard((byte) -1, 2);
			ActorUtils.centerActor(handCards[i], center.x, center.y);
		}
		ParallelAction[] pActions = new ParallelAction[totalCardSlots];

		// dealCount is the number of active seats. It spaces the delays so that cards go round the
		// table one card per seat at a time.
		int dealCount = 0;
		for (int i = 0; i < seatActive.length; i++) {
			if (seatActive[i] == 1) {
				dealCount++;
			}
		}
		int n = 0;
		int i = 0;
		int cardIndex = 0;
		for (; i < seatActive.length; i++) {
			if (seatActive[i] == 1) {
				for (int j = 0; j < cardCounts[i]; j++) {
					cardIndex = playerCount * j + i;
					pActions[cardIndex] = Actions.parallel(Actions
							.sequence(Actions.moveTo(cardPositions[i][j].x, cardPositions[i][j].y, 0.04f)), new PlayChiabaiSoundAction(this));
					if (cardIndex == 0) {
						handCards[cardIndex].addAction(pActions[cardIndex]);
					} else {
						// Delay is (j * dealCount + n) * 0.04 s, where n is the order of the seat
						// among active seats. With three active seats, card 1 of the second active
						// seat waits (1 * 3 + 1) * 0.04 = 0.16 s.
						handCards[cardIndex].addAction(Actions.delay((j * dealCount + n) * 0.04f, pActions[cardIndex]));
					}
					boardStage.addActor(handCards[cardIndex]);
				}
				n++;
			}
		}
		// cardIndex now holds the last dealt slot. Actions.after on that slot makes
		// DealCardsAction (only when no round is playing) and ShakeCardsAction wait until the
		// final card lands. If no seat is active, slot 0 is used.
		if (!isPlaying) {
			handCards[cardIndex].addAction(Actions.after(new DealCardsAction(this)));
		}
		handCards[cardIndex].addAction(Actions.after(new ShakeCardsAction(this)));
	}
	
	/**
	 * Rebuilds the right-side table from scratch. True shows the done and rub buttons; false shows
	 * only the money button.
	 */
	private void setMenuVisible(boolean visible) {
		rightTable.clearChildren();
		rightTable.defaults().expand().fillX().right();
		if (visible) {
			rightTable.add(doneButton);
			rightTable.add(rubCardButton);
		} else {
			rightTable.add(setMoneyButton2);
		}
	}
	
	/**
	 * The label is always removed and is added back only when the stored text is non-empty. The
	 * sound plays only for seat 0, and only when the new text differs from what the label showed
	 * before setText.
	 */
	void refreshResultText(int seat) {
		resultLabels[seat].remove();
		if (!StringUtils.isEmpty(resultTexts[seat])) {
			if (seat == 0 && !resultTexts[seat].equals(resultLabels[seat].getText().toString())) {
				GameController.recordEvent(SoundEffect.BAI_CAO_BAO_HIEU_NUT);
			}
			resultLabels[seat].setText(resultTexts[seat]);
			boardStage.addActor(resultLabels[seat]);
		}
	}

	/**
	 * Local cards only: slot is playerCount * i. Cards with a non-negative cardValue, or not on the
	 * stage, are left alone.
	 */
	void revealCard(int i) {
		if (myCards == null) {
			return;
		}
		final int slot = playerCount * i;
		final Card card = handCards[slot];
		if (card.cardValue >= 0 || !card.hasParent()) {
			return;
		}
		// The pulse runs before DropCardAction because both sit in one sequence, so the drop only
		// starts after the pulse has finished.
		card.addAction(Actions.sequence(CardActions.pulse(card, myCards[i]), new DropCardAction(this, card)));
	}

	/**
	 * The rub button stays visible while any dealt local card still has a negative cardValue. When
	 * none is left, seat 0's result text is shown.
	 */
	void updateRubButton() {
		int cardIndex;
		for (cardIndex = 0; cardIndex < cardCounts[0]; cardIndex++) {
			if (handCards[playerCount * cardIndex].cardValue < 0) {
				break;
			}
		}
		// Reaching cardCounts[0] means the loop found no card with a negative value.
		if (cardIndex >= cardCounts[0]) {
			rubCardButton.setVisible(false);
			refreshResultText(0);
		} else {
			rubCardButton.setVisible(true);
		}
	}
	
	/**
	 * Adds one card to another seat; a negative seat does nothing. Every existing card of the seat
	 * is sent again toward its cardPositions entry. The newest slot is then put on the stage and
	 * given its own move, so it flies from wherever it sits, normally the board centre.
	 */
	private void addCardToSeat(int seatIndex) {
		if (seatIndex >= 0) {
			cardCounts[seatIndex]++;
			for (int i = 0; i < cardCounts[seatIndex]; i++) {
				ParallelAction pActions;
				int slot = playerCount * i + seatIndex;
				pActions = Actions.parallel(Actions.sequence(Actions.moveTo(cardPositions[seatIndex][i].x, cardPositions[seatIndex][i].y, 0.1f)));
				handCards[slot].addAction(pActions);
			}
			int slot = (cardCounts[seatIndex] - 1) * playerCount + seatIndex;
			boardStage.addActor(handCards[slot]);
			ParallelAction pActions;
			pActions = Actions.parallel(Actions.sequence(Actions.moveTo(cardPositions[seatIndex][cardCounts[seatIndex] - 1].x,
					cardPositions[seatIndex][cardCounts[seatIndex] - 1].y, 0.1f)));
			handCards[slot].addAction(pActions);
			GameController.recordEvent(SoundEffect.CHIABAI_CHAM);
		}
	}

	/**
	 * Always stores the text for the seat. It is displayed only during the waiting (results)
	 * phase, or during ownerId's turn for users other than ownerId. Empty text is stored but never
	 * shown here. Returns the seat from getSeatIndex; when that is negative, nothing is stored.
	 */
	public final int setResultText(int user, String resultText) {
		int seat = getSeatIndex(user);
		if (seat >= 0) {
			resultTexts[seat] = resultText;
			if (isWaiting || (activeSeat == ownerId && user != ownerId)) {
				if (!resultText.equals("")) {
					refreshResultText(seat);
				}
			}
		}
		return seat;
	}

	/**
	 * Safe to call again: labels, cards and buttons are created only when null, otherwise their
	 * text or state is refreshed. buildSeatLayout must add an actor named "board", because its
	 * bounds set boardX, boardY, boardWidth, boardHeight and the centre point where cards gather.
	 */
	@Override
	public final void initLayout() {
		super.initLayout();

		seatTypes = new byte[] {2, 3};
		playerCount = 4;
		totalCardSlots = playerCount * 5;
		seatOrder = new int[playerCount];

		TextureAtlas.AtlasRegion boardRegion = GameAssets.boardRegion;
		buildSeatLayout(boardStage);

		if (betLabels == null) {
			betLabels = new CountingLabel[playerCount];
		}
		betValues = new int[playerCount];
		cardCounts = new int[playerCount];
		resultTexts = new String[playerCount];

		Actor boardActor = boardStage.findActor("board");
		boardX = boardActor.getX();
		boardY = boardActor.getY();
		boardWidth = boardActor.getWidth();
		boardHeight = boardActor.getHeight();
		center = new Vector2(boardX + boardWidth / 2, boardY + boardHeight / 2);

		Label.LabelStyle style = new Label.LabelStyle();
		style.font = GameAssets.boldFont;
		style.fontColor = ScreenLayout.highlightColor;
		Label.LabelStyle labelStyle = new Label.LabelStyle();
		labelStyle.background = new NinePatchDrawable(GameAssets.nameBackground);
		labelStyle.font = GameAssets.regularFont;
		labelStyle.fontColor = Color.WHITE;
		// Bet labels are sized once to the width of a nine-digit grouped amount in the bold font.
		int betWidth = (int) new GlyphLayout(style.font, "999.999.999").width;

		if (resultLabels == null) {
			resultLabels = new Label[playerCount];
		}
		// Result label width is a padded sample text plus the left and right nine-patch borders.
		int resultLabelWidth = (int) (new GlyphLayout(labelStyle.font, " Ngu Linh ").width + labelStyle.background.getLeftWidth() + labelStyle.background
				.getRightWidth());
		// On 240-high designs only the background's minimum height is used; otherwise the font
		// line height plus the top and bottom borders.
		int resultLabelHeight = (int) ((designHeight == 240) ? labelStyle.background.getMinHeight() : labelStyle.font.getLineHeight()
				+ labelStyle.background.getTopHeight() + labelStyle.background.getBottomHeight());

		for (int i = 0; i < playerCount; i++) {
			if (betLabels[i] == null) {
				betLabels[i] = new CountingLabel("0", style);
				betLabels[i].setHighlightColor(ScreenLayout.lightGreen);
				betLabels[i].setAlignment(1, 1);
				betLabels[i].setWidth(betWidth);
				betLabels[i].setTouchable(Touchable.disabled);
			}
			boardStage.addActor(betLabels[i]);

			if (resultLabels[i] == null) {
				resultLabels[i] = new Label(" ", labelStyle);
				resultLabels[i].setTouchable(Touchable.disabled);
				resultLabels[i].setAlignment(1, 1);
				resultLabels[i].getColor().a -= 0.1f;
				resultLabels[i].setSize(resultLabelWidth, resultLabelHeight);
			}

			PlayerWidget p = getSeat(i);
			// Seat 0 labels are centred above topTable, and the bet label sits one dealCardHeight
			// higher so it clears the local cards. Seats 1 and 3 put the bet label below the
			// widget and the result label on top of it. Seat 2 puts both to the right of the
			// widget's vertical middle.
			switch (i) {
			case 0:
				betLabels[i].setPosition(getWidth() / 2 - betLabels[i].getWidth() / 2, topTable.getTop() + dealCardHeight);
				resultLabels[i].setPosition(getWidth() / 2 - resultLabels[i].getWidth() / 2, topTable.getTop());
				break;
			case 1: {
				betLabels[i].setPosition(p.getRight() - betLabels[i].getWidth(), p.getY() - betLabels[i].getHeight());
				resultLabels[i].setPosition(p.getRight() - resultLabels[i].getWidth(), p.getTop());
				break;
			}
			case 2: {
				betLabels[i].setPosition(p.getRight(), p.getY() + p.getHeight() / 2);
				resultLabels[i].setPosition(p.getRight(), p.getY() + p.getHeight() / 2 - resultLabels[i].getHeight());
				break;
			}
			case 3: {
				betLabels[i].setPosition(p.getX(), p.getY() - betLabels[i].getHeight());
				resultLabels[i].setPosition(p.getX(), p.getTop());
				break;
			}
			default:
				break;
			}
		}

		// Seats 1 and 3 get vertical columns stepping down by seatGapY, beside the left or right
		// edge of the widget. Seat 2 gets a row centred on the screen just below its widget. Seat
		// 0 gets a centred row of deal-size cards on topTable. For seat 0, the row spans 4 *
		// dealGapX + dealCardWidth, so card j starts half that span left of the screen middle plus
		// j * dealGapX.
		if (cardPositions == null) {
			cardPositions = new Vector2[playerCount][5];
			PlayerWidget[] allSeats = seats;
			for (int i = 0; i < playerCount; i++) {
				PlayerWidget sw = allSeats[i];
				Vector2[] cardsForPlayer = cardPositions[i] = new Vector2[5];
				for (int j = 0; j < 5; j++) {
					float cardX, cardY;
					switch (i) {
					case 3:
						cardX = sw.getRight();
						cardY = sw.getY() + sw.getHeight() / 2 + (cardHeight + 4 * seatGapY) / 2 - cardHeight - j * seatGapY;
						break;
					case 2:
						cardX = getWidth() / 2 - ((cardWidth + 4 * seatGapX) / 2) + j * seatGapX;
						cardY = sw.getY() - cardHeight;
						break;
					case 1:
						cardX = sw.getX() - cardWidth;
						cardY = sw.getY() + sw.getHeight() / 2 + (cardHeight + 4 * seatGapY) / 2 - cardHeight - j * seatGapY;
						break;
					default:
						cardX = getWidth() / 2 - ((4 * dealGapX + dealCardWidth) / 2) + j * dealGapX;
						cardY = topTable.getTop();
						break;
					}
					cardsForPlayer[j] = new Vector2(cardX, cardY);
				}

			}
		}

		// Six chip-sized deck cards that cannot be touched and are only shown while dealing.
		if (deckCards == null) {
			deckCards = new Card[6];
		}

		for (int i = 0; i < deckCards.length; i++) {
			if (deckCards[i] == null) {
				deckCards[i] = new Card((byte) -1, 2);
			} else {
				deckCards[i].setCard((byte) -1, 2);
			}
			deckCards[i].clearListeners();
			deckCards[i].setSize(chipWidth, chipHeight);
			deckCards[i].setOrigin(deckCards[i].getWidth() / 2, deckCards[i].getHeight() / 2);
			deckCards[i].setTouchable(Touchable.disabled);
		}

		if (handCards == null) {
			handCards = new Card[totalCardSlots];
		}
		for (int i = 0; i < totalCardSlots; i++) {
			if (handCards[i] == null) {
				handCards[i] = new Card((byte) -1, 2);
				handCards[i].clearListeners();
				handCards[i].setFaceUp(true);
				// Slots not belonging to seat 0 (i % 4 != 0) get a click listener for their seat.
				// It is added only when the card is first created, so repeated initLayout calls do
				// not stack listeners.
				if (i % playerCount != 0) {
					final int seatNum = i % playerCount;
					handCards[i].addListener(new CardClickListener(this, seatNum));
				}
			} else {
				handCards[i].setCard((byte) -1, 2);
				handCards[i].clearActions();
			}
			handCards[i].setSize(cardWidth, cardHeight);
			handCards[i].setOrigin(handCards[i].getWidth() / 2, handCards[i].getHeight() / 2);
		}

		// Seat 0's slots 0, 4, 8, 12 and 16 have their listeners replaced on every call with a
		// gesture listener that carries the card index.
		for (int i = 0; i < 5; i++) {
			handCards[playerCount * i].clearListeners();
			handCards[playerCount * i].addListener(new CardGestureListener(this, i));
		}

		if (setMoneyButton2 == null) {
			setMoneyButton2 = WidgetFactory.createSkinImageTextButton(GameAssets.skin, LocalizedStrings.getText(318),
					readyCallback);
			setMoneyButton2.setName("Set Money");
		} else {
			setMoneyButton2.setText(LocalizedStrings.getText(318));
		}
		if (extraButton == null) {
			extraButton = WidgetFactory.createSkinImageTextButton(GameAssets.skin, LocalizedStrings.getText(913), returnListener);
			extraButton.setName("C\u01b0\u1ee3c H\u1ebft");
		} else {
			extraButton.setText(LocalizedStrings.getText(913));
		}

		if (rubCardButton == null) {
			rubCardButton = WidgetFactory.createYellowImageTextButton(GameAssets.skin, LocalizedStrings.getText(647),
					new CardsReadyCallback(this));
			rubCardButton.setName("Rub Card");
		} else {
			rubCardButton.setText(LocalizedStrings.getText(647));
		}
		// The rub and done buttons start hidden; setActiveSeat shows them on the local user's
		// turn.
		rubCardButton.setVisible(false);

		// Built once and centred on the board. Its child image bobs 15 units down and back forever
		// above the indicator. The indicator also carries the retrieve listener.
		if (turnIndicator == null) {
			turnIndicator = new ImageButton(new ImageButton.ImageButtonStyle());
			turnIndicator.addListener(new RetrieveCardListener(this));
			turnIndicator.setSize(cardWidth, cardHeight);
			ActorUtils.centerActor(turnIndicator, center.x, center.y);
			Image turn = new Image(GameAssets.turnTexture);
			turn.setPosition((turnIndicator.getWidth() - turn.getWidth()) / 2, turnIndicator.getHeight());
			turn.addAction(Actions.forever(Actions.sequence(Actions.moveBy(0, -15, 0.1f), Actions.moveBy(0, 15, 0.1f))));
			turnIndicator.addActor(turn);
		}

		if (doneButton == null) {
			doneButton = WidgetFactory.createSkinImageTextButton(GameAssets.skin, LocalizedStrings.getText(679), new ConfirmCallback(this));
			doneButton.setName("Done");
		} else {
			doneButton.setText(LocalizedStrings.getText(679));
		}
		doneButton.setVisible(false);

		if (waitLabels == null) {
			Label.LabelStyle labelTextStyle = new Label.LabelStyle();
			labelTextStyle.font = GameAssets.regularFont;
			labelTextStyle.fontColor = Color.RED;
			// One wait label for each non-local seat, so waitLabels[i] belongs to seat i + 1.
			waitLabels = new Label[playerCount - 1];
			for (int i = 0; i < waitLabels.length; i++) {
				waitLabels[i] = new Label(LocalizedStrings.getText(317), labelTextStyle);
				waitLabels[i].setTouchable(Touchable.disabled);
				waitLabels[i].pack();
				waitLabels[i].setOrigin(waitLabels[i].getWidth() / 2, waitLabels[i].getHeight() / 2);
				waitLabels[i].addAction(Actions.forever(Actions.sequence(Actions.alpha(0, 0.5f), Actions.alpha(1, 0.5f), Actions.delay(1))));
			}
		} else {
			for (int i = 0; i < waitLabels.length; i++) {
				waitLabels[i].setText(LocalizedStrings.getText(317));
				waitLabels[i].pack();
				waitLabels[i].setHeight(ScreenLayout.itemSize);
				waitLabels[i].setOrigin(waitLabels[i].getWidth() / 2, waitLabels[i].getHeight() / 2);
			}
		}

		// The bet bar sits 5 units above the local bet label.
		betBar.setY(betLabels[0].getTop() + 5);
		moneyButton.remove();
	}

	/**
	 * ownerPlayer is set to the list entry matching the current user before super.setRoomState
	 * runs; if none matches, it keeps its earlier value. resetTimer then clears any round state,
	 * which requires that initLayout has already created the cards.
	 */
	@Override
	public final void setRoomState(byte roomNumber, byte tableNumber, int owner, int betMoney, Array<UserLevelItem> playerList) {
		for (int i = 0; i < playerList.size; i++) {
			UserLevelItem player = playerList.get(i);
			if (player.rank == GameController.currentUser.rank) {
				ownerPlayer = player;
				break;
			}
		}
		super.setRoomState(roomNumber, tableNumber, owner, betMoney, playerList);
		resetTimer();
	}

	/**
	 * Each result row is [user rank, card count, card values...], and user is the number of rows.
	 * Counts are applied first so that layoutCards deals the right number of cards to each seat.
	 * Values are written afterwards through setCard.
	 */
	public final void restoreState(byte unit, int user, int[][] result) {
		turnSeconds = unit;
		roundActive = true;
		isPlaying = true;
		isWaiting = false;

		hideStartButton();
		hideStart();

		for (int i = 0; i < user; i++) {
			int resultSeat = getSeatIndex(result[i][0]);
			if (resultSeat >= 0) {
				cardCounts[resultSeat] = result[i][1];
			}
		}
		// Four entries match the four seats that layoutCards walks.
		int[] activeSeats = new int[4];
		for (int i = 0; i < 4; i++) {
			activeSeats[i] = 0;
		}
		for (int i = 0; i < user; i++) {
			int resultSeat = getSeatIndex(result[i][0]);
			if (resultSeat >= 0) {
				activeSeats[resultSeat] = 1;
			}
		}
		layoutCards(activeSeats);
		for (int i = 0; i < user; i++) {
			int userSeat = getSeatIndex(result[i][0]);
			if (userSeat < 0) {
				continue;
			}
			for (int j = 0; j < cardCounts[userSeat]; j++) {
				final int slot = playerCount * j + userSeat;
				handCards[slot].setCard((byte) result[i][j + 2], 2);
			}
		}

		setMoneyButton2.setVisible(false);
	}
	
	/**
	 * Rows use the same layout as restoreState. A seat showing fewer cards than its row gets
	 * exactly one more card through dealHand or addCardToSeat, and then every listed card value is
	 * written.
	 */
	public final void showResults(byte user, int[][] result) {
		GameController.vibrateShort();
		isWaiting = true;
		for (int i = 0; i < user; i++) {
			int userSeat = getSeatIndex(result[i][0]);
			if (userSeat < 0) {
				continue;
			}
			if (cardCounts[userSeat] < result[i][1]) {
				if (userSeat == 0) {
					byte[] cards = new byte[result[i][1]];
					for (int j = 0; j < cards.length; j++) {
						cards[j] = (byte) result[i][j + 2];
					}
					dealHand(cards);
				} else {
					addCardToSeat(userSeat);
				}
			}
			for (int j = 0; j < result[i][1]; j++) {
				final int slot = playerCount * j + userSeat;
				handCards[slot].setCard((byte) result[i][j + 2], 2);
			}
		}
		turnIndicator.remove();
		rubCardButton.setVisible(false);
		doneButton.setVisible(false);
		// isWaiting is already true here, so setResultText displays each stored non-empty text.
		for (int i = 0; i < seatOrder.length; i++) {
			PlayerWidget sw = getSeat(i);
			if (sw != null) {
				sw.reset();
				if (!resultTexts[i].equals("")) {
					setResultText(sw.getPlayer().rank, resultTexts[i]);
				}
			}
			if (i < waitLabels.length) {
				waitLabels[i].remove();
			}
		}
		// The rub overlay is found through its name, because it may be on the root whether or not
		// rubGroup is still in use.
		final Actor ruk = getRoot().findActor("rub");
		if (ruk != null) {
			ruk.remove();
		}

		showWaitingButton();

		// A pending money change is settled only once at least one local card value is known.
		// ResetCardScaleAction is queued after the last local card's current actions.
		if (myCards != null) {
			boolean dropped = false;
			for (int i = 0; i < myCards.length; i++) {
				if (myCards[i] >= 0) {
					dropped = true;
					break;
				}
			}
			if (dropped) {
				if (resultDelta > 0) {
					resultDelta = 0;
					onWin();
				} else if (resultDelta < 0) {
					resultDelta = 0;
					onLose();
				}
				final int slot = playerCount * (cardCounts[0] - 1);
				handCards[slot].addAction(Actions.after(new ResetCardScaleAction(this)));
			}
		}

		GameRequests.requestMinMaxBoard();
	}
	

	/**
	 * Sends request id 24 with the room, the table and the amount.
	 */
	@Override
	public final void sendMoneyUpdate(int moneyAmount) {
		GameRequests.sendRequestWithId((short) 24, roomId, tableId, moneyAmount);
	}

	/**
	 * For the local seat, the card goes into the first -1 entry of myCards and dealHand then
	 * copies all five entries back. Other seats only gain one face-down card.
	 */
	public final void addCardToHand(int user, byte card) {
		int a = getSeatIndex(user);
		if (a >= 0) {
			if (a == 0) {
				for (int i = 0; i < myCards.length; i++) {
					if (myCards[i] == -1) {
						myCards[i] = card;
						break;
					}
				}
				dealHand(myCards);
			} else {
				addCardToSeat(a);
			}
		}
	}

	/**
	 * The chip sound plays even when the user has no seat. The open dialog5, if any, is always
	 * hidden.
	 */
	public final void showBet(int moneyAmount, int user) {
		GameController.recordEvent(SoundEffect.BAI_CHIP);
		int a = getSeatIndex(user);
		if (a >= 0) {
			betLabels[a].setValue(moneyAmount);
			betValues[a] = moneyAmount;
		}
		if (dialog5 != null) {
			dialog5.hide();
		}
	}
	
	/**
	 * The first argument is used as a user rank. The current user's delta is kept in resultDelta.
	 * It is settled at once only when results are already showing; otherwise showResults settles
	 * it. Zeroing it first prevents a second win or lose call.
	 */
	@Override
	public final void onMoneyChanged(int moneyAmount, int value, String time) {
		super.onMoneyChanged(moneyAmount, value, time);
		int user = moneyAmount;
		if (user == GameController.currentUser.rank) {
			resultDelta = value;
			if (isWaiting) {
				if (resultDelta > 0) {
					resultDelta = 0;
					onWin();
				} else if (resultDelta < 0) {
					resultDelta = 0;
					onLose();
				}
			}
		}
	}
	
	/**
	 * Argument roles as used here: moneyAmount becomes turnSeconds, value is the time limit,
	 * tableStatus is the rank whose turn it is, and time is the row count. Rows are [rank or -1,
	 * status, count, card values...]. Cards and the turn are rebuilt only when logout is true;
	 * bets are restored in every case.
	 */
	public final void restoreRound(int moneyAmount, int value, int tableStatus, int[][] result, int[] betAmounts, int time, boolean logout, boolean guestLogin) {
		GameController.vibrateLong();
		GameController.recordEvent(SoundEffect.BUZZ);
		if (logout) {
			resetPlayersReady();
			hideStartButton();
			hideStart();
			int[] activeSeats = new int[] { 0, 0, 0, 0 };
			for (int i = 0; i < time; i++) {
				if (result[i][0] >= 0) {
					int a = getSeatIndex(result[i][0]);
					if (a >= 0) {
						cardCounts[a] = result[i][2];
						activeSeats[a] = 1;
					}
					if (result[i][0] == ownerPlayer.rank) {
						for (int j = 0; j < result[i][2]; j++) {
							myCards[j] = (byte) result[i][j + 3];
						}
					}
				}
			}
			layoutCards(activeSeats);
			// ArrangeCardsAction is queued after the last local card, whose slot is (cardCounts[0]
			// - 1) * 4.
			int lastIndex = (cardCounts[0] - 1) * playerCount;
			handCards[lastIndex].addAction(Actions.after(new ArrangeCardsAction(this)));

			isPlaying = true;
			turnSeconds = moneyAmount;
			setActiveSeat(tableStatus, (byte) value);

			setMoneyButton2.setVisible(false);
			setMenuVisible(true);
			for (int i = 0; i < time; i++) {
				if (result[i][0] == -1) {
					continue;
				}
				int a = getSeatIndex(result[i][0]);
				// Card faces are written for rows whose status is not -2, or for ownerId's row
				// when guestLogin is set. Such a row from another user also hides the rub button.
				if ((guestLogin && result[i][0] == ownerId) || result[i][1] != -2) {
					for (int j = 0; j < result[i][2]; j++) {
						final int slot = playerCount * j + a;
						handCards[slot].setCard((byte) result[i][j + 3], 2);
					}
					if (result[i][1] != -2 && result[i][0] != ownerPlayer.rank) {
						rubCardButton.setVisible(false);
					}
				}
			}
		}
		// Reads one bet from betAmounts for every row, so betAmounts needs at least time entries.
		for (int i = 0; i < time; i++) {
			int a = getSeatIndex(result[i][0]);
			if (a >= 0) {
				betLabels[a].setValue(betAmounts[i]);
				betValues[a] = betAmounts[i];
			}
		}
	}

	/**
	 * Set when ownerId's turn starts and cleared by the next onCardsReceived for ownerId, so that
	 * first reveal deals no extra card.
	 */
	private boolean skipNextDeal;
	private Dialog dialog5;
	private Label[] waitLabels;
	private Label[] resultLabels;
	private String[] resultTexts;
	/**
	 * For ownerId, the values are written to its seat, which must exist, and its text is
	 * refreshed. One more card is then dealt unless skipNextDeal consumes the call. For other
	 * users, their counted cards are turned face up with a flip sound each. If the current user is
	 * ownerId, that seat's wait label (index seat - 1) is removed and the rub button is hidden.
	 */
	public final void onCardsReceived(int user, byte[] cards) {
		int resultSeat = getSeatIndex(user);
		if (user == ownerId) {
			for (int j = 0; j < cards.length; j++) {
				final int slot = playerCount * j + resultSeat;
				handCards[slot].setCard((byte) cards[j], 2);
			}
			refreshResultText(resultSeat);
			if (!skipNextDeal) {
				if (user != ownerPlayer.rank) {
					int userSeat = getSeatIndex(user);
					if (userSeat >= 0) {
						addCardToSeat(userSeat);
						for (int i = 0; i < cards.length; i++) {
							final int slot = playerCount * i + userSeat;
							handCards[slot].setCard((byte) cards[i], 2);
						}
					}
				} else {
					dealHand(cards);
				}
			} else {
				skipNextDeal = false;
			}
		} else {
			int userSeat = getSeatIndex(user);
			if (userSeat >= 0) {
				for (int j = 0; j < cardCounts[userSeat]; j++) {
					final int slot = playerCount * j + userSeat;
					handCards[slot].setCard(cards[j], 2);
					GameController.recordEvent(SoundEffect.LATBAI);

				}
				refreshResultText(resultSeat);
				if (ownerId == ownerPlayer.rank) {
					waitLabels[userSeat - 1].remove();
					rubCardButton.setVisible(false);
				}
			}
		}
	}
	
	/**
	 * A new owner rank received mid-round. resetTimer applies it and then sets this back to -1.
	 */
	private int pendingSeat = -1;
	
	private int[] betValues;

	/**
	 * Win or loss amount for the current user, waiting to be played as onWin or onLose.
	 */
	private int resultDelta = 0;
	
	/**
	 * Repacking changes the wait label size, so the origin is re-centred afterwards.
	 */
	@Override
	public final void onLanguageChanged(Language newLanguage) {
		super.onLanguageChanged(newLanguage);
		setMoneyButton2.setText(LocalizedStrings.getText(318));
		extraButton.setText(LocalizedStrings.getText(913));
		rubCardButton.setText(LocalizedStrings.getText(647));
		doneButton.setText(LocalizedStrings.getText(679));
		for (int i = 0; i < waitLabels.length; i++) {
			waitLabels[i].setText(LocalizedStrings.getText(317));
			waitLabels[i].pack();
			waitLabels[i].setOrigin(waitLabels[i].getWidth() / 2, waitLabels[i].getHeight() / 2);
		}
	}

	/**
	 * The local card values are copied first. Every index below players.size gets two cards, and
	 * only occupied seats are dealt. results is the rank whose turn starts, and moneyAmount is
	 * both turnSeconds and the time limit.
	 */
	public final void startGame(byte[] cards, byte moneyAmount, int results) {
		Dialogs.clearNotice();
		GameController.vibrateShort();
		GameController.recordEvent(SoundEffect.BAI_START_GAME);

		for (int i = 0; i < cards.length; i++) {
			myCards[i] = cards[i];
		}
		resetPlayersReady();
		hideStartButton();
		hideStart();
		for (int i = 0; i < players.size; i++) {
			cardCounts[i] = 2;
		}
		int[] activeSeats = new int[playerCount];
		for (int i = 0; i < playerCount; i++) {
			activeSeats[i] = 0;
		}
		for (int i = 0; i < playerCount; i++) {
			if (players.get(i) == null || players.get(i).rank == -1) {
				continue;
			}
			int a = getSeatIndex(players.get(i).rank);
			if (a < 0) {
				continue;
			}
			activeSeats[a] = 1;
		}
		layoutCards(activeSeats);

		isPlaying = true;
		turnSeconds = moneyAmount;
		setActiveSeat(results, moneyAmount);

		setMoneyButton2.setVisible(false);
		setMenuVisible(true);
	}

	/**
	 * Clears the round: turn, delta, local values, every card actor and all result texts. A
	 * deferred owner change is applied after updateSeatStates. Bet labels show only for occupied
	 * seats other than ownerId. The local bet label and money button are hidden when the current
	 * user is ownerId.
	 */
	@Override
	public final void resetTimer() {
		super.resetTimer();
		activeSeat = -1;
		roundActive = false;
		resultDelta = 0;
		for (int i = 0; i < myCards.length; i++) {
			myCards[i] = -1;
		}
		for (int i = 0; i < handCards.length; i++) {
			handCards[i].clearActions();
			handCards[i].remove();
		}
		for (int i = 0; i < deckCards.length; i++) {
			deckCards[i].remove();
		}

		isPlaying = false;
		isWaiting = false;

		hideStartButtonLater();
		updateSeatStates();
		if (pendingSeat != -1) {
			changeOwner(pendingSeat);
			onLayoutChanged();
			pendingSeat = -1;
		}
		rubCardButton.setVisible(false);
		turnIndicator.remove();
		doneButton.setVisible(false);
		for (int i = 0; i < playerCount; i++) {
			resultTexts[i] = "";
			resultLabels[i].setText("");
			resultLabels[i].remove();
		}

		for (int i = 1; i < seatOrder.length; i++) {
			UserLevelItem player = players.get(seatOrder[i]);
			betLabels[i].setVisible(player != null && player.rank != -1 && player.rank != ownerId);
			PlayerWidget sw = getSeat(i);
			if (sw != null) {
				sw.reset();
			}
		}
		betLabels[0].setVisible(ownerPlayer.rank != ownerId);
		setMoneyButton2.setVisible(!(ownerPlayer.rank == ownerId));
		setMenuVisible(false);
	}
	
	/**
	 * Ends the previous turn first: its widget is reset, and if the turn was the local user's, the
	 * user's cards are revealed and the turn controls hidden. The new seat's widget then counts
	 * from turnSeconds * 1000 to timeLimit * 1000. Example: 15 and 20 give 15000 and 20000.
	 */
	public final void setActiveSeat(int value, byte timeLimit) {
		int a = getSeatIndex(activeSeat);
		if (a >= 0) {
			PlayerWidget sw = getSeat(a);
			sw.reset();
			if (activeSeat == ownerPlayer.rank) {
				updateMoneyLabels();
			}
		}
		if (activeSeat == ownerPlayer.rank) {
			turnIndicator.remove();
			rubCardButton.setVisible(false);
			doneButton.setVisible(false);
		}

		a = getSeatIndex(value);
		if (a >= 0) {
			PlayerWidget sw = getSeat(a);
			sw.playAmountChangeFrom(turnSeconds * 1000, timeLimit * 1000);
		}

		// On the local user's turn, the rub button shows while any dealt local card is still
		// hidden, using the same scan as updateRubButton, and the done button is always shown.
		if (value == ownerPlayer.rank) {
			GameController.vibrateShort();
			boardStage.addActor(turnIndicator);
			roundStarted = true;
			int cardIndex;
			for (cardIndex = 0; cardIndex < cardCounts[0]; cardIndex++) {
				if (handCards[playerCount * cardIndex].cardValue < 0) {
					break;
				}
			}
			if (cardIndex >= cardCounts[0]) {
				rubCardButton.setVisible(false);
			} else {
				rubCardButton.setVisible(true);
			}
			doneButton.setVisible(true);
		}

		activeSeat = value;

		// When ownerId's turn starts, the next reveal is marked to skip dealing. If the current
		// user is ownerId, a wait label is placed by each occupied seat whose first card slot
		// (index equal to the seat) is on the stage.
		if (activeSeat == ownerId) {
			skipNextDeal = true;
			if (ownerPlayer.rank == ownerId) {
				for (int i = 0; i < waitLabels.length; i++) {
					final int sw = i + 1;
					UserLevelItem player = players.get(seatOrder[sw]);
					if (player == null || player.rank == -1 || !handCards[sw].hasParent()) {
						continue;
					}
					float lx, ly;
					// Each label is offset half a card height from the widget centre: right for
					// seat 3, down for seat 2 and left for seat 1.
					switch (sw) {
					case 3:
						lx = seats[sw].getX() + seats[sw].getWidth() / 2 + Card.cardHeight / 2;
						ly = seats[sw].getY() + seats[sw].getHeight() / 2;
						break;
					case 2:
						lx = seats[sw].getX() + seats[sw].getWidth() / 2;
						ly = seats[sw].getY() + seats[sw].getHeight() / 2 - Card.cardHeight / 2;
						break;
					default:
						lx = seats[sw].getX() + seats[sw].getWidth() / 2 - Card.cardHeight / 2;
						ly = seats[sw].getY() + seats[sw].getHeight() / 2;
						break;
					}
					ActorUtils.centerActor(waitLabels[i], lx, ly);
					boardStage.addActor(waitLabels[i]);
				}
			}
		}
	}

	/**
	 * During play, the leaver's five card slots are removed, and the bet label too when gameType
	 * is 11. If the table is idle, the owner change is applied at once; otherwise a different new
	 * owner is deferred into pendingSeat until resetTimer.
	 */
	@Override
	public final void onPlayerLeave(int user, int newOwner) {
		if (isPlaying) {
			int a = getSeatIndex(user);
			if (a >= 0) {
				if (GameController.gameType == 11) {
					betLabels[a].setVisible(false);
				}
				for (int i = 0; i < 5; i++) {
					handCards[playerCount * i + a].remove();
				}
			}
		}
		removePlayer(user);

		if (!isPlaying && !isWaiting) {
			changeOwner(newOwner);
			pendingSeat = -1;
			onLayoutChanged();
			updateSeatStates();
		} else {
			if (newOwner != ownerId) {
				pendingSeat = newOwner;
			}
		}
		GameController.recordEvent(SoundEffect.LEAVE_BOARD);
	}

	/**
	 * Rebuilds seatOrder so that seat 0 is the current user and the others follow in table order.
	 * Example: user at index 2 gives an offset of 3, so seats 1 to 3 map to 3, 4 wrapped to 0, and
	 * 1, making seatOrder [2, 3, 0, 1].
	 */
	@Override
	protected final void onLayoutChanged() {
		int n = 0;
		int a;
		for (int i = 0; i < players.size; i++) {
			UserLevelItem p = players.get(i);
			if (p != null && p.rank != -1) {
				n++;
			}

			if (p != null && p.rank == ownerPlayer.rank) {
				seatOrder[0] = (byte) i;
			}
		}
		// seat 0 is this player, the other seats follow in table order
		final int offset = seatOrder[0] + 1;
		for (int i = 1; i < seatOrder.length; i++) {
			int index = offset + i - 1;
			if (index >= seatOrder.length) {
				index = index - seatOrder.length;
			}
			seatOrder[i] = (byte) index;
		}
		// With exactly one occupied entry, the first occupied entry that is not the current user
		// is swapped into seat 1.
		if (n == 1) {
			for (int i = 0; i < seatOrder.length; i++) {
				UserLevelItem p = players.get(seatOrder[i]);
				if (p != null && p.rank != -1 && p.rank != ownerPlayer.rank) {
					a = seatOrder[1];
					seatOrder[1] = seatOrder[i];
					seatOrder[i] = a;
					break;
				}
			}
		}

		// Widgets are found by the names "player0" to "player3", so buildSeatLayout must have
		// named them that way.
		for (int i = 0; i < seatOrder.length; i++) {
			UserLevelItem p = players.get(seatOrder[i]);
			PlayerWidget sw = (PlayerWidget) boardStage.findActor("player" + i);
			sw.setPlayer(p);
			if (p != null) {
				sw.updateStatus(p.vip);
			}
			betLabels[i].setVisible(p != null && p.rank != -1 && p.rank != ownerId);
		}
		betLabels[0].setVisible(ownerPlayer.rank != ownerId);
		setMoneyButton2.setVisible(!(ownerPlayer.rank == ownerId));
		updateSeatStates();
	}

	/**
	 * Adds the win sound after the base handling.
	 */
	@Override
	public final void onWin() {
		super.onWin();
		GameController.recordEvent(SoundEffect.BAI_THANG);
	}

	/**
	 * Adds the lose sound after the base handling.
	 */
	@Override
	public final void onLose() {
		super.onLose();
		GameController.recordEvent(SoundEffect.BAI_THUA);
	}

}
