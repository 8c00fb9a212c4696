/*
 * Runs the client side of a four-seat card table where players draw, discard, eat the last discard
 * and lay down melds. Server events such as onStartGame, onGetCard, onFire, onEatCard, onHaPhom,
 * onSendCards, onFinish and onReconnect become card moves between the zones of one CardTray per
 * seat. The local hand is held as byte-id lists (dealCards, eatCards, freeCards, firedPile,
 * phomGroups), and updateMyHand rebuilds tray 0 from them; other seats are changed card by card.
 * Button presses go through handleButtonAction, which checks the move with Meld, sends a request,
 * disables input and records pendingAction; the next server event or showMessageAndReset turns
 * input back on. initLayout must run before any handler, because it creates the trays, buttons,
 * labels and the 52 reusable card actors, and resetTimer returns them all to an empty round.
 */
package vn.quaratra.phom;

import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ArrayMap;
import com.badlogic.gdx.utils.Pools;

import vn.quaratra.game.board.GameRequests;
import vn.quaratra.game.screen.BoardScreen;
import vn.quaratra.game.screen.Card;
import vn.quaratra.game.screen.CardLogic;
import vn.quaratra.client.SoundManager.SoundEffect;
import vn.quaratra.models.UserLevelItem;
import vn.quaratra.network.GlobalService;
import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.screen.ScreenLayout;
import vn.quaratra.screen.ViewUtils;
import vn.quaratra.screen.WidgetFactory;
import vn.quaratra.dialog.Dialogs;
import vn.me.engine.net.Packet;
import vn.me.engine.ui.BackgroundGroup;
import vn.me.engine.ui.Language;
import vn.me.engine.ui.ValueCallback;
import vn.me.engine.util.Log2;
import vn.lanbevan.iwin.GameController;
import vn.lanbevan.iwin.IWinGame;

/**
 * Seat index 0 is the local player: onLayoutChanged puts the local player's index in seatOrder[0],
 * and tray 0 is the only tray created touchable. Handlers receive user ids and turn them into seat
 * indexes with getSeatIndex, treating a negative result as "not seated".
 */
public final class PhomTable extends BoardScreen
{

	/**
	 * Card size given to the trays of seats 1 to 3; seat 2's tray is exactly twice this high.
	 */
	private static final int SEAT_SIZE;
	/**
	 * Width of a card whose height is SEAT_SIZE, at the card's width-to-height ratio; the side
	 * trays of seats 1 and 3 are twice this wide.
	 */
	private static final int SEAT_GAP;
	/**
	 * Card size for the local tray, which is twice this high and starts a third of it below the
	 * top of topTable.
	 */
	private static final int CENTER_SIZE;
	/**
	 * Tint for eaten cards; resetTimer sets every card back to white.
	 */
	private static final Color HIGHLIGHT_COLOR;
	/**
	 * arrowLeft marks the seat held in downSeat (showDownMarker), and arrowRight marks the seat
	 * whose turn it is (setCurrentSeat).
	 */
	private Image arrowLeft;
	private Image arrowRight;
	/**
	 * One status label per seat index, filled by showSeatStatus and hidden by resetTimer.
	 */
	private Label statusLabels[];
	/**
	 * User id with the lowest non-negative score that onFinish has received this round; -1 after
	 * resetTimer.
	 */
	private int winnerSeat;

	// Card actors keyed by card id
	private ArrayMap<Byte, Card> cardActors;

	/**
	 * False until the first initLayout; later calls only relabel and re-add the existing actors
	 * instead of building new ones.
	 */
	private boolean initialized;

	// One card tray per seat, index 0 is the local player
	CardTray playerBoards[];

	ImageTextButton btnDeal, btnPhom, btnPass;

	ImageTextButton btnDraw, btnEat, btnFire, btnOk, btnReady;

	private Label scoreLabels[];

	/**
	 * Last action code passed to handleButtonAction, or -1 for none; showMessageAndReset reads it
	 * to decide which button to re-enable after a rejected request.
	 */
	byte pendingAction;

	/**
	 * Holds a user id, not a seat index: it is compared with ownerPlayer.rank and turned into a
	 * seat with getSeatIndex; -1 means no one's turn.
	 */
	int currentTurnSeat;

	/**
	 * User id marked by arrowLeft; onEatCard compares it with the new value to decide whether a
	 * discard must move.
	 */
	private int downSeat;

	/**
	 * User id of the player who fired last; onFire copies currentTurnSeat here before passing the
	 * turn on, and onEatCard takes the eaten card from this seat.
	 */
	private int lastSeat;

	/**
	 * Id of the most recent discard, or -1; it is highlighted while it is the last discard.
	 */
	byte firedCard;

	/**
	 * dealCards is the local hand apart from eaten cards, eatCards the cards the local player has
	 * eaten, and freeCards the part of the hand not in any meld of phomGroups; all three hold card
	 * ids.
	 */
	Array<Byte> freeCards, eatCards, dealCards;

	/**
	 * Local player's discards, in the order they were fired; its size (up to 3 or 4) drives which
	 * buttons are offered.
	 */
	private Array<Byte> firedPile;

	/**
	 * Local melds, shown in the middle zone of tray 0.
	 */
	Array<Meld> phomGroups;

	/**
	 * Set when a player joins or leaves during a game; resetTimer then calls onLayoutChanged and
	 * clears it, so seats are rebuilt only between rounds.
	 */
	private boolean refreshPending;

	/**
	 * Becomes true once the local player has laid down melds (onHaPhom) or a reconnect shows it;
	 * after that, discards must come from freeCards, and eating and regrouping look only at free
	 * cards.
	 */
	boolean phomDone;

	/**
	 * Set while a round is on the board; cleared by resetTimer.
	 */
	boolean boardVisible;

	/**
	 * finishedCount counts onFinish calls this round. bestScore starts at 1000, so any real score
	 * below that replaces it.
	 */
	private int finishedCount, bestScore;

	// Cards sent to phoms, per user id
	ArrayMap<Integer, Array<Array<Byte>>> seatPhoms;

	/**
	 * The two hand cards the local player chose to combine with the fired card; action 2 fills it,
	 * onEatCard uses and clears it, and showMessageAndReset clears it on rejection.
	 */
	Array<Byte> eatPair;

	/**
	 * Ids use -1 for "none" and the lists start empty; no widget is built here, so initLayout must
	 * run before any event reaches the table.
	 */
	public PhomTable(IWinGame paramGame)
	{
		super(paramGame);

		this.pendingAction = -1;
		this.downSeat = -1;

		this.currentTurnSeat = -1;
		this.lastSeat = -1;
		this.firedCard = -1;

		this.freeCards = new Array<Byte>(0);
		this.eatCards = new Array<Byte>(0);
		this.dealCards = new Array<Byte>(0);

		this.firedPile = new Array<Byte>(0);
		this.phomGroups = new Array<Meld>(0);

		this.refreshPending = false;
		this.phomDone = false;
		this.finishedCount = 0;
		this.bestScore = 1000;
		this.seatPhoms = new ArrayMap<Integer, Array<Array<Byte>>>();

		this.eatPair = new Array<Byte>();
	}

	/**
	 * Before melds are laid down, the whole hand is regrouped: findMelds runs over dealCards with
	 * eatCards and writes the leftovers into freeCards. Afterwards only the free cards are
	 * searched, and new melds are appended. For example, with phomDone and free cards [a, b, c, d]
	 * where a, b, c form a meld, phomGroups gains that meld and freeCards becomes [d]; if nothing
	 * is found, both lists stay as they were. The result is sent to the server and tray 0 is
	 * redrawn without re-applying sent cards.
	 */
	final void swapSeats()
	{
		if (this.phomDone)
		{
			Array<Byte> leftover = new Array<Byte>();
			Array<Meld> additional = Meld.findMelds(this.freeCards, new Array<Byte>(0), leftover);
			if (additional.size > 0)
			{
				this.phomGroups.addAll(additional);
				this.freeCards.clear();
				this.freeCards.addAll(leftover);
			}
		}
		else
		{
			// freeCards is the output list here, so the previous grouping is replaced rather than
			// extended.
			this.phomGroups = Meld.findMelds(this.dealCards, this.eatCards, this.freeCards);
		}
		// Submitting before the redraw lets submitPhomGroups merge in the cards the local player
		// has sent to melds, which it does on the same Meld objects that updateMyHand then draws.
		PhomTable.submitPhomGroups(this.roomId, this.tableId, this.phomGroups, this.seatPhoms);
		this.updateMyHand(false);
	}

	/**
	 * Re-reads the text of all eight buttons and places them again, because a new language changes
	 * their widths. Draw, pass, eat and fire share one spot at the right edge; phom sits left of
	 * the widest of those four; deal and OK sit left of phom; and ready sits left of OK.
	 */
	private void updateSeatStates()
	{
		// The expression is a float divided by 6 before the int cast. For example, width 800, left
		// pad 10, buttonSize 60, screenPadding 8 and padding 4 give (800 - 20 - 120 + 16 - 8) / 6
		// + 4 = 115.3, which becomes 115.
		int btnWidth = (int) ((this.topTable.getWidth() - this.topTable.getPadLeft() * 2f - (this.buttonSize) * 2 + (this.screenPadding) * 2 - (this.screenPadding)) / 6 + (ScreenLayout.padding));

		PhomTable.setButtonText(this.btnDeal, LocalizedStrings.getText(180), btnWidth);
		PhomTable.setButtonText(this.btnPhom, LocalizedStrings.getText(92), btnWidth);
		PhomTable.setButtonText(this.btnPass, LocalizedStrings.getText(114), btnWidth);

		PhomTable.setButtonText(this.btnDraw, LocalizedStrings.getText(95), btnWidth);
		PhomTable.setButtonText(this.btnEat, LocalizedStrings.getText(155), btnWidth);

		PhomTable.setButtonText(this.btnFire, LocalizedStrings.getText(306), btnWidth);
		PhomTable.setButtonText(this.btnOk, LocalizedStrings.getText(744), btnWidth);

		PhomTable.setButtonText(this.btnReady, LocalizedStrings.getText(959), btnWidth);

		this.btnDraw.setPosition(this.topTable.getWidth() - this.btnDraw.getWidth() - this.topTable.getPadRight(),
				this.topTable.getPadBottom());
		this.btnPass.setPosition(this.topTable.getWidth() - this.btnPass.getWidth() - this.topTable.getPadRight(),
				this.topTable.getPadBottom());
		this.btnEat.setPosition(this.topTable.getWidth() - this.btnEat.getWidth() - this.topTable.getPadRight(),
				this.topTable.getPadBottom());
		this.btnFire.setPosition(this.topTable.getWidth() - this.btnFire.getWidth() - this.topTable.getPadRight(),
				this.topTable.getPadBottom());
		// The widest of the four right-hand buttons sets phom's place, so phom never overlaps
		// whichever of them is shown.
		int btnX = (int) Math.max(this.btnFire.getWidth(),
				Math.max(this.btnEat.getWidth(), Math.max(this.btnDraw.getWidth(), this.btnPass.getWidth())));
		this.btnPhom.setPosition(this.topTable.getWidth() - btnX - this.screenPadding - this.topTable.getPadRight()
				- this.btnPhom.getWidth(), this.topTable.getPadBottom());
		ViewUtils.placeLeftOf(this.btnPhom, this.btnDeal, this.screenPadding);
		ViewUtils.placeLeftOf(this.btnPhom, this.btnOk, this.screenPadding);

		ViewUtils.placeLeftOf(this.btnOk, this.btnReady, this.screenPadding);
	}

	/**
	 * Mode 0 uses the skin's style; any other mode uses the yellow style with black text. The
	 * width is raised to a quarter of the free top-bar width and never lowered, so a long label
	 * keeps its own width. The height always fills topTable between its top and bottom pads.
	 */
	private final ImageTextButton createActionButton(int mode, String text, ValueCallback callback)
	{
		ImageTextButton btn = mode == 0 ?
			WidgetFactory.createSkinImageTextButton(GameAssets.skin, text, callback) :
			WidgetFactory.createYellowImageTextButton(GameAssets.skin, text, callback);
		if (mode != 0)
		{
			btn.getStyle().fontColor = Color.BLACK;
		}
		// For example, top width 800, pads 10 and 10, leftTable 100 and screenPadding 8 give (800
		// - 20 - 100 - 8 - 24) / 4 = 162, so a button 120 wide becomes 162.
		int btnWidth = (int) ((this.topTable.getWidth() - this.topTable.getPadRight() - this.topTable.getPadLeft()
				- this.leftTable.getWidth() - this.screenPadding - this.screenPadding * 3) / 4.0f);
		if (btn.getWidth() < btnWidth)
			btn.setWidth(btnWidth);
		btn.setHeight(this.topTable.getHeight() - this.topTable.getPadBottom() - this.topTable.getPadTop());
		btn.layout();
		return btn;
	}

	/**
	 * Sends the local melds, first extending each one with the sets of cards the local user has
	 * sent (seatPhoms under GameController.currentUser.rank). A meld matches a set when the set
	 * contains the meld's first card; the set's missing cards are then appended and the meld is
	 * sorted. For example, meld [5, 6, 7] and sent set [5, 6, 7, 8] give [5, 6, 7, 8].
	 */
	private static void submitPhomGroups(byte roomId, byte tableId, Array<Meld> phomGroups,
			ArrayMap<Integer, Array<Array<Byte>>> phoms)
	{
		// The copy holds the same Meld references as phomGroups, so cards added below also change
		// the caller's melds.
		Array<Meld> originalMelds = new Array<Meld>(phomGroups);
		Array<Array<Byte>> sourceSets = phoms.get(GameController.currentUser.rank);
		// With no sent sets for this user, the melds go out unchanged.
		if (sourceSets == null || sourceSets.size <= 0)
		{
			PhomSender.updateMelds(roomId, tableId, phomGroups);
			return;
		}
		for (int i = 0; i < originalMelds.size; i++)
		{
			Meld originalMeld = originalMelds.get(i);
			if (originalMeld != null && originalMeld.cards != null && originalMeld.cards.size > 0)
			{
				for (int j = 0; j < sourceSets.size; j++)
				{
					Array<Byte> sourceCards = sourceSets.get(j);
					if (sourceCards != null && sourceCards.size > 0
							&& sourceCards.contains(originalMeld.cards.first(), true))
					{
						for (int k = 0; k < sourceCards.size; k++)
						{
							byte cardId = sourceCards.get(k);
							if (!originalMeld.cards.contains(sourceCards.get(k), true))
							{
								originalMeld.cards.add(cardId);
							}
						}
						CardLogic.sortByteObjects(originalMeld.cards);
					}
				}
			}
		}
		PhomSender.updateMelds(roomId, tableId, originalMelds);
	}

	/**
	 * Takes a card out of a seat. For the local seat, codes 0 and 1 remove it from the hand lists
	 * and code 2 from the discard pile, and tray 0 is rebuilt only if a list really changed. Any
	 * other seat removes it from the tray zone with the same code. onFire uses 0 when a card
	 * leaves a hand, and onEatCard uses 2 when a discard is taken.
	 */
	private void applyCardAction(int targetSeat, byte cardId, int action)
	{
		if (targetSeat < 0)
		{
			return;
		}

		Card card = this.cardActors.get(cardId);
		if (card == null)
		{
			return;
		}
		card.setFaceUp(true);

		if (targetSeat == 0)
		{
			boolean refreshHand = false;
			switch (action)
			{
			case 0:
			case 1:
				// Both removals always run (no short-circuit), so the card leaves dealCards and
				// freeCards even if it is found in the first.
				boolean removedDeal = this.dealCards.removeValue(cardId, true);
				boolean removedFree = this.freeCards.removeValue(cardId, true);
				if (removedDeal || removedFree)
				{
					refreshHand = true;
				}
				break;
			case 2:
				if (this.firedPile.removeValue(cardId, true))
				{
					refreshHand = true;
				}
				break;
			}
			if (refreshHand)
			{
				this.updateMyHand(true);
			}
			return;
		}

		// For the other seats the action code is used directly as the tray zone: 0 hand, 1 eaten
		// or melds, 2 discards.
		this.playerBoards[targetSeat].removeFromZone(card, action);
		this.playerBoards[targetSeat].layout(true);
	}

	/**
	 * Puts a card into a seat's zone, using the same codes as applyCardAction. For the local seat
	 * the lists change, and then either swapSeats (shallow true, which regroups and submits melds)
	 * or updateMyHand refreshes tray 0. Other seats get the card in their tray and play the
	 * dealing sound. The highlight tint applies to eaten cards at any seat.
	 */
	private void addCardToBoard(int targetSeat, byte cardId, int action, boolean highlight, boolean shallow)
	{
		if (targetSeat < 0)
		{
			return;
		}

		Card card = this.cardActors.get(cardId);
		if (card == null)
		{
			return;
		}
		card.setFaceUp(true);

		if (targetSeat == 0)
		{
			boolean refreshHand = false;
			if (action == 0)
			{
				// Removing before adding keeps a single copy even when the card was already in the
				// hand.
				this.freeCards.removeValue(cardId, true);
				this.dealCards.removeValue(cardId, true);
				this.dealCards.add(cardId);
				this.freeCards.add(cardId);
				refreshHand = true;
			}
			else if (action == 2 && !this.firedPile.contains(cardId, true))
			{
				this.firedPile.add(cardId);
				refreshHand = true;
			}
			else if (action == 1 && !this.eatCards.contains(cardId, true))
			{
				this.eatCards.add(cardId);
				refreshHand = true;
			}

			if (refreshHand)
			{
				// onFire sets shallow when the local player discards a card that was in a meld, so
				// the melds must be regrouped instead of only redrawn.
				if (shallow)
				{
					this.swapSeats();
				}
				else
				{
					this.updateMyHand(true);
				}
			}
		}
		else
		{
			this.playerBoards[targetSeat].addToZone(card, action);
			this.playerBoards[targetSeat].layout(true);
			GameController.recordEvent(SoundEffect.CHIABAI);
		}

		if (action == 1 && highlight)
		{
			card.setColor(HIGHLIGHT_COLOR);
		}
	}

	/**
	 * Sets a card's position in the coordinates of the target zone's group, so that it keeps its
	 * on-screen spot when it moves into that zone. A card that is not on any group starts at the
	 * middle of the band between topTable's top and the screen top. Ids outside 0 to 51 or an
	 * out-of-range seat do nothing.
	 */
	private void placeCardOnBoard(int targetSeat, int mode, byte cardId)
	{
		if (targetSeat >= 0 && targetSeat < seatOrder.length && cardId >= 0 && cardId < this.cardActors.size)
		{
			Card card = this.cardActors.get(cardId);
			Vector2 pos = Pools.obtain(Vector2.class);

			if (card.hasParent())
			{
				pos.set(0, 0);
				pos = card.localToStageCoordinates(pos);
			}
			else
			{
				// y = (H - top) / 2 + top - h / 2 centres the card in the band above topTable; for
				// example, H 480, top 100 and h 60 give 260.
				pos.set(getWidth() / 2 - card.getWidth() / 2, (getHeight() - topTable.getTop())
						/ 2 + topTable.getTop() - card.getHeight() / 2);
			}
			Vector2 local = this.playerBoards[targetSeat].getGroup(mode).stageToLocalCoordinates(pos);
			card.setPosition(local.x, local.y);
		}
	}

	/**
	 * Shows a list of cards at one seat. Empty lists and negative seats are ignored. Positions are
	 * set first, then the list is sorted in place (so the caller's array is reordered), and the
	 * cards go into the zone in sorted order. In zone 1, cards listed in highlights get the eaten
	 * tint; ids with no actor are skipped.
	 */
	private void applyCardsToSeat(int targetSeat, Array<Byte> cards, int group, Array<Byte> highlights)
	{
		if (targetSeat < 0 || cards.size <= 0)
			return;

		this.placeCards(targetSeat, group, cards);

		CardLogic.sortByteObjects(cards);
		for (int i = 0; i < cards.size; i++)
		{
			byte cardId = cards.get(i).byteValue();
			Card card = this.cardActors.get(cardId);
			if (card == null)
				continue;
			card.setFaceUp(true);
			this.playerBoards[targetSeat].addToZone(card, group);
			if (group == 1 && highlights.contains(cardId, true))
				card.setColor(HIGHLIGHT_COLOR);
		}
		this.playerBoards[targetSeat].layout(true);
		GameController.recordEvent(SoundEffect.CHIABAI);
	}

	/**
	 * The width is never below minWidth but grows to the text's preferred width, so every
	 * relabelled button fits its label.
	 */
	private static void setButtonText(ImageTextButton btn, String text, int minWidth)
	{
		btn.setText(text);
		btn.setWidth(Math.max(minWidth, btn.getPrefWidth()));
		btn.layout();
	}

	// Handles the action codes sent by the table's buttons.
	static void handleButtonAction(PhomTable table, byte action)
	{
		// Actions 0 to 4 act only on the local player's turn. Actions 5 and 6 below regroup the
		// hand at any time, and every call records the action and clears the tray's selection.
		if (table.currentTurnSeat == table.ownerPlayer.rank)
		{
			switch (action)
			{
			case 0:
			{
				// Discard needs exactly one selected card from the bottom (free) zone; zero or
				// several selected cards give different messages, and an eaten card can never be
				// discarded.
				Array<Byte> selected = table.playerBoards[0].getBottomSelectedIds();
				if (selected.size == 1)
				{
					if (table.eatCards.contains(selected.get(0), true))
					{
						GameController.recordEvent(SoundEffect.POONG);
						table.showSeatBubble(table.ownerPlayer.rank, LocalizedStrings.getText(954));
						break;
					}
					if (!table.phomDone)
					{
						// Before melds are laid down, Meld.canDiscard decides against the whole
						// hand and eaten cards; afterwards only a free card may go.
						if (Meld.canDiscard(selected.get(0).byteValue(), table.dealCards, table.eatCards))
						{
							PhomSender.playCard(table.roomId, table.tableId, selected.get(0).byteValue());
							// Input stays off until the server answers: onFire turns it back on,
							// or showMessageAndReset does if the request is refused.
							table.btnPass.setDisabled(true);
							table.playerBoards[0].setTouchable(Touchable.disabled);
							table.btnDeal.setDisabled(true);
							table.btnOk.setDisabled(true);
							break;
						}
						GameController.recordEvent(SoundEffect.POONG);
						table.showSeatBubble(table.ownerPlayer.rank, LocalizedStrings.getText(956));
						break;
					}
					if (table.freeCards.contains(selected.get(0), true))
					{
						PhomSender.playCard(table.roomId, table.tableId, selected.get(0).byteValue());
						table.btnPass.setDisabled(true);
						table.playerBoards[0].setTouchable(Touchable.disabled);
						table.btnDeal.setDisabled(true);
						table.btnOk.setDisabled(true);
						break;
					}
					GameController.recordEvent(SoundEffect.POONG);
					table.showSeatBubble(table.ownerPlayer.rank, LocalizedStrings.getText(956));
					break;
				}
				if (selected.size > 1)
				{
					GameController.recordEvent(SoundEffect.POONG);
					table.showSeatBubble(table.ownerPlayer.rank, LocalizedStrings.getText(37));
					break;
				}
				GameController.recordEvent(SoundEffect.POONG);
				table.showSeatBubble(table.ownerPlayer.rank, LocalizedStrings.getText(84));
				break;
			}
			case 1:
			{
				// Sends packet type 63 with only the room and table ids, then locks input until
				// onGetCard re-enables it.
				Packet message = new Packet(63);
				message.writeByte(table.roomId);
				message.writeByte(table.tableId);
				GlobalService.sendPacket(message);
				Log2.logInfo("PhomService - R\u00fat b\u00e0i", "");
				table.btnDraw.setDisabled(true);
				table.btnPhom.setDisabled(true);
				table.playerBoards[0].setTouchable(Touchable.disabled);
				table.btnDeal.setDisabled(true);
				table.btnOk.setDisabled(true);
				break;
			}
			case 2:
			{
				// Any pair left from an earlier attempt is dropped before a new one is chosen.
				table.eatPair.clear();
				Array<Byte> selected;
				if (table.phomDone)
				{
					// After melds are down, the two cards may come from any zone; before that,
					// only from the bottom zone.
					selected = table.playerBoards[0].getSelectedIds();
				}
				else
				{
					selected = table.playerBoards[0].getBottomSelectedIds();
				}
				if (selected.size == 2)
				{
					// The check runs on copies with the fired card added both to the candidate
					// meld and to the eaten list, so eatCards and the selection are not changed if
					// the check fails.
					Array<Byte> eaten = new Array<Byte>(table.eatCards);
					eaten.add(table.firedCard);
					Array<Byte> candidate = new Array<Byte>(selected);
					candidate.add(table.firedCard);
					if (Meld.canMeld(candidate, eaten, table.dealCards, null, null))
					{
						// eatPair is stored before sending because onEatCard rebuilds the local
						// melds from it when the server confirms.
						table.eatPair.addAll(selected);
						byte firedCard = table.firedCard;
						// Packet 64 carries room id, table id, the fired card and then the two
						// chosen card ids.
						Packet message = new Packet(64);
						message.writeByte(table.roomId);
						message.writeByte(table.tableId);
						message.writeByte(firedCard);
						for (int i = 0; i < selected.size; i++)
						{
							message.writeByte(selected.get(i).byteValue());
						}
						GlobalService.sendPacket(message);
						Log2.logInfo("PhomService - \u0102n",
								Card.describe(firedCard) + " ,2 l\u00e1 k\u1ebft h\u1ee3p : " + selected.toString());
						table.playerBoards[0].setTouchable(Touchable.disabled);
						table.btnDraw.setDisabled(true);
						table.btnPhom.setDisabled(true);
						table.btnDeal.setDisabled(true);
						table.btnOk.setDisabled(true);
						break;
					}
					GameController.recordEvent(SoundEffect.POONG);
					table.showSeatBubble(table.ownerPlayer.rank, LocalizedStrings.getText(215));
					break;
				}
				GameController.recordEvent(SoundEffect.POONG);
				table.showSeatBubble(table.ownerPlayer.rank, LocalizedStrings.getText(199));
				break;
			}
			case 3:
				// Lays down the current phomGroups as they are, so they should be regrouped before
				// this is pressed.
				PhomSender.dropMelds((int) table.roomId, (int) table.tableId, table.phomGroups);
				table.btnEat.setDisabled(true);
				table.playerBoards[0].setTouchable(Touchable.disabled);
				table.btnDeal.setDisabled(true);
				table.btnOk.setDisabled(true);
				break;
			case 4:
				// Sends every free card, not the selection.
				PhomSender.sendCards(table.roomId, table.tableId, table.freeCards);
				table.btnFire.setDisabled(true);
				table.playerBoards[0].setTouchable(Touchable.disabled);
				table.btnDeal.setDisabled(true);
				table.btnOk.setDisabled(true);
				break;
			default:
				break;
			}
		}
		// The inner phomDone test can only take its else branch here, because the outer condition
		// already requires phomDone to be false.
		if (action == 6 && !table.phomDone)
		{
			Array<Byte> selected;
			if (table.phomDone)
			{
				selected = table.playerBoards[0].getSelectedIds();
			}
			else
			{
				selected = table.playerBoards[0].getBottomSelectedIds();
			}
			// Manual grouping needs exactly three selected bottom cards. On success Meld.canMeld's
			// melds and leftovers replace phomGroups and freeCards, which are sent and redrawn;
			// otherwise a message is shown and the hand stays as it was.
			if (selected.size == 3)
			{
				Array<Meld> melds = new Array<Meld>();
				Array<Byte> leftover = new Array<Byte>();
				boolean valid = Meld.canMeld(selected, table.eatCards, table.dealCards, melds, leftover);
				table.playerBoards[0].refreshSelection();
				if (valid)
				{
					table.phomGroups.clear();
					table.phomGroups.addAll(melds);
					table.freeCards.clear();
					table.freeCards.addAll(leftover);
					PhomTable.submitPhomGroups(table.roomId, table.tableId, table.phomGroups, table.seatPhoms);
					table.updateMyHand(true);
				}
				else
				{
					GameController.recordEvent(SoundEffect.POONG);
					table.showSeatBubble(table.ownerPlayer.rank, LocalizedStrings.getText(955));
				}
			}
		}
		else if (action == 5 && !table.phomDone)
		{
			table.swapSeats();
		}
		// showMessageAndReset reads this to know which request was refused.
		table.pendingAction = action;
		table.playerBoards[0].refreshSelection();
	}

	/**
	 * The parameters follow the button order: deal, phom, draw, pass, eat, fire; btnOk and
	 * btnReady are handled elsewhere.
	 */
	private final void setButtonsVisible(boolean deal, boolean phom, boolean draw, boolean pass, boolean eat,
			boolean fire)
	{
		this.btnDeal.setVisible(deal);
		this.btnPhom.setVisible(phom);
		this.btnDraw.setVisible(draw);
		this.btnPass.setVisible(pass);
		this.btnEat.setVisible(eat);
		this.btnFire.setVisible(fire);
	}

	/**
	 * Linear scan of every local meld; null melds are skipped and the first match returns true.
	 */
	private boolean hasCardInPhom(byte cardId)
	{
		boolean inPhom = false;
		if (phomGroups != null)
		{
			for (int i = 0; i < phomGroups.size; i++)
			{
				if (phomGroups.get(i) != null)
					if (phomGroups.get(i).cards.contains(cardId, true))
					{
						return true;
					}
			}
		}

		return inPhom;
	}

	/**
	 * Sets the start position of each card for the given seat and zone; cards are not added to the
	 * tray here.
	 */
	private void placeCards(int targetSeat, int group, Array<Byte> cards)
	{
		if (targetSeat >= 0 && targetSeat < seatOrder.length)
		{
			for (int i = 0; i < cards.size; i++)
			{
				this.placeCardOnBoard(targetSeat, group, cards.get(i).byteValue());
			}
		}
	}

	/**
	 * Shows or hides all four trays together.
	 */
	private final void setMenuVisible(boolean visible)
	{
		for (int i = 0; i < this.playerBoards.length; i++)
		{
			this.playerBoards[i].setVisible(visible);
		}
	}

	/**
	 * Empties tray 0 and rebuilds it from the lists: freeCards go to the bottom zone, melds to the
	 * middle and discards to the top. When animate is true and the local user has sent sets in
	 * seatPhoms, those are applied afterwards, which takes the sent cards back out of freeCards.
	 */
	private void updateMyHand(boolean animate)
	{
		this.playerBoards[0].clearAll();
		Card card;

		for (int i = 0; i < this.freeCards.size; i++)
		{
			card = this.cardActors.get(this.freeCards.get(i));
			card.setFaceUp(true);
			this.playerBoards[0].addToBottom(card);
		}

		for (int i = 0; i < this.phomGroups.size; i++)
		{

			Meld card2 = this.phomGroups.get(i);
			for (int j = 0; j < card2.cards.size; j++)
			{
				Card card3 = this.cardActors.get(card2.cards.get(j));
				if (card3 != null)
				{
					card3.setFaceUp(true);
					this.playerBoards[0].addToMiddle(card3);
				}
			}
		}
		for (int i = 0; i < this.firedPile.size; i++)
		{
			Card card4 = this.cardActors.get(this.firedPile.get(i));
			if (card4 != null)
			{
				card4.setFaceUp(true);
				this.playerBoards[0].addToTop(card4);
			}
		}

		this.playerBoards[0].layout(true);
		Log2.logInfo("addMyCardsToMyBox", ".........................................");
		GameController.recordEvent(SoundEffect.CHIABAI);
		if (animate && this.seatPhoms.containsKey(this.ownerPlayer.rank))
		{
			this.applySeatPhoms(this.ownerPlayer.rank);
		}
	}

	/**
	 * Status codes -1 to 4 each pick a text; any other code keeps the label's previous text but
	 * still shows it. The label is packed, its origin set to its centre, and it is placed by seat:
	 * above the local tray at topTable's top, at the right edge, at the top tray's bottom, or at
	 * the left edge.
	 */
	private void showSeatStatus(int seat, int status)
	{
		if (seat < 0 || seat >= this.seatOrder.length)
		{
			return;
		}
		switch (status)
		{
		case -1:
			this.statusLabels[seat].setText(LocalizedStrings.getText(83));
			break;
		case 0:
			this.statusLabels[seat].setText(LocalizedStrings.getText(81));
			break;
		case 1:
			this.statusLabels[seat].setText(LocalizedStrings.getText(957));
			break;
		case 2:
			this.statusLabels[seat].setText(LocalizedStrings.getText(82));
			break;
		case 3:
			this.statusLabels[seat].setText(LocalizedStrings.getText(544));
			break;
		case 4:
			this.statusLabels[seat].setText(LocalizedStrings.getText(543));
			break;
		}
		this.statusLabels[seat].setVisible(true);
		this.statusLabels[seat].invalidate();
		this.statusLabels[seat].pack();
		this.statusLabels[seat].setOrigin(this.statusLabels[seat].getWidth() / 2, this.statusLabels[seat].getHeight()
				/ 2);

		switch (seat)
		{
		case 0:
			this.statusLabels[seat].setX(this.playerBoards[seat].getX() + this.playerBoards[seat].getWidth() / 2
					- this.statusLabels[seat].getWidth() / 2);
			this.statusLabels[seat].setY(this.topTable.getTop());
			break;
		case 1:
			this.statusLabels[seat].setX(this.getWidth() - this.statusLabels[seat].getWidth());
			this.statusLabels[seat].setY(this.playerBoards[seat].getY() + this.playerBoards[seat].getHeight() / 2
					- this.statusLabels[seat].getHeight() / 2);
			break;
		case 2:
			this.statusLabels[seat].setX(this.playerBoards[seat].getX() + this.playerBoards[seat].getWidth() / 2
					- this.statusLabels[seat].getWidth() / 2);
			this.statusLabels[seat].setY(this.playerBoards[seat].getY());
			break;
		case 3:
			this.statusLabels[seat].setX(0);
			this.statusLabels[seat].setY(this.playerBoards[seat].getY() + this.playerBoards[seat].getHeight() / 2
					- this.statusLabels[seat].getHeight() / 2);
			break;
		}

	}

	/**
	 * Moves the turn arrow next to the score label of the user's seat, restarts the bar with
	 * turnSeconds × 1000, and vibrates when the turn is the local player's. A negative id hides
	 * the arrow. currentTurnSeat is stored even when the user has no seat.
	 */
	private void setCurrentSeat(int userId)
	{
		this.resetBetBar();
		if (userId >= 0)
		{
			int seatIdx = this.getSeatIndex(userId);

			this.arrowRight.setVisible(seatIdx >= 0);
			if (seatIdx >= 0)
			{
				this.setBetValue((long) (this.turnSeconds * 1000));

				switch (seatIdx)
				{
				case 1:
					this.arrowRight.setPosition(this.scoreLabels[seatIdx].getRight() - this.arrowRight.getWidth()
							- this.arrowLeft.getWidth(), this.scoreLabels[seatIdx].getTop());
					break;
				case 2:
					this.arrowRight.setPosition(this.scoreLabels[seatIdx].getRight() + this.arrowLeft.getWidth(),
							this.scoreLabels[seatIdx].getY()
									+ (this.scoreLabels[seatIdx].getHeight() - this.arrowRight.getHeight()) / 2);
					break;
				case 3:
					this.arrowRight.setPosition(this.scoreLabels[seatIdx].getX() + this.arrowLeft.getWidth(),
							this.scoreLabels[seatIdx].getTop());
					break;
				default:
					this.arrowRight.setPosition(this.scoreLabels[seatIdx].getX() - this.arrowRight.getWidth()
							- this.arrowLeft.getWidth(), this.scoreLabels[seatIdx].getY()
							+ (this.scoreLabels[seatIdx].getHeight() - this.arrowRight.getHeight()) / 2);
					break;
				}
				if (userId == ownerPlayer.rank)
				{
					GameController.vibrateShort();
				}
			}
		}
		else
		{
			this.arrowRight.setVisible(false);
		}
		this.currentTurnSeat = userId;
	}

	/**
	 * Stores the user id and moves the blinking arrowLeft to the side of that seat's score label;
	 * the offsets mirror setCurrentSeat without arrowRight's extra shift, so the two arrows sit
	 * side by side. -1 hides it.
	 */
	private void showDownMarker(int userId)
	{
		this.downSeat = userId;
		int seatIdx = this.getSeatIndex(this.downSeat);
		this.arrowLeft.setVisible(seatIdx >= 0);
		if (seatIdx >= 0 && userId >= 0)
		{
			switch (seatIdx)
			{
			case 1:
				this.arrowLeft.setPosition(this.scoreLabels[seatIdx].getRight() - this.arrowLeft.getWidth(),
						this.scoreLabels[seatIdx].getTop());
				break;
			case 2:
				this.arrowLeft.setPosition(this.scoreLabels[seatIdx].getRight(), this.scoreLabels[seatIdx].getY()
						+ (this.scoreLabels[seatIdx].getHeight() - this.arrowLeft.getHeight()) / 2);
				break;
			case 3:
				this.arrowLeft.setPosition(this.scoreLabels[seatIdx].getX(), this.scoreLabels[seatIdx].getTop());
				break;
			default:
				this.arrowLeft.setPosition(this.scoreLabels[seatIdx].getX() - this.arrowLeft.getWidth(),
						this.scoreLabels[seatIdx].getY()
								+ (this.scoreLabels[seatIdx].getHeight() - this.arrowLeft.getHeight()) / 2);
				break;
			}
		}
	}

	/**
	 * Applies the card sets a user has sent. Any of those cards still in the local freeCards are
	 * removed, and if at least one was, the bottom zone of tray 0 is rebuilt. Then each set is
	 * sorted in place and added to the middle zone of the sender's seat; negative ids are skipped.
	 */
	private void applySeatPhoms(int userId)
	{
		if (userId < 0)
			return;
		int seatIdx = this.getSeatIndex(userId);
		if (seatIdx < 0)
			return;
		Array<Array<Byte>> phomsGroups = this.seatPhoms.get(userId);
		if (phomsGroups == null)
			return;
		int removedCount = 0;
		for (int i = 0; i < phomsGroups.size; i++)
		{
			Array<Byte> phom = phomsGroups.get(i);
			if (phom == null || phom.size <= 0)
				continue;
			for (int j = 0; j < phom.size; j++)
			{
				byte cardId = phom.get(j).byteValue();
				if (cardId >= 0 && this.freeCards.removeValue(cardId, true))
				{
					removedCount++;
				}
			}
		}
		if (removedCount > 0)
		{
			// Only zone 0 is cleared, so melds and discards in tray 0 stay where they are.
			this.playerBoards[0].clearZone(0);
			for (int i = 0; i < this.freeCards.size; i++)
			{
				Card card = this.cardActors.get(this.freeCards.get(i));
				card.setFaceUp(true);
				this.playerBoards[0].addToBottom(card);
			}
			this.playerBoards[0].layout(true);
		}
		for (int i = 0; i < phomsGroups.size; i++)
		{
			Array<Byte> phom = phomsGroups.get(i);
			if (phom == null)
				continue;
			CardLogic.sortByteObjects(phom);
			Array<Card> phomCards = new Array<Card>(phom.size);
			for (int j = 0; j < phom.size; j++)
			{
				byte cardId = phom.get(j).byteValue();
				if (cardId >= 0)
				{
					Card card = this.cardActors.get(cardId);
					card.setFaceUp(true);
					phomCards.add(card);
				}
			}
			this.playerBoards[seatIdx].addCardsToMiddle(phomCards);
		}
		this.playerBoards[seatIdx].layout(true);
		GameController.recordEvent(SoundEffect.CHIABAI);
	}

	/**
	 * Does nothing during a round or while waiting. Otherwise the start button state depends on
	 * whether the local player owns the room.
	 */
	private void updateInfoLabel()
	{

		if (isPlaying || isWaiting)
			return;
		if (ownerId == ownerPlayer.rank)
		{
			this.hideStartButton();
			this.resetStartButton();
		}
		else
		{
			this.selectStartButton(ownerPlayer.vip);
		}
	}

	/**
	 * Built once: the action buttons, four trays, 52 card actors, arrows and labels; later calls
	 * only relabel and re-add them to the stages. The arrows are added last in both paths, so they
	 * are drawn over the trays.
	 */
	@Override
	public final void initLayout()
	{
		super.initLayout();
		BackgroundGroup localBackgroundGroup = this.boardStage;
		TextureAtlas.AtlasRegion localAtlasRegion = GameAssets.boardRegion;
		this.buildSeatLayout(localBackgroundGroup);
		if (this.initialized)
		{
			this.updateSeatStates();
			this.overlayStage.addActor(this.btnDeal);
			this.overlayStage.addActor(this.btnPhom);
			this.overlayStage.addActor(this.btnPass);
			this.overlayStage.addActor(this.btnDraw);
			this.overlayStage.addActor(this.btnEat);
			this.overlayStage.addActor(this.btnFire);
			this.overlayStage.addActor(this.btnOk);
			this.overlayStage.addActor(this.btnReady);
			for (int i = 0; i < 4; i++)
			{
				this.boardStage.addActor(this.playerBoards[i]);
				this.boardStage.addActor(this.scoreLabels[i]);
				this.boardStage.addActor(this.statusLabels[i]);
			}
			// In scene2d, adding an actor again moves it to the end of its group, so trays 0 and 1
			// are drawn over the other trays.
			this.boardStage.addActor(this.playerBoards[0]);
			this.boardStage.addActor(this.playerBoards[1]);
		}
		else
		{
			this.initialized = true;
			// Four seats in seatOrder; onLayoutChanged fills it.
			this.seatOrder = new int[4];
			this.seatTypes = new byte[3];
			this.seatTypes[0] = 0;
			this.seatTypes[1] = 2;
			this.seatTypes[2] = 3;

			int seatWidth = (int) (this.seats[0].getWidth());
			this.btnDeal = this.createActionButton(0, LocalizedStrings.getText(180), new ActionListener5(this));
			this.btnPhom = this.createActionButton(0, LocalizedStrings.getText(92), new ActionListener1(this));
			this.btnPass = this.createActionButton(0, LocalizedStrings.getText(114), new ActionListener0(this));

			this.btnDraw = this.createActionButton(1, LocalizedStrings.getText(95), new ActionListener2(this));
			this.btnEat = this.createActionButton(1, LocalizedStrings.getText(155), new ActionListener3(this));

			this.btnFire = this.createActionButton(1, LocalizedStrings.getText(306), new ActionListener4(this));
			this.btnOk = this.createActionButton(1, LocalizedStrings.getText(744), new ActionListener6(this));

			this.btnReady = this.createActionButton(0, LocalizedStrings.getText(959),
					new ComponentResetListener(this));

			this.btnDraw.setPosition(this.topTable.getWidth() - this.btnDraw.getWidth() - this.topTable.getPadRight(),
					this.topTable.getPadBottom());
			this.btnPass.setPosition(this.topTable.getWidth() - this.btnPass.getWidth() - this.topTable.getPadRight(),
					this.topTable.getPadBottom());
			this.btnEat.setPosition(this.topTable.getWidth() - this.btnEat.getWidth() - this.topTable.getPadRight(),
					this.topTable.getPadBottom());
			this.btnFire.setPosition(this.topTable.getWidth() - this.btnFire.getWidth() - this.topTable.getPadRight(),
					this.topTable.getPadBottom());
			int btnX = (int) Math.max(this.btnFire.getWidth(),
					Math.max(this.btnEat.getWidth(), Math.max(this.btnDraw.getWidth(), this.btnPass.getWidth())));
			this.btnPhom.setPosition(this.topTable.getWidth() - btnX - this.screenPadding - this.topTable.getPadRight()
					- this.btnPhom.getWidth(), this.topTable.getPadBottom());
			ViewUtils.placeLeftOf(this.btnPhom, this.btnDeal, this.screenPadding);
			ViewUtils.placeLeftOf(this.btnPhom, this.btnOk, this.screenPadding);
			ViewUtils.placeLeftOf(this.btnOk, this.btnReady, this.screenPadding);
			this.overlayStage.addActor(this.btnDeal);
			this.overlayStage.addActor(this.btnPhom);
			this.overlayStage.addActor(this.btnPass);
			this.overlayStage.addActor(this.btnDraw);
			this.overlayStage.addActor(this.btnEat);
			this.overlayStage.addActor(this.btnFire);
			this.overlayStage.addActor(this.btnOk);
			this.overlayStage.addActor(this.btnReady);

			// Each seat gets one tray: seat 0 centred low at the top of topTable, seat 1 on the
			// right edge, seat 2 at the top and seat 3 on the left edge; the side trays are narrow
			// and as tall as trayHeightY.
			this.playerBoards = new CardTray[4];
			int longEdge = seatWidth + ScreenLayout.padding;
			int seatHeight = SEAT_SIZE * 2;
			int seatThick = SEAT_GAP * 2;
			// The horizontal trays span from just inside seat 3's right edge to just inside seat
			// 1, but never past the pass button, which sits at the right edge of the top bar.
			int trayWidthX = (int) (Math.min(getWidth() - btnPass.getWidth() - this.topTable.getPadRight(),
					seats[1].getX() + longEdge - seatThick) - (seats[3].getRight() - longEdge + seatThick));
			// Height is what remains above topTable after leaving two menu-button heights, each
			// with padding.
			int trayHeightY = (int) (getHeight() - this.topTable.getTop() - (menuButton.getHeight() + screenPadding)
					* 2);
			for (int i = 0; i < 4; ++i)
			{
				int setX = 0;
				int setY = 0;
				int setW = trayWidthX;
				int setH = trayHeightY;
				int boardMode = 0;
				int cardSize = CENTER_SIZE;
				switch (i)
				{
				case 1:
					setX = (int) (getWidth() - seatThick);
					setY = (int) (topTable.getTop() + (getHeight() - topTable.getTop() - trayHeightY) / 2f);
					setW = seatThick;
					setH = trayHeightY;
					boardMode = 1;
					cardSize = SEAT_SIZE;
					break;
				case 2:
					setX = (int) ((getWidth() - trayWidthX) / 2f);
					setY = (int) (getHeight() - SEAT_SIZE * 2);
					setW = trayWidthX;
					setH = seatHeight;
					boardMode = 2;
					cardSize = SEAT_SIZE;
					break;
				case 3:
					setX = 0;
					setY = (int) (topTable.getTop() + (getHeight() - topTable.getTop() - trayHeightY) / 2f);
					setW = seatThick;
					setH = trayHeightY;
					boardMode = 3;
					cardSize = SEAT_SIZE;
					break;
				default:
					setX = (int) ((getWidth() - trayWidthX) / 2f);
					setY = (int) (topTable.getTop() - CENTER_SIZE / 3);
					setW = trayWidthX;
					setH = CENTER_SIZE * 2;
					boardMode = 0;
					cardSize = CENTER_SIZE;
					break;
				}
				this.playerBoards[i] = new CardTray(boardMode, cardSize);
				this.playerBoards[i].setBounds(setX, setY, setW, setH);
				// Only the local tray takes touches; the other seats are display only.
				this.playerBoards[i].setTouchable(i == 0 ? com.badlogic.gdx.scenes.scene2d.Touchable.enabled
						: com.badlogic.gdx.scenes.scene2d.Touchable.disabled);
				// Each tray gets four Card actors in each of its three zones and is laid out;
				// these are not the shared cardActors, and clearAll in resetTimer empties the
				// trays.
				for (int j = 0; j < 4; ++j)
				{
					this.playerBoards[i].addToBottom(new Card((byte) (j + i), 2));
					this.playerBoards[i].addToMiddle(new Card((byte) (j + i), 2));
					this.playerBoards[i].addToTop(new Card((byte) (j + i), 2));

					this.playerBoards[i].layout(false);
				}
				this.boardStage.addActor(this.playerBoards[i]);
			}

			this.boardStage.addActor(this.playerBoards[0]);
			this.boardStage.addActor(this.playerBoards[1]);
			// The listener on tray 0 is the only tray listener set here.
			this.playerBoards[0].setListener(new ButtonVisibilityListener(this));

			this.cardActors = new ArrayMap<Byte, Card>(52);
			for (byte i = 0; i < 52; ++i)
			{
				Card localCard = new Card(i, 2);
				localCard.setFaceUp(false);
				this.cardActors.put(Byte.valueOf(i), localCard);
			}

			this.arrowLeft = new Image(GameAssets.arrowLeftTexture);
			this.arrowLeft.setVisible(false);
			// Both arrows blink by fading out and in over 0.8 s, after delays of 2 s and 2.2 s, so
			// their cycles run at 2.8 s and 3.0 s.
			this.arrowLeft.addAction(Actions.forever(Actions.sequence(Actions.delay(2f),
					Actions.alpha(0f, 0.4f, Interpolation.exp5), Actions.alpha(1f, 0.4f, Interpolation.exp5))));

			this.arrowRight = new Image(GameAssets.arrowRightTexture);
			this.arrowRight.setVisible(false);
			this.arrowRight.setOrigin(this.arrowRight.getWidth() / 2f, this.arrowRight.getHeight() / 2f);
			this.arrowRight.addAction(Actions.forever(Actions.sequence(Actions.delay(2.2f),
					Actions.alpha(0f, 0.4f, Interpolation.exp5), Actions.alpha(1f, 0.4f, Interpolation.exp5))));
			this.scoreLabels = new Label[4];
			Label.LabelStyle localLabelStyle = new Label.LabelStyle();
			localLabelStyle.background = new NinePatchDrawable(GameAssets.labelBackground);
			localLabelStyle.font = GameAssets.titleFont;
			localLabelStyle.fontColor = Color.WHITE;
			// The width is measured for "99 " plus the points word, which matches the text
			// onFinish writes, so scores of up to two digits fit.
			int width = (int) (new GlyphLayout(localLabelStyle.font, "99 " + LocalizedStrings.getText(175))
					.width
					+ localLabelStyle.background.getLeftWidth() + localLabelStyle.background.getRightWidth());
			int height = (int) (localLabelStyle.font.getCapHeight() + localLabelStyle.background.getTopHeight() + localLabelStyle.background
					.getBottomHeight());
			int offset = (int) Math.max(this.arrowRight.getWidth(), this.arrowLeft.getWidth());
			for (int i = 0; i < this.scoreLabels.length; ++i)
			{
				this.scoreLabels[i] = new Label(" ", localLabelStyle);
				this.scoreLabels[i].setTouchable(Touchable.disabled);
				// Labels start slightly transparent: alpha is lowered by 0.1 from the style's
				// colour.
				scoreLabels[i].getColor().a -= 0.1f;
				scoreLabels[i].setSize(width, height);
				scoreLabels[i].setVisible(false);
				this.boardStage.addActor(this.scoreLabels[i]);

				switch (i)
				{
				case 0:
					this.scoreLabels[i].setPosition(this.playerBoards[i].getX()
							+ (this.playerBoards[i].getWidth() - this.scoreLabels[i].getWidth()) / 2f + offset,
							this.playerBoards[i].getTop());
					break;
				case 1:
					this.scoreLabels[i].setPosition(this.playerBoards[i].getX() - this.scoreLabels[i].getWidth(),
							this.playerBoards[i].getY()
									+ (this.playerBoards[i].getHeight() - this.scoreLabels[i].getHeight()) / 2);
					break;
				case 2:
					this.scoreLabels[i].setPosition(this.playerBoards[i].getX()
							+ (this.playerBoards[i].getWidth() - this.scoreLabels[i].getWidth()) / 2f - offset,
							(this.playerBoards[i].getY() - this.scoreLabels[i].getHeight()));
					// The top seat's label is never placed below the top of the local seat's
					// label.
					if (this.scoreLabels[i].getY() < this.scoreLabels[0].getTop())
					{
						this.scoreLabels[i].setY(this.scoreLabels[0].getTop());
					}
					break;
				case 3:
					this.scoreLabels[i].setPosition(this.playerBoards[i].getRight(),
							this.playerBoards[i].getY()
									+ (this.playerBoards[i].getHeight() - this.scoreLabels[i].getHeight()) / 2);
					break;
				default:
					break;
				}
			}
			this.statusLabels = new Label[4];
			Label.LabelStyle localLabelStyle2 = new Label.LabelStyle(GameAssets.regularFont, Color.YELLOW);
			Color localColor = Color.PINK;
			for (int j = 0; j < this.statusLabels.length; ++j)
			{
				this.statusLabels[j] = new Label("", localLabelStyle2);
				this.statusLabels[j].setTouchable(Touchable.disabled);
				this.statusLabels[j].setVisible(false);
				// Status labels pulse between pink and white for as long as they exist.
				this.statusLabels[j].addAction(Actions.forever(Actions.sequence(Actions.color(localColor, 0.5f),
						Actions.color(Color.WHITE, 0.4f))));
				this.boardStage.addActor(this.statusLabels[j]);
			}
		}
		this.boardStage.addActor(this.arrowLeft);
		this.boardStage.addActor(this.arrowRight);
	}

	/**
	 * Finds the local player in the new list by matching GameController.currentUser.rank before
	 * the base class runs; ownerPlayer stays null if the user is not in the list. A full
	 * resetTimer follows, so every room change starts from an empty round.
	 */
	@Override
	public final void setRoomState(byte roomId, byte tableId, int betRate, int betMode, Array<UserLevelItem> players)
	{
		this.ownerPlayer = null;
		for (int i = 0; i < players.size; ++i)
		{
			UserLevelItem info = players.get(i);
			if (info.rank == GameController.currentUser.rank)
			{
				this.ownerPlayer = info;
				break;
			}
		}
		super.setRoomState(roomId, tableId, betRate, betMode, players);
		this.resetTimer();
	}

	/**
	 * Restores a round after reconnecting. The lists arrive in parallel: for index i,
	 * turnDownFirsts holds the user, turns that user's discards, countOfCardDown the cards they
	 * ate and listPhomCard their melds. The local lists are rebuilt from these, the other trays
	 * are filled, and the buttons are chosen from the hand size and the discard count.
	 */
	public final void onReconnect(byte delayedJoin, int moveFirst, int userMoveFirst, int userLastMove,
			int userDownFirst, byte firedCard, Array<Integer> turnDownFirsts, Array<Array<Byte>> turns,
			Array<Array<Byte>> countOfCardDown, Array<Array<Meld>> listPhomCard, Array<Byte> cards)
	{
		this.isPlaying = true;
		this.isWaiting = false;
		this.resetPlayersReady();
		this.hideStartButton();
		this.turnSeconds = delayedJoin;
		this.lastSeat = userLastMove;
		this.setMenuVisible(true);
		this.showDownMarker(userDownFirst);
		this.firedCard = firedCard;
		// The last discard is highlighted only if its id is a real card.
		if (this.firedCard >= 0 && this.firedCard < this.cardActors.size)
		{
			this.cardActors.get(this.firedCard).setHighlighted(true);
		}
		this.setCurrentSeat(userMoveFirst);
		this.resetBetBar();
		this.setBetRange((long) (this.turnSeconds * 1000), (long) (moveFirst * 1000));
		// The caller's array becomes dealCards itself and is sorted in place.
		this.dealCards = cards;
		CardLogic.sortByteObjects(dealCards);
		this.firedPile.clear();
		this.eatCards.clear();
		this.phomGroups.clear();
		this.freeCards.clear();
		for (int i = 0; i < turnDownFirsts.size; i++)
		{
			int user = turnDownFirsts.get(i).intValue();
			int pos = this.getSeatIndex(user);
			if (pos < 0)
				continue;
			Log2.logInfo("onReconnect", "user:" + this.getPlayerName(user) + " ,userFiredCards:"
					+ Card.describeAll(turns.get(i)) + " ,userEatCards:" + Card.describeAll(countOfCardDown.get(i))
					+ " ,userPhomCards:" + listPhomCard.get(i).toString());
			if (user == this.ownerPlayer.rank)
			{
				this.firedPile.addAll(turns.get(i));
				this.eatCards.addAll(countOfCardDown.get(i));
				this.phomGroups.addAll(listPhomCard.get(i));
				// The local player counts as having laid melds when melds exist and at least three
				// discards were made.
				if (listPhomCard.get(i).size > 0 && this.firedPile.size >= 3)
					this.phomDone = true;
			}
			else
			{
				applyCardsToSeat(pos, turns.get(i), 2, countOfCardDown.get(i));
				// A seat without melds shows its eaten cards in zone 1; a seat with melds shows
				// the meld cards there, tinting the ones it ate.
				if (listPhomCard.get(i).size == 0)
				{
					applyCardsToSeat(pos, countOfCardDown.get(i), 1, countOfCardDown.get(i));
				}
				else
				{
					for (int m = 0; m < listPhomCard.get(i).size; m++)
					{
						Meld meld = listPhomCard.get(i).get(m);
						if (meld != null)
						{
							applyCardsToSeat(pos, meld.cards, 1, countOfCardDown.get(i));
						}
					}
				}
			}
		}
		// The hand is then reduced to non-eaten cards, and freeCards starts as that hand.
		for (int i = 0; i < this.eatCards.size; ++i)
		{
			this.dealCards.removeValue(this.eatCards.get(i), true);
		}
		this.dealCards.shrink();
		this.freeCards.addAll(this.dealCards);
		// Meld cards leave freeCards. A meld card found neither in the hand nor among eaten cards
		// is added to dealCards and marks melds as laid down.
		for (int i = 0; i < this.phomGroups.size; ++i)
		{
			Meld localArray9 = this.phomGroups.get(i);
			if (localArray9 == null)
				continue;
			for (int j2 = 0; j2 < localArray9.cards.size; ++j2)
			{
				this.freeCards.removeValue(localArray9.cards.get(j2), true);
				if (this.dealCards.contains(localArray9.cards.get(j2), true)
						|| this.eatCards.contains(localArray9.cards.get(j2), true))
					continue;
				this.dealCards.add(localArray9.cards.get(j2));
				this.phomDone = true;
			}
		}
		this.freeCards.shrink();
		// count is the whole local hand including eaten cards; 10 or more selects the eat and pass
		// buttons below.
		int count = dealCards.size + eatCards.size;
		Log2.logInfo("onReconnect", "myDealCards : " + Card.describeAll(this.dealCards));
		Log2.logInfo("onReconnect", "myFreeCards : " + Card.describeAll(this.freeCards));
		Log2.logInfo("onReconnect", "myEatCards : " + Card.describeAll(this.eatCards));
		// With three or fewer discards and no laid melds the hand is regrouped and sent; otherwise
		// it is only redrawn from the restored lists.
		if (this.firedPile.size <= 3 && !this.phomDone)
		{
			swapSeats();
		}
		else
		{
			updateMyHand(false);
		}
		// Every eaten card at every seat gets the eaten tint, including the local player's.
		for (int i = 0; i < turnDownFirsts.size; ++i)
		{
			for (int j = 0; j < countOfCardDown.get(i).size; ++j)
			{
				byte localByte2 = countOfCardDown.get(i).get(j).byteValue();
				if (localByte2 < 0 || localByte2 >= cardActors.size)
					continue;
				cardActors.get(localByte2).setColor(HIGHLIGHT_COLOR);
			}
		}
		if (userMoveFirst == ownerPlayer.rank)
		{
			if (firedPile.size <= 3)
			{
				// For example, count 10, three discards and no melds give deal and eat but not
				// pass, draw or fire; count 9 with two discards gives deal, draw and phom. The
				// phom button uses the same flag as draw.
				boolean showEat = count >= 10 && firedPile.size == 3 && !phomDone;
				boolean showPass = !showEat && count >= 10 && firedPile.size <= 3;
				boolean showDeal = firedPile.size <= 3 && !phomDone;
				boolean showFire = firedPile.size == 3 && phomDone;
				boolean showDraw = count < 10 && !showFire;
				setButtonsVisible(showDeal, showDraw, showDraw, showPass, showEat, showFire);
				return;
			}
			setButtonsVisible(false, false, false, false, false, false);
		}
		else
		{
			// On another player's turn, only deal is offered, and only before melds are laid.
			setButtonsVisible(firedPile.size <= 3 && !phomDone, false, false, false, false, false);
		}
	}

	/**
	 * Shows a round that is already running: every listed user's discards go to zone 2 and eaten
	 * cards to zone 1 with the eaten tint, and all action buttons stay hidden. The lists are
	 * parallel by index, and users without a seat are skipped.
	 */
	public final void onPlaying(byte moveFirst, int userMoveFirst, int userDownFirst, Array<Integer> downFirst,
			Array<Array<Byte>> firedCardLists, Array<Array<Byte>> eatCardLists)
	{
		this.turnSeconds = moveFirst;
		this.currentTurnSeat = userMoveFirst;
		this.downSeat = userDownFirst;
		this.resetPlayersReady();
		this.boardVisible = true;
		this.isPlaying = true;
		this.isWaiting = false;
		this.setMenuVisible(true);
		this.showDownMarker(userDownFirst);
		this.setCurrentSeat(userMoveFirst);
		this.setButtonsVisible(false, false, false, false, false, false);
		this.hideStartButton();
		for (int i = 0; i < downFirst.size; i++)
		{
			int user = downFirst.get(i).intValue();
			int pos = this.getSeatIndex(user);
			if (user < 0 || pos < 0)
				continue;
			Array<Byte> firedCards = firedCardLists.get(i);
			Array<Byte> eatCards = eatCardLists.get(i);

			Log2.logInfo("onPlaying", "player:" + this.getPlayerName(user) + " ,firedCards:" + Card.describeAll(firedCards)
					+ " ,eatCards:" + Card.describeAll(eatCards));
			applyCardsToSeat(pos, firedCards, 2, eatCards);
			applyCardsToSeat(pos, eatCards, 1, eatCards);
		}
	}

	/**
	 * Starts a round: the hand lists are emptied, the dealt ids become dealCards, their start
	 * positions are set in tray 0, and swapSeats groups, sends and draws them. The first turn goes
	 * to firstDownSeat, not firstTurnUser, which is only logged.
	 */
	public final void onStartGame(byte turnSeconds, Array<Byte> cardIds, int firstTurnUser, int firstDownSeat)
	{

		Dialogs.clearNotice();
		GameController.recordEvent(SoundEffect.BAI_START_GAME);
		GameController.vibrateShort();
		Log2.logInfo("onStartGame", "moveFirst:" + this.getPlayerName(firstTurnUser) + " ,downFirst:"
				+ this.getPlayerName(firstDownSeat));
		this.resetPlayersReady();
		this.turnSeconds = turnSeconds;
		this.showDownMarker(firstDownSeat);
		this.hideStartButton();
		this.isPlaying = true;
		this.setMenuVisible(true);
		this.isWaiting = false;
		this.eatCards.clear();
		this.freeCards.clear();
		this.phomGroups.clear();
		this.dealCards.clear();
		this.firedPile.clear();
		this.dealCards.addAll(cardIds);
		this.placeCards(0, 0, cardIds);
		this.swapSeats();
		this.setCurrentSeat(firstDownSeat);
		// Deal is always offered at the start; pass only when the local player moves first.
		this.setButtonsVisible(true, false, false, firstDownSeat == this.ownerPlayer.rank, false, false);
	}

	/**
	 * A user drew cardId. For the local player, input is unlocked, the card joins dealCards and
	 * freeCards, and only the free cards are searched for new melds, which are appended; the hand
	 * is then sorted, redrawn and sent. For anyone else, the card is added to their hand zone.
	 */
	public final void onGetCard(int userId, byte cardId)
	{
		Log2.logInfo("onGetCard", "th\u1eb1ng r\u00fat:" + this.getPlayerName(userId) + " ," + Card.describe(cardId));
		this.playerBoards[0].refreshSelection();
		int pos = this.getSeatIndex(userId);
		if (userId == this.ownerPlayer.rank)
		{
			// After drawing, pass is offered until the third discard; at exactly three discards
			// eat is offered instead.
			this.setButtonsVisible(!this.phomDone, false, false, this.firedPile.size != 3,
					this.firedPile.size == 3, false);
			this.btnDraw.setDisabled(false);
			this.btnPhom.setDisabled(false);
			this.playerBoards[0].setTouchable(Touchable.enabled);

			this.btnDeal.setDisabled(false);
			this.btnOk.setDisabled(false);
		}

		// placeCardOnBoard ignores a negative seat, but the other-seat branch below indexes
		// playerBoards with pos, so every other drawing user needs a seat.
		placeCardOnBoard(pos, 0, cardId);
		Card card = this.cardActors.get(cardId);
		card.setFaceUp(true);

		if (userId == this.ownerPlayer.rank)
		{
			this.dealCards.add(cardId);
			this.freeCards.add(cardId);
			Array<Byte> freeCards = new Array<Byte>();
			Array<Meld> events = Meld.findMelds(this.freeCards, new Array<Byte>(0), freeCards);
			if (events.size > 0)
			{
				this.phomGroups.addAll(events);
				this.freeCards.clear();
				this.freeCards.addAll(freeCards);
				this.freeCards.shrink();
			}

			CardLogic.sortByteObjects(this.freeCards);
			this.updateMyHand(true);
			submitPhomGroups(this.roomId, this.tableId, this.phomGroups, this.seatPhoms);
		}
		else
		{
			this.playerBoards[pos].addToZone(card, 0);
			this.playerBoards[pos].layout(true);
			GameController.recordEvent(SoundEffect.CHIABAI);
		}
	}

	/**
	 * Another player's status is shown and their zone 1 is replaced by the given cards, negative
	 * ids skipped; for the local player only the sound and selection reset happen.
	 */
	public final void onUCard(int userId, byte status, Array<Byte> phomCards)
	{
		Log2.logInfo("onU", this.getPlayerName(userId) + " : " + (int) status);
		GameController.recordEvent(SoundEffect.U);
		this.playerBoards[0].refreshSelection();
		if (userId != this.ownerPlayer.rank)
		{
			int pos = this.getSeatIndex(userId);
			if (pos >= 0)
			{
				this.showSeatStatus(pos, status);
				this.playerBoards[pos].clearZone(1);
				for (int i = 0; i < phomCards.size; i++)
				{
					if (phomCards.get(i).byteValue() < 0)
						continue;
					Card card = this.cardActors.get(phomCards.get(i));
					card.setFaceUp(true);
					this.playerBoards[pos].addToMiddle(card);

				}
				this.playerBoards[pos].layout(true);
				GameController.recordEvent(SoundEffect.CHIABAI);
			}
		}
	}

	/**
	 * Moves the markers; if the turn is now the local player's, every action button is re-enabled
	 * and deal, phom and draw are shown, deal only before melds are laid.
	 */
	public final void onSkip(int userId, int downFirst)
	{
		Log2.logInfo("onSkip", "currentPlayer:" + this.getPlayerName(userId) + " ,downFirst:"
				+ this.getPlayerName(downFirst));
		this.showDownMarker(downFirst);
		this.setCurrentSeat(userId);
		if (userId == this.ownerPlayer.rank)
		{

			this.btnEat.setDisabled(false);
			this.btnDraw.setDisabled(false);
			this.btnPass.setDisabled(false);
			this.btnPhom.setDisabled(false);
			this.btnFire.setDisabled(false);

			this.btnDeal.setDisabled(false);
			this.btnOk.setDisabled(false);
			this.playerBoards[0].setTouchable(Touchable.enabled);
			this.setButtonsVisible(!this.phomDone, true, true, false, false, false);
		}
	}

	/**
	 * A player discarded firedCard. The old discard loses its highlight. The card's position is
	 * taken relative to the discarder's zone 2, and it leaves their hand and joins their discards.
	 * The turn then passes to nextPlayer. If the local player is next and someone else fired, the
	 * best eating combination is preselected in tray 0.
	 */
	public final void onFire(int currentPlayer, int nextPlayer, byte firedCard, byte countOfCard)
	{
		Log2.logInfo("onFire", "nextPlayer:" + this.getPlayerName(nextPlayer) + " ,currentPlayer:"
				+ this.getPlayerName(currentPlayer) + " ,numCards : " + (int) countOfCard);
		this.playerBoards[0].refreshSelection();
		if (this.firedCard >= 0 && this.firedCard < this.cardActors.size)
		{
			this.cardActors.get(this.firedCard).setHighlighted(false);
		}
		this.firedCard = firedCard;
		// This must run before setCurrentSeat below changes currentTurnSeat, since onEatCard later
		// takes the card from lastSeat.
		this.lastSeat = this.currentTurnSeat;
		if (currentPlayer == this.ownerPlayer.rank)
		{
			this.btnPass.setDisabled(false);
			this.playerBoards[0].setTouchable(Touchable.enabled);

			this.btnDeal.setDisabled(false);
			this.btnOk.setDisabled(false);
		}
		int pos = this.getSeatIndex(currentPlayer);
		boolean canPhom = false;
		// A local discard of a meld card while holding three or fewer discards needs the melds
		// regrouped, which addCardToBoard does through swapSeats.
		if (currentPlayer == this.ownerPlayer.rank && countOfCard <= 3)
		{
			canPhom = this.hasCardInPhom(firedCard);
		}

		this.placeCardOnBoard(pos, 2, firedCard);
		this.applyCardAction(pos, firedCard, 0);
		this.addCardToBoard(pos, firedCard, 2, false, canPhom);
		this.setCurrentSeat(nextPlayer);

		if (this.firedCard >= 0 && this.firedCard < this.cardActors.size)
		{
			this.cardActors.get(this.firedCard).setHighlighted(true);
		}
		// Suggestions are made only while fewer than four cards have been discarded.
		if (currentPlayer != this.ownerPlayer.rank && nextPlayer == this.ownerPlayer.rank && countOfCard < 4)
		{
			Array<Meld> melds = new Array<Meld>(0);
			Array<Byte> remaining = new Array<Byte>(0);
			Array<Byte> highlights = new Array<Byte>();
			Array<Byte> selection;
			boolean found;
			if (!this.phomDone)
			{
				Array<Meld> phomsAfterEatBai = new Array<Meld>(0);
				Array<Byte> eatCardsAfterEatBai = new Array<Byte>(0);
				Array<Byte> highlightsAfterEatBai = new Array<Byte>();

				Array<Meld> phomsWithFreeCards = new Array<Meld>(0);
				Array<Byte> eatCardsWithFreeCards = new Array<Byte>(0);
				Array<Byte> highlightsWithFreeCards = new Array<Byte>();

				boolean bEatBai = Meld.canEat(this.firedCard, this.eatCards, this.dealCards, highlightsAfterEatBai,
						phomsAfterEatBai, eatCardsAfterEatBai);
				boolean bEatFreeCards = Meld.canEat(this.firedCard, null, this.freeCards, highlightsWithFreeCards,
						phomsWithFreeCards, eatCardsWithFreeCards);

				// When exactly one way can eat, its cards are chosen; when both can, the
				// hand-based cards win unless the free-cards way gives strictly more melds.
				if (bEatBai != bEatFreeCards)
				{
					found = true;
					selection = highlightsAfterEatBai;
					if (!bEatBai)
					{
						selection = highlightsWithFreeCards;
					}
				}
				else if (bEatBai)
				{
					// Prefer the way that gives more phoms
					found = true;
					selection = highlightsAfterEatBai;
					if (phomsAfterEatBai.size < phomsWithFreeCards.size)
					{
						selection = highlightsWithFreeCards;
					}
				}
				else
				{
					found = false;
					selection = highlights;
				}
			}
			else
			{
				found = Meld.canEat(this.firedCard, null, this.freeCards, highlights, melds, remaining);
				selection = highlights;
			}
			if (found)
			{
				for (int i = 0; i < selection.size; i++)
				{
					this.playerBoards[0].selectCard(selection.get(i).byteValue());
				}
			}

		}
		// The next player gets deal (before melds), phom and draw; the player who just fired keeps
		// only deal, and only before melds and under four discards.
		if (nextPlayer == this.ownerPlayer.rank)
		{
			this.setButtonsVisible(!this.phomDone, true, true, false, false, false);
		}
		else if (currentPlayer == this.ownerPlayer.rank)
		{
			this.setButtonsVisible(!this.phomDone && this.firedPile.size < 4, false, false, false, false, false);
		}
	}

	/**
	 * Called once per finished player. The lowest non-negative score so far wins, and ties keep
	 * the earlier player because the test is strict. When the call count reaches the number of
	 * seated players, the winner's status is shown: scores 0 to 2 use statuses 0 to 2 and higher
	 * scores status 4. For example, scores 15, 0, 22 and 8 give the 0 player status 0. Each call
	 * also shows that player's score or -1 status and reveals another player's hand.
	 */
	public final void onFinish(int winnerId, int finalScore, Array<Byte> handCards)
	{
		Log2.logInfo("onFinish", this.getPlayerName(winnerId) + " ,freeCardScore=" + finalScore);
		if (finalScore >= 0 && finalScore < this.bestScore)
		{
			this.bestScore = finalScore;
			this.winnerSeat = winnerId;
		}
		this.finishedCount++;
		int remaining = 0;
		// Players with rank -1 are empty places and are not counted.
		for (int i = 0; i < this.players.size; i++)
		{
			UserLevelItem localPlayerItem = this.players.get(i);
			if (localPlayerItem == null || localPlayerItem.rank == -1)
				continue;
			remaining++;
		}
		if (this.finishedCount == remaining)
		{
			GameRequests.requestMinMaxBoard();
			Log2.logInfo("onFinish", "winnerID : " + this.getPlayerName(this.winnerSeat));
			this.showSeatStatus(this.getSeatIndex(this.winnerSeat),
					this.bestScore >= 0 && this.bestScore < 3 ? this.bestScore : 4);
			if (this.winnerSeat == this.ownerPlayer.rank)
			{
				this.onWin();
			}
			else
			{
				GameController.recordEvent(SoundEffect.VOTAY);
			}
		}
		int pos = this.getSeatIndex(winnerId);
		if (pos >= 0)
		{
			this.seats[pos].reset();

			if (finalScore > 0)
			{
				if (pos >= 0)
				{
					this.scoreLabels[pos].setText(finalScore + " " + LocalizedStrings.getText(175));
					this.scoreLabels[pos].setVisible(true);
				}
			}
			else if (finalScore < 0)
			{
				if (finalScore == -1)
				{
					this.showSeatStatus(pos, -1);
				}
				if (winnerId == this.ownerPlayer.rank)
				{
					this.onLose();
				}
			}
			// Another player's remaining cards are shown face up in their hand zone; the local
			// tray is locked instead.
			if (winnerId != this.ownerPlayer.rank)
			{
				if (handCards.size > 0)
				{
					for (int i = 0; i < handCards.size; i++)
					{
						this.cardActors.get(handCards.get(i)).setFaceUp(true);
						this.playerBoards[pos].addToZone(cardActors.get(handCards.get(i)), 0);
					}
					this.playerBoards[pos].layout(true);
				}
			}
			else
			{
				this.playerBoards[0].setTouchable(Touchable.disabled);
				this.playerBoards[0].refreshSelection();
			}

		}
		// The table now waits: no turn, no action buttons, and the waiting button shown.
		this.isWaiting = true;
		this.setCurrentSeat(-1);
		this.setButtonsVisible(false, false, false, false, false, false);
		this.showWaitingButton();
	}

	@Override
	public final void onPlayerJoin(int userId, UserLevelItem player)
	{
		GameController.recordEvent(SoundEffect.JOIN_BOARD);
		this.setPlayerAt(userId, player);
		// During a game the seat order is not rebuilt; refreshPending makes resetTimer run
		// onLayoutChanged later.
		if (isPlaying || isWaiting)
		{
			this.refreshPending = true;
			// The seat whose seatOrder entry equals userId gets the new player at once; the full
			// reorder waits for resetTimer.
			for (int i = 0; i < this.seatOrder.length; ++i)
			{
				if (this.seatOrder[i] != userId)
					continue;
				this.seats[i].setPlayer(player);
				break;
			}
		}
		else
		{
			this.onLayoutChanged();
		}
	}

	/**
	 * users, cards and phoms are parallel by index. Each sent set is appended to the sender's list
	 * in seatPhoms and applied at once. Negative users are skipped after being logged.
	 */
	public final void onSendCards(Array<Integer> users, Array<Byte> cards, Array<Array<Byte>> phoms)
	{
		this.playerBoards[0].refreshSelection();
		if (users.size > 0)
		{
			for (int i = 0; i < users.size; i++)
			{
				int userId = users.get(i).intValue();
				byte card = cards.get(i).byteValue();
				Log2.logInfo("onSendCard", "user : " + this.getPlayerName(userId) + " ,addCard : " + Card.describe(card)
						+ " ,addPhomCards : " + Card.describeAll(phoms.get(i)));

				if (userId < 0)
				{
					continue;
				}

				Array<Array<Byte>> meldList = this.seatPhoms.get(userId);
				if (meldList == null)
				{
					meldList = new Array<Array<Byte>>();
					this.seatPhoms.put(userId, meldList);
				}
				meldList.add(phoms.get(i));
				this.applySeatPhoms(userId);
			}
		}
		// On the local turn after sending, only pass is shown, and fire, deal, OK and the tray are
		// re-enabled.
		if (this.currentTurnSeat == this.ownerPlayer.rank)
		{
			this.setButtonsVisible(false, false, false, true, false, false);
			this.btnFire.setDisabled(false);

			this.btnDeal.setDisabled(false);
			this.btnOk.setDisabled(false);
			this.playerBoards[0].setTouchable(Touchable.enabled);
		}
	}

	/**
	 * Shows a server refusal and undoes the input lock of the refused request. The message appears
	 * at the local seat for a manual regroup (6), otherwise at the current turn's seat. The button
	 * disabled by pendingAction is re-enabled, the tray and deal and OK buttons are unlocked, and
	 * pendingAction is reset to -1.
	 */
	public final void showMessageAndReset(String message)
	{

		GameController.recordEvent(SoundEffect.POONG);
		this.showSeatBubble(this.pendingAction == 6 ? this.ownerPlayer.rank : this.currentTurnSeat, message);
		this.playerBoards[0].refreshSelection();
		this.eatPair.clear();
		switch (this.pendingAction)
		{
		case 0:
			this.btnPass.setDisabled(false);
			break;
		case 1:
		case 2:
			this.btnDraw.setDisabled(false);
			this.btnPhom.setDisabled(false);
			break;
		case 3:
			this.btnEat.setDisabled(false);
			break;
		case 4:
			this.btnFire.setDisabled(false);
			this.setButtonsVisible(false, false, false, true, false, false);
			break;
		}
		this.playerBoards[0].setTouchable(Touchable.enabled);
		this.btnDeal.setDisabled(false);

		this.btnOk.setDisabled(false);
		this.pendingAction = -1;
	}

	/**
	 * Buttons are relabelled and placed again after the base class changes language.
	 */
	@Override
	public final void onLanguageChanged(Language language)
	{
		super.onLanguageChanged(language);
		updateSeatStates();
	}

	/**
	 * Clears a round: a seat reorder deferred by a join or leave runs first, then all flags,
	 * buttons, trays, card actors, markers, lists, labels and counters go back to their start
	 * values. The 52 card actors are reset in place (face down, white, unselected, at 0, 0) so the
	 * next round reuses them.
	 */
	@Override
	public final void resetTimer()
	{
		super.resetTimer();
		if (this.refreshPending)
		{
			this.onLayoutChanged();
			this.refreshPending = false;
		}
		this.boardVisible = false;

		this.isWaiting = false;
		this.isPlaying = false;
		this.phomDone = false;
		this.setButtonsVisible(false, false, false, false, false, false);
		this.btnOk.setVisible(false);
		this.btnEat.setDisabled(false);

		this.btnDraw.setDisabled(false);
		this.btnPass.setDisabled(false);
		this.btnPhom.setDisabled(false);
		this.btnFire.setDisabled(false);

		this.btnDeal.setDisabled(false);
		this.btnOk.setDisabled(false);

		this.btnReady.setVisible(false);

		this.setMenuVisible(false);
		for (int i = 0; i < this.playerBoards.length; i++)
		{
			this.playerBoards[i].clearAll();
		}
		for (byte i = 0; i < this.cardActors.size; i++)
		{
			this.cardActors.get(i).clearActions();
			this.cardActors.get(i).setFaceUp(false);
			this.cardActors.get(i).setColor(Color.WHITE);
			this.cardActors.get(i).selected = false;
			this.cardActors.get(i).setHighlighted(false);
			this.cardActors.get(i).setPosition(0, 0);
		}
		this.resetBetBar();
		for (int i = 0; i < this.seats.length; ++i)
		{
			this.seats[i].reset();
		}
		this.showDownMarker(-1);
		this.setCurrentSeat(-1);
		this.pendingAction = -1;
		this.lastSeat = -1;
		this.firedCard = -1;
		this.freeCards.clear();
		this.eatCards.clear();
		this.phomGroups.clear();
		this.dealCards.clear();
		this.firedPile.clear();
		for (int i = 0; i < this.scoreLabels.length; i++)
		{
			this.scoreLabels[i].setVisible(false);
		}

		for (int i = 0; i < this.statusLabels.length; ++i)
		{
			this.statusLabels[i].setVisible(false);
		}

		this.updateInfoLabel();
		this.finishedCount = 0;
		this.bestScore = 1000;
		this.winnerSeat = -1;
		// Sent card sets are forgotten, so applySeatPhoms finds nothing until the next
		// onSendCards.
		this.seatPhoms.clear();
		this.playerBoards[0].setMiddleInteractive(false);
		this.playerBoards[0].setTouchable(Touchable.enabled);
	}

	/**
	 * The seat reorder runs now only outside a round; otherwise it waits for resetTimer through
	 * refreshPending.
	 */
	@Override
	public final void onPlayerLeave(int userId, int ownerId)
	{
		GameController.recordEvent(SoundEffect.LEAVE_BOARD);
		this.removePlayer(userId);
		this.changeOwner(ownerId);
		if (!this.isPlaying && !this.isWaiting)
		{
			this.onLayoutChanged();
		}
		else
		{
			this.refreshPending = true;
		}
	}

	/**
	 * The player whose turn it is laid down melds. Another seat shows the meld cards in its middle
	 * zone. For the local player, melds count as laid, the middle zone becomes interactive, and
	 * only pass and fire are shown. Any card sets that player has sent are then applied again.
	 */
	public final void onHaPhom(Array<Meld> melds)
	{
		GameController.recordEvent(SoundEffect.HA_PHOM);
		this.playerBoards[0].refreshSelection();
		if (this.currentTurnSeat != this.ownerPlayer.rank)
		{
			int pos = this.getSeatIndex(this.currentTurnSeat);
			if (pos >= 0)
			{
				Meld combination;
				for (int i = 0; i < melds.size; i++)
				{
					combination = melds.get(i);
					if (combination == null)
						continue;
					for (int j = 0; j < combination.cards.size; j++)
					{
						Card card = this.cardActors.get(combination.cards.get(j));
						if (card == null)
							continue;
						card.setFaceUp(true);
						playerBoards[pos].addToMiddle(card);
					}
				}
				this.playerBoards[pos].layout(true);
			}
		}
		else
		{
			this.playerBoards[0].setTouchable(Touchable.enabled);
			this.phomDone = true;
			this.playerBoards[0].setMiddleInteractive(true);
			this.setButtonsVisible(false, false, false, true, false, true);
			this.btnEat.setDisabled(false);
			this.btnDeal.setDisabled(false);
			this.btnOk.setDisabled(false);
		}
		if (this.seatPhoms.containsKey(this.currentTurnSeat))
		{
			this.applySeatPhoms(this.currentTurnSeat);
		}
	}

	/**
	 * Builds seatOrder so seat 0 holds the local player's index in players and the next seats
	 * count up from it, wrapping at 4. For example, if the local player is at index 2, seatOrder
	 * becomes [2, 3, 0, 1]. If the local player is not found, seatOrder[0] keeps its old value.
	 * Each seat then gets its player.
	 */
	@Override
	protected final void onLayoutChanged()
	{
		int i = 0;
		for (i = 0; i < players.size; i++)
		{
			UserLevelItem player = players.get(i);
			if (player == null)
				continue;
			if (player.rank == this.ownerPlayer.rank)
			{
				this.seatOrder[0] = (byte) i;
				break;
			}
		}
		// Starting one past the local index and wrapping to 0 gives the following players in
		// order.
		int excludedIndex = this.seatOrder[0] + 1;
		for (i = 1; i < this.seatOrder.length; ++i)
		{
			if (excludedIndex >= this.seatOrder.length)
			{
				excludedIndex = 0;
			}
			this.seatOrder[i] = (byte) excludedIndex++;
		}
		for (i = 0; i < this.seatOrder.length; i++)
		{
			UserLevelItem player = this.players.get(this.seatOrder[i]);
			this.seats[i].setPlayer(player);
		}
		this.updateInfoLabel();
	}

	/**
	 * Only the room owner can open this dialog.
	 */
	@Override
	protected final void showMoneyDialog()
	{
		if (GameController.currentUser.rank == ownerId)
			super.showMoneyDialog();
	}

	@Override
	public final void onWin()
	{
		super.onWin();
		GameController.recordEvent(SoundEffect.BAI_THANG);
	}

	/**
	 * The player whose turn it is ate the last discard from lastSeat. The card moves from the
	 * discarder's pile to the eater's eaten zone. For the local eater, the melds are rebuilt
	 * around the fired card and eatPair. If the down marker moves, the old down seat's last
	 * discard passes to the discarder. Then the local player's buttons are updated.
	 */
	public final void onEatCard(int nextDownFirst)
	{

		Log2.logInfo("onEatCard", "downFirst:" + this.getPlayerName(nextDownFirst) + " ,b\u00e0i \u0103n:"
				+ Card.describe(this.firedCard));
		this.playerBoards[0].refreshSelection();
		if (this.lastSeat == this.ownerPlayer.rank)
		{
			GameController.recordEvent(SoundEffect.BI_AN_GA);
		}
		GameController.recordEvent(SoundEffect.AN_BAI);
		// fromPos is the seat that fired and destPos the seat that eats; oldDownPos is read before
		// showDownMarker changes downSeat.
		int fromPos = this.getSeatIndex(this.lastSeat);
		int destPos = this.getSeatIndex(this.currentTurnSeat);
		int oldDownPos = this.getSeatIndex(this.downSeat);
		placeCardOnBoard(destPos, 1, firedCard);
		this.applyCardAction(fromPos, this.firedCard, 2);
		if (currentTurnSeat != ownerPlayer.rank)
		{
			this.addCardToBoard(destPos, this.firedCard, 1, true, false);

		}
		else
		{
			Card card = this.cardActors.get(this.firedCard);
			card.setFaceUp(true);
			card.setColor(HIGHLIGHT_COLOR);
			this.eatCards.add(this.firedCard);

			Meld newPhom = new Meld();
			newPhom.cards.add(this.firedCard);
			newPhom.cards.addAll(eatPair);
			CardLogic.sortByteObjects(newPhom.cards);

			newPhom.type = Meld.classifyWithEaten(newPhom.cards, eatCards);

			Log2.logInfo("\u0102n b\u00e0i", "Ph\u1ecfm \u0103n : " + newPhom.toString());

			byte firstCardPaired;
			byte secondCardPaired;
			{
				// eatPair must hold the two cards set by handleButtonAction; libgdx Array.get
				// throws when an index is past the size.
				firstCardPaired = eatPair.get(0).byteValue();
				secondCardPaired = eatPair.get(1).byteValue();
			}

			// Break up the existing phoms that used either paired card
			for (int i = 0; i < phomGroups.size; i++)
			{
				Meld oldPhom = phomGroups.get(i);
				if (oldPhom == null)
					continue;
				if (oldPhom.cards.contains(firstCardPaired, true)
						|| oldPhom.cards.contains(secondCardPaired, true))
				{
					for (int j = 0; j < oldPhom.cards.size; j++)
					{
						byte cardIndex = oldPhom.cards.get(j);
						if (!eatPair.contains(cardIndex, true))
						{
							this.freeCards.add(cardIndex);

						}
					}
					phomGroups.removeIndex(i);
					phomGroups.shrink();
					// removeIndex shifts the later melds down, so the scan restarts at 0; the
					// loop's increment turns -1 into 0. Cards of a broken meld that are not in the
					// pair return to freeCards.
					i = -1;
				}

			}
			phomGroups.shrink();

			phomGroups.add(newPhom);
			Log2.logInfo("\u0102n b\u00e0i", "Ph\u1ecfm sau khi \u0103n : " + phomGroups.toString());
			// The paired cards now belong to the new meld, so they leave freeCards; the remaining
			// free cards are then searched for melds again.
			this.freeCards.removeValue(this.eatPair.get(0), true);
			this.freeCards.removeValue(this.eatPair.get(1), true);
			this.freeCards.shrink();
			CardLogic.sortByteObjects(freeCards);

			if (phomGroups.size > 0)
			{
				Array<Byte> freeCards2 = new Array<Byte>();
				phomGroups.addAll(Meld.findMelds(this.freeCards, new Array<Byte>(0), freeCards2));
				this.freeCards.clear();
				this.freeCards.addAll(freeCards2);
				this.freeCards.shrink();
			}

			this.updateMyHand(true);
			eatPair.clear();

		}

		// When the down marker moves, the last card on the old down seat's discard zone moves to
		// the discarder's zone 2, unless it is the card just eaten.
		if (this.downSeat != nextDownFirst && oldDownPos >= 0)
		{
			byte lastCard = this.playerBoards[oldDownPos].getLastTopCardId();
			if (lastCard >= 0 && lastCard != firedCard)
			{
				this.placeCardOnBoard(fromPos, 2, lastCard);
				this.applyCardAction(oldDownPos, lastCard, 2);
				this.addCardToBoard(fromPos, lastCard, 2, false, false);
			}
		}
		this.showDownMarker(nextDownFirst);
		if (this.currentTurnSeat == this.ownerPlayer.rank)
		{
			// The eater then gets deal before melds, pass before the third discard, and eat at
			// exactly three discards.
			this.setButtonsVisible(!this.phomDone, false, false, firedPile.size != 3, firedPile.size == 3, false);
			this.btnDraw.setDisabled(false);
			this.btnPhom.setDisabled(false);
			this.playerBoards[0].setTouchable(Touchable.enabled);
			this.btnDeal.setDisabled(false);
			this.btnOk.setDisabled(false);
		}
	}

	@Override
	public final void onLose()
	{
		super.onLose();
		GameController.recordEvent(SoundEffect.BAI_THUA);
	}

	/**
	 * Sizes come from ScreenLayout.itemSize with integer arithmetic, and a shorter design height
	 * gives a slightly different size. For example, itemSize 50 above 320 gives SEAT_SIZE 50 × 6 /
	 * 5 = 60 and CENTER_SIZE 250 / 3 = 83, and at 320 or less CENTER_SIZE = 75 + 4 = 79.
	 */
	static
	{
		SEAT_SIZE = designHeight <= 320 ? (ScreenLayout.itemSize * 6 / 5 - 4) : ScreenLayout.itemSize * 6 / 5;
		// Multiplying before dividing keeps precision in integer math: a card 72 wide and 96 high
		// gives 72 × 60 / 96 = 45.
		SEAT_GAP = Card.cardWidth * SEAT_SIZE / Card.cardHeight;
		CENTER_SIZE = designHeight <= 320 ? (ScreenLayout.itemSize * 3 / 2 + 4) : (ScreenLayout.itemSize * 5 / 3);
		HIGHLIGHT_COLOR = Color.valueOf("FBFFAB");
	}
}
