/*
 * Drives a card-table screen: it lays out the seats, the owner's hand row, the seat piles and the
 * center play area, and animates pooled Card actors between them as server events arrive.
 * resetTimer hands each occupied seat six cards from the handCards pool, and only the owner's get
 * click listeners. startDealing, onDealCards/onPlayCards, onDiscard, setPhase and onRevealCards
 * then move those actors between the hand row, the center spots, the seat piles and the two-card
 * indicator slots. The owner picks one card through toggleSelect or autoSelectCard, and
 * sendSelectedCard sends it. initLayout must run before resetTimer, which walks the seatAreas and
 * handCards arrays that initLayout builds.
 */
package vn.quaratra.game.anim;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Array;

import vn.quaratra.game.screen.BoardScreen;
import vn.quaratra.game.screen.Card;
import vn.quaratra.game.screen.CardActions;
import vn.quaratra.game.screen.CardLogic;
import vn.quaratra.game.screen.PlayerWidget;
import vn.quaratra.client.SoundManager.SoundEffect;
import vn.quaratra.models.UserLevelItem;
import vn.quaratra.network.GlobalService;
import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.screen.ScreenLayout;
import vn.quaratra.screen.WidgetFactory;
import vn.quaratra.ui.widget.AnimationActor;
import vn.me.engine.net.Packet;
import vn.me.engine.ui.AbstractScreen;
import vn.me.engine.ui.ActorUtils;
import vn.me.engine.ui.BackgroundGroup;
import vn.me.engine.ui.Language;
import vn.me.engine.util.Log2;
import vn.lanbevan.iwin.GameController;
import vn.lanbevan.iwin.IWinGame;

public final class PhomTable extends BoardScreen {
	
	/**
	 * Card width is capped at one and a half item sizes, so large card art does not crowd small
	 * layouts.
	 */
	public static final float cardWidth = Math.min(Card.cardWidth, ScreenLayout.itemSize * 1.5f);;
	public static final float cardHeight = cardWidth * Card.cardHeight / Card.cardWidth;
	/**
	 * If six full-width cards do not fit in the design width left after two name columns and one
	 * item, the hand overlaps, and each step shrinks to twice the frame border scaled to the card
	 * width; otherwise cards sit edge to edge.
	 */
	static final float cardSpacing = cardWidth * 6 > AbstractScreen.designWidth - PlayerWidget.nameWidth * 2 - ScreenLayout.itemSize ? cardWidth
			* GameAssets.cardFrames[0].getRegionWidth() * 2 / GameAssets.cardRegion.getRegionWidth() : cardWidth;

	/**
	 * Seat piles and non-owner indicator cards use two-thirds of the card width, with the height
	 * kept in the card's aspect ratio.
	 */
	private static final float smallCardWidth = cardWidth *2/ 3;
	private static final float smallCardHeight = smallCardWidth * Card.cardHeight / Card.cardWidth;

	/**
	 * Applied by tintCard to the owner's cards once they are moved off the center.
	 */
	private static final Color DIM_COLOR = new Color(0.7f, 0.7f, 0.7f, 1);

	private BackgroundGroup indicator;
	/**
	 * Two indicator cards per seat: index seat is the bottom (face-down) card, index
	 * seatOrder.length + seat is the top card (see placeCards).
	 */
	private Card[] cards;
	/**
	 * Per seat, [0] is the bottom-card slot and [1] is the top-card slot used by placeCards.
	 */
	private Vector2[][] slots;
	private Label infoLabel2;

	boolean animating;
	/**
	 * Total length in seconds of the current deal animation, computed in startDealing;
	 * animateAfterDelay waits this long before dealing.
	 */
	private float sum;

	private TextButton fireButton;
	private TextButton foldButton;
	private TextButton autoSelectButton;

	private Table buttonTable;
	CardPile seatAreas[];
	private Image seatIcons[];
	/**
	 * Rank of the player whose turn it is, or -1 after resetTimer.
	 */
	int turnSeat;
	Card highlight;
	/**
	 * Card pool with six cards per seat: seat i's j-th card is at index seatOrder.length * j + i.
	 */
	private Card handCards[];
	private Vector2 center;
	private Rectangle area;
	Vector2[] deckPositions;
	Vector2[] discardPositions;
	private int phase;
	/**
	 * Owner hand row origin: topY is its bottom edge and seatX its left edge; both are set in
	 * initLayout.
	 */
	static int topY;
	static int seatX;
	AnimationActor effect;
	final Array<Byte> selectedValues = new Array<Byte>(6);
	/**
	 * Cards played to the center this round, in order; the last one is the card to follow.
	 */
	Array<PlayedCard> playedCards = new Array<PlayedCard>();
	/**
	 * discarding is true while a discarded card is in flight; setPhase then only raises nextPhase
	 * instead of moving the played cards.
	 */
	boolean discarding;
	boolean nextPhase;

	public PhomTable(IWinGame controller) {
		super(controller);
	}

	/**
	 * Pairs a center card with the rank of the player who played it; seat holds a player rank, not
	 * a seat index, and starts at -1.
	 */
	static final class PlayedCard {

		Card card;
		int seat;
		{
			seat = -1;
		}
	}

	/**
	 * Returns the most recently played center card, or null when nothing has been played this
	 * round.
	 */
	final PlayedCard swapSeats() {
		return playedCards.size > 0 ? playedCards.peek() : null;
	}

	/**
	 * Picks one card in the owner's hand and toggles it. First choice is the first card of the led
	 * suit with a higher rank; after a rank-12 lead any card of that suit qualifies. Otherwise it
	 * takes the first rank-12 card, else the lowest rank (first of ties). Example: ranks [5,3,9]
	 * with none matching the lead: lowest moves 0→1, stays at 1, so the rank-3 card is chosen.
	 */
	void autoSelectCard() {
		final Array<Card> hand = ((PlayerState) ownerPlayer).cards;
		int index = 0;
		// Starting at hand.size means "nothing found", so with no played card the fallback branch
		// runs.
		int found = hand.size;
		final PlayedCard last = swapSeats();
		if (last != null) {
			// a led card of rank 12 lets any card of the same suit follow
			int minRank = last.card.rank == 12 ? -1 : last.card.rank;
			for (found = 0; found < hand.size; found++) {
				final Card card = hand.get(found);
				if (card != null && card.suit == last.card.suit && card.rank > minRank) {
					break;
				}
			}
		}
		if (found == hand.size) {
			// no card follows: take the first rank 12 card, else the lowest one
			int lowest = 0;
			while (true) {
				if (index >= hand.size) {
					index = lowest;
					break;
				}
				if (hand.get(index).rank == 12) {
					break;
				}
				lowest = hand.get(index).rank < hand.get(lowest).rank ? index : lowest;
				index++;
			}
		} else {
			index = found;
		}
		toggleSelect(hand.get(index));
	}

	/**
	 * Acts only during play and on the owner's turn, and needs exactly one selected card;
	 * otherwise it shows a bubble text over the owner's seat.
	 */
	void sendSelectedCard(boolean fire) {
		if (isPlaying) {
			if (turnSeat == ownerPlayer.rank) {
				selectedValues.clear();
				final Array<Card> hand = ((PlayerState) ownerPlayer).cards;
				for (int i = 0; i < hand.size; i++) {
					final Card card = hand.get(i);
					if (card.selected) {
						selectedValues.add(card.cardValue);
					}
				}
				if (selectedValues.size == 1) {
					// Payload: room, table, action code (3 when fire is true, 4 otherwise), then
					// the selected card value.
					final Packet message = new Packet(109);
					message.writeByte2(roomId);
					message.writeByte2(tableId);
					message.writeByte2(fire ? 3 : 4);
					message.writeByte2(selectedValues.get(0).byteValue());
					GlobalService.sendPacket(message);
					// Selected cards drop back to the row's y and the action menu hides, so no
					// second send can happen before the next turn.
					for (int i = 0; i < hand.size; i++) {
						if (hand.get(i).selected) {
							hand.get(i).selected = false;
							hand.get(i).setY(topY);
						}
					}
					setMenuVisible(false);
				} else {
					showSeatBubble(ownerPlayer.rank, LocalizedStrings.getText(84));
				}
			} else {
				showSeatBubble(ownerPlayer.rank, LocalizedStrings.getText(392));
			}
		}
	}

	static void moveCardTo(Card card, Vector2 position) {
		// Skips queuing a move when the card is already there, so repeated layouts add no
		// redundant actions.
		if (card != null && (card.getX() != position.x || card.getY() != position.y)) {
			card.addAction(Actions.moveTo(position.x, position.y, 0.32f));
		}
	}

	void layoutHand() {
		final Array<Card> hand = ((PlayerState) ownerPlayer).cards;
		// Row width is one card plus one spacing per extra card, e.g. four cards take 3 *
		// cardSpacing + cardWidth; a single card takes cardWidth.
		CardActions.spreadHorizontally(hand, seatX, topY, (hand.size > 1 ? cardSpacing * (hand.size - 1) : 0f) + cardWidth);
	}

	/**
	 * For the owner, the bottom card shows the first hand card whose value differs from the
	 * discarded one; for other players it stays -1. The discarded card becomes the top card.
	 */
	private void resolveDiscard(int dstSeat, byte card, int userRank) {
		byte savedCard = -1;
		if (userRank == ownerPlayer.rank) {
			PlayerState player = (PlayerState) ownerPlayer;
			for (int i = 0; i < player.cards.size; i++) {
				if (player.cards.get(i).cardValue != card) {
					savedCard = player.cards.get(i).cardValue;
					break;
				}
			}
		}
		placeCards(true, savedCard, card, dstSeat, userRank);
	}

	/**
	 * Reuses the given card actor at full size and face up. The flash effect fires 0.3 s later at
	 * the target. Cards from seats other than 2 (the owner's seat) start at that seat's center,
	 * while the owner's card flies from where it lies in the hand row.
	 */
	final void dealCardTo(final int dstSeat, Card card, final Vector2 position, final Action afterDealing) {
		card = CardLogic.reset(card);
		card.setSize(cardWidth, cardHeight);
		card.setFaceUp(true);
		boardStage.addActor(card);
		effect.addAction(Actions.sequence(Actions.delay(0.3f), new ShowEffectAction(this, position)));
		if (dstSeat != 2) {
			ActorUtils.centerActor(card, seats[dstSeat].getX() + seats[dstSeat].getWidth() / 2, seats[dstSeat].getY()
					+ seats[dstSeat].getHeight() / 2);
		}
		CardActions.highlightPop(card, position, -30, afterDealing, true, false);
	}

	private void placeCards(boolean animate, byte highCard, byte lowCard, int dstSeat, int userRank) {
		// Takes the seat's indicator pair and reparents both cards into the indicator group, so
		// they show only while that group is on the stage.
		final Card topCard = cards[seatOrder.length + dstSeat];
		final Card bottomCard = cards[dstSeat];
		bottomCard.setFaceUp(false);
		final Vector2 topPos = slots[dstSeat][1];
		final Vector2 bottomPos = slots[dstSeat][0];
		indicator.addActor(bottomCard);
		indicator.addActor(topCard);
		CardLogic.reset(bottomCard);
		CardLogic.reset(topCard);

		if (userRank == ownerPlayer.rank) {
			PlayerState player = (PlayerState) ownerPlayer;
			// The owner's hand actors are popped and removed, since the pair now stands for the
			// hand.
			while (player.cards.size > 0) {
				Card c = player.cards.pop();
				c.remove();
			}
		}
		bottomCard.setCard(highCard, bottomCard.mode);
		topCard.setCard(lowCard, topCard.mode);
		// Animated: both cards start at the seat center and pop to their slots; only the top
		// card's completion runs CollectCardAction, and the center flash fires after 0.3 s. Not
		// animated: both snap to their slots.
		if (animate) {
			effect.addAction(Actions.sequence(Actions.delay(0.3f), new CenterCardAction(this, topPos)));
			float x = seats[dstSeat].getX() + seats[dstSeat].getWidth() / 2;
			float y = seats[dstSeat].getY() + seats[dstSeat].getHeight() / 2;
			ActorUtils.centerActor(topCard, x, y);
			ActorUtils.centerActor(bottomCard, x, y);
			CardActions.highlightPop(topCard, topPos, -30, new CollectCardAction(this, userRank), true, true);
			CardActions.highlightPop(bottomCard, bottomPos, -30, null, false, false);
		} else {
			topCard.setPosition(topPos.x, topPos.y);
			bottomCard.setPosition(bottomPos.x, bottomPos.y);
		}
	}

	/**
	 * before fades to the dim color over 0.2 s; otherwise the color is set at once.
	 */
	private static void tintCard(Card card, boolean before) {
		if (before) {
			card.addAction(Actions.color(DIM_COLOR, 0.2f));
		} else {
			card.setColor(DIM_COLOR);
		}
	}

	/**
	 * Takes a player rank; centers the label on that player's seat widget, or removes it when the
	 * rank is negative or not seated.
	 */
	void positionInfoLabel(int seat) {
		if (seat >= 0) {
			int userRank = getSeatIndex(seat);
			if (userRank >= 0) {
				infoLabel2.pack();
				PlayerWidget widget = seats[userRank];
				ActorUtils.centerActor(infoLabel2,
						widget.getX() + widget.getWidth() / 2, widget.getY() + widget.getHeight() / 2);
				boardStage.addActor(infoLabel2);
			} else {
				infoLabel2.remove();
			}
		} else {
			infoLabel2.remove();
		}
	}

	/**
	 * Ignored when not playing or when the card is not touchable. Every other selected card is
	 * lowered first, so at most one card is ever raised.
	 */
	void toggleSelect(Card card) {
		if (isPlaying && card.getTouchable() == Touchable.enabled) {
			Array<Card> cards = ((PlayerState) ownerPlayer).cards;
			for (int i = 0; i < cards.size; i++) {
				if (cards.get(i) != card && cards.get(i).selected) {
					CardLogic.animateSelect(cards.get(i), false, topY);
				}
			}	
			CardLogic.animateSelect(card, !card.selected, topY);
			 
		}
	}
	

	void setMenuVisible(boolean visible) {
		buttonTable.setVisible(visible);
	}

	/**
	 * Slides the card to the table center in 0.18 s while fading over 0.234 s; ResetCardAction
	 * runs only after both end.
	 */
	void fadeOutCard(Card card) {
		final ResetCardAction action = new ResetCardAction(this, card);
		card.addAction(Actions.sequence(Actions.parallel(Actions.moveTo(center.x - card.getWidth() / 2, center.y
				- card.getHeight() / 2, 0.18f), Actions.fadeOut(0.234f)), action));

	}

	/**
	 * A seat's icon is shown only when it holds a player with rank >= 0 whose active flag is
	 * false. Pending actions are cleared first, so a new animation never fights an old one.
	 * Animated mode changes only icons whose visibility differs, with an elastic scale.
	 */
	private void updateSeatIcons(final boolean animate) {
		for (int i = 0; i < seatOrder.length; i++) {
			final PlayerState player = (PlayerState) players.get(seatOrder[i]);
			boolean active = player != null && player.rank >= 0;
			if (active) {
				active = !player.active;
			}

			seatIcons[i].clearActions();
			if (animate) {
				if (seatIcons[i].isVisible()) {
					if (!active) {
						seatIcons[i].addAction(Actions.sequence(CardActions.elasticScale(false),
								Actions.visible(false)));
					}
				} else if (active) {
					seatIcons[i].addAction(Actions.sequence(Actions.visible(true), CardActions.elasticScale(true)));
				}
			} else {
				seatIcons[i].setScale(1);
				seatIcons[i].setVisible(active);
			}
		}
	}

	@Override
	public final void initLayout() {
		// Seat types are fixed, and seatOrder defaults to five seats when unset. Widgets are built
		// only on the first call (while fireButton is null); later calls refresh only the label
		// texts.
		super.initLayout();
		if (seatTypes == null) {
			seatTypes = new byte[3];
		}
		seatTypes[0] = 0;
		seatTypes[1] = 2;
		seatTypes[2] = 3;
		if (seatOrder == null) {
			seatOrder = new int[5];
		}
		area = buildSeats(boardStage, (byte) 24);
		topY = (int) topTable.getTop();
		if (fireButton == null) {
			center = area.getCenter(new Vector2());
			fireButton = WidgetFactory.createYellowTextButton(GameAssets.skin,
					LocalizedStrings.getText(114), new ToggleCallback(this));
			fireButton.setName("Button Fire");
			foldButton = WidgetFactory.createDefaultTextButton(GameAssets.skin,
					LocalizedStrings.getText(983), new SkipListener(this));
			foldButton.setName("Button Fold");
			autoSelectButton = WidgetFactory.createDefaultTextButton(GameAssets.skin,
					LocalizedStrings.getText(301), new ShowListener(this));
			autoSelectButton.setName("Button Auto Select");
			handCards = new Card[seatOrder.length * 6];
			for (int i = 0; i < handCards.length; i++) {
				final Card card = new Card((byte) -1, 0);
				card.setTouchable(Touchable.disabled);
				card.setFaceUp(true);
				card.setSize(cardWidth, cardHeight);
				handCards[i] = card;
			}
			highlight = new Card();
			highlight.setSize(cardWidth, cardHeight);
			highlight.setOrigin(highlight.getWidth() / 2, highlight.getHeight() / 2);
			highlight.setPosition(center.x - highlight.getWidth() / 2, center.y - highlight.getHeight() / 2);
			highlight.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.05f),
					Actions.scaleTo(1, 1, 0.05f))));
			buttonTable = new Table();
			buttonTable.pad(topTable.getPadTop(), topTable.getPadLeft(), topTable.getPadBottom(), topTable.getPadRight());

			buttonTable.setSize(topTable.getWidth() - leftTable.getWidth() - topTable.getPadLeft(),
					topTable.getHeight());
			buttonTable.setPosition(getWidth() - buttonTable.getWidth(), topTable.getY());
			buttonTable.defaults().expand().uniform().fill();
			buttonTable.add(fireButton);
			buttonTable.add(foldButton);
			buttonTable.add(autoSelectButton);

			seatAreas = new CardPile[seatOrder.length];
			// Half the seat marker's width, used to tuck the side piles against the seat marker.
			float lineWidth = GameAssets.seatMarker.getRegionWidth() /2 ;
			for (int i = 0; i < seatAreas.length; i++) {

				seatAreas[i] = new CardPile();
				
				seatAreas[i].setCardWidth(smallCardWidth);
				
				// Piles for seats 0 and 1 sit left of the marker line and seat 4 left of its seat,
				// all top-aligned with the seat; seat 3 starts just inside its right edge. Seat 2
				// (the owner) sits right of its seat, with its top at the hand row plus one card
				// height, the pile gap, the scaled frame height and 4 units.
				switch (i) {
				case 0: {
					
					seatAreas[i].setPosition( seats[i].getX()+lineWidth - seatAreas[i].getWidth(),
							seats[i].getTop() - seatAreas[i].getHeight());
					break;
				}
				case 1: {
				
					seatAreas[i].setPosition(
							 seats[i].getX()+lineWidth - seatAreas[i].getWidth(),
							seats[i].getTop() - seatAreas[i].getHeight());
					break;
				}
				case 2: {
					seatAreas[i].setPosition(
							seats[i].getRight(), topY + cardHeight + seatAreas[i].getCardGap()

									+ GameAssets.cardsDefault[0].getRegionHeight() * seatAreas[i].getCardHeight()
									/ Card.cardHeight + 4 - seatAreas[i].getHeight());
					break;
				}
				case 3: {
				
					seatAreas[i].setPosition(seats[i].getRight() - lineWidth,
							seats[i].getTop() - seatAreas[i].getHeight());
					break;
				}
				case 4: {
					

					seatAreas[i].setPosition( seats[i].getX() - seatAreas[i].getWidth(), seats[i].getTop()- seatAreas[i].getHeight());
					break;
				}
				}
				boardStage.addActor(seatAreas[i]);
			}
			// At a design height of 240 the hand row starts at the owner seat's center; otherwise
			// at the owner's pile x.
			seatX = (int) (AbstractScreen.designHeight == 240 ? seats[2].getX() + seats[2].getWidth() / 2
					: seatAreas[2].getX());
			seatIcons = new Image[seatOrder.length];
			for (int i = 0; i < seatIcons.length; i++) {
				seatIcons[i] = new Image(GameAssets.seatIcon);
				if (i != 2) {
					seatIcons[i].setPosition(
							seatAreas[i].getX() + seatAreas[i].getCardWidth() / 2 - seatIcons[i].getWidth() / 2,
							seatAreas[i].getY());
				} else {
					// The owner's icon is centered over the first card of the hand row rather than
					// over the pile.
					seatIcons[i].setPosition(seatX + cardWidth / 2 - seatIcons[i].getWidth() / 2, topY);
				}
				seatIcons[i].setVisible(false);
				boardStage.addActor(seatIcons[i]);
			}
			deckPositions = new Vector2[seatOrder.length];
			for (int i = 0; i < deckPositions.length; i++) {
				deckPositions[i] = new Vector2();
				// Deck position centers one pile card inside the seat's pile area; onDiscard flies
				// "before" cards here.
				deckPositions[i].set(seatAreas[i].getX() + seatAreas[i].getWidth() / 2 - seatAreas[i].getCardWidth()
						/ 2,
						seatAreas[i].getY() + seatAreas[i].getHeight() / 2 - seatAreas[i].getCardHeight() / 2);
			}
			// w and h are twice the frame border scaled to the card size; w2 and h2 are the
			// remainders of two card widths and heights.
			final float w = cardWidth * GameAssets.cardFrames[0].getRegionWidth() * 2 / GameAssets.cardRegion.getRegionWidth();
			final float h = cardHeight * GameAssets.cardFrames[0].getRegionHeight() * 2
					/ GameAssets.cardRegion.getRegionHeight();
			final float w2 = cardWidth * 2 - w;
			final float h2 = cardHeight * 2 - h;
			// Slot 0 holds the first card played to the center; slot 1, offset by the border
			// sizes, holds the card played on top of it.
			discardPositions = new Vector2[2];
			discardPositions[0] = new Vector2(center.x - w2 / 2, center.y - h / 2);
			discardPositions[1] = new Vector2(center.x - w / 2, center.y - h2 / 2);
			effect = new AnimationActor(GameAssets.tienlenFrames);
			// The effect is scaled by the screen's pixel width relative to 1024.
			float ratio = Gdx.graphics.getWidth() * 1.0f / 1024.0f;
			effect.setSize(effect.getWidth() * ratio, ratio * effect.getHeight());
			boardStage.addActor(effect);
			indicator = new BackgroundGroup();
			indicator.disableDismiss();
			cards = new Card[seatOrder.length * 2];
			for (int i = 0; i < cards.length; i++) {
				final Card card = new Card((byte) -1, 0);
				card.setTouchable(Touchable.disabled);
				card.setFaceUp(true);
				// Index modulo the seat count picks the seat, so both of seat 2's indicator cards
				// are full size and every other seat's are small.
				if (i % seatOrder.length == 2) {
					card.setSize(cardWidth, cardHeight);
				} else {
					card.setSize(smallCardWidth, smallCardHeight);
				}
				cards[i] = card;
			}
			slots = new Vector2[seatOrder.length][2];
			float gap = smallCardHeight * GameAssets.cardFrames[0].getRegionHeight() * 2
					/ GameAssets.cardRegion.getRegionHeight();
			float gap2 = seatAreas[0].getCardGap();
			float yGap = cardHeight * GameAssets.cardFrames[0].getRegionHeight() / GameAssets.cardRegion.getRegionHeight();

			for (int i = 0; i < slots.length; i++) {
				slots[i][0] = new Vector2();
				slots[i][1] = new Vector2();
				Vector2 top = slots[i][1], bottom = slots[i][0];
				// Seat 2 offsets its top card by cardSpacing and one frame border height; other
				// seats offset by the pile card gap and twice the small-card border height.
				switch (i) {
				case 2:
					bottom.x = seatAreas[i].getX() + seatAreas[i].getWidth() / 2 - PhomTable.cardWidth / 2;
					bottom.y = seatAreas[i].getY() + smallCardHeight / 2 - PhomTable.cardHeight;
					top.x = bottom.x + PhomTable.cardSpacing;
					top.y = bottom.y - yGap;
					break;
				default:
					bottom.x = seatAreas[i].getX() + seatAreas[i].getWidth() / 2 - smallCardWidth / 2;
					bottom.y = seatAreas[i].getY() - smallCardHeight / 2;
					top.x = bottom.x + gap2;
					top.y = bottom.y - gap;
					break;
				}
			}
			Label.LabelStyle style = new Label.LabelStyle(GameAssets.regularFont, Color.YELLOW);
			final Color textColor = Color.PINK;
			infoLabel2 = new Label(LocalizedStrings.getText(396), style);
			infoLabel2.setTouchable(Touchable.disabled);
			// The label cycles toward pink and back to white forever while it is on the stage.
			infoLabel2.addAction(Actions.forever(Actions.sequence(Actions.color(textColor, 0.5f),
					Actions.color(Color.WHITE, 0.4f))));
		} else {
			fireButton.setText(LocalizedStrings.getText(114));
			foldButton.setText(LocalizedStrings.getText(983));
			autoSelectButton.setText(LocalizedStrings.getText(301));
			infoLabel2.setText(LocalizedStrings.getText(396));

		}

		// Added on every layout pass, not just the first, so the button table stays on the overlay
		// stage.
		overlayStage.addActor(buttonTable);
		betBar.setPosition(getWidth() - betBar.getWidth() - screenPadding, topTable.getTop());
	}

	/**
	 * Converts seconds to milliseconds for the bet value; zero or negative input changes nothing.
	 */
	public final void delaySeconds(byte seconds) {
		if (seconds > 0) {
			setBetValue(seconds * 1000L);
		}
	}

	@Override
	public final void setRoomState(byte minBet, byte addBet, int autoStartSeconds, int actionTime,
			Array<UserLevelItem> players) {
		// ownerPlayer has to be found before super.setRoomState and resetTimer, which both
		// read it.
		ownerPlayer = null;
		for (int i = 0; i < players.size; i++) {
			PlayerState player = (PlayerState) players.get(i);
			if (player.rank == GameController.currentUser.rank) {
				ownerPlayer = player;
				break;
			}
		}
		super.setRoomState(minBet, addBet, autoStartSeconds, actionTime, players);
		resetTimer();
	}

	/**
	 * Stops the previous turn holder's countdown, shows the action menu only on the owner's turn,
	 * and starts the new holder's countdown from actionTime * 1000 ms.
	 */
	public final void setTurn(int player, int actionTime) {
		GameController.vibrateShort();
		if (turnSeat >= 0) {
			PlayerWidget widget = findSeatByPlayer(turnSeat);
			if (widget != null) {
				widget.reset();
			}
		}
		turnSeat = player;
		setMenuVisible(player == ownerPlayer.rank);
		PlayerWidget widget = findSeatByPlayer(player);
		if (widget != null) {
			widget.playAmountChange(actionTime * 1000);
		}
	}

	/**
	 * Lays the given values face up in the owner's row at seatX + i * cardSpacing; the actors go
	 * on the stage only when there is more than one card. It then replays table state through
	 * onPlayCards and clears the animating flag that call set.
	 */
	public final void onDealCards(int actionTime, int turnPlayer, byte[] cards, final int[] players, final byte[] briefs, int cardCount, byte status) {

		for (int i = 0; i < cards.length; i++) {
			final Card card = ((PlayerState) ownerPlayer).cards.get(i);
			CardLogic.reset(card);
			card.setTouchable(Touchable.enabled);
			card.setSize(cardWidth, cardHeight);
			card.setPosition(seatX + i * cardSpacing, topY);
			card.setCard(cards[i], card.mode);
			if (cards.length > 1) {
				boardStage.addActor(card);
			}
		}
		onPlayCards(actionTime, turnPlayer, players, briefs, cardCount, status);
		animating = false;
		setMenuVisible(turnPlayer == ownerPlayer.rank);
		// From status 5 on, a one-card hand is shown as the owner's indicator pair, keeping the
		// top card's current value.
		if (status >= 5 && cards.length < 2) {
			placeCards(false, cards[0], this.cards[seatOrder.length + 2].cardValue, 2, ownerPlayer.rank);
		}
		// Trims the owner's hand list down to the number of cards received.
		while (cards.length < ((PlayerState) ownerPlayer).cards.size) {
			((PlayerState) ownerPlayer).cards.pop();
		}
	}

	/**
	 * Sets turn, phase and playing state, and restarts the turn holder's countdown at (actionTime
	 * - cardCount) * 1000 ms of actionTime * 1000 ms.
	 */
	public final void onPlayCards(int actionTime, int turnPlayer, int[] players, byte[] briefs, int cardCount, byte status) {
		GameController.vibrateMedium();
		GameController.recordEvent(SoundEffect.BUZZ);
		animating = true;
		phase = status;
		isPlaying = true;
		turnSeat = turnPlayer;
		int seat = getSeatIndex(turnPlayer);
		seats[seat].playAmountChangeFrom(actionTime * 1000, (actionTime - cardCount) * 1000);

		PlayedCard pushedCard = null;
		// Below status 5, players are walked from last to first and each pops one pooled card. The
		// first non-negative brief met becomes the center card at slot 0; later ones go to their
		// seat piles, with the owner's dimmed. A negative brief goes to the pile with a true first
		// argument.
		if (status < 5) {
			for (int i = players.length - 1; i >= 0; i--) {
				int playerId = players[i];
				byte cardBrief = briefs[i];
				int playerSeat = getSeatIndex(playerId);
				PlayerState player = (PlayerState) findPlayer(playerId);
				if (playerSeat >= 0 && player != null) {
					final Card card = player.cards.pop();
					card.setCard(cardBrief, card.mode);
					if (cardBrief >= 0) {
						if (pushedCard == null) {
							pushedCard = new PlayedCard();
							pushedCard.card = card;
							pushedCard.seat = playerId;
							playedCards.add(pushedCard);
							boardStage.addActor(card);
							card.setBounds(discardPositions[0].x, discardPositions[0].y, cardWidth, cardHeight);
						} else {
							if (playerId == ownerPlayer.rank) {
								tintCard(card, false);
							}
							seatAreas[playerSeat].addCard(playerId != ownerPlayer.rank, card, false);
						}
					} else {
						seatAreas[playerSeat].addCard(true, card, false);
					}
				}
			}
		} else {
			boardStage.addActor(indicator);
			for (int i = players.length - 1; i >= 0; i--) {
				int playerId = players[i];
				byte cardBrief = briefs[i];
				int playerSeat = getSeatIndex(playerId);
				findPlayer(playerId);
				if (playerSeat >= 0) {
					placeCards(false, (byte) -1, cardBrief, playerSeat, playerId);
				}
			}
		}
	}

	/**
	 * The first argument is compared with the owner's rank to choose win or lose, and it also
	 * places the info label over that player's seat.
	 */
	public final void onRevealCards(int actionTime, int[] players, byte[] briefs) {
		GameController.vibrateShort();
		GameController.recordEvent(SoundEffect.VOTAY);
		if (actionTime == ownerPlayer.rank) {
			onWin();
		} else {
			onLose();
		}
		isPlaying = false;
		isWaiting = true;
		setMenuVisible(false);
		resetSeats();
		positionInfoLabel(actionTime);
		for (int i = 0; i < players.length; i++) {
			int seat = getSeatIndex(players[i]);
			if (seat >= 0) {
				byte low = briefs[i];
				final Card highCard = cards[seat];
				// Each listed seat's bottom indicator card pulses with its brief once its current
				// actions finish.
				highCard.addAction(Actions.after(CardActions.pulse(highCard, low)));
			}
		}
	}


	/**
	 * While the deal animation runs, DealCards waits sum seconds; otherwise it runs at once
	 * through act(0).
	 */
	public final void animateAfterDelay(int delay, byte[] cards) {

		Action d = new DealCards(this, delay, cards);
		if (animating) {
			addAction(Actions.delay(sum, d));
		} else {
			d.act(0);
		}
	}

	public final void startDealing(byte[] cards) {
		if (isWaiting) {
			resetTimer();
		}
		GameController.recordEvent(SoundEffect.BAI_START_GAME);
		GameController.vibrateLong();
		GameController.recordEvent(SoundEffect.CHIA_BAI_LIEN_TUC);
		phase = 1;
		isPlaying = true;
		resetBetBar();
		animating = true;
		sum = 0;

		// Each owner card starts face down at the table center and flies to row slot i with an i *
		// 0.07 s stagger; sum keeps only the last call's return value.
		for (int i = 0; i < ((PlayerState) ownerPlayer).cards.size; i++) {
			final Card card = ((PlayerState) ownerPlayer).cards.get(i);
			CardLogic.reset(card);
			card.setSize(cardWidth, cardHeight);
			card.setCard(cards[i], card.mode);
			card.setFaceUp(false);
			card.setTouchable(Touchable.disabled);
			card.setPosition(center.x - card.getWidth() / 2, center.y - card.getHeight() / 2);
			boardStage.addActor(card);
			sum = CardActions.moveAndFlip(card, new Vector2(seatX + i * cardSpacing, topY), i * 0.07f,
					new FinishCardAction(this, card, i));

		}
		// Adds the stagger of the last card, e.g. 5 * 0.07 = 0.35 s for six cards.
		sum += (0.07f) * (((PlayerState) ownerPlayer).cards.size - 1);
		boardStage.addActor(highlight);
	}

	/**
	 * A player is active only if its rank is in ids; contains with false compares by equals, so
	 * boxed Integers match by value. Players without a rank are inactive. Icons then animate to
	 * match.
	 */
	public final void setActiveSeats(Array<Integer> ids) {
		GameController.recordEvent(SoundEffect.HA_PHOM);
		for (int i = 0; i < seatOrder.length; i++) {
			PlayerState player = (PlayerState) players.get(seatOrder[i]);
			if (player != null && player.rank >= 0) {
				player.active = ids.contains(player.rank, false);
			} else if (player != null) {
				player.active = false;
			}
		}
		updateSeatIcons(true);
		boardStage.addActor(indicator);
	}

	@Override
	protected final void onLayoutChanged() {
		Log2.logInfo(getScreenName(),  "resetSeat: " + players.toString());
		// Defaults to 0 when the current user is not found, so players are then shown in list
		// order.
		int ownerIndex = 0;
		for (int i = 0; i < players.size; i++) {
			if (players.get(i) != null) {
				int rank = players.get(i).rank;
				if (rank == GameController.currentUser.rank) {
					ownerIndex = i;
					break;
				}
			}

		}
		// Rotates the player list so the owner lands on seat 2. Example with five seats and the
		// owner at index 3: seats 2,3,4,0,1 get players 3,4,0,1,2.
		for (int i = 0; i < players.size; i++) {
			final int seat = (i + 2) % seatOrder.length;
			final int k = (i + ownerIndex) % players.size;
			seatOrder[seat] = k;
			setPlayer(seat, players.get(k));
		}
	}

	@Override
	protected final void showMoneyDialog() {
		// The money dialog opens only for the table owner.
		if (GameController.currentUser.rank == ownerId) {
			super.showMoneyDialog();
		}
	}

	@Override
	public final void onWin() {
		super.onWin();
		GameController.recordEvent(SoundEffect.BAI_THANG);
	}

	/**
	 * Acts only when the phase changes. While a discard is in flight it just raises nextPhase.
	 */
	public final void setPhase(int phase) {
		if (this.phase != phase) {
			GameController.recordEvent(SoundEffect.BAI_CAO_BAO_HIEU_NUT);
			this.phase = phase;
			if (discarding) {
				nextPhase = true;
				Log2.logInfo(getScreenName(), "Bài đang bay, sẽ xử lý khi bài bay xong...");
			} else {
				nextPhase = false;
				Log2.logInfo(getScreenName(),  "Bài đã bay xong rồi, move lá cuối cùng về cọc ko thiệp, các lá trước thiệp");
				// Below phase 6, every played card except the last goes to its player's pile:
				// other players' with a true flag, the owner's dimmed with false. The last card
				// always gets false. Cards of unseated players fade out.
				if (this.phase < 6) {				
					for (int i = 0; i < playedCards.size; i++) {
						PlayedCard pushedCard = playedCards.get(i);
						if(pushedCard != null){
							int seat = getSeatIndex(pushedCard.seat);
							if (seat >= 0) {
								final boolean before = playedCards.size > 1 && i != playedCards.size - 1;
								boolean toPile = false;
								if (before) {
									if (pushedCard.seat != ownerPlayer.rank) {
										toPile = true;
									} else {
										toPile = false;
										tintCard(pushedCard.card, true);
									}
								}
								seatAreas[seat].addCard(toPile, pushedCard.card, true);
							} else {
								fadeOutCard(pushedCard.card);
							}
						}
					}
				}				
				// The list is cleared even at phase 6 or above, so the next round starts empty.
				playedCards.clear();
			}
		}
	}

	@Override
	public final void onLose() {
		super.onLose();
		GameController.recordEvent(SoundEffect.BAI_THUA);
	}

	@Override
	public final void resetTimer() {
		super.resetTimer();
		hideStart();
		animating = false;
		isPlaying = false;
		isWaiting = false;
		turnSeat = -1;
		phase = 1;
		selectedValues.clear();
		nextPhase = false;
		discarding = false;
		setMenuVisible(false);
		playedCards.clear();
		for (CardPile i : seatAreas) {
			i.clearPile();
		}
		for (int i = 0; i < handCards.length; i++) {
			final Card card = handCards[i];
			card.setCard((byte) -1, card.mode);
			card.setTouchable(Touchable.disabled);
			card.setFaceUp(true);
			card.setColor(Color.WHITE);
			card.selected = false;					
			card.setFaceUp(true);
			// Cards still parented to a pile keep their size and position; all others are reset to
			// full size and detached.
			if(!(card.getParent() instanceof CardPile)){
				CardLogic.reset(card);
				card.setSize(cardWidth, cardHeight);
				card.remove();
			}
		}
		// Each occupied seat gets its six pooled cards again, using the same index layout as
		// handCards; only the owner's cards take click listeners.
		for (int i = 0; i < seatOrder.length; i++) {
			PlayerState player = (PlayerState) players.get(seatOrder[i]);
			if (player != null) {
				player.active = true;
				player.cards.clear();
				for (int j = 0; j < 6; j++) {
					final Card card = handCards[seatOrder.length * j + i];
					card.clearListeners();
					if (player.rank == ownerPlayer.rank) {
						card.addListener(new CardClickListener(this, card));
					}
					player.cards.add(card);
				}
			}
		}
		updateSeatIcons(false);
		resetSeats();
		indicator.remove();
		for (int i = 0; i < cards.length; i++) {
			final Card card = cards[i];
			card.setFaceUp(true);
			CardLogic.reset(card);
			card.remove();
		}
		infoLabel2.remove();
	}

	@Override
	public final void onPlayerJoin(int seat, UserLevelItem item) {
		super.onPlayerJoin(seat, item);
		final PlayerState player = (PlayerState) item;
		int userRank = getSeatIndex(item.rank);
		player.active = true;
		player.cards.clear();
		// Same six-card mapping as resetTimer, but without click listeners.
		for (int i = 0; i < 6; i++) {
			final Card card = handCards[seatOrder.length * i + userRank];
			card.clearListeners();
			player.cards.add(card);
		}
	}

	public final void onChat(String content) {
		GameController.recordEvent(SoundEffect.POONG);
		String message = content;
		GameController.vibrateLong();
		// Shows the message over the owner's seat and reopens the action menu.
		showSeatBubble(ownerPlayer.rank, message);
		setMenuVisible(true);
	}

	@Override
	public final void onLanguageChanged(Language language) {
		super.onLanguageChanged(language);
		// The null checks let this run before initLayout has built the widgets.
		if (fireButton != null) {
			fireButton.setText(LocalizedStrings.getText(114));
		}
		if (foldButton != null) {
			foldButton.setText(LocalizedStrings.getText(983));
		}
		if (autoSelectButton != null) {
			autoSelectButton.setText(LocalizedStrings.getText(301));
		}
		if (infoLabel2 != null) {
			infoLabel2.setText(LocalizedStrings.getText(396));
		}
	}


	/**
	 * From phase 5 on, the discard becomes the seat's indicator pair. Otherwise the owner's card
	 * is found by value and other players lose their last pooled card, and that card flies either
	 * to the seat's deck position or to the center, stacking on slot 1 when a card is already
	 * there.
	 */
	public final void onDiscard(final boolean before, int rank, byte card) {
		Log2.logInfo(getScreenName(), "thiệp:" + before + " ,user:" + getPlayerName(rank));

		Card stackCard = null;
		final int seat = getSeatIndex(rank);
		if (seat == -1) {
			Log2.logError(getScreenName(),  rank + " thằng này ko tồn tại !");
			return;
		}
		if (phase >= 5) {
			resolveDiscard(seat, card, rank);
		} else {
			if (rank == ownerPlayer.rank) {
				final Array<Card> cards = ((PlayerState) ownerPlayer).cards;
				for (int i = 0; i < cards.size; i++) {
					if (cards.get(i).cardValue == card) {
						stackCard = cards.removeIndex(i);
						stackCard.setTouchable(Touchable.disabled);
						break;
					}
				}
			} else {
				stackCard = ((PlayerState) findPlayer(rank)).cards.pop();
			}
			if (stackCard == null) {
				Log2.logError(getScreenName(), "Không tìm thấy bài để đánh!");
				return;
			}
			stackCard.setCard(card, stackCard.mode);

			// Set before the flight starts, so a setPhase arriving mid-flight is deferred through
			// nextPhase.
			discarding = true;
			Vector2 position;
			Action afterAction;
			if (before) {
				position = deckPositions[seat];
				afterAction = new PlaceCardAction(this, rank, seat);

			} else {
				position = swapSeats() != null ? discardPositions[1] : discardPositions[0];
				afterAction = new PlayCardAction(this, rank, seat);				
			}
				this.dealCardTo(seat, stackCard, position, afterAction);

			// The owner playing onto an existing center card plays one sound; another player
			// playing over a round the owner led plays another.
			if (rank == ownerPlayer.rank) {
				if (!before && playedCards.size > 0) {
					GameController.recordEvent(SoundEffect.AN_BAI);
				}
			} else {
				if (!before && (playedCards.size > 0 && playedCards.get(0).seat == ownerPlayer.rank)) {
					GameController.recordEvent(SoundEffect.BI_AN_GA);
				}
			}
		}
	}
}
