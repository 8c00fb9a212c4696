/*
 * Drives a six-seat card table screen on top of BoardScreen. initLayout builds the board widgets
 * once, and server callbacks such as setRoomState, onStartTurn, onDeal, onRoundStart,
 * onPlayerAction and endRound then update them. Eighteen shared Card actors are dealt from the
 * board center to slotPositions, three per seat at indexes seat, seat + 6 and seat + 12. Bets
 * become chip images that fly from a seat toward the board center and are tracked in flyers;
 * endRound stacks them in frameGroup with layoutFrame and flies them to the winner's seat. The
 * seat on turn decides which buttons enter footerTable. initLayout must run before any callback,
 * because it sets the static slotCount and cardCount and creates the cards, markers, tables and
 * labels that resetTimer and the callbacks use directly.
 */
package vn.quaratra.liengtable.ui;

import com.badlogic.gdx.graphics.Color;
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
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.SnapshotArray;

import vn.quaratra.game.board.GameRequests;
import vn.quaratra.poker.PlayerInfo;
import vn.quaratra.poker.PokerTable;
import vn.quaratra.game.screen.BoardScreen;
import vn.quaratra.game.screen.Card;
import vn.quaratra.game.screen.PlayerWidget;
import vn.quaratra.models.UserLevelItem;
import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.screen.ScreenLayout;
import vn.quaratra.screen.ViewUtils;
import vn.quaratra.screen.WidgetFactory;
import vn.quaratra.dialog.Dialogs;
import vn.quaratra.ui.widget.ClosableDialog;
import vn.quaratra.ui.widget.ValueSlider;
import vn.me.engine.ui.ActorUtils;
import vn.me.engine.ui.Language;
import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;
import vn.lanbevan.iwin.IWinGame;

public final class BetPanel extends BoardScreen {

	/**
	 * Last pot value passed to setPot. It is kept so onLanguageChanged can rebuild the pot text; a
	 * value of 0 or below keeps the pot label off the board.
	 */
	private byte pot;

	/**
	 * activeSeat starts at -1 so no seat is on turn until onRoundStart or restoreTable sets one.
	 */
	public BetPanel(IWinGame app) {
		super(app);
		activeSeat = -1;
		pot = 0;
	}

	// id of the player whose turn it is
	int activeSeat;
	/**
	 * True when the current user is missing from the room's user list (set in setRoomState) or has
	 * vacated their seat (onSeatVacated). While true, free seats get tap markers and the toggle
	 * button stays hidden.
	 */
	boolean ownerAbsent;

	// total amount shown by the main button
	int timeLimit;

	/**
	 * Bet levels from the server. getCurrentLevel and getLevelFor stop at the first entry above
	 * the amount, so they expect ascending order; null makes both return 0.
	 */
	int[] levels;

	/**
	 * One card list per entry of the server's player list, in that list's order rather than seat
	 * order; dealCards and endRound map entry i to a seat through the matching player id.
	 */
	private Array<Array<Card>> slotCards;

	/**
	 * One marker per seat, centered on that seat's middle card position slotPositions[i][1];
	 * created lazily by updateMoneyLabels.
	 */
	private Image[] slotImages;

	/**
	 * Sits on the overlay stage and holds the action buttons only while the current user is on
	 * turn; it is cleared by restoreTable, endRound and resetTimer.
	 */
	Table footerTable;

	/**
	 * One background label per seat, created once in initLayout with a single-space text.
	 */
	private Label[] labels;
	/**
	 * Bet dialog from showBetDialog; each call replaces the reference with a new dialog.
	 */
	ClosableDialog dialog3;

	private ImageTextButton btnSubmit;
	/**
	 * Wired to RaiseListener and added to the footer for status code 1.
	 */
	private ImageTextButton btnSkip;
	/**
	 * Wired to SkipListener and added to the footer for status code 4.
	 */
	private ImageTextButton btnSetAll;
	/**
	 * Added to the footer on every turn of the current user, after the status-dependent buttons.
	 */
	private ImageTextButton btnFold;
	/**
	 * Added to the footer for status code 2.
	 */
	private ImageTextButton btnFollow;
	/**
	 * On the overlay stage only while more than one player is seated and the current user is
	 * seated (see updateExpandButton).
	 */
	private ImageButton toggleButton;

	/**
	 * Clips its children, so the main button is invisible while slideMainButton moves it outside
	 * the table's height.
	 */
	private Table actionTable;

	/**
	 * Six tappable markers covering the seat avatars in stage coordinates; updateSeatHits puts a
	 * marker on the board only for a free seat while ownerAbsent holds.
	 */
	private PokerTable.BlinkingMarker[] slotHits;

	private Label potLabel;
	/**
	 * Copied once from the board rectangle of buildSeatsForCount; they only serve to derive
	 * center.
	 */
	private float originX, originY, areaWidth, areaHeight;
	/**
	 * Point that every card is reset to before it is dealt.
	 */
	private Vector2 center;

	private float animDuration;

	/**
	 * slotPositions[seat][card] holds the bottom-left target of each of a seat's three cards.
	 */
	Vector2[][] slotPositions;
	/**
	 * Board rectangle used as the chip start when the seat is unknown, as the chip end point and
	 * to place frameGroup.
	 */
	private Rectangle bounds;
	/**
	 * Seconds per chip flight and per slide step of the main button.
	 */
	private final float speed = 0.3f;

	ImageTextButton mainButton;
	/**
	 * Main button's y right after creation; slideMainButton slides it back there.
	 */
	private float restY;
	/**
	 * First-option handler of the dialog built by showInfo.
	 */
	private ValueCallback listener;
	/**
	 * Chip images still flying toward the board center; endRound moves them into frameGroup and
	 * empties the list.
	 */
	private Array<Image> flyers = new Array<Image>();

	/**
	 * Builds the markers only on the first call, but refreshes the toggle button on every call.
	 * initLayout calls this after creating toggleButton, which updateExpandButton needs.
	 */
	private void updateSeatStates() {
		if (slotHits == null) {
			slotHits = new PokerTable.BlinkingMarker[6];

			for (int i = 0; i < 6; i++) {
				// For an unrotated, unscaled avatar, the inner conversion of (-x, -y) gives (0,
				// 0), so the outer call returns the avatar's bottom-left corner in stage
				// coordinates; the marker is placed there with the avatar's size.
				slotHits[i] = new PokerTable.BlinkingMarker();
				// get the stage position of the seat's avatar
				Vector2 stageCoordinates = seats[i].avatar.localToStageCoordinates(seats[i].avatar.localToParentCoordinates(new Vector2(
						-seats[i].avatar.getX(), -seats[i].avatar.getY())));
				slotHits[i].setSize((float) seats[i].avatar.getWidth(), (float) seats[i].avatar.getHeight());
				slotHits[i].setPosition(stageCoordinates.x, stageCoordinates.y);
				slotHits[i].addListener(new TapListener(this));
			}
		}
		updateExpandButton();
	}

	/**
	 * Needs slotPositions and slotCount, so it must follow their setup in initLayout; later calls
	 * leave the existing images alone.
	 */
	private void updateMoneyLabels() {
		if (slotImages == null) {
			slotImages = new Image[BetPanel.slotCount];
			for (int i = 0; i < slotImages.length; i++) {
				slotImages[i] = new Image(GameAssets.slotImage);
				slotImages[i].setTouchable(Touchable.disabled);
				ActorUtils.centerActor(slotImages[i], slotPositions[i][1].x, slotPositions[i][1].y);
			}
		}
	}

	/**
	 * clearActions cancels a slide in progress. The sequence moves the button up to the table's
	 * height, which is past the clipped top, then jumps it half its height below the table, runs
	 * MoneyLabelAction while it is hidden, and slides it back to restY.
	 */
	private void slideMainButton() {
		mainButton.clearActions();
		mainButton.addAction(Actions.sequence(Actions.moveTo(mainButton.getX(), (float) actionTable.getHeight(), animDuration),
				Actions.moveTo(mainButton.getX(), -((float) mainButton.getHeight()) / 2), new MoneyLabelAction(this), Actions
						.moveTo(mainButton.getX(), restY, animDuration)));
	}

	/**
	 * Finds the current user's entry in players by rank and takes its coins, or 0 if the user is
	 * absent. It returns the highest level not above that amount: with levels {1000, 5000, 20000}
	 * and 7000 coins, the scan keeps 1000, then 5000, and stops at 20000, giving 5000. Coins below
	 * the first level give 0.
	 */
	final int getCurrentLevel() {
		UserLevelItem user = null;

		for (int i = 0; i < players.size; i++) {
			if (players.get(i) != null && players.get(i).rank == GameController.currentUser.rank) {
				user = players.get(i);
				break;
			}
		}

		long money = 0;
		if (user != null) {
			money = user.getCoins();
		}

		int level = 0;

		if (levels != null) {
			for (int lv : levels) {
				if (lv > money) {
					break;
				}
				level = (int) Math.min(lv, money);
			}
		}

		return level;
	}

	// highest level not above the given amount
	final int getLevelFor(float money) {
		int level = 0;
		if (levels != null) {
			for (int lv : levels) {
				if (lv > money) {
					return level;
				}
				level = (int) Math.min(lv, money);
			}
		}
		return level;
	}

	/**
	 * The slider runs from the smallest level (0 when levels is null) to getCurrentLevel. min is
	 * clamped to max so the range is never inverted: with smallest level 2000 and coins 1500, max
	 * is 0 and min becomes 0. The value label starts at min and is updated by SliderLabelListener;
	 * OK goes through RaiseConfirmListener.
	 */
	final void showBetDialog() {
		String title = LocalizedStrings.getText(497);
		int min;
		if (levels != null) {
			min = levels[0];
			for (int i = 1; i < levels.length; i++) {
				if (levels[i] < min) {
					min = levels[i];
				}
			}
		} else {
			min = 0;
		}
		int max = getCurrentLevel();
		if (min > max) {
			min = max;
		}

		dialog3 = new ClosableDialog(title);
		dialog3.setSize(getWidth() / 2.0f, getHeight() / 3.0f);
		// The button table gets no size or padding because the OK button is placed in the content
		// table instead.
		dialog3.getButtonTable().sizeBy(0.0f);
		dialog3.getButtonTable().pad(0.0f);

		Label minLabel = WidgetFactory.createBackgroundLabel((Drawable) null, GameAssets.boldFont, Color.WHITE, ViewUtils.formatGrouped(min));
		// libGDX alignment codes: 8 is left and 1 is center, so the min label sits left and the
		// max label (16) sits right.
		minLabel.setAlignment(8, 1);
		Label maxLabel = WidgetFactory.createBackgroundLabel((Drawable) null, GameAssets.boldFont, Color.WHITE, ViewUtils.formatGrouped(max));
		maxLabel.setAlignment(16, 1);
		Label valueLabel = WidgetFactory.createBackgroundLabel((Drawable) null, GameAssets.regularFont, (Color) null,
				ViewUtils.formatGrouped(min));

		ValueSlider.ValueSliderStyle style = new ValueSlider.ValueSliderStyle();
		style.background = new NinePatchDrawable(GameAssets.sliderBackground);
		style.background.setMinHeight(buttonSize + 2);
		style.fill = new TextureRegionDrawable(GameAssets.sliderFill);
		style.knob = new TextureRegionDrawable(GameAssets.sliderKnobRegion);

		ValueSlider slider = new ValueSlider(min, max, 1000.0f, style, 0);
		slider.addListener(new SliderLabelListener(this, valueLabel, slider));
		ImageTextButton okButton = WidgetFactory.createSkinImageTextButton(GameAssets.skin, "OK", new RaiseConfirmListener(this, slider));

		Table rangeTable = new Table();
		rangeTable.add(minLabel).expand().left();
		rangeTable.add(maxLabel).expand().right();

		Table contentTable = dialog3.getContentTable();
		contentTable.add(rangeTable).width(getWidth() * 2.0f / 3.0f);
		contentTable.row();
		contentTable.add(valueLabel).fillX();
		contentTable.row();
		contentTable.add(slider).size(getWidth() * 2.0f / 3.0f, buttonSize);
		contentTable.row();
		contentTable.add(okButton).width(getWidth() / 4.0f).height(buttonSize).right();
		dialog3.show(this);
	}

	/**
	 * A rank of -1 marks an empty entry in players.
	 */
	private int countSeatedPlayers() {
		int count = 0;
		for (int i = 0; i < players.size; i++) {
			if (players.get(i).rank != -1) {
				count++;
			}
		}
		return count;
	}

	/**
	 * An occupied seat always loses its marker. A free seat shows its marker only while the
	 * current user is not seated. Seats where getSeat returns null are skipped, and slotHits must
	 * already exist.
	 */
	private void updateSeatHits() {
		for (int i = 0; i < seatOrder.length; i++) {
			PlayerWidget seatWidget = getSeat(i);
			if (seatWidget != null) {
				// seat is occupied
				if (seatWidget.getPlayer() != null && seatWidget.getPlayer().rank != -1) {
					slotHits[i].remove();
				}
				// seat is free
				else {
					// only a watching user can tap free seats
					if (ownerAbsent) {
						boardStage.addActor(slotHits[i]);
					} else {
						slotHits[i].remove();
					}
				}
			}
		}
	}

	/**
	 * Shows the toggle button only when at least two players are seated and the current user is
	 * one of them.
	 */
	private void updateExpandButton() {
		if (countSeatedPlayers() > 1 && !ownerAbsent) {
			overlayStage.addActor(toggleButton);
		} else {
			if (toggleButton.hasParent()) {
				toggleButton.remove();
			}
		}
	}

	/**
	 * Shows betBar only when at least two players are seated and no round is being played.
	 */
	private void updateTopButton() {
		if (countSeatedPlayers() > 1 && !isPlaying) {
			boardStage.addActor(betBar);
		} else {
			if (betBar.hasParent()) {
				betBar.remove();
			}
		}
	}

	// return the slot-based array of people who are playing
	private int[] buildSlotStates() {
		// Indexed by seat, not by list position. Seats with no matching player keep the default 0;
		// the loop reads the first slotCount entries of players, so players must hold at least
		// that many.
		int[] slotStates = new int[BetPanel.slotCount];
		for (int i = 0; i < BetPanel.slotCount; i++) {
			int slot = getSeatIndex(players.get(i).rank);
			if (slot != -1) {
				if (players.get(i).rank != -1) {
					slotStates[slot] = 1;
				} else {
					slotStates[slot] = 0;
				}
			}
		}
		return slotStates;
	}

	/**
	 * Pile of chips on the board. It is hidden between rounds, cleared at round start, and filled
	 * from flyers at endRound.
	 */
	Group frameGroup;

	private static NinePatchDrawable frameDrawable = new NinePatchDrawable(GameAssets.frameNinePatch);

	/**
	 * Stacks the children in layers of 16: four columns of four chips, each chip 3 units above the
	 * one before. Every new layer drops half a chip height, and odd layers shift right by half a
	 * chip width. The first chip lands at x = 3.5 chip widths, y = -h/2. All chips are then lifted
	 * by index * h/2, that height is taken as the group's, and the group is placed with its right
	 * edge at the board center minus padding, vertically centered.
	 */
	final void layoutFrame() {
		SnapshotArray<Actor> actorArray = frameGroup.getChildren();
		float fullWidth = GameAssets.chipRegions[0].getRegionWidth();
		float halfWidth = fullWidth / 2.0f;
		float rowHeight = (float) GameAssets.chipRegions[0].getRegionHeight();
		// each layer holds 4 x 4 items
		frameGroup.setWidth(4f * fullWidth);

		int index = 1;
		int rowIndex = 0;
		int colIndex = 0;

		for (int i = 0; i < actorArray.size; i++) {
			actorArray.get(i).setPosition(frameGroup.getWidth() - fullWidth - fullWidth * colIndex + halfWidth * (index % 2),
					3.0f * rowIndex - index * (rowHeight / 2.0f));
			if (rowIndex < 3) {
				rowIndex++;
			} else if (colIndex < 3) {
				colIndex++;
				rowIndex = 0;
			} else {
				index++;
				colIndex = 0;
				rowIndex = 0;
			}
		}

		for (int i = 0; i < actorArray.size; i++) {
			actorArray.get(i).moveBy(0, (index * rowHeight / 2.0f));
		}

		frameGroup.setHeight((index * rowHeight / 2.0f));

		// update the position
		frameGroup.setPosition(bounds.x + bounds.width / 2.0f - frameGroup.getWidth() - ScreenLayout.padding, bounds.y
				+ (bounds.height - frameGroup.getHeight()) / 2.0f);
	}

	// translate money amount into multiple actors
	private void spawnFlyers(int seatIndex, long amount, float duration) {
		// convert the amount to multiple chips
		int minChip = betAmount * 10;

		// With betAmount 1000 and amount 23500, minChip is 10000: 2 frame-1 chips, and the
		// remainder 3500 trimmed to 3000 gives 3 frame-0 chips. An amount of 4500 is below minChip
		// and gives 4 frame-0 chips by integer division.
		int[] chipFrames;
		if (amount < minChip) {
			chipFrames = new int[(int) (amount / betAmount)];
			for (int i = 0; i < chipFrames.length; i++) {
				chipFrames[i] = 0;
			}
		} else {
			int chip3s = (int) (amount / minChip);
			int remaining = (int) (amount % minChip);
			int chip1s = (remaining - remaining % 1000) / betAmount;
			chipFrames = new int[chip1s + chip3s];
			for (int i = 0; i < chipFrames.length; i++) {
				if (i < chip3s)
					chipFrames[i] = 1;
				else
					chipFrames[i] = 0;
			}
		}

		Vector2 start;

		if (seatIndex >= 0) {
			start = seats[seatIndex].localToStageCoordinates(seats[seatIndex].localToParentCoordinates(new Vector2(
					-seats[seatIndex].getX(), -seats[seatIndex].getY())));
			start.add(seats[seatIndex].getWidth() / 2.0f, seats[seatIndex].getHeight() / 2.0f);
		} else {
			start = new Vector2(bounds.x + bounds.width / 2.0f, bounds.y + bounds.height / 2.0f);
		}

		// the end point lies near the middle of the board
		Vector2 end = new Vector2(bounds.x + bounds.width / 2.0f - GameAssets.chipRegions[0].getRegionWidth() * 3, bounds.y
				+ (bounds.height - GameAssets.chipRegions[0].getRegionHeight()) / 2.0f);

		for (int i = 0; i < chipFrames.length; i++) {
			final Image chipImage = new Image(GameAssets.chipRegions[chipFrames[i]]);
			chipImage.setPosition(start.x, start.y);
			boardStage.addActor(chipImage);
			// Chip i waits (i + 1) * duration / 3 before flying; with 0.3 s the chips leave at
			// 0.1, 0.2, 0.3 s and so on. A duration of 0 places every chip at once.
			chipImage.addAction(Actions.sequence(Actions.delay((i + 1) * duration / 3), Actions.moveTo(end.x, end.y, duration),
					new ChipAddAction(this, chipImage)));
			flyers.add(chipImage);
		}
	}

	/**
	 * Set to 18 in initLayout, three cards for each of the six seats.
	 */
	private static int cardCount;
	/**
	 * Set to 6 in initLayout; it is static, so every instance shares it.
	 */
	static int slotCount;
	static final float slotGap = designHeight <= 320 ? ScreenLayout.itemSize * 1.5f : PlayerWidget.bigAvatarSize * 7 / 5;

	/**
	 * Card width that keeps the card's aspect ratio at a height of slotGap.
	 */
	static final float slotWidth = (Card.cardWidth * slotGap) / Card.cardHeight;
	/**
	 * Step between the current user's cards at seat 0; small designs scale it from the card frame
	 * width, larger ones use half a slot width.
	 */
	private static final float offsetX = BetPanel.designHeight <= 320 ? slotWidth
			* GameAssets.cardFrames[0].getRegionWidth() * 1.5f / GameAssets.cardRegion.getRegionWidth() : slotWidth / 2.0f;

	private static final float buttonSize2 = ScreenLayout.innerSize;
	/**
	 * Card height on the board, keeping the card's aspect ratio at width buttonSize2.
	 */
	private static final float buttonHeight = buttonSize2 * Card.cardHeight / Card.cardWidth;

	/**
	 * Step between a seat's cards, 1.5 card-frame widths scaled to the board card width, so the
	 * cards overlap.
	 */
	private static final float spacing = buttonSize2 * GameAssets.cardFrames[0].getRegionWidth() * 1.5f
			/ GameAssets.cardRegion.getRegionWidth();

	/**
	 * Card for seat s and card number j is cards[s + 6 * j].
	 */
	Card[] cards;
	/**
	 * Resets all 18 cards to value -1 at the board center, then gives each player's cards the
	 * values from slotCards at the same index as ids, so both must share an order. Cards are dealt
	 * round-robin: with three seated seats and delay 0.04, the second card (j = 1) of the second
	 * seated seat waits (1 * 3 + 1) * 0.04 = 0.16 s.
	 */
	private void dealCards(int[] slotStates, int[] ids, float delay) {
		// reset cards to the center of the board
		for (int i = 0; i < BetPanel.cardCount; i++) {
			cards[i].clearActions();
			cards[i].setScale(1.0f);
			cards[i].setCard((byte) -1, 3);
			cards[i].setSize(buttonSize2, buttonHeight);
			cards[i].setOrigin(cards[i].getWidth() / 2, cards[i].getHeight() / 2);
			cards[i].setRotation(0);
			ActorUtils.centerActor(cards[i], center.x, center.y);
		}

		ParallelAction[] parallelOfCards = new ParallelAction[BetPanel.cardCount];

		int length = 0;
		for (int i = 0; i < slotStates.length; i++) {
			if (slotStates[i] == 1) {
				++length;
			}
		}

		int index = 0;
		// assign card values to players' hands
		for (int i = 0; i < ids.length; i++) {
			int slot = getSeatIndex(ids[i]);
			if (slot != -1 && slotCards != null) {
				for (int j = 0; j < 3; j++) {
					cards[slot + j * 6].setCard(slotCards.get(i).get(j).cardValue, 3);
				}
			}
		}

		int totalCards = 0;
		for (int i = 0; i < slotStates.length; i++) {
			if (slotStates[i] == 1) {
				// for each player, deal 3 cards
				for (int j = 0; j < 3; j++) {
					index = i + BetPanel.slotCount * j;
					parallelOfCards[index] = Actions.parallel(Actions.sequence(new DealCardsAction(this),
							Actions.moveTo(slotPositions[i][j].x, slotPositions[i][j].y, delay)));
					if (index == 0)
						cards[index].addAction(parallelOfCards[index]);
					else
						cards[index].addAction(Actions.delay((j * length + totalCards) * delay, parallelOfCards[index]));
					boardStage.addActor(cards[index]);
				}
				totalCards++;
			}
		}

		// After the loop, index is the third card of the last seated seat (0 if none), so
		// CardLayoutAction runs once that card's other actions finish.
		cards[index].addAction(Actions.after(new CardLayoutAction(this, delay)));
	}

	/**
	 * Positive values add the label with the localized prefix plus the value; zero or negative
	 * values remove it.
	 */
	private void setPot(byte potValue) {
		pot = potValue;
		if (pot > 0) {
			boardStage.addActor(potLabel);
			potLabel.setText(LocalizedStrings.getText(952) + (int) pot);
		} else {
			potLabel.remove();
		}
	}

	// show the marker image at a seat
	private void showSlotImage(int seat) {
		// getSeatIndex returns -1 for unknown players, and that case is ignored here.
		if (seat >= 0)
			boardStage.addActor(slotImages[seat]);
	}

	/**
	 * The order matters: updateSeatStates needs toggleButton and seats, updateMoneyLabels needs
	 * slotPositions, and resetTimer must come last because it touches the cards, markers,
	 * actionTable, potLabel and footerTable created above. Most widgets are created only on the
	 * first call and reused afterward.
	 */
	@Override
	public final void initLayout() {
		super.initLayout();

		startButton.remove();

		timeLimit = betAmount;

		if (seatTypes == null) {
			seatTypes = new byte[2];
			seatTypes[0] = 2;
			seatTypes[1] = 0;
		}

		if (seatOrder == null) {
			seatOrder = new int[6];
		}

		bounds = buildSeatsForCount(boardStage);

		if (frameGroup == null) {
			frameGroup = new Group();
		} else {
			// Old chips are dropped so a reused group starts empty.
			frameGroup.clear();
		}
		frameGroup.setVisible(false);
		boardStage.addActor(frameGroup);

		if (labels == null) {
			labels = new Label[seatOrder.length];
			for (int i = 0; i < labels.length; i++) {
				labels[i] = WidgetFactory.createBackgroundLabel(BetPanel.frameDrawable, GameAssets.defaultFont, Color.WHITE, " ");
			}
		}

		slotCount = 6;
		cardCount = 18;

		if (center == null) {
			// The center is computed only once, so later layouts keep the first center.
			Rectangle rectangle = buildSeatsForCount(boardStage);
			originX = rectangle.x;
			originY = rectangle.y;
			areaWidth = rectangle.width;
			areaHeight = rectangle.height;
			center = new Vector2(originX + areaWidth / 2.0f, originY + areaHeight / 2.0f);
		}

		if (slotPositions == null) {
			slotPositions = new Vector2[BetPanel.slotCount][3];

			for (int i = 0; i < BetPanel.slotCount; i++) {
				slotPositions[i] = new Vector2[3];

				// cards are vertically centered on the seat
				float startY = seats[i].getY() + seats[i].getHeight() / 2 - buttonHeight / 2;

				for (int j = 0; j < 3; j++) {
					float startX;
					// Seats 1, 2 and 5 lay their cards to the right. Seats 3 and 4 lay them to the
					// left, with the third card ending at the seat's left edge. Seat 0, which
					// onLayoutChanged gives to the current user, uses the wider offsetX and aligns to
					// the seat's bottom.
					switch (i) {
					case 1:
					case 2:
					case 5:
						startX = seats[i].getRight() + spacing * j;
						break;
					case 3:
					case 4:
						startX = seats[i].getX() - buttonSize2 - 2 * spacing + spacing * j;
						break;
					case 0:
					default:
						startX = seats[i].getRight() + offsetX * j;
						startY = seats[i].getY();
						break;
					}
					slotPositions[i][j] = new Vector2(startX, startY);
				}
			}

			// Cards are created only together with the first slotPositions. Their size set here is
			// replaced by buttonSize2 when dealCards runs.
			if (cards == null) {
				cards = new Card[cardCount];
				for (int i = 0; i < cardCount; i++) {
					cards[i] = new Card((byte) -1, 3);
					cards[i].clearListeners();
					cards[i].setSize(Card.cardWidth, Card.cardHeight);
					cards[i].setOrigin(cards[i].getWidth() / 2, cards[i].getHeight() / 2);
					cards[i].setTouchable(Touchable.disabled);
					cards[i].setFaceUp(true);
				}
			}
		}

		if (btnSubmit == null) {
			btnSubmit = WidgetFactory.createYellowImageTextButton(GameAssets.skin, LocalizedStrings.getText(953), new ReadyListener(
					this));
		}

		if (btnFollow == null) {
			btnFollow = WidgetFactory.createSkinImageTextButton(GameAssets.skin, LocalizedStrings.getText(489), new FollowListener(
					this));
		}

		if (btnFold == null) {
			btnFold = WidgetFactory.createSkinImageTextButton(GameAssets.skin, LocalizedStrings.getText(491), new FoldListener(this));
		}

		if (btnSetAll == null) {
			btnSetAll = WidgetFactory.createSkinImageTextButton(GameAssets.skin, LocalizedStrings.getText(492), new SkipListener(this));
		}

		if (btnSkip == null) {
			btnSkip = WidgetFactory.createYellowImageTextButton(GameAssets.skin, LocalizedStrings.getText(487), new RaiseListener(this));
		}

		if (toggleButton == null) {
			toggleButton = createIconButton(GameAssets.toggleIcon, new WatchListener(this));
			toggleButton.setSize(buttonSize, buttonSize);
			toggleButton.setPosition(settingsButton.getX() - screenPadding - settingsButton.getWidth(), settingsButton.getY());
		}

		animDuration = speed;

		// Children are rebuilt as label then image so the text comes before the icon. The button
		// ignores touches, and its y at creation becomes restY.
		if (mainButton == null) {
			mainButton = WidgetFactory.createImageTextButtonWithImage(null, null, new TextureRegionDrawable(GameAssets.yellowIcon),
					GameAssets.boldFont, Color.YELLOW, "", null);
			mainButton.setWidth(getWidth() / 3);
			mainButton.setHeight(mainButton.getPrefHeight());
			mainButton.clearChildren();
			mainButton.add(mainButton.getLabel());
			mainButton.add(mainButton.getImage());
			mainButton.setTouchable(Touchable.disabled);
			restY = mainButton.getY();
		}

		if (actionTable == null) {
			actionTable = new Table();
			actionTable.setClip(true);
			actionTable.setSize(getWidth() / 3, mainButton.getPrefHeight());
			// Centered horizontally and placed midway down the space below topTable, with room for
			// 2.5 button heights.
			actionTable.setPosition((getWidth() - mainButton.getWidth()) / 2,
					topTable.getHeight() + (getHeight() - topTable.getHeight() - mainButton.getHeight() * 2.5f) / 2);
			actionTable.setTouchable(Touchable.enabled);
		}

		// addActor moves the button from any previous parent, so repeated layouts do not duplicate
		// it.
		actionTable.addActor(mainButton);

		boardStage.addActor(actionTable);

		if (listener == null) {
			listener = new EndRoundListener(this);
		}

		if (potLabel == null) {
			potLabel = WidgetFactory.createBackgroundLabel((Drawable) null, GameAssets.boldFont, Color.WHITE, LocalizedStrings.getText(952) + (int) pot);
			potLabel.setWidth(getWidth() / 3);
			potLabel.setTouchable(Touchable.disabled);
			// Placed directly below actionTable.
			potLabel.setPosition((getWidth() - potLabel.getWidth()) / 2, actionTable.getY() - potLabel.getHeight());
		}

		// Copies topTable's padding and gives every cell equal size. Its width leaves room for two
		// buttons and three paddings, and it is aligned to the overlay's right edge.
		if (footerTable == null) {
			footerTable = new Table();
			footerTable.pad(topTable.getPadTop(), topTable.getPadLeft(), topTable.getPadBottom(), topTable.getPadRight());
			footerTable.defaults().expand().uniform().fill();
			footerTable.setSize(topTable.getWidth() - buttonSize * 2 - screenPadding * 3, topTable.getHeight());
			footerTable.setX(overlayStage.getWidth() - footerTable.getWidth());
			overlayStage.addActor(footerTable);
			footerTable.toFront();
		}

		updateSeatStates();

		updateMoneyLabels();

		resetTimer();
	}

	/**
	 * The byte is scaled by 1000, so 5 gives a bet value of 5000.
	 */
	public final void setTimeLimit(byte aLimit) {
		setBetValue((long) (aLimit * 1000));
		updateExpandButton();
		updateSeatHits();
	}

	/**
	 * ownerPlayer is the current user's entry in the room list, found by rank; ownerAbsent records
	 * whether it was missing.
	 */
	@Override
	public final void setRoomState(byte roomLevel, byte status, int timeSec, int betValue, Array<UserLevelItem> users) {
		super.setRoomState(roomLevel, status, timeSec, betValue, users);

		ownerPlayer = null;
		for (UserLevelItem user : users) {
			if (user.rank == GameController.currentUser.rank) {
				ownerPlayer = user;
				break;
			}
		}

		ownerAbsent = (ownerPlayer == null);

		betAmount = betValue;

		hideStart();
		hideStartButton();
	}

	/**
	 * When a round is already running: clears the chip pile, shows the action table and pot,
	 * starts the turn seat's timer and resets the others. It adds the user's buttons when they are
	 * on turn, and rebuilds slotCards so that only the current user's entry holds real card
	 * values. It then deals without delay and flies the turn amount from seat 0, which
	 * onLayoutChanged gives to the current user.
	 */
	public final void onRoundStart(byte potValue, int turn, String email, int[] seatToSskStatus, Array<Byte> cards,
			Array<PlayerInfo> playerMoneys, int time, boolean playing, int taskToak, int[] aLevels) {
		isPlaying = playing;

		if (playing) {
			frameGroup.clearChildren();
			frameGroup.setVisible(true);

			moneyButton.remove();
			// display the action and time limit label
			boardStage.addActor(actionTable);
			activeSeat = taskToak;
			levels = aLevels;
			timeLimit = turn;

			slideMainButton();

			setPot(potValue);

			updateExpandButton();
			updateTopButton();

			PlayerWidget seat = findSeatByPlayer(taskToak);
			seat.playAmountChangeFrom(30000L, time * 1000);
			for (int s = 0; s < seats.length; s++) {
				if (seats[s] != seat) {
					seats[s].reset();
				}
			}
			// the player on turn gets the action buttons
			if (ownerPlayer != null && taskToak == ownerPlayer.rank) {
				for (int i = 0; i < seatToSskStatus.length; i++) {
					// Each status code adds at most one button; codes other than 1, 2 and 4 add
					// nothing, while fold and submit are always added.
					switch (seatToSskStatus[i]) {
					case 1:
						footerTable.add(btnSkip);
						break;
					case 2:
						footerTable.add(btnFollow);
						break;
					case 4:
						footerTable.add(btnSetAll);
						break;
					}
				}
				footerTable.add(btnFold);
				footerTable.add(btnSubmit);
			}

			showSeatBubble(GameController.currentUser.rank, email);

			// sync player cards
			int[] playerSeats = new int[playerMoneys.size];
			slotCards = new Array<Array<Card>>();
			for (int i = 0; i < playerMoneys.size; i++) {
				PlayerInfo playerInfo = playerMoneys.get(i);
				playerSeats[i] = playerInfo.rank;
				Array<Card> playerCards = new Array<Card>();
				if (playerInfo.isDealer) {
					showSlotImage(getSeatIndex(playerInfo.rank));
				}
				for (int j = 0; j < 3; j++) {
					// Needs at least three values in cards for the current user's entry.
					if (playerMoneys.get(i).rank == GameController.currentUser.rank) {
						playerCards.add(new Card(cards.get(j).byteValue(), 3));
					} else {
						playerCards.add(new Card((byte) -1, 3));
					}
				}
				slotCards.add(playerCards);
			}

			dealCards(buildSlotStates(), playerSeats, 0);
			spawnFlyers(0, turn, 0);
		} else {
			updateExpandButton();
		}
	}

	// send a bet request
	@Override
	public final void sendMoneyUpdate(int value) {
		GameCommands.sendAction(roomId, tableId, (byte) 6, value);
	}

	/**
	 * The chip pile is shown only while time is positive.
	 */
	public final void setTurn(int time, byte potVal) {
		timeLimit = time;
		// show the main button
		setPot(potVal);
		slideMainButton();
		frameGroup.setVisible(time > 0);
	}

	/**
	 * Clears the seat's marker and cards before the player is removed, then hands ownership to
	 * newOwner. If the vacating player is the current user, the view switches to the unseated
	 * state.
	 */
	public final void onSeatVacated(int seatTaken, int newOwner) {
		int slot = getSeatIndex(seatTaken);
		if (slot != -1) {
			slotImages[slot].remove();
			if (slotCards != null) {
				for (int i = 0; i < 3; i++) {
					cards[slot + i * 6].remove();
				}
			}
		}

		removePlayer(seatTaken);
		changeOwner(newOwner);

		if (GameController.currentUser.rank == seatTaken) {
			ownerAbsent = true;
			hideStartButton();
			hideStart();
			if (toggleButton.hasParent()) {
				toggleButton.remove();
			}
		}

		updateSeatHits();

		updateExpandButton();
		updateTopButton();
	}

	/**
	 * A positive deduct replaces the current user's coins through setCoins rather than subtracting
	 * from them.
	 */
	public final void setBetAmount(int value, long deduct) {
		betAmount = value;
		if (deduct > 0) {
			GameController.currentUser.setCoins(deduct);
		}
		onBet(betAmount);
	}

	/**
	 * A positive amount grows timeLimit and replays the slide. Action 3 shows the seat marker, and
	 * chips fly from the acting seat, or from the board center when the seat is unknown.
	 */
	public final void onPlayerAction(int taskToak, String string, int play_id, int money) {
		showSeatBubble(taskToak, string);

		if (money > 0) {
			timeLimit += money;
			slideMainButton();
		}

		if (play_id == 3) {
			showSlotImage(getSeatIndex(taskToak));
		}

		spawnFlyers(getSeatIndex(taskToak), money, speed);
	}

	/**
	 * After the base class adds the player, every seat that buildSlotStates reports as not seated
	 * loses its cards and marker.
	 */
	@Override
	public final void onPlayerJoin(int player, UserLevelItem playerInfo) {
		super.onPlayerJoin(player, playerInfo);

		hideStart();
		hideStartButton();

		updateExpandButton();
		updateTopButton();

		int[] slotToStates = buildSlotStates();

		for (int i = 0; i < slotToStates.length; i++) {
			if (slotToStates[i] != 1) {
				for (int j = 0; j < 3; j++) {
					if (cards[i + j * 6] != null) {
						cards[i + j * 6].remove();
					}
				}

				if (slotImages[i] != null) {
					slotImages[i].remove();
				}
			}
		}
	}

	/**
	 * The timeLimit parameter shadows the field, so the field keeps its value; the byte is scaled
	 * by 1000 for the seat timer. Buttons are rebuilt only when the active player is the current
	 * user.
	 */
	public final void restoreTable(int activePlayerId, int[] slotToStatus, int[] levels, byte timeLimit) {
		footerTable.clearChildren();

		activeSeat = activePlayerId;
		this.levels = levels;

		PlayerWidget seat = findSeatByPlayer(activePlayerId);
		// set the timer of the active avatar
		seat.playAmountChange(timeLimit * 1000);
		for (int i = 0; i < seats.length; i++) {
			if (seats[i] != seat) {
				seats[i].reset();
			}
		}

		if (activePlayerId == GameController.currentUser.rank) {
			// show up the buttons
			for (int i = 0; i < slotToStatus.length; i++) {
				switch (slotToStatus[i]) {
				case 1:
					footerTable.add(btnSkip);
					break;
				case 2:
					footerTable.add(btnFollow);
					break;
				case 4:
					footerTable.add(btnSetAll);
					break;
				}
			}
			footerTable.add(btnFold);
			footerTable.add(btnSubmit);
		}
	}

	/**
	 * Winner and reveal handling, in order: stop and gather the flying chips into frameGroup,
	 * stack them, fly them to the winner, reveal the other finishers' cards, then reset seats,
	 * buttons, pot and action table. isFinish, won_card, slotCards and wonCards must share one
	 * index order.
	 */
	public final void endRound(int won, int[] isFinish, String[] won_card, Array<Array<Card>> wonCards) {
		showSeatBubble(won, LocalizedStrings.getText(396));

		isPlaying = false;
		updateSeatHits();
		updateTopButton();

		final int slot = getSeatIndex(won);

		for (int i = 0; i < flyers.size; i++) {
			if (flyers.get(i) != null) {
				flyers.get(i).clearActions();
				frameGroup.addActor(flyers.get(i));
			}
		}

		flyers.clear();
		flyers.shrink();

		layoutFrame();

		SnapshotArray<Actor> actorArray = frameGroup.getChildren();

		final Vector2 end = new Vector2(seats[slot].getX() + seats[slot].getWidth() / 2, seats[slot].getY() + seats[slot].getHeight()
				/ 2);
		// Chip flights are halved to 0.15 s when more than 20 chips are stacked.
		float duration = (actorArray.size > 20) ? 0.15f : 0.3f;
		// move the chips to the winner
		for (int i = actorArray.size - 1; i >= 0; i--) {
			final Actor actor = actorArray.get(i);
			if (actor == null) {
				continue;
			}
			// The chip's position is turned into stage coordinates before it is re-parented to
			// boardStage, so it starts where it was stacked.
			Vector2 local = actor.localToStageCoordinates(actor.localToParentCoordinates(new Vector2(-actor.getX(), -actor.getY())));

			actor.remove();
			actor.setPosition(local.x, local.y);
			boardStage.addActor(actor);
			actor.addAction(Actions.sequence(Actions.delay((i + 1) * duration / 3), Actions.moveTo(end.x, end.y, duration),
					new ChipSoundAction(this), Actions.removeActor()));
		}

		// reveal the other players' cards
		if (slotCards != null) {
			for (int i = 0; i < isFinish.length; i++) {
				if (isFinish[i] != -1 && isFinish[i] != GameController.currentUser.rank) {
					int slot2 = getSeatIndex(isFinish[i]);
					if (slot2 != -1) {
						showSeatBubble(isFinish[i], won_card[i]);

						Array<Card> sentCards = slotCards.get(i);
						Array<Card> wonPlayerCards = wonCards.get(i);
						for (int j = 0; j < sentCards.size; j++) {
							cards[slot2 + j * 6].setCard(wonPlayerCards.get(j).cardValue, 3);
							cards[slot2 + j * 6].setFaceUp(true);
						}
					}
				}
			}
		}

		for (int k = 0; k < seats.length; k++) {
			seats[k].reset();
		}

		// Only the room owner requests the new board limits.
		if (GameController.currentUser.rank == ownerId) {
			GameRequests.requestMinMaxBoard();
		}

		footerTable.clearChildren();

		setPot((byte) 0);

		actionTable.remove();

		boardStage.addActor(moneyButton);

		if (won != -1) {
			if (won == GameController.currentUser.rank) {
				onWin();
			} else {
				onLose();
			}
		}
	}

	/**
	 * The first option uses the stored EndRoundListener and the second a new
	 * RoundEndCheckListener.
	 */
	public final void showInfo(String string) {
		Dialogs.showTwoOptionDialog(string, LocalizedStrings.getText(109), listener, LocalizedStrings.getText(494),
				new RoundEndCheckListener(this));
	}

	@Override
	public final void onLanguageChanged(Language language) {
		super.onLanguageChanged(language);
		btnSkip.setText(LocalizedStrings.getText(487));
		btnFollow.setText(LocalizedStrings.getText(489));
		btnSetAll.setText(LocalizedStrings.getText(492));
		btnFold.setText(LocalizedStrings.getText(491));
		btnSubmit.setText(LocalizedStrings.getText(953));
		// Rebuilds the pot text with the new prefix, or removes the label when the pot is 0.
		setPot(pot);
	}

	/**
	 * The timer is reset only when resetTimer is false. Cards are dealt at once, and the current
	 * user's own seat then loses its three board cards and marker.
	 */
	public final void onDeal(int[] playerIds, Array<Array<Card>> cards2, boolean resetTimer) {

		if (!resetTimer)
			resetTimer();

		isPlaying = true;

		slotCards = cards2;
		dealCards(buildSlotStates(), playerIds, 0);

		int s = getSeatIndex(GameController.currentUser.rank);

		if (s != -1) {
			if (slotCards != null) {
				for (int i = 0; i < 3; i++)
					cards[i * 6 + s].remove();
			}
			slotImages[s].remove();
		}

		updateExpandButton();
		// hide the money label first
		moneyButton.remove();
		// display the action and time limit label
		boardStage.addActor(actionTable);

		slideMainButton();
	}

	/**
	 * Starts a round: clears the chip pile and deals with a 0.04 s stagger. Each listed player on
	 * a known seat then sends betAmount in chips at the normal speed, while unknown seats are
	 * skipped.
	 */
	public final void onStartTurn(int[] slotsUsers, String email, Array<Array<Card>> cards2) {
		resetTimer();

		isPlaying = true;

		boardStage.addActor(actionTable);

		moneyButton.remove();

		frameGroup.clearChildren();
		frameGroup.setVisible(true);

		slotCards = cards2;
		dealCards(buildSlotStates(), slotsUsers, 0.04f);

		if (!ownerAbsent) {
			showSeatBubble(GameController.currentUser.rank, email);
		}

		// do player's betting
		for (int i = 0; i < slotsUsers.length; i++) {
			int slot = getSeatIndex(slotsUsers[i]);
			if (slot != -1) {
				spawnFlyers(slot, betAmount, speed);
			}
		}
	}

	/**
	 * Clears the board: seat timers reset, all cards, markers and seat markers come off, and the
	 * pot and action table are removed. The empty footer is brought to the front. Every array and
	 * widget used here must already exist.
	 */
	@Override
	public final void resetTimer() {
		super.resetTimer();
		for (PlayerWidget seat : seats) {
			seat.reset();
		}
		for (Card card : cards)
			card.remove();
		for (Image slotImage : slotImages)
			slotImage.remove();

		for (PokerTable.BlinkingMarker hit : slotHits) {
			hit.remove();
		}
		actionTable.remove();
		potLabel.remove();
		footerTable.clearChildren();
		footerTable.toFront();
	}

	/**
	 * Seat visuals are cleared before the base class drops the player.
	 */
	@Override
	public final void onPlayerLeave(int player, int change) {
		int slot = getSeatIndex(player);
		if (slot != -1) {
			if (slotCards != null) {
				for (int i = 0; i < 3; i++) {
					cards[slot + i * 6].remove();
				}
			}
			slotImages[slot].remove();
		}

		super.onPlayerLeave(player, change);

		hideStart();
		hideStartButton();

		updateExpandButton();
		updateTopButton();
	}

	/**
	 * Rotates the seats so the current user sits at seat 0 and the following seats take lower list
	 * indexes. Example: user at index 2 gives seatOrder [2, 1, 0, 5, 4, 3]. If the user is not in
	 * players, the order stays 0 to 5. players must have at least six entries.
	 */
	@Override
	protected final void onLayoutChanged() {
		int taskToak = -1;
		// build order relative to the current user
		for (int i = 0; i < seatOrder.length; i++) {
			seatOrder[i] = i;
			if (players.get(i).rank == GameController.currentUser.rank) {
				taskToak = i;
			}
		}

		if (taskToak >= 0) {
			for (int i = 0; i < 6; i++) {
				int result = taskToak - i;
				if (result < 0) {
					result += 6;
				}
				seatOrder[i] = result;
			}
		}

		for (int j = 0; j < seatOrder.length; j++) {
			UserLevelItem temp = players.get(seatOrder[j]);
			PlayerWidget seat = getSeat(j);
			seat.setPlayer(temp);
		}
	}

	@Override
	protected final void showMoneyDialog() {
		// Only the room owner, whose rank equals ownerId, gets the dialog.
		if (GameController.currentUser.rank == ownerId) {
			super.showMoneyDialog();
		}
	}

	@Override
	protected final void updateMoneyLabel(int amount) {
		super.updateMoneyLabel(amount);
		// Centered horizontally. Vertically it sits at half the board height plus half the top bar
		// height: with a 480 board and an 80 bar, y is 280.
		moneyButton.setPosition(boardStage.getWidth() / 2 - moneyButton.getWidth() / 2, (boardStage.getHeight() + topTable.getHeight()) / 2);

	}

	@Override
	public final void show() {
		super.show();
	}
}
