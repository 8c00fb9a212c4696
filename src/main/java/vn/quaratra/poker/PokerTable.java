/*
 * Drives a six-seat poker table screen built on the board screen base. Server callbacks such as
 * onDealStart, onGameStart, onTurnUpdate, onPotUpdate, onTableSync, onNewRound and onShowdown
 * update shared state (hole cards, pot, blinds, the player whose bet is pending) and move Card and
 * chip actors on boardStage, while buttons, labels and dialogs sit on overlayStage. initLayout
 * must run first, because it builds or reuses every widget and array the callbacks index;
 * onDispose clears a hand back to an empty table. onLayoutChanged rotates the local player to seat
 * widget 4, and each seat's two cards are addressed as chips[k * 6 + seat] for k = 0 and 1. Board
 * cards fill handChips through dealIndex, and chips thrown into the pot wait in flyingChips until
 * the showdown sends them to the winner.
 */
package vn.quaratra.poker;

import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.SnapshotArray;
import com.badlogic.gdx.utils.TimeUtils;

import vn.quaratra.game.board.GameRequests;
import vn.quaratra.game.screen.BoardScreen;
import vn.quaratra.game.screen.Card;
import vn.quaratra.game.screen.PlayerWidget;
import vn.quaratra.client.SoundManager.SoundEffect;
import vn.quaratra.models.UserLevelItem;
import vn.quaratra.network.GlobalService;
import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.screen.ScreenLayout;
import vn.quaratra.screen.ViewUtils;
import vn.quaratra.screen.WidgetFactory;
import vn.quaratra.dialog.Dialogs;
import vn.quaratra.ui.widget.ValueSlider;
import vn.me.engine.ui.ActorUtils;
import vn.me.engine.ui.BackgroundGroup;
import vn.me.engine.ui.Language;
import vn.me.engine.util.Log2;
import vn.lanbevan.iwin.GameController;
import vn.lanbevan.iwin.IWinGame;

/**
 * Relies on the base screen's players, seats, seatOrder, betAmount, isPlaying and stages; every
 * public callback assumes initLayout has already filled the arrays it indexes.
 */
public final class PokerTable extends BoardScreen {
	/**
	 * Seat cards are drawn at 43% of the standard card size; overlapWidth, half that width, is the
	 * horizontal step between a seat's two dealt cards in seatChipPositions.
	 */
	private static final int chipWidth = (int) (Card.cardWidth * 0.43f);
	private static final int chipHeight = (int) (Card.cardHeight * 0.43f);
	private static final int overlapWidth = chipWidth / 2;
	private ImageButton sitButton;
	private Image smallBlindImage, bigBlindImage, dealerImage;
	/**
	 * The local player's two hole cards, where -1 marks a card not yet known; onDealStart deals
	 * cards to the local seat only when both are 0 or more.
	 */
	byte[] myHoleCards = new byte[] { -1, -1 };
	private Label waitLabel;
	private ImageTextButton callButton, checkButton, foldButton, raiseButton, allInButton, okButton;
	private Table actionTable;
	BackgroundGroup popup2;
	private Label[] seatLabels;
	/**
	 * Twelve seat cards: index k * 6 + seat holds card k (0 or 1) of that seat widget, so the
	 * local seat 4 uses indices 4 and 10.
	 */
	Card[] chips;
	/**
	 * One blinking arrow per seat; syncSeatViews puts it over an empty seat only while watching,
	 * and its listener lets a tap take that seat.
	 */
	private BlinkingMarker[] seatHitAreas;
	private int bigBlindSeat, smallBlindSeat, dealerSeat;
	private Label potLabel;
	Group chipGroup;
	private Label statusLabel;
	Dialog maxDialog;
	/**
	 * Per seat and card, where cards rest after the showdown (spaced by sideCardWidth);
	 * seatChipPositions below holds where they land when dealt (spaced by overlapWidth). Both are
	 * built once in initLayout.
	 */
	Vector2[][] seatChipTargets;
	private Vector2[][] seatChipPositions;
	static int cardWidth, cardHeight;
	private static int sideCardWidth;
	private Vector2 potCenter;
	/**
	 * The five board cards, filled left to right through dealIndex.
	 */
	Card[] handChips;
	int roundState = 0;
	private Rectangle tableArea;
	private ImageTextButton rebuyButton, leaveButton;
	private Label titleLabel4;
	int maxBet;
	int myMoney;
	long myBet;
	int pendingValue;
	boolean watching;
	/**
	 * Seconds allowed per turn, stored by onDealStart; countdowns are started with this value
	 * times 1000.
	 */
	byte turnTimeout;
	/**
	 * Next free board slot. It must stay below 5 because it indexes handChips; onDispose and
	 * initLayout reset it to 0.
	 */
	private int dealIndex = 0;
	private long potAmount = 0;
	/**
	 * Player id recorded by onPlayerAction; onTurnUpdate and onTableSync use it to move that
	 * player's bet into the pot. -1 means no pending bet.
	 */
	private int turnSeat = -1;
	/**
	 * Chip images that animateChipsToSeat has sent toward the pot; onShowdown collects them into
	 * chipGroup before paying the winner.
	 */
	private Array<Image> flyingChips = new Array<>();

	public PokerTable(IWinGame game_) {
		super(game_);
	}

	/**
	 * Lays out the pot chips in chipGroup as stacks: four rows per column and four columns per
	 * layer. Each new layer j drops half a chip and alternates a half-chip sideways offset by
	 * parity. With five children, the first four fill column 0 at x = 3.5w with rows only 3 units
	 * apart, and the fifth starts column 1 at x = 2.5w. j stays 1, so everything then moves up by
	 * h / 2.
	 */
	final void updateMoneyLabels() {
		int j = 1, row = 0, col = 0;

		final SnapshotArray<Actor> children = chipGroup.getChildren();
		final float w = GameAssets.chipRegions[0].getRegionWidth(), h = GameAssets.chipRegions[0].getRegionHeight();
		chipGroup.setWidth(w * 4);
		for (int i = 0; i < children.size; i++) {
			children.get(i).setPosition(chipGroup.getWidth() - w - col * w + j % 2 * w / 2, row * 3 - j * (h / 2));
			if (row < 3)
				row++;
			else if (col < 3) {
				col++;
				row = 0;
			} else {
				j++;
				row = col = 0;
			}
		}

		// dy is the depth of the lowest layer, so shifting every chip up by it brings that layer
		// near y = 0, and the group height matches the stack before it is centred under potLabel.
		final float dy = j * h / 2;
		for (int i = 0; i < children.size; i++) {
			children.get(i).moveBy(0, dy);
		}
		chipGroup.setHeight(dy);
		chipGroup.setPosition(potLabel.getX() - chipGroup.getWidth() / 2,
				potLabel.getY() - chipGroup.getHeight() - potLabel.getHeight());
	}

	/**
	 * Shows a seat's money label only for a seated player (rank not -1) and writes that player's
	 * table chips into it. Nothing changes when players is null or empty.
	 */
	private void refreshSeats() {
		if (players != null && players.size > 0) {
			for (int i = 0; i < seatOrder.length; i++) {
				PlayerInfo player = (PlayerInfo) players.get(seatOrder[i]);

				if (player != null && player.rank != -1) {
					seats[i].moneyLabel.setVisible(true);
					seats[i].setMoney(player.chips);
				} else {
					seats[i].moneyLabel.setVisible(false);
				}
			}

		}
	}

	/**
	 * Seats with a player lose their take-seat arrow and get their chips refreshed. Empty seats
	 * lose both seat cards and have their money zeroed, and they show the arrow only while
	 * watching. Every existing seat widget is reset at the end.
	 */
	private void syncSeatViews() {
		for (int i = 0; i < seatOrder.length; i++) {
			PlayerWidget seat = getSeat(i);
			if (seat != null) {
				if (seat.getPlayer() != null && seat.getPlayer().rank != -1) {
					seatHitAreas[i].remove();
					// The chip count is read through seatOrder rather than seat.getPlayer(), so
					// seatOrder must match the widgets that onLayoutChanged assigned.
					seat.setMoney(((PlayerInfo) players.get(seatOrder[i])).chips);
				} else {
					chips[i].remove();
					chips[i + 6].remove();
					seat.setMoney(0L);

					if (watching)
						boardStage.addActor(seatHitAreas[i]);
					else
						seatHitAreas[i].remove();
				}
				seat.reset();
			}

		}
	}

	/**
	 * Flies one board card from potCenter to the next slot in a row of five centred in tableArea,
	 * turning it from 180 to 0 degrees in 0.1 s, and then runs PlaySlotChipAction with its slot
	 * and value.
	 */
	private void dealCardToHand(byte card) {
		// Design heights of 320 or less pack the cards with no gap. For example, a tableArea width
		// of 500, cardWidth 60 and padding 5 give a start x of tableArea.x + (500 − 325) / 2 =
		// tableArea.x + 87.5.
		int padding = designHeight <= 320 ? 0 : 5;
		float x = tableArea.x + (tableArea.width - (cardWidth + padding) * 5) / 2;

		handChips[dealIndex].setRotation(180);
		boardStage.addActor(handChips[dealIndex]);
		ActorUtils.centerActor(handChips[dealIndex], potCenter.x, potCenter.y);
		// The slot is copied into a final local because dealIndex is incremented before the action
		// runs.
		final int i = dealIndex;
		handChips[dealIndex].addAction(Actions.sequence(Actions.parallel(
				Actions.moveTo(x + (cardWidth + padding) * dealIndex, tableArea.y + (tableArea.height - cardHeight) / 2,
						0.1f),
				Actions.rotateTo(0f, 0.1f)),
				new PlaySlotChipAction(this, i, card)));

		dealIndex++;
	}

	/**
	 * Stores the three ids so onTableSync and onLayoutChanged can redraw the markers later. Each
	 * blind image is then pinned to the top-right of the matching player's avatar; a negative id,
	 * or a player with no widget, hides that image. The dealer id is only stored.
	 */
	private void updateBlindMarkers(int small, int big, int dealer) {
		smallBlindSeat = small;
		bigBlindSeat = big;
		dealerSeat = dealer;

		bigBlindImage.setVisible(big >= 0);
		smallBlindImage.setVisible(small >= 0);

		if (big >= 0) {
			PlayerWidget widget = findSeatByPlayer(big);

			if (widget != null) {
				bigBlindImage.setPosition(widget.getRight() - bigBlindImage.getWidth(),
						widget.getY() + widget.avatar.getY());
			} else
				bigBlindImage.setVisible(false);
		}

		if (small >= 0) {
			PlayerWidget widget = findSeatByPlayer(small);

			if (widget != null) {
				smallBlindImage.setPosition(widget.getRight() - smallBlindImage.getWidth(),
						widget.getY() + widget.avatar.getY());
			} else
				smallBlindImage.setVisible(false);
		}
	}

	/**
	 * Places seat i's text label beside the seat: left of seats 0 and 1 and right of the others,
	 * top-aligned except for seat 4, whose label sits at its first card target (one card height
	 * higher unless the design height is 240). Null or empty text hides the label.
	 */
	private void showSeatBubble2(int i, String text) {
		if (text != null && !text.equals("")) {
			seatLabels[i].setVisible(true);
			seatLabels[i].setText(text);
			// Layout and pack run before the size is read, so the position below uses the size of
			// the new text.
			seatLabels[i].layout();
			seatLabels[i].pack();
			final float w = seatLabels[i].getWidth(), h = seatLabels[i].getHeight();
			float x, y;

			switch (i) {
			case 0:
			case 1:
				x = seats[i].getX() - w;
				y = seats[i].getTop() - h;
				break;
			case 4:
				x = seats[i].getRight();
				y = designHeight == 240 ? seatChipTargets[i][0].y : seatChipTargets[i][0].y + cardHeight;
				break;
			default:
				x = seats[i].getRight();
				y = seats[i].getTop() - h;
				break;
			}
			seatLabels[i].setPosition(x, y);
		} else
			seatLabels[i].setVisible(false);
	}

	/**
	 * Enables only the requested buttons and rebuilds actionTable with them in the fixed order
	 * check, raise, all-in, ok, fold, call. With no flags set, the table is hidden. The table is
	 * right-aligned to the screen on every call.
	 */
	private void setActionButtons(boolean ok, boolean check, boolean call, boolean raise, boolean fold, boolean allin) {
		okButton.setDisabled(!ok);
		callButton.setDisabled(!call);
		raiseButton.setDisabled(!raise);
		foldButton.setDisabled(!fold);
		checkButton.setDisabled(!check);
		allInButton.setDisabled(!allin);

		actionTable.clearChildren();
		if (check)
			actionTable.add(checkButton);
		if (raise)
			actionTable.add(raiseButton);
		if (allin)
			actionTable.add(allInButton);
		if (ok)
			actionTable.add(okButton);
		if (fold)
			actionTable.add(foldButton);
		if (call)
			actionTable.add(callButton);

		actionTable.setVisible(actionTable.hasChildren());
		// addActor first detaches the table from its current parent, so re-adding it moves it to
		// the top of overlayStage's draw order.
		overlayStage.addActor(actionTable);
		actionTable.setX(getWidth() - actionTable.getWidth());
	}

	/**
	 * Reveals the local hole cards at chips 4 and 10 and highlights the winning combination. Each
	 * winning card is matched against the board, and any hole card equal to a winning card is
	 * highlighted last. A null array does nothing.
	 */
	private void showHoleCards(final byte[] cards) {
		if (cards != null) {
			// Show own hole cards without highlight
			for (int i = 0; i < 2; i++) {
				int index = i * 6 + 4;
				chips[index].setCard(myHoleCards[i], 2);
				chips[index].setHighlighted(false);
			}

			// Clear highlight on board cards
			for (int i = 0; i < handChips.length; i++)
				handChips[i].setHighlighted(false);

			// Highlight winning board cards, filling empty slots
			for (int i = 0; i < cards.length; i++) {
				for (int j = 0; j < handChips.length; j++) {
					// Slots are scanned from 0, and the first slot that is either empty (for a
					// card that is not a hole card) or already holds the card takes the value and
					// the highlight.
					if (handChips[j].cardValue == -1 && cards[i] != myHoleCards[0] && cards[i] != myHoleCards[1]) {
						handChips[j].setCard(cards[i], 2);
						handChips[j].setHighlighted(true);
						break;
					}
					if (handChips[j].cardValue == cards[i]) {
						handChips[j].setHighlighted(true);
						break;
					}
				}
			}

			// Highlight winning hole cards
			for (int i = 0; i < cards.length; i++) {
				for (int j = 0; j < 2; j++) {
					if (chips[j * 6 + 4].cardValue == cards[i])
						chips[j * 6 + 4].setHighlighted(true);
				}
			}
		}
	}

	/**
	 * Turns a bet into chip images and flies them from the centre of seat seatIdx (or from the
	 * table centre for a negative index) to the centre of the pot label, one every 1/30 s. Below 5
	 * × betAmount, each betAmount becomes one region-0 chip. Otherwise each 5 × betAmount becomes
	 * a region-1 chip, and the remainder, floored to a multiple of 1000, adds region-0 chips. For
	 * example, betAmount 1000 and bet 12500 give k = 2 and m = 2500 → 2000 → 2.
	 */
	private void animateChipsToSeat(int seatIdx, long bet) {
		int[] chips;

		if (bet < betAmount * 5) {
			// A bet smaller than betAmount produces zero chips and no animation.
			chips = new int[(int) (bet / betAmount)];
			for (int i = 0; i < chips.length; i++)
				chips[i] = 0;
		} else {
			int k = (int) (bet / (betAmount * 5));
			int m = (int) (bet % (betAmount * 5));
			m -= m % 1000;
			m /= betAmount;

			chips = new int[k + m];
			for (int i = 0; i < chips.length; i++)
				chips[i] = i >= k ? 0 : 1;
		}

		Vector2 from, to;
		if (seatIdx >= 0) {
			// Converts the seat's own origin to stage coordinates, because the chips are added
			// straight to boardStage and must start at the seat's on-screen position.
			from = seats[seatIdx].localToStageCoordinates(seats[seatIdx].localToParentCoordinates(
					new Vector2(-seats[seatIdx].getX(), -seats[seatIdx].getY())));
			from.add(seats[seatIdx].getWidth() / 2, seats[seatIdx].getHeight() / 2);
		} else {
			from = new Vector2(tableArea.x + tableArea.width / 2, tableArea.y + tableArea.height / 2);
		}
		to = new Vector2(potLabel.getX() + potLabel.getWidth() / 2, potLabel.getY() + potLabel.getHeight() / 2);
		for (int i = 0; i < chips.length; i++) {
			final Image chip = new Image(GameAssets.chipRegions[chips[i]]);
			chip.setPosition(from.x, from.y);
			boardStage.addActor(chip);

			chip.addAction(Actions.sequence(Actions.delay((i + 1) * 0.1f / 3), Actions.moveTo(to.x, to.y, 0.1f),
					new AddChipImageAction(this, chip)));
			// Kept so that onShowdown can move chips that are still in flight over to the winner.
			flyingChips.add(chip);
		}
	}

	// Shows the amount dialog for a bet (type 0) or an all-in (type 1)
	void showBetDialog(int type) {
		// Builds or rebuilds maxDialog with a slider from min to myMoney in steps of 1000. min is
		// maxBet for type 0, myBet for type 1 and 0 otherwise, then clamped to max; for example,
		// myMoney 5000 and maxBet 8000 give a 5000–5000 range.
		String title = LocalizedStrings.getText(497);
		int max = myMoney;
		int min;
		switch (type) {
		case 0:
			title = title + " " + LocalizedStrings.getText(487);
			min = maxBet;
			break;
		case 1:
			title = title + " " + LocalizedStrings.getText(488);
			min = (int) myBet;
			break;
		default:
			min = 0;
			break;
		}
		if (min > max)
			min = max;

		// The dialog is reused: its content and button tables are emptied before refilling so
		// widgets do not pile up. On reuse, the title comes from text 447 instead of the title
		// built above.
		if (maxDialog == null) {
			maxDialog = new Dialog(title, GameAssets.skin);
		} else {
			maxDialog.setSkin(GameAssets.skin);
			maxDialog.getTitleLabel().setText(LocalizedStrings.getText(447));
			maxDialog.getContentTable().clearChildren();
			maxDialog.getButtonTable().clearChildren();
		}
		maxDialog.setSize(getWidth() / 2, getHeight() / 3);
		maxDialog.getButtonTable().sizeBy(0f);
		maxDialog.getButtonTable().pad(0f);

		Label minLabel = WidgetFactory.createBackgroundLabel((Drawable) null, GameAssets.regularFont, Color.WHITE,
				ViewUtils.formatGrouped(min));
		// 8 and 16 are libGDX Align.left and Align.right, and 1 is Align.center for the line
		// alignment.
		minLabel.setAlignment(8, 1);
		Label maxLabel = WidgetFactory.createBackgroundLabel((Drawable) null, GameAssets.regularFont, Color.WHITE,
				ViewUtils.formatGrouped(max));
		maxLabel.setAlignment(16, 1);
		Label moneyText = WidgetFactory.createBackgroundLabel((Drawable) null, GameAssets.regularFont, (Color) null,
				ViewUtils.formatGrouped(min));

		ValueSlider.ValueSliderStyle style = new ValueSlider.ValueSliderStyle();
		style.background = new NinePatchDrawable(GameAssets.sliderBackgroundPatch);
		style.background.setMinHeight(ScreenLayout.itemSize + 2);
		style.knob = new TextureRegionDrawable(GameAssets.sliderKnobRegion);
		style.fill = new TextureRegionDrawable(GameAssets.sliderFill);
		final ValueSlider slider = new ValueSlider(min, max, 1000f, style, 0);
		slider.setName("slidermoney");
		slider.addListener(new SliderLabelListener(this, moneyText, slider));

		// The OK listener receives the slider and the type, so the chosen amount is read when the
		// button is clicked, not when the dialog is built.
		ImageTextButton button = WidgetFactory.createSkinImageTextButton(GameAssets.skin, "OK",
				new SendBetListener(this, slider, type));

		Table rangeTable = new Table();
		rangeTable.add(minLabel).expand().left();
		rangeTable.add(maxLabel).expand().right();

		Table contentTable = maxDialog.getContentTable();
		contentTable.add(moneyText).fillX();
		contentTable.row();
		contentTable.add(rangeTable).width(getWidth() / 2);
		contentTable.row();
		contentTable.add(slider).size(getWidth() / 2, ScreenLayout.itemSize);
		contentTable.row();
		contentTable.add(button).width(getWidth() / 4).height(ScreenLayout.itemSize).right();
		maxDialog.show(this);
	}

	/**
	 * Switches between watching (true) and seated. It shows either the wait label or the sit
	 * button and hides the status and start controls. watching is set first because syncSeatViews
	 * reads it to decide whether the seat arrows appear.
	 */
	private void setMenuVisible(boolean watch) {
		watching = watch;
		hideStartButton();
		hideStart();

		waitLabel.setVisible(watch);
		sitButton.setVisible(!watch);
		statusLabel.setVisible(false);

		syncSeatViews();
		refreshSeats();
	}

	/**
	 * Turns up hole card index (0 or 1) at chips[index * 6 + 4] only when the player is seated and
	 * that card is still hidden, and then records a sound event.
	 */
	void revealHoleCard(int index) {
		int idx = index * 6 + 4;
		if (!watching && myHoleCards != null && chips[idx].cardValue < 0) {
			chips[idx].setCard(myHoleCards[index], 2);
			for (int i = 0; i < 2 && chips[i * 6 + 4].cardValue >= 0; i++) {
			}
			GameController.recordEvent(SoundEffect.LATBAI);
		}
	}

	@Override
	public final ImageTextButton selectStartButton(boolean start) {
		// The base selection still runs, but the start controls are hidden again and no button is
		// returned.
		super.selectStartButton(start);

		hideStartButton();
		hideStart();

		return null;
	}

	@Override
	public final void initLayout() {
		// Resets round state and builds or reuses every actor. On repeat calls, existing widgets
		// only get their texts, sizes, positions and listeners refreshed, and the final onDispose
		// clears the previous hand.
		super.initLayout();

		if (myHoleCards == null)
			myHoleCards = new byte[] { -1, -1 };
		else
			myHoleCards[0] = myHoleCards[1] = -1;

		roundState = 0;
		dealIndex = 0;
		potAmount = 0;
		turnSeat = -1;

		// seatOrder maps a seat widget index to a players index; onLayoutChanged fills it.
		seatOrder = new int[6];

		watching = true;
		seatTypes = new byte[2];
		seatTypes[0] = 0;
		seatTypes[1] = 2;

		// Board cards are 1.5 item sizes tall, with the width keeping the Card aspect ratio; for
		// example, itemSize 40 gives a height of 60.
		cardHeight = ScreenLayout.itemSize * 3 / 2;
		cardWidth = (Card.cardWidth * cardHeight / Card.cardHeight);
		sideCardWidth = cardWidth / 2;

		tableArea = buildSeatsForCount(boardStage);

		if (dealerImage == null) {
			dealerImage = new Image(GameAssets.dealerRegion);
			dealerImage.setName("dealer");
			ActorUtils.centerActor(dealerImage, tableArea.x + tableArea.width / 2,
					tableArea.y + tableArea.height - dealerImage.getHeight() / 3);
			dealerImage.setTouchable(Touchable.disabled);
		}
		boardStage.addActor(dealerImage);
		// Gap used inside the buy-in popup; the 240-high design gets a tighter 5.
		int padding = 20;
		if (designHeight == 240) {
			padding = 5;
		}

		// The buy-in popup is built only once: leave and rebuy buttons side by side at the bottom,
		// a slider above them, min and max labels, the amount label, and a wrapped title on top.
		// The actors are named so that onBuyInRequest and onLanguageChanged can find them.
		if (popup2 == null) {
			popup2 = new BackgroundGroup();
			popup2.resetBackground();
			popup2.disableDismiss();

			final Group group = new Group();
			group.setName("group");
			group.setWidth(popup2.getWidth() * 3 / 5);

			Image img = new Image(GameAssets.popupBackground);
			img.setFillParent(true);
			group.addActor(img);

			rebuyButton = WidgetFactory.createSkinImageTextButton(GameAssets.skin, LocalizedStrings.getText(687),
					new BuyChipClickListener(this));
			rebuyButton.setSize(group.getWidth() / 2 - padding, ScreenLayout.itemSize);
			rebuyButton.setPosition(group.getWidth() / 2 + 4, padding);
			group.addActor(rebuyButton);

			leaveButton = WidgetFactory.createSkinImageTextButton(GameAssets.skin, LocalizedStrings.getText(31),
					new WatchOrLeaveListener(this));
			leaveButton.setSize(group.getWidth() / 2 - padding, ScreenLayout.itemSize);
			leaveButton.setPosition(group.getWidth() / 2 - 4 - leaveButton.getWidth(), rebuyButton.getY());
			group.addActor(leaveButton);

			ValueSlider.ValueSliderStyle style = new ValueSlider.ValueSliderStyle();

			NinePatchDrawable background = new NinePatchDrawable(GameAssets.sliderBackgroundPatch);
			background.setMinHeight(leaveButton.getHeight() + 4);
			style.background = background;
			style.knob = new TextureRegionDrawable(GameAssets.sliderKnobRegion);
			style.fill = new TextureRegionDrawable(GameAssets.sliderFill);
			// onBuyInRequest resets the range, step and value of this slider before each showing.
			final ValueSlider slider = new ValueSlider(100f, 1000f, 100f, style, 0);
			slider.setName("slider");
			slider.setSize(group.getWidth() - padding * 2, leaveButton.getHeight());
			slider.setPosition((group.getWidth() - slider.getWidth()) / 2, rebuyButton.getTop() + padding);
			group.addActor(slider);

			Label minLabel = WidgetFactory.createBackgroundLabel((Drawable) null, GameAssets.regularFont, Color.WHITE,
					"100");
			minLabel.setName("min");
			minLabel.setPosition(padding, slider.getTop() + padding / 2);
			group.addActor(minLabel);

			Label maxLabel = WidgetFactory.createBackgroundLabel((Drawable) null, GameAssets.regularFont, Color.WHITE,
					"1000");
			maxLabel.setName("max");
			maxLabel.setPosition(group.getWidth() - padding - maxLabel.getWidth(), minLabel.getY());
			group.addActor(maxLabel);

			Label moneyText = WidgetFactory.createBackgroundLabel((Drawable) null, GameAssets.regularFont, (Color) null,
					"100");
			moneyText.setName("money");
			moneyText.setPosition((group.getWidth() - moneyText.getWidth()) / 2, minLabel.getTop());
			group.addActor(moneyText);

			slider.addListener(new BetSliderListener(this, moneyText, slider));

			titleLabel4 = WidgetFactory.createBackgroundLabel((Drawable) null, GameAssets.regularFont, Color.WHITE,
					LocalizedStrings.getText(688));
			titleLabel4.setName("title");
			titleLabel4.setWidth(group.getWidth() * 2 / 3);
			titleLabel4.setWrap(true);

			// The group height stacks the slider, title, amount label, half a range label and the
			// buttons, plus three gaps; the title is then pinned to the group's top edge.
			float labelHeight = slider.getHeight() + titleLabel4.getHeight() + moneyText.getHeight()
					+ maxLabel.getHeight() / 2;
			group.setHeight(labelHeight + rebuyButton.getHeight() + 3 * padding);
			titleLabel4.setPosition((group.getWidth() - titleLabel4.getWidth()) / 2,
					group.getHeight() - titleLabel4.getHeight());
			group.addActor(titleLabel4);

			ActorUtils.centerActor(group, popup2.getWidth() / 2, popup2.getHeight() / 2);
			popup2.addActor(group);
		} else {
			rebuyButton.setText(LocalizedStrings.getText(687));
			leaveButton.setText(LocalizedStrings.getText(31));
		}

		// Create action buttons
		if (checkButton == null) {
			checkButton = WidgetFactory.createSkinImageTextButton(GameAssets.skin, LocalizedStrings.getText(491),
					new LeaveSeatClickListener(this));
		} else
			checkButton.setText(LocalizedStrings.getText(491));

		if (foldButton == null) {
			foldButton = WidgetFactory.createSkinImageTextButton(GameAssets.skin, LocalizedStrings.getText(492),
					new PassBetListener(this));
		} else
			foldButton.setText(LocalizedStrings.getText(492));

		if (callButton == null) {
			callButton = WidgetFactory.createSkinImageTextButton(GameAssets.skin, LocalizedStrings.getText(489),
					new CallBetListener(this));
		} else
			callButton.setText(LocalizedStrings.getText(489));

		if (okButton == null) {
			okButton = WidgetFactory.createSkinImageTextButton(GameAssets.skin, LocalizedStrings.getText(487),
					new AllInPanelListener(this));
		} else
			okButton.setText(LocalizedStrings.getText(487));

		if (raiseButton == null) {
			raiseButton = WidgetFactory.createSkinImageTextButton(GameAssets.skin, LocalizedStrings.getText(490),
					new AllInSendListener(this));
		} else
			raiseButton.setText(LocalizedStrings.getText(490));

		if (allInButton == null) {
			allInButton = WidgetFactory.createSkinImageTextButton(GameAssets.skin, LocalizedStrings.getText(488),
					new RaisePanelListener(this));
		} else
			allInButton.setText(LocalizedStrings.getText(488));

		if (actionTable == null) {
			actionTable = new Table();
		}
		// Cells share one uniform size and fill the row, so the buttons split the bar evenly
		// however many are shown.
		actionTable.defaults().expand().uniform().fill();
		actionTable.pad(topTable.getPadTop(), topTable.getPadLeft(), topTable.getPadBottom(), topTable.getPadRight());
		// The bar spans topTable minus leftTable's width and topTable's left pad, and
		// setActionButtons aligns its right edge with the screen.
		actionTable.setSize(topTable.getWidth() - leftTable.getWidth() - topTable.getPadLeft(), topTable.getHeight());
		overlayStage.addActor(actionTable);

		final int height = PokerTable.designHeight;
		final NinePatchDrawable d = new NinePatchDrawable(GameAssets.labelBackgroundPatch);
		// The pot label width is measured once from a fixed sample string so that larger pot
		// values fit without resizing.
		final float labelWidth = new GlyphLayout(GameAssets.labelFont, "999999K").width,
				labelHeight = GameAssets.labelFont.getCapHeight() + 8;
		if (potLabel == null) {
			potLabel = WidgetFactory.createBackgroundLabel(d, GameAssets.labelFont, Color.YELLOW,
					ViewUtils.formatGrouped(1000L));
			potLabel.setSize(labelWidth, labelHeight);
			potLabel.setTouchable(Touchable.disabled);
		}
		potLabel.setVisible(false);
		boardStage.addActor(potLabel);

		// potCenter, at three quarters of the table height, is where every dealt card starts its
		// flight.
		potCenter = new Vector2(tableArea.x + tableArea.width / 2, tableArea.y + tableArea.height * 3 / 4);
		ActorUtils.centerActor(potLabel, tableArea.x + tableArea.width / 2, dealerImage.getY() - potLabel.getHeight());

		// Create seat cards
		if (chips == null)
			chips = new Card[12];
		for (int i = 0; i < 12; i++) {
			if (chips[i] == null) {
				chips[i] = new Card((byte) -1, 2);
				// a face shows once setCard gives the card a value (-1 draws the back)
				chips[i].setFaceUp(true);
				chips[i].setSize(chipWidth, chipHeight);
				chips[i].setOrigin(chips[i].getWidth() / 2, chips[i].getHeight() / 2);
			} else {
				chips[i].setCard((byte) -1, 2);
				chips[i].clearActions();
			}
			chips[i].clearListeners();
		}

		if (handChips == null)
			handChips = new Card[5];
		for (int i = 0; i < handChips.length; i++) {
			if (handChips[i] == null)
				handChips[i] = new Card((byte) -1, 2);
			else
				handChips[i].clearActions();
			handChips[i].clearListeners();
			handChips[i].setSize(cardWidth, cardHeight);
			handChips[i].setOrigin(handChips[i].getWidth() / 2, handChips[i].getHeight() / 2);
			handChips[i].setTouchable(Touchable.disabled);
			handChips[i].setFaceUp(true);
		}

		// Only the local seat's cards (4 and 10) get gesture listeners. They are added after
		// clearListeners above, so repeat calls do not stack listeners.
		for (int i = 0; i < 2; i++)
			chips[i * 6 + 4].addListener(new SeatGestureListener(this, i));

		// Built once. Seat 4 uses the top of topTable as its y, and the other seats use the bottom
		// of their avatar. Seats 0 and 1 put their cards left of the widget, the others at its
		// right edge, and card 1 sits one step right of card 0.
		if (seatChipPositions == null) {
			seatChipPositions = new Vector2[6][2];
			seatChipTargets = new Vector2[6][2];

			for (int i = 0; i < 6; i++) {
				float y;

				if (i == 4) {
					y = topTable.getTop();
				} else {
					y = seats[i].getY() + seats[i].avatar.getY();
				}

				if (i > 1) {
					float x = seats[i].getRight();
					seatChipPositions[i][0] = new Vector2(x, y);
					seatChipTargets[i][0] = new Vector2(x, y);
				} else {
					float x = seats[i].getX() - overlapWidth;
					seatChipPositions[i][0] = new Vector2(x, y);

					float xx = seats[i].getX() - sideCardWidth;
					seatChipTargets[i][0] = new Vector2(xx, y);
				}
				seatChipPositions[i][1] = new Vector2(seatChipPositions[i][0].x + overlapWidth, y);
				seatChipTargets[i][1] = new Vector2(seatChipTargets[i][0].x + sideCardWidth, y);
			}
		}

		if (chipGroup == null) {
			chipGroup = new Group();
			chipGroup.setTouchable(Touchable.disabled);
		} else {
			chipGroup.clearChildren();
			chipGroup.clearActions();
		}
		chipGroup.setVisible(false);
		boardStage.addActor(chipGroup);

		if (seatHitAreas == null) {
			seatHitAreas = new BlinkingMarker[6];

			for (int i = 0; i < 6; i++) {
				seatHitAreas[i] = new BlinkingMarker();
				final PlayerWidget seat = getSeat(i);
				// The avatar's origin is taken to stage coordinates because the arrows are added
				// directly to boardStage.
				Vector2 v = seat.avatar.localToStageCoordinates(seat.avatar.localToParentCoordinates(
						new Vector2(-seat.avatar.getX(), -seat.avatar.getY())));
				seatHitAreas[i].setSize(seat.avatar.getWidth(), seat.avatar.getHeight());
				seatHitAreas[i].setPosition(v.x, v.y);
				seatHitAreas[i].addListener(new SitDownListener(this));
			}
		}

		if (sitButton == null) {
			sitButton = createIconButton(GameAssets.seatIcon, new StandUpClickListener(this));
			sitButton.setSize(buttonSize, buttonSize);
			// The sit button sits one padding left of the menu button; updateMoneyLabel then
			// places the money button to its left.
			sitButton.setPosition(menuButton.getX() - screenPadding - buttonSize, menuButton.getY());
		}
		sitButton.setVisible(false);
		boardStage.addActor(sitButton);

		if (waitLabel == null) {
			waitLabel = WidgetFactory.createBackgroundLabel((Drawable) null, GameAssets.regularFont, Color.WHITE,
					LocalizedStrings.getText(685));
			waitLabel.setTouchable(Touchable.disabled);
		} else
			waitLabel.setText(LocalizedStrings.getText(685));
		ActorUtils.centerActor(waitLabel, tableArea.x + tableArea.width / 2,
				boardStage.getHeight() - waitLabel.getHeight() / 2);
		waitLabel.setVisible(false);
		boardStage.addActor(waitLabel);

		if (seatLabels == null)
			seatLabels = new Label[6];
		final NinePatchDrawable labelBackground = new NinePatchDrawable(GameAssets.labelBackgroundPatch);
		// Seat labels use the smaller font when the design height is 320 or less.
		final Label.LabelStyle style = new Label.LabelStyle(
				height <= 320 ? GameAssets.smallLabelFont : GameAssets.labelFont, Color.WHITE);
		style.background = labelBackground;
		for (int i = 0; i < 6; i++) {
			if (seatLabels[i] == null) {
				seatLabels[i] = new Label(" ", style);
				seatLabels[i].setTouchable(Touchable.disabled);
			}
			seatLabels[i].setVisible(false);
		}

		if (bigBlindImage == null) {
			bigBlindImage = new Image(GameAssets.bigBlindRegion);
			bigBlindImage.setTouchable(Touchable.disabled);
		}
		bigBlindImage.setVisible(false);
		boardStage.addActor(bigBlindImage);

		if (smallBlindImage == null) {
			smallBlindImage = new Image(GameAssets.smallBlindRegion);
			smallBlindImage.setTouchable(Touchable.disabled);
		}
		smallBlindImage.setVisible(false);
		boardStage.addActor(smallBlindImage);

		// The first call only creates the status label. Later calls end with onDispose, which
		// needs this label and every array above to exist.
		if (statusLabel == null) {
			statusLabel = WidgetFactory.createBackgroundLabel(labelBackground, GameAssets.labelFont, Color.WHITE, "");
			statusLabel.setTouchable(Touchable.disabled);
		} else
			onDispose();
	}

	@Override
	public final void setRoomState(final byte state, final byte status, final int betValue, final int maxBet1,
			Array<UserLevelItem> players) {
		// The local player is found by matching rank in the room list; finding none makes the
		// screen a watcher.
		ownerPlayer = null;

		for (int i = 0; i < players.size; i++) {
			final UserLevelItem player = players.get(i);

			if (player.rank == GameController.currentUser.rank) {
				ownerPlayer = player;
				break;
			}
		}

		setMenuVisible(ownerPlayer == null);
		for (int i = 0; i < players.size; i++)
			players.set(i, players.get(i));

		// maxBet keeps twice the server value, matching onPlayerJoin.
		maxBet = maxBet1 * 2;

		// The base call runs before isPlaying is tested, so the branch below sees the state it
		// applied.
		super.setRoomState(state, status, betValue, maxBet1, players);
		if (!isPlaying)
			onDispose();
		else
			onDealStart((byte) turnTimeout, 0, status, betValue, maxBet1);

		refreshSeats();
		// Blind markers stay hidden until a later callback supplies the blind seats.
		updateBlindMarkers(-1, -1, -1);
	}

	public final void onDealStart(byte timeout, final int pot, final int dealer, final int bigBlind,
			final int smallBlind) {
		onDispose();

		potAmount = pot;
		turnTimeout = timeout;

		final int[] seatsList = new int[6];

		for (int i = 0; i < 6; i++) {
			PlayerInfo player = (PlayerInfo) players.get(seatOrder[i]);

			if (player != null && player.rank != -1) {
				if (player.rank == GameController.currentUser.rank) {
					if (myHoleCards != null && myHoleCards[0] >= 0 && myHoleCards[1] >= 0)
						seatsList[i] = 1;
					else
						seatsList[i] = 0;
				} else {
					seatsList[i] = 1;
				}
			} else {
				seatsList[i] = 0;
			}
		}

		updateBlindMarkers(smallBlind, bigBlind, dealer);

		// Every seat card restarts at potCenter at seat-card size with no value, so a deal is
		// never continued from leftover animation.
		for (int i = 0; i < 12; i++) {
			chips[i].clearActions();
			chips[i].setCard((byte) -1, 2);
			chips[i].setSize(chipWidth, chipHeight);
			chips[i].setOrigin(chips[i].getWidth() / 2, chips[i].getHeight() / 2);
			ActorUtils.centerActor(chips[i], potCenter.x, potCenter.y);
		}

		final ParallelAction[] dealAction = new ParallelAction[12];
		// j counts the receiving seats and m numbers them in order, so the delay 0.04 × (k × j +
		// m) deals a full first round and then a second. For example, with three seats the first
		// cards leave at 0, 0.04 and 0.08 s and the second cards at 0.12, 0.16 and 0.20 s.
		int m = 0, j = 0;
		for (int i = 0; i < seatsList.length; i++)
			if (seatsList[i] == 1)
				j++;
		for (int i = 0; i < seatsList.length; i++) {
			if (seatsList[i] == 1) {
				for (int k = 0; k < 2; k++) {
					final int idx = k * 6 + i;
					dealAction[idx] = Actions.parallel(
							Actions.moveTo(seatChipPositions[i][k].x, seatChipPositions[i][k].y, 0.04f),
							new PlayDealSoundAction(this));
					if (idx == 0)
						chips[idx].addAction(dealAction[idx]);
					else
						chips[idx].addAction(Actions.delay(0.04f * (k * j + m), dealAction[idx]));

					boardStage.addActor(chips[idx]);
				}
				m++;
			}
		}

		// isPlaying still holds its earlier value here, because it is set to true further down. (m
		// + 1) × 0.04 s falls just after the first round of cards lands.
		if (!isPlaying && !watching) {
			boardStage.addAction(Actions.delay((m + 1) * 0.04f, new RefreshCardsAction(this)));
		}

		for (int i = 0; i < seatLabels.length; i++)
			overlayStage.addActor(seatLabels[i]);
		overlayStage.addActor(statusLabel);

		isPlaying = true;
		setActionButtons(false, false, false, false, false, false);
		chipGroup.setVisible(true);

		// A non-zero pot is shown as the small blind's posted amount and thrown from that seat
		// into the pot.
		if (pot != 0) {
			showSeatBubble2(getSeatIndex(smallBlind), LocalizedStrings.getText(487) + " " + pot);
			showSeatBubble(smallBlind, LocalizedStrings.getText(487) + " " + pot);
			final int seat = getSeatIndex(smallBlind);
			if (seat >= 0)
				animateChipsToSeat(seat, (long) pot);
		}
		potLabel.setVisible(true);
		potLabel.setText(ViewUtils.formatGrouped(potAmount));
	}

	public final void onPlayerAction(byte act, int uid, String action) {
		// Resets the acting player's countdown, shows the action text on both bubbles and hides
		// the local buttons. turnSeat keeps uid for acts 1, 2, 3 and 6, so the next onTurnUpdate
		// animates that bet; act 2 also hides every seat label, and any other act clears turnSeat.
		PlayerWidget seat = findSeatByPlayer(uid);
		if (seat != null)
			seat.reset();
		final int seatIdx = getSeatIndex(uid);

		if (seatIdx >= 0)
			showSeatBubble2(seatIdx, action);
		showSeatBubble(uid, action);

		setActionButtons(false, false, false, false, false, false);
		switch (act) {
		case 1:
		case 3:
		case 6:
			turnSeat = uid;
			break;
		case 2:
			turnSeat = uid;
			for (int j = 0; j < 6; j++)
				seatLabels[j].setVisible(false);
			break;
		case 4:
		case 5:
			turnSeat = -1;
			break;
		default:
			turnSeat = -1;
			break;
		}
	}

	public final void onPotUpdate(byte card, long pot) {
		// Deals one board card, replaces the pot with the server total, and hides all seat labels.
		dealCardToHand(card);
		potAmount = pot;
		potLabel.setText(ViewUtils.formatGrouped(pot));

		for (int j = 0; j < 6; j++)
			seatLabels[j].setVisible(false);
	}

	@Override
	public final void sendMoneyUpdate(int money) {
		// Sends the amount to the server as gameplay action 39 for this room and table.
		GlobalService.sendGameplayAction(roomId, tableId, (byte) 39, money);
	}

	public final void onPlayerLeave2(int uid, int newOwnerId) {
		// When the local player leaves, the screen becomes a watcher and the hole cards are
		// forgotten. The seat index is looked up before removePlayer and changeOwner alter the
		// seating. Seat 4's arrow is put back only if that seat is now empty.
		if (GameController.currentUser.rank == uid) {
			setMenuVisible(true);
			ownerPlayer = null;

			for (int i = 0; i < 2; i++)
				myHoleCards[i] = -1;
		}

		int seatIdx = getSeatIndex(uid);
		PlayerWidget seat = findSeatByPlayer(uid);
		if (seat != null)
			seat.reset();

		if (seatIdx >= 0) {
			chips[seatIdx].remove();
			chips[seatIdx + 6].remove();
		}

		removePlayer(uid);
		changeOwner(newOwnerId);

		PlayerWidget widget = getSeat(4);
		seatHitAreas[4].remove();
		if (widget != null) {
			if (widget.getPlayer() == null || widget.getPlayer().rank == -1)
				boardStage.addActor(seatHitAreas[4]);
		}
		updateMoneyLabel(betAmount);
	}

	public final void onGameStart(int dealer, int bigBlind, int bigBlindBet, int bigBlindChips, int smallBlind,
			int smallBlindBet, int smallBlindChips, int turnPlayer, byte timeout, byte[] holeCards) {
		Dialogs.clearNotice();
		GameController.recordEvent(SoundEffect.BAI_START_GAME);
		GameController.vibrateShort();

		for (int i = 0; i < 2; i++)
			myHoleCards[i] = holeCards[i];

		onDealStart(timeout, smallBlindBet, dealer, bigBlind, smallBlind);

		for (int i = 0; i < players.size; i++) {
			final PlayerInfo player = (PlayerInfo) players.get(i);

			if (player != null) {
				if (player.rank == bigBlind) {
					player.bet = bigBlindBet;
					player.chips = bigBlindChips;
					int seatIdx = getSeatIndex(bigBlind);
					seats[seatIdx].setMoney(bigBlindChips);
				} else if (player.rank == smallBlind) {
					player.bet = smallBlindBet;
					player.chips = smallBlindChips;
					int seatIdx = getSeatIndex(smallBlind);
					seats[seatIdx].setMoney(smallBlindChips);
				} else if (player.rank != -1) {
					int seatIdx = getSeatIndex(player.rank);
					if (seatIdx >= 0)
						seats[seatIdx].setMoney(player.chips);
				}
			}
		}

		// turnTimeout was just set from timeout by onDealStart, so the countdown uses this game's
		// value in milliseconds.
		findSeatByPlayer(turnPlayer).playAmountChange(turnTimeout * 1000);
		final boolean myTurn = turnPlayer == GameController.currentUser.rank;
		setActionButtons(myTurn, myTurn, myTurn, myTurn, myTurn, myTurn);

		// maxBet becomes the small blind's bet, and that seat's label is shown directly with its
		// posted amount.
		maxBet = smallBlindBet;
		final int seatIdx = getSeatIndex(smallBlind);
		seatLabels[seatIdx].setText(LocalizedStrings.getText(487) + " " + smallBlindBet);
		seatLabels[seatIdx].setWidth(seatLabels[seatIdx].getPrefWidth());
		seatLabels[seatIdx].setVisible(true);
		showSeatBubble(smallBlind, LocalizedStrings.getText(487) + " " + smallBlindBet);
	}

	@Override
	public final void onMoneyChanged(int uid, int value, String text) {
		super.onMoneyChanged(uid, value, text);
		final PlayerInfo player = (PlayerInfo) findPlayer(uid);
		final int seatIdx = getSeatIndex(uid);
		if (seatIdx >= 0 && player != null)
			seats[seatIdx].setMoney(player.chips);
	}

	public final void onPlayerNotice(int uid, int type, String message, int dealer, int bigBlind, int smallBlind) {
		if (uid == GameController.currentUser.rank)
			setMenuVisible(true);

		// When another screen is current, the dialog is deferred by 1 s through
		// ConfirmDialogAction. Otherwise a modal option dialog opens at once, with an extra text
		// appended for type 1.
		if (GameController.gameManager.getCurrentScreen() != this)
			addAction(Actions.delay(1.0f, new ConfirmDialogAction(this, message, type)));
		else
			Dialogs.showOptionDialog(message + " " + (type == 1 ? LocalizedStrings.getText(721) : ""),
					new DialogOkListener(this, type), new DialogCancelListener(this, type), true).setModal(true);

		updateBlindMarkers(smallBlind, bigBlind, dealer);
	}

	public final void onPlayerJoin(int maxBet, long balance) {
		// maxBet is doubled, as in setRoomState. The balance goes to the user's coins only when
		// the local player is the owner, and to the owner's seat widget in any case.
		this.maxBet = maxBet * 2;
		onBet(maxBet);

		if (GameController.currentUser.rank == ownerId) {
			GameController.currentUser.setCoins(balance);
		}

		PlayerWidget widget = findSeatByPlayer(ownerId);
		if (widget != null && widget.getPlayer() != null) {
			widget.setMoney(balance);
		}
	}

	public final void onTurnUpdate(int uid, long balance, byte time, byte[] actions) {
		// myBet takes the balance and is later the minimum for type 1 in showBetDialog. For the
		// local player, each action code sets a button flag (1 ok, 2 all-in, 3 call, 4 fold, 6
		// raise; others are ignored), and check is enabled on every local turn. Afterwards the bet
		// of the player in turnSeat flies from their seat into the pot.
		myBet = balance;

		PlayerWidget widget = findSeatByPlayer(uid);
		if (widget != null) {
			widget.playAmountChange(time * 1000);
		}
		if (uid == GameController.currentUser.rank) {
			GameController.vibrateShort();

			boolean ok = false, showdown = false, call = false, raise = false, fold = false, check = false;

			for (int i = 0; i < actions.length; i++) {
				switch (actions[i]) {
				case 1:
					ok = true;
					break;
				case 2:
					showdown = true;
					break;
				case 3:
					call = true;
					break;
				case 4:
					fold = true;
					break;
				case 6:
					raise = true;
					break;
				default:
					break;
				}
			}

			check = true;

			setActionButtons(ok, check, call, raise, fold, showdown);
		}

		if (turnSeat != -1) {
			final int seatIdx = getSeatIndex(turnSeat);
			final PlayerInfo player = (PlayerInfo) findPlayer(turnSeat);

			if (seatIdx >= 0 && player != null)
				animateChipsToSeat(seatIdx, (long) player.bet);
		}
	}

	public final void onBuyInRequest(int buyIn, final String history, byte act, final int dealer,
			final int bigBlind, int smallBlind) {
		GameController.vibrateShort();
		setMenuVisible(true);
		roundState = act;

		final Label moneyLabel = (Label) popup2.findActor("money"), titleLabel = (Label) popup2.findActor("title"),
				minLabel = (Label) popup2.findActor("min"), maxLabel = (Label) popup2.findActor("max");
		final ValueSlider slider = (ValueSlider) popup2.findActor("slider");
		final Group group = (Group) popup2.findActor("group");
		final int minValue = buyIn, maxValue = minValue * 10;
		// The slider size is captured before setRange and written back afterwards, keeping its
		// place in the popup layout.
		final float sliderWidth = slider.getWidth(), sliderHeight = slider.getHeight();
		slider.setRange(minValue, maxValue);
		slider.setStepSize(1000);
		slider.setSize(sliderWidth, sliderHeight);
		slider.setValue(minValue);
		minLabel.setText(ViewUtils.formatGrouped(minValue));
		minLabel.pack();
		maxLabel.setText(ViewUtils.formatGrouped(maxValue));
		maxLabel.pack();
		moneyLabel.setText(ViewUtils.formatGrouped(minValue));
		titleLabel.setText(history);
		titleLabel.setHeight(titleLabel.getPrefHeight());
		minLabel.setX(20);
		maxLabel.setX(group.getWidth() - 20 - maxLabel.getPrefWidth());
		// The group height is recomputed from the amount label's top plus the title, then the
		// title is pinned near the top and the group re-centred.
		group.setHeight(moneyLabel.getTop() + titleLabel.getPrefHeight() + 5);
		titleLabel.setPosition((group.getWidth() - titleLabel.getWidth()) / 2,
				group.getHeight() - titleLabel.getHeight() - 5);

		ActorUtils.centerActor(group, popup2.getWidth() / 2, popup2.getHeight() / 2);
		// When another screen is current, the popup appears after 0.5 s through ShowWidgetAction
		// instead of at once.
		if (GameController.gameManager.getCurrentScreen() != this)
			addAction(Actions.delay(0.5f, new ShowWidgetAction(this)));
		else
			overlayStage.addActor(popup2);

		updateBlindMarkers(smallBlind, bigBlind, dealer);
	}

	public final void onSeatUpdate(int uid, String userName, long userMoney, int tableMoney, byte status) {
		// Updates the matching player's name, coins and table chips, and re-lays the seats. If the
		// local player takes a seat during play, their seat and cards 4 and 10 are cleared,
		// because they hold no cards in this hand. The player is then taken out of watching mode.
		roundState = status;
		for (int i = 0; i < players.size; i++) {
			final PlayerInfo player = (PlayerInfo) players.get(i);

			if (player.rank == uid) {
				player.rank = uid;
				player.setNickname(userName);
				player.setCoins(userMoney);
				player.chips = tableMoney;
				break;
			}
		}

		onLayoutChanged();

		if (GameController.currentUser.rank == uid && isPlaying) {
			getSeat(4).reset();
			chips[4].remove();
			chips[10].remove();
		}

		PlayerWidget widget = findSeatByPlayer(uid);
		if (widget != null && widget.getPlayer() != null)
			widget.setMoney(tableMoney);

		if (GameController.currentUser.rank == uid)
			setMenuVisible(false);
	}

	public final void onShowdown(int userId, final int[] usersId, final long[] profits, final byte[][] winCards,
			final String[] winnerTypes, final byte[][] myCards) {
		GameController.vibrateShort();
		potLabel.setVisible(false);
		// Display winner message
		setSeatMessage(userId, LocalizedStrings.getText(689), true);
		for (int i = 0; i < 6; i++) {
			if (usersId[i] != -1) {
				final int seatIdx = getSeatIndex(usersId[i]);

				if (seatIdx >= 0) {
					// Display all showdown cards
					for (int j = 0; j < winCards[i].length; j++) {
						final int idx2 = j * 6 + seatIdx;
						// j × 6 + seatIdx stays below 12 only for j = 0 and 1, so any further
						// entries in winCards are skipped.
						if (idx2 < 12) {
							chips[idx2].setCard(winCards[i][j], 2);
							if (designHeight == 240)
								boardStage.addActor(chips[idx2]);
						}
					}

					if (seatIdx == 4 && !watching && myCards != null && myCards[i] != null)
						showHoleCards(myCards[i]);

					if (usersId[i] == userId) {
						// Move all chips to the winner
						for (int k = 0; k < flyingChips.size; k++) {
							if (flyingChips.get(k) != null) {
								flyingChips.get(k).clearActions();
								chipGroup.addActor(flyingChips.get(k));
							}
						}
						flyingChips.clear();
						// shrink releases the backing storage of the now empty list.
						flyingChips.shrink();
						updateMoneyLabels();

						final SnapshotArray<Actor> children = chipGroup.getChildren();
						final Vector2 v = new Vector2(seats[seatIdx].getX() + seats[seatIdx].getWidth() / 2,
								seats[seatIdx].getY() + seats[seatIdx].getHeight() / 2);
						for (int k = children.size - 1; k >= 0; k--) {
							final Actor chip = children.get(k);
							if (chip != null) {
								// The stage position is taken before the chip leaves chipGroup, so
								// it does not jump when it is re-added to boardStage.
								final Vector2 v2 = chip.localToStageCoordinates(chip.localToParentCoordinates(
										new Vector2(-chip.getX(), -chip.getY())));
								chip.remove();
								chip.setPosition(v2.x, v2.y);

								boardStage.addActor(chip);
								// Child k leaves after 0.1 × (k + 1) / 3 s (child 0 at about 0.033
								// s, child 2 at 0.1 s), reaches the seat in 0.1 s, plays a sound
								// and then removes itself.
								chip.addAction(Actions.sequence(Actions.delay(0.1f * (k + 1) / 3),
										Actions.moveTo(v.x, v.y, 0.1f), new PlayChipSoundAction(this),
										Actions.removeActor()));
							}
						}
					}
					final PlayerInfo player = (PlayerInfo) players.get(seatOrder[seatIdx]);
					if (player != null) {
						player.chips += profits[i];
						seats[seatIdx].setMoney(player.chips);
						animateWinLose((long) (int) profits[i], usersId[i]);
					}

					if (seatIdx != 4)
						showSeatBubble2(seatIdx, winnerTypes[i]);
				}
			}
		}

		updateBlindMarkers(-1, -1, -1);
		// Win or lose is applied only to a seated local player holding both hole cards, and
		// resultText gets a fixed sentence for each case. Any other viewer gets only a sound
		// event.
		if (!watching && myHoleCards != null && myHoleCards[0] >= 0 && myHoleCards[1] >= 0) {
			if (userId == GameController.currentUser.rank) {
				onWin();
				resultText = "Tôi vừa thắng ván Poker này.";
			} else {
				onLose();
				resultText = "Tôi vừa thua ván Poker này.";
			}
		} else {
			GameController.recordEvent(SoundEffect.VOTAY);
		}
		// Ends the round state before the seat cards below are laid out for viewing.
		updateInfoLabel();

		// Seat cards stop animating and rest at their showdown targets: seat 4 at board-card size,
		// the others at ScreenLayout.minSize height with the card aspect ratio.
		for (int i = 0; i < seatOrder.length; i++) {
			for (int k = 0; k < 2; k++) {
				int idx = k * 6 + i;
				chips[idx].clearActions();
				if (i != 4)
					chips[idx].setSize(ScreenLayout.minSize * Card.cardWidth / Card.cardHeight, ScreenLayout.minSize);
				else
					chips[idx].setSize(cardWidth, cardHeight);
				chips[idx].setOrigin(chips[idx].getWidth() / 2, chips[idx].getHeight() / 2);
				chips[idx].setPosition(seatChipTargets[i][k].x, seatChipTargets[i][k].y);
			}
		}
	}

	public final void onChatMessage(String text, byte[] cards) {
		// Non-empty text goes to the local player's bubble and to statusLabel at seat 4's first
		// card target. The cards are then passed to showHoleCards, which ignores null.
		if (text != null && !text.equals("")) {
			showSeatBubble(GameController.currentUser.rank, text);
			statusLabel.setVisible(true);
			statusLabel.setText(text);
			statusLabel.layout();
			statusLabel.pack();
			statusLabel.setPosition(seatChipTargets[4][0].x, seatChipTargets[4][0].y);
		}
		showHoleCards(cards);
	}

	@Override
	public final void onLanguageChanged(Language lan) {
		super.onLanguageChanged(lan);

		rebuyButton.setText(LocalizedStrings.getText(687));
		leaveButton.setText(LocalizedStrings.getText(31));
		final Group group = (Group) popup2.findActor("group");
		leaveButton.setPosition(group.getWidth() / 2 - 4 - leaveButton.getWidth(), rebuyButton.getY());

		checkButton.setText(LocalizedStrings.getText(491));
		foldButton.setText(LocalizedStrings.getText(492));
		callButton.setText(LocalizedStrings.getText(489));
		okButton.setText(LocalizedStrings.getText(487));
		raiseButton.setText(LocalizedStrings.getText(490));
		allInButton.setText(LocalizedStrings.getText(488));
		waitLabel.setText(LocalizedStrings.getText(685));
	}

	public final void onTableSync(boolean started, byte seatCount, byte[] turnCards, Array<PlayerInfo> players) {
		// Copies each listed player's bet and chips onto the matching this.players entry by rank,
		// and records the local player's chips in myMoney. Known board cards are placed: a card
		// already on the stage gets its value, others are dealt. A reported start that the screen
		// is not yet playing triggers onDealStart before isPlaying takes started.
		roundState = seatCount;
		// The pot starts from the local total plus the bet of the turnSeat player; for example,
		// potAmount 3000 and a bet of 500 give 3500.
		long pot = this.potAmount;

		for (int i = 0; i < players.size; i++) {
			final PlayerInfo player = players.get(i);

			if (player != null) {
				for (int j = 0; j < this.players.size; j++) {
					final PlayerInfo player2 = (PlayerInfo) this.players.get(j);

					if (player2 != null && player.rank == player2.rank) {
						player2.bet = player.bet;
						player2.chips = player.chips;

						if (player.rank == GameController.currentUser.rank)
							myMoney = player.chips;

						if (turnSeat == player.rank)
							pot += (long) player.bet;
						break;
					}
				}
			}
		}

		onLayoutChanged();

		if (turnCards != null) {
			for (int i = 0; i < turnCards.length; i++) {
				if (turnCards[i] != -1) {
					// hasParent separates a board card already on the stage from an empty slot
					// that still needs its flight animation.
					if (handChips[i].hasParent()) {
						handChips[i].setCard(turnCards[i], 2);
					}
					else {
						dealCardToHand(turnCards[i]);
					}
				}
			}
		}
		this.potAmount = pot;
		potLabel.setText(ViewUtils.formatGrouped(pot));
		if (started && !isPlaying) {
			onDealStart((byte) turnTimeout, 0, dealerSeat, bigBlindSeat, smallBlindSeat);
		}

		isPlaying = started;
		refreshSeats();
		syncSeatViews();
		updateBlindMarkers(smallBlindSeat, bigBlindSeat, dealerSeat);
	}

	public final void onPotWithCards(byte[] turnCards, long pot) {
		// Each entry of turnCards other than -1 is dealt to the next free board slot in order;
		// then the pot is set and the seat labels are hidden.
		if (turnCards != null) {
			for (int i = 0; i < turnCards.length; i++) {
				if (turnCards[i] != -1) {

					dealCardToHand(turnCards[i]);
				}
			}
		}
		this.potAmount = pot;
		potLabel.setText(ViewUtils.formatGrouped(pot));

		for (int j = 0; j < 6; j++)
			seatLabels[j].setVisible(false);
	}

	public final void onNewRound(byte[] holeCards, byte[] seatCards, String message, byte[] turnActions, int myBet1,
			long pot, byte[] turnCards, int turnPlayer, int dealer, int smallBlind1, int bigBlind1, Array<PlayerInfo> players, byte turnTimeout1, boolean isPlaying) {
		Dialogs.clearNotice();

		GameController.vibrateLong();
		GameController.recordEvent(SoundEffect.BUZZ);

		myBet = myBet1;

		for (int i = 0; i < 2; i++)
			myHoleCards[i] = holeCards[i];

		setMenuVisible(false);

		updateBlindMarkers(smallBlind1, bigBlind1, dealer);
		onTableSync(isPlaying, (byte) players.size, turnCards, players);

		// The server's pot replaces the sum that onTableSync computed.
		this.potAmount = pot;
		onChatMessage(message, seatCards);

		for (int j = 0; j < players.size; j++) {
			final PlayerInfo player = players.get(j);
			if (player != null && player.rank >= 0) {
				int seatIdx = getSeatIndex(player.rank);
				if (seatIdx >= 0)
					showSeatBubble2(seatIdx, player.nickname2);
			}
		}

		onTurnUpdate(turnPlayer, myBet1, turnTimeout1, turnActions);

		// The board from dealIndex on: a card that onTableSync has dealt is not dealt twice.
		for (int i = dealIndex; turnCards != null && i < turnCards.length; i++) {
			if (turnCards[i] != -1)
				dealCardToHand(turnCards[i]);
		}

		potLabel.setText(ViewUtils.formatGrouped(this.potAmount));
	}

	@Override
	public final void onPlayerLeave(final int uid, final int ownerId) {
		// Seat arrows and money are re-synced after the base has removed the player.
		super.onPlayerLeave(uid, ownerId);
		syncSeatViews();
	}

	@Override
	public final void showWaitingButton() {
		super.showWaitingButton();

		hideStartButtonLater();
	}

	@Override
	protected final void onLayoutChanged() {
		Log2.logInfo(getScreenName(), "resetSeat: " + players.toString());

		int index = 0;
		for (int i = 0; i < seatOrder.length; i++) {
			if (players.get(i) != null && players.get(i).rank == GameController.currentUser.rank) {
				index = i;
				break;
			}
		}

		// total counts seated players; the sit button is shown only when more than one is present.
		int total = 0;
		for (int i = 0; i < seatOrder.length; i++) {
			final int seatIdx = (i + 4) % seatOrder.length;
			seatOrder[seatIdx] = (index + i) % seatOrder.length;
			if (players.get(seatOrder[seatIdx]) != null && players.get(seatOrder[seatIdx]).rank >= 0)
				total++;
		}

		// Load seats
		for (int i = 0; i < seatOrder.length; i++) {
			// Every one of the six positions in players must hold a non-null PlayerInfo here,
			// because its fields are read without a check.
			PlayerInfo player = (PlayerInfo) players.get(seatOrder[i]);
			seats[i].setPlayer(player);
			seats[i].playAmountChange(player.remainingTime);
			seats[i].setMoney(player.chips);
		}

		hideStartButtonLater();
		hideStartButton();
		hideStart();

		if (index == -1)
			setMenuVisible(true);
		else
			sitButton.setVisible(total > 1 ? true : false);

		updateBlindMarkers(smallBlindSeat, bigBlindSeat, dealerSeat);
	}

	@Override
	protected final void showMoneyDialog() {
		// Only the owner can open the money dialog.
		if (GameController.currentUser.rank == ownerId)
			super.showMoneyDialog();
	}

	@Override
	protected final void updateMoneyLabel(int money) {
		moneyButton.setText(ViewUtils.formatGrouped(money) + "/" + ViewUtils.formatGrouped(maxBet) + " "
				+ LocalizedStrings.getText(395));
		moneyButton.layout();
		moneyButton.pack();
		final int h = buttonSize - screenPadding * 2;
		moneyButton.setHeight(h);
		moneyButton.invalidate();
		moneyButton.layout();
		moneyButton.setPosition(sitButton.getX() - screenPadding - moneyButton.getWidth(),
				menuButton.getY() + menuButton.getHeight() / 2 - moneyButton.getHeight() / 2);
	}

	@Override
	public final void onDispose() {
		timerWidget.fadeOut();
		onLayoutChanged();
		waitLabel.setVisible(watching);
		// clear removes the pot chips together with their running actions.
		chipGroup.clear();
		chipGroup.setVisible(false);
		
		setActionButtons(false, false, false, false, false, false);

		for (int i = 0; i < chips.length; i++) {
			chips[i].setCard((byte) -1, 2);
			chips[i].remove();
			chips[i].setHighlighted(false);
		}
		for (int i = 0; i < handChips.length; i++) {
			handChips[i].setCard((byte) -1, 2);
			handChips[i].remove();
			handChips[i].setHighlighted(false);
		}

		for (int i = 0; i < 6; i++) {
			seatLabels[i].setVisible(false);
			getSeat(i).reset();
		}

		potLabel.setVisible(false);
		dealIndex = 0;
		isWaiting = false;
		turnSeat = -1;
		statusLabel.setVisible(false);
	}

	@Override
	public final void onWin() {
		super.onWin();
		GameController.recordEvent(SoundEffect.BAI_THANG);
	}

	@Override
	public final void onLose() {
		super.onLose();
		GameController.recordEvent(SoundEffect.BAI_THUA);
	}

	@Override
	public final void hide() {
		super.hide();
		// The buy-in popup is removed as well, since it sits on the overlay outside the base
		// screen's cleanup.
		popup2.remove();
	}

	@Override
	public final void resetStartButton() {
		super.resetStartButton();
		hideStartButtonLater();
		hideStartButton();
		hideStart();
	}

	@Override
	public final void show() {
		super.show();
		hideStartButtonLater();
		hideStartButton();
		hideStart();
	}

	public final void updateInfoLabel() {
		// Marks the round as over (not playing, waiting) and resets every seat widget. It closes
		// an open bet dialog, removes any actor named "rub" from the root, and, for the owner,
		// calls GameRequests.requestMinMaxBoard.
		isPlaying = false;
		isWaiting = true;
		for (int i = 0; i < seatOrder.length; i++) {
			PlayerWidget widget = getSeat(i);

			widget.reset();
		}

		if (maxDialog != null && maxDialog.hasParent())
			maxDialog.hide();

		Actor rub = getRoot().findActor("rub");
		if (rub != null)
			rub.remove();

		if (GameController.currentUser.rank == ownerId)
			GameRequests.requestMinMaxBoard();
	}

	/**
	 * Draws an arrow centred across the actor that jumps between two heights on a 400 ms clock.
	 * For the first 201 ms of each period its top sits half an arrow below the actor's top edge;
	 * for the rest it sits half an arrow above the bottom. The arrow is drawn from the clock, so
	 * it blinks without any actions.
	 */
	public static final class BlinkingMarker extends Actor {
		@Override
		public final void draw(final Batch batch, final float parentAlpha) {
			super.draw(batch, parentAlpha);

			float x = getX() + (getWidth() - GameAssets.arrowRegion.getRegionWidth()) / 2, y = 0;
			final long t = TimeUtils.millis() % 400;
			if (t <= 200)
				y = getY() + (getHeight() - GameAssets.arrowRegion.getRegionHeight() * 3 / 2);
			else
				y = getY() + GameAssets.arrowRegion.getRegionHeight() / 2;
			batch.draw(GameAssets.arrowRegion, x, y);
		}
	}
}
