/*
 * Lays out cards in three lanes (bottom, middle and top groups) inside the tray, stacked
 * vertically or side by side according to layoutMode, and tracks which cards are raised as
 * selected. addToZone and its wrappers move a card between lane lists, reset it and give it a
 * touch listener. layout then clears the selection, sizes the groups and spreads each lane's
 * cards. A touch flips the card's raise through setCardRaised, then CardSelectionListener updates
 * selectedCards and passes it to listener. The raised and lowered Y values are set only by
 * arrangeHorizontal, so they stay at their defaults until a horizontal layout has run.
 */
package vn.quaratra.phom;

import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;

import vn.quaratra.game.screen.Card;
import vn.quaratra.game.screen.CardLogic;
import vn.quaratra.screen.GameAssets;
import vn.quaratra.ui.widget.BackgroundGroup;
import vn.me.engine.ui.ValueCallback;

public final class CardTray extends BackgroundGroup {
	public int selectedIndex = -1;

	private int cardHeight;
	private int cardWidth;

	private BackgroundGroup topGroup;
	private BackgroundGroup middleGroup;
	private BackgroundGroup bottomGroup;

	private Array<Card> bottomCards;
	private Array<Card> middleCards;
	private Array<Card> topCards;

	private float loweredBottomY;
	private float loweredTopY;
	private float raisedBottomY;
	private float raisedTopY;

	/**
	 * By the arrange calls in layout: 1 puts lanes side by side with the bottom lane at the right
	 * edge, 3 with it at the left, 2 stacks them with the bottom lane at the top, and any other
	 * value stacks them with the bottom lane at y 0.
	 */
	private int layoutMode = 0;
	private float moveDuration = .12f;

	/**
	 * Filled only by CardSelectionListener and emptied by refreshSelection and clearAll.
	 */
	Array<Card> selectedCards = new Array<Card>();
	private Array<Card> pendingCards;
	/**
	 * Reused buffer: each getSelectedIds or getBottomSelectedIds call clears and refills it,
	 * overwriting any result a caller still holds.
	 */
	private Array<Byte> selectedIds;

	private ValueCallback selectionHandler;
	ValueCallback listener;

	public CardTray(int layout, int cardHeight) {
		bottomCards = new Array<Card>(0);
		middleCards = new Array<Card>(0);
		topCards = new Array<Card>(0);
		pendingCards = new Array<Card>();
		selectedIds = new Array<Byte>();

		layoutMode = layout;
		this.cardHeight = cardHeight;
		// Keeps the region's aspect ratio with integer division, e.g. a 100x140 region at height
		// 70 gives 100*70/140 = 50.
		this.cardWidth = GameAssets.cardRegion.getRegionWidth() * this.cardHeight / GameAssets.cardRegion.getRegionHeight();

		topGroup = new BackgroundGroup();
		// Top-lane cards never receive touches; attachListener also strips their listeners.
		topGroup.setTouchable(Touchable.disabled);
		middleGroup = new BackgroundGroup();
		bottomGroup = new BackgroundGroup();

		// One handler is shared by every card this tray gives a touch listener.
		selectionHandler = new CardSelectionListener(this);
	}

	private final void spreadCardsHorizontally(Group c, Array<Card> cs, boolean animated) {
		c.clearChildren();

		final int w = (int) c.getWidth();
		final int h = (int) c.getHeight();
		if (cs.size <= 0) {
			return;
		}

		final Array<Group> parents = new Array<Group>(cs.size);
		for (int i = 0; i < parents.size; i++) {
			parents.add(cs.get(i).getParent());
		}

		Card card;
		if (cs.size > 1) {
			// The step is capped at cardWidth so cards never leave gaps, and it shrinks so they
			// overlap when crowded, e.g. w 400, cardWidth 50, 5 cards: min(50, 350/4=87) = 50, sx
			// = (400-200-50)/2 = 75, so x runs 75 to 275.
			final int dx = Math.min(cardWidth, (w - cardWidth) / (cs.size - 1));
			final int sx = (w - ((cs.size - 1) * dx) - cardWidth) / 2;

			for (int i = 0; i < cs.size; i++) {
				card = cs.get(i);
				resetCard(card);

				final int x = sx + i * dx;
				final int y = (int) ((h - card.getHeight()) / 2f);

				if (animated) {
					animateMove(card, x, y, moveDuration);
				} else {
					card.setPosition(x, y);
				}
			}

		} else {
			card = cs.get(0);
			resetCard(card);

			final int x = (w - cardWidth) / 2;
			final int y = (h - cardHeight) / 2;
			// A single card already in place is set directly instead of animated.
			if (!animated || (card.getX() == x && card.getY() == y)) {
				card.setPosition(x, y);
			} else {
				animateMove(card, x, y, moveDuration);
			}
		}

		// Cards are added after positioning. Later cards draw over earlier ones, and addActor
		// detaches each card from any previous parent.
		for (int i = 0; i < cs.size; i++) {
			c.addActor(cs.get(i));
		}
	}

	private static void animateMove(Card c, int tox, int toy, float duration) {
		// resetCard clears earlier actions first, so only this move runs.
		c.addAction(Actions.moveTo(tox, toy, duration));
	}

	/**
	 * Only bottom and middle lanes can be raised, and the middle lane uses the raisedTopY and
	 * loweredTopY pair. A card in the top lane or without a parent is just marked unselected.
	 */
	private void setCardRaised(Card card, boolean raised) {
		if (card.hasParent()) {
			if (card.getParent() == bottomGroup) {
				card.setY(raised ? raisedBottomY : loweredBottomY);
				card.selected = raised;

			} else if (card.getParent() == middleGroup) {
				card.setY(raised ? raisedTopY : loweredTopY);
				card.selected = raised;

			} else {
				card.selected = false;
			}

		} else {
			card.selected = false;
		}
	}

	private final void arrangeHorizontal(boolean isBottomOnTop, boolean animated) {
		final int h = (int) getHeight();
		final int w = (int) getWidth();
		final int yOffsetCenter = (h - cardHeight) / 2;

		if (isBottomOnTop) {
			topGroup.setBounds(0, h - cardHeight, w, cardHeight);
			// Centres the middle lane, e.g. h 300, cardHeight 70: yOffsetCenter 115, so y =
			// 300-115-70 = 115. The addActor order decides which lane draws on top.
			middleGroup.setBounds(0, h - yOffsetCenter - cardHeight, w, cardHeight);
			bottomGroup.setBounds(0, 0, w, cardHeight);
			addActor(topGroup);
			addActor(middleGroup);
			addActor(bottomGroup);

		} else {
			bottomGroup.setBounds(0, h - cardHeight, w, cardHeight);
			middleGroup.setBounds(0, h - yOffsetCenter - cardHeight, w, cardHeight);
			topGroup.setBounds(0, 0, w, cardHeight);
			addActor(bottomGroup);
			addActor(middleGroup);
			addActor(topGroup);
		}

		// Lanes are exactly cardHeight tall, so lowered Y is 0 and raised is cardHeight/4 with
		// integer division, e.g. 70 gives 17.
		loweredBottomY = (bottomGroup.getHeight() - cardHeight) / 2f;
		loweredTopY = (middleGroup.getHeight() - cardHeight) / 2f;
		raisedBottomY = loweredBottomY + cardHeight / 4;
		raisedTopY = loweredTopY + cardHeight / 4;

		spreadCardsHorizontally(bottomGroup, bottomCards, animated);
		spreadCardsHorizontally(middleGroup, middleCards, animated);
		spreadCardsHorizontally(topGroup, topCards, animated);
	}

	private final void spreadCardsVertically(Group c, Array<Card> cs, boolean animated) {
		c.clearChildren();

		final int w = (int) c.getWidth();
		final int h = (int) c.getHeight();
		if (cs.size <= 0) {
			return;
		}

		final Array<Group> parents = new Array<Group>(cs.size);
		for (int i = 0; i < parents.size; i++) {
			parents.add(cs.get(i).getParent());
		}

		Card card;
		if (cs.size > 1) {
			// The first card sits highest and later ones step down, e.g. h 400, cardHeight 70, 3
			// cards: dy = min(70, 165) = 70 and sy = (140+330)/2 = 235, giving 235, 165, 95, a
			// block centred in 400.
			final int dy = Math.min(cardHeight, (h - cardHeight) / (cs.size - 1));
			final int sy = ((cs.size - 1) * dy + h - cardHeight) / 2;

			for (int i = 0; i < cs.size; i++) {
				card = cs.get(i);
				resetCard(card);

				final int y = sy - i * dy;
				final int x = (int) ((w - card.getWidth()) / 2f);

				if (animated) {
					animateMove(card, x, y, moveDuration);
				} else {
					card.setPosition(x, y);
				}
			}

		} else {
			card = cs.get(0);
			resetCard(card);

			final int x = (w - cardWidth) / 2;
			final int y = (h - cardHeight) / 2;
			if (!animated || (card.getX() == x && card.getY() == y)) {
				card.setPosition(x, y);
			} else {
				animateMove(card, x, y, moveDuration);
			}
		}

		for (int i = 0; i < cs.size; i++) {
			c.addActor(cs.get(i));
		}
	}

	/**
	 * Lowers only cards flagged selected, which also clears their flags.
	 */
	private void lowerCards(Array<Card> cs) {
		for (int i = 0; i < cs.size; i++) {
			if (cs.get(i).selected) {
				setCardRaised(cs.get(i), false);
			}
		}
	}

	private final void arrangeVertical(boolean isBottomOnLeft, boolean animated) {
		final int h = (int) getHeight();
		final int w = (int) getWidth();
		final int xOffsetCenter = (w - cardWidth) / 2;

		if (isBottomOnLeft) {
			topGroup.setBounds(0, 0, cardWidth, h);
			middleGroup.setBounds(xOffsetCenter, 0, cardWidth, h);
			bottomGroup.setBounds(w - cardWidth, 0, cardWidth, h);
			addActor(topGroup);
			addActor(middleGroup);
			addActor(bottomGroup);

		} else {
			bottomGroup.setBounds(0, 0, cardWidth, h);
			middleGroup.setBounds(xOffsetCenter, 0, cardWidth, h);
			topGroup.setBounds(w - cardWidth, 0, cardWidth, h);
			addActor(bottomGroup);
			addActor(middleGroup);
			addActor(topGroup);
		}

		spreadCardsVertically(bottomGroup, bottomCards, animated);
		spreadCardsVertically(middleGroup, middleCards, animated);
		spreadCardsVertically(topGroup, topCards, animated);
	}

	/**
	 * Zone 2 loses all listeners. Any other zone ends with exactly one CardTouchListener, reusing
	 * one the card already has and dropping other listeners.
	 */
	private void attachListener(Card card, int zone) {
		if (zone == 2) {
			card.clearListeners();
			return;
		}

		final Array<EventListener> listeners = card.getListeners();
		int listenerIndex = 0;
		while (listenerIndex < listeners.size && !(listeners.get(listenerIndex) instanceof CardTouchListener)) {
			listenerIndex++;
		}

		// already holding only the touch listener
		if (listeners.size == 1 && listenerIndex == 0) {
			return;
		}

		CardTouchListener l;
		if (listenerIndex < listeners.size) {
			l = (CardTouchListener) listeners.get(listenerIndex);
		} else {
			l = new CardTouchListener();
			l.card = card;
		}

		// Rebinds the reused or new listener to this tray's handler before it becomes the card's
		// sole listener.
		l.listener = selectionHandler;
		card.clearListeners();
		card.addListener(l);
	}

	// zone 1 is the middle lane, 2 the top lane, anything else the bottom lane
	private Array<Card> cardsForZone(int zone) {
		switch (zone) {
			case 1:
				return middleCards;
			case 2:
				return topCards;
			default:
				return bottomCards;
		}
	}

	/**
	 * Clearing actions stops a pending move from fighting the new position, and the centred origin
	 * makes scaling pivot on the card's middle.
	 */
	private void resetCard(Card card) {
		card.clearActions();
		card.setSize(cardWidth, cardHeight);
		card.setScale(1f);
		card.getColor().a = 1f;
		card.setOrigin(card.getWidth() / 2, card.getHeight() / 2);
	}

	public final byte getLastTopCardId() {
		// Returns the most recently appended top card, or -1 for an empty lane.
		return topCards.size > 0 ? topCards.get(topCards.size - 1).cardValue : -1;
	}

	public final Group getGroup(int zone) {
		switch (zone) {
			case 1:
				return middleGroup;
			case 2:
				return topGroup;
			default:
				return bottomGroup;
		}
	}

	/**
	 * A negative id does nothing. The bottom lane is searched first and the middle lane only if
	 * the loop ran to the end without a match; only the first match is raised. selectedCards is
	 * not updated and the listener is not called.
	 */
	public final void selectCard(byte id) {
		Card c;
		if (id >= 0) {
			int i = 0;
			while (i < bottomCards.size) {
				c = bottomCards.get(i);
				if (c.cardValue == id) {
					c.selected = true;
					c.setY(raisedBottomY);
					break;
				}
				i++;
			}
			if (i == bottomCards.size) {
				i = 0;
				while (i < middleCards.size) {
					c = middleCards.get(i);
					if (c.cardValue == id) {
						c.selected = true;
						c.setY(raisedTopY);
						break;
					}
					i++;
				}
			}
		}
	}

	public final void addCardsToMiddle(Array<Card> cards) {
		// Acts only on more than three cards, which are sorted by CardLogic.sortCards before being
		// appended in that order. Null entries are skipped.
		if (cards != null && cards.size > 3) {
			cards.shrink();
			CardLogic.sortCards(cards);

			Card c;
			for (int i = 0; i < cards.size; i++) {
				c = cards.get(i);
				if (c == null) {
					continue;
				}

				resetCard(c);
				// Removing from every lane first keeps a card in at most one list.
				bottomCards.removeValue(c, true);
				topCards.removeValue(c, true);
				middleCards.removeValue(c, true);

				attachListener(c, 1);
				middleCards.add(c);
			}
		}
	}

	public final void addToBottom(Card card) {
		addToZone(card, 0);
	}

	/**
	 * A card already in the target lane moves to its end. Zones other than 1 and 2 mean the bottom
	 * lane.
	 */
	public final void addToZone(Card card, int zone) {
		if (card != null) {
			resetCard(card);
			bottomCards.removeValue(card, true);
			topCards.removeValue(card, true);
			middleCards.removeValue(card, true);
			cardsForZone(zone).add(card);

			attachListener(card, zone);
		}
	}

	public final void setListener(ValueCallback listener) {
		this.listener = listener;
	}

	public final void layout(boolean animated) {
		// Every layout first drops the current selection and reports the empty list.
		refreshSelection();

		switch (layoutMode) {
			case 1:
				arrangeVertical(true, animated);
				break;
			case 2:
				arrangeHorizontal(false, animated);
				break;
			case 3:
				arrangeVertical(false, animated);
				break;
			default:
				arrangeHorizontal(true, animated);
				break;
		}
	}

	/**
	 * Empties lists and groups without notifying listener or clearing cards' selected flags.
	 */
	public final void clearAll() {
		selectedCards.clear();
		bottomCards.clear();
		middleCards.clear();
		topCards.clear();
		bottomGroup.clearChildren();
		middleGroup.clearChildren();
		topGroup.clearChildren();
	}

	public final void clearZone(int zone) {
		// Only the list is emptied. The cards stay children of the group until the next layout
		// clears it.
		cardsForZone(zone).clear();
	}

	public final void addToMiddle(Card card) {
		addToZone(card, 1);
	}

	public final void removeFromZone(Card card, int zone) {
		if (card != null) {
			resetCard(card);
			cardsForZone(zone).removeValue(card, true);
			cardsForZone(zone).shrink();
		}
	}

	public final void setMiddleInteractive(boolean blocked) {
		// true blocks touches to middle-lane cards; false lets them reach the cards.
		middleGroup.setTouchable(blocked ? Touchable.disabled : Touchable.childrenOnly);
	}

	public final void refreshSelection() {
		// Emptying the list before lowering means the listener always receives an empty array
		// here.
		selectedCards.clear();
		lowerCards(topCards);
		lowerCards(middleCards);
		lowerCards(bottomCards);
		if (listener != null) {
			listener.accept(selectedCards);
		}
	}

	public final void addToTop(Card card) {
		addToZone(card, 2);
	}

	/**
	 * Lists bottom-lane ids first, then middle; top-lane cards are never included.
	 */
	public final Array<Byte> getSelectedIds() {
		selectedIds.clear();
		for (int i = 0; i < bottomCards.size; i++) {
			if (bottomCards.get(i).selected) {
				selectedIds.add(bottomCards.get(i).cardValue);
			}
		}

		for (int i = 0; i < middleCards.size; i++) {
			if (middleCards.get(i).selected) {
				selectedIds.add(middleCards.get(i).cardValue);
			}
		}
		return selectedIds;
	}

	public final Array<Byte> getBottomSelectedIds() {
		selectedIds.clear();
		for (int i = 0; i < bottomCards.size; i++) {
			if (bottomCards.get(i).selected) {
				selectedIds.add(bottomCards.get(i).cardValue);
			}
		}
		return selectedIds;
	}

	/**
	 * Returning true from touchDown keeps the touch routed to this listener.
	 */
	private static final class CardTouchListener extends InputListener {

		public Card card;
		public ValueCallback listener;

		private CardTouchListener() {
		}

		@Override
		public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			if (card != null) {
				// Acts only when the card sits in a lane group whose parent is a CardTray.
				if (card.getParent().getParent() instanceof CardTray) {
					((CardTray) card.getParent().getParent()).setCardRaised(card, !card.selected);
					if (listener != null) {
						// The card is passed after its flag flips, which CardSelectionListener
						// compares with list membership.
						listener.accept(card);
					}
				}
			}
			return true;
		}

		@Override
		public final void touchDragged(InputEvent event, float x, float y, int pointer) {
		}

		@Override
		public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		}
	}
}
