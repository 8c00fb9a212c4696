/*
 * Draws a five-seat card table and updates it from server-driven calls that start, deal, time
 * turns, record player actions, show results and reconnect. Each seat has up to five card slots,
 * bet and status labels, a card-back image and an avatar overlay, and the chips of a shared pot
 * are drawn around the table centre. initLayout creates or reuses every widget and must run before
 * any other method, because the others index into the per-seat arrays it builds. onLayoutChanged
 * rotates seatOrder so the local user always sits at seat 2, and the flat cards array is indexed
 * as seatOrder.length * slot + seat. The watching flag marks a local user who is not seated; it
 * decides whether the watch button, the empty-seat overlays and the win or lose report are used.
 */
package vn.quaratra.poker;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.removeActor;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;
import static vn.quaratra.screen.LocalizedStrings.getText;
import static vn.quaratra.screen.ViewUtils.formatGrouped;
import static vn.quaratra.screen.WidgetFactory.createBackgroundLabel;
import static vn.quaratra.screen.WidgetFactory.createSkinImageTextButton;
import static vn.quaratra.screen.WidgetFactory.createYellowImageTextButton;
import static vn.me.engine.ui.ActorUtils.centerActor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.SnapshotArray;

import vn.quaratra.game.screen.BoardScreen;
import vn.quaratra.game.screen.Card;
import vn.quaratra.game.screen.PlayerWidget;
import vn.quaratra.client.SoundManager.SoundEffect;
import vn.quaratra.models.UserLevelItem;
import vn.quaratra.network.GlobalService;
import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.ScreenLayout;
import vn.quaratra.dialog.Dialogs;
import vn.quaratra.ui.widget.ClosableDialog;
import vn.quaratra.ui.widget.ValueSlider;
import vn.me.engine.ui.BackgroundGroup;
import vn.me.engine.ui.Language;
import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;
import vn.lanbevan.iwin.IWinGame;

public final class XiToTableScreen extends BoardScreen {
    /**
     * Static, so every instance shares one drawable as the background of all bet and status
     * labels.
     */
    private static NinePatchDrawable emptyBackground = new NinePatchDrawable(GameAssets.emptyPatch);
    /**
     * Set in initLayout from designHeight; because they are static, the last screen to run
     * initLayout decides them.
     */
    private static float cardWidth, cardHeight;
    /**
     * Holds seatOrder.length * 5 cards, with seat s in slot k at index k * seatOrder.length + s.
     * With 5 seats, seat 2 in slot 3 is index 17.
     */
    private Card[] cards;
    /**
     * Centre of the table area, computed once; dealt cards start their move from here.
     */
    private Vector2 centerPoint;
    /**
     * Indexed [seat][slot] in stage coordinates; the five slots of a seat step right by two fifths
     * of a card width, so the cards overlap.
     */
    private Vector2[][] slotPositions;
    private ImageTextButton foldButton, skipTurnButton, callButton, checkButton, allInButton, raiseButton;
    private Table actionTable;
    private Label waitingLabel;
    ImageButton watchButton;
    /**
     * The local user's own cards, with -1 for unknown. showResult reports a win or loss only when
     * at least one entry is 0 or more.
     */
    byte[] handCards;
    private BackgroundGroup showdownPanel;
    Card[] showdownCards;
    private Label showdownTitle;
    private Label[] betLabels;
    private Image[] cardBackImages;
    /**
     * Running pot total, mirrored by potLabel and by the visibility of chipGroup through
     * setTotalBet.
     */
    private long totalBet;
    Label showdownCountdown;
    /**
     * One marker per seat, laid over the avatar; it is shown on empty seats only while watching,
     * and its listener handles a tap there.
     */
    private PokerTable.BlinkingMarker[] cardOverlays;
    private Label[] statusLabels;
    BackgroundGroup gamePanel;
    private Table infoTable;
    private ImageTextButton buyChipsButton;
    private Label minBetLabel, maxBetLabel, messageLabel2;
    Group chipGroup;
    /**
     * Chips still flying toward the pot; showResult stops them and moves them into chipGroup
     * before paying the winner.
     */
    private Array<Image> chipImages = new Array<Image>();
    private ValueCallback uiHelper;
    Label currentBetLabel;
    private ImageTextButton sitButton;
    ClosableDialog betDialog;
    ValueSlider betSlider;
    byte playerCount;
    /**
     * Rounded start value of betSlider, taken when startGame opens the buy-in panel.
     */
    int sliderValue;
    private Rectangle tableArea;
    ClosableDialog raiseDialog;
    private Label minLabel;
    private Label maxLabel;
    Label currentLabel;
    ValueSlider raiseSlider;
    private ImageTextButton raiseOkButton;
    /**
     * Rounded start value of raiseSlider, taken each time showRaiseDialog opens.
     */
    int raiseValue;
    private Label potLabel;
    /**
     * Start values of bet dialog types 0 and 1; resetRound sets maxRaise to twice the blind, and
     * updateTimer and reconnect overwrite it from the server.
     */
    int bigBlind, maxRaise;
    /**
     * True while the local user has no seat; several methods set it and then call setMenuVisible
     * with it.
     */
    boolean watching;
    byte gameType;

    public XiToTableScreen(IWinGame game) {
        super(game);
    }

    /**
     * Walks the seats through seatOrder. An occupied entry (non-null, rank not -1) shows its chips
     * and hides the overlay; an empty one shows zero money, hidden, and gets the sit-down overlay
     * only while watching. Nothing runs when players is null or empty.
     */
    private void swapSeats() {
        if (players != null && players.size > 0) {
            for (int i = 0; i < seatOrder.length; i++) {
                PlayerInfo info = (PlayerInfo) players.get(seatOrder[i]);
                if (info != null && info.rank != -1) {
                    seats[i].moneyLabel.setVisible(true);
                    seats[i].setMoney(info.chips);
                    cardOverlays[i].remove();
                } else {
                    seats[i].moneyLabel.setVisible(false);
                    seats[i].setMoney(0L);
                    if (watching) {
                        boardStage.addActor(cardOverlays[i]);
                    } else {
                        cardOverlays[i].remove();
                    }
                }
            }
        }
    }

    /**
     * Lays out chipGroup's children in a staggered grid. Each column holds a stack of 4 chips,
     * each chip 3 px higher than the last, and a row holds 4 columns filled right to left, so a
     * row takes 16 chips; odd rows shift right by half a chip. Worked example, first chip with
     * chip width w and height h: rowCount 1, colCount 0 gives x = 4w - w + w/2 = 3.5w and y =
     * -h/2. Each new row sits half a chip lower.
     */
    final void updateSeatStates() {
        float posX, posY;
        int rowCount, colCount, stackIndex;
        SnapshotArray<Actor> chips = chipGroup.getChildren();
        float chipWidth = GameAssets.chipRegions[0].getRegionWidth();
        float chipHeight = GameAssets.chipRegions[0].getRegionHeight();
        chipGroup.setWidth(chipWidth * 4);
        rowCount = 1;
        colCount = 0;
        stackIndex = 0;
        for (int j = 0; j < chips.size; j++) {
            Actor img = chips.get(j);
            // rowCount % 2 * chipWidth / 2 evaluates left to right, so it is w/2 on odd rows and 0
            // on even rows.
            posX = chipGroup.getWidth() - chipWidth - colCount * chipWidth + rowCount % 2 * chipWidth / 2;
            posY = stackIndex * 3.0f - rowCount * (chipHeight / 2);
            img.setPosition(posX, posY);
            if (stackIndex < 3) {
                stackIndex++;
            } else if (colCount < 3) {
                colCount++;
                stackIndex = 0;
            } else {
                rowCount++;
                stackIndex = 0;
                colCount = 0;
            }
        }
        // Lifts every chip by the total stack depth so the lowest row ends near y = 0 inside the
        // group.
        for (int j = 0; j < chips.size; j++) {
            chips.get(j).moveBy(0, rowCount * chipHeight / 2);
        }
        // Resize group
        chipGroup.setHeight(rowCount * chipHeight / 2);
        // Places the group so its right edge is one padding left of the table centre and its top
        // is at the centre line.
        chipGroup.setPosition(tableArea.x + tableArea.width / 2 - chipGroup.getWidth() - ScreenLayout.padding,
                tableArea.y + tableArea.height / 2 - chipGroup.getHeight());
    }

    /**
     * Only the overlays change here. A seat whose widget holds a player with a valid rank hides
     * its overlay; an empty seat shows it only while watching. Seats with no widget are skipped.
     */
    private void updateMoneyLabels() {
        for (int i = 0; i < seatOrder.length; i++) {
            PlayerWidget w = getSeat(i);
            if (w == null) {
                continue;
            }
            if (w.getPlayer() != null && w.getPlayer().rank != -1) {
                cardOverlays[i].remove();
            } else {
                if (watching) {
                    boardStage.addActor(cardOverlays[i]);
                } else {
                    cardOverlays[i].remove();
                }
            }
        }
    }

    /**
     * A negative index does nothing, and null or empty text removes the label. Otherwise every bet
     * label is repositioned, not just this one. Layouts taller than 320 centre each label on top
     * of its seat; smaller ones put it at the seat's first card slot.
     */
    private void setBetText(int index, String text) {
        if (index < 0) {
            return;
        }
        if (text != null && !text.equals("")) {
            betLabels[index].setText(text);
            betLabels[index].invalidate();
            betLabels[index].pack();
            if (designHeight > 320) {
                for (int i = 0; i < betLabels.length; i++) {
                    float width = betLabels[i].getWidth();
                    float posX = seats[i].getX() + seats[i].getWidth() / 2 - width / 2;
                    float posY = seats[i].getTop();
                    betLabels[i].setPosition(posX, posY);
                }
            } else {
                for (int i = 0; i < betLabels.length; i++) {
                    float posX = slotPositions[i][0].x;
                    float posY = slotPositions[i][0].y;
                    betLabels[i].setPosition(posX, posY);
                }
            }
            // addActor puts the label last in the stage, so it draws above the cards.
            boardStage.addActor(betLabels[index]);
        } else {
            betLabels[index].remove();
        }
    }

    /**
     * Disables the buttons that are not allowed and rebuilds the bar with only the allowed ones,
     * in the fixed order fold, all-in, skip, call, raise, check. Passing all false leaves the bar
     * empty and hidden, which is how the other methods end a turn.
     */
    private void setActionButtons(boolean canCheck, boolean canFold, boolean canCall, boolean canAllIn, boolean canSkip, boolean canRaise) {
        checkButton.setDisabled(!canCheck);
        callButton.setDisabled(!canCall);
        allInButton.setDisabled(!canAllIn);
        skipTurnButton.setDisabled(!canSkip);
        foldButton.setDisabled(!canFold);
        raiseButton.setDisabled(!canRaise);

        actionTable.clearChildren();
        if (canFold) {
            actionTable.add(foldButton);
        }
        if (canAllIn) {
            actionTable.add(allInButton);
        }
        if (canSkip) {
            actionTable.add(skipTurnButton);
        }
        if (canCall) {
            actionTable.add(callButton);
        }
        if (canRaise) {
            actionTable.add(raiseButton);
        }
        if (canCheck) {
            actionTable.add(checkButton);
        }
        actionTable.setVisible(actionTable.hasChildren());
        // Adding again moves the bar to the top of the overlay stage; the x set after it keeps the
        // bar on the right edge.
        overlayStage.addActor(actionTable);
        actionTable.setX(getWidth() - actionTable.getWidth());
    }

    /**
     * Turns an amount into chip images that fly from a seat, or from the table centre when
     * position is negative, to a point left of the centre. Below 5 * betAmount each betAmount
     * gives one small chip (region 0). Above it each 5 * betAmount gives one big chip (region 1),
     * and the remainder, floored to a multiple of 1000, adds remainder / betAmount small chips.
     * Worked example: betAmount 1000 and amount 7500 give 1 big chip and 2 small chips, 3 in all.
     * An amount below betAmount gives none.
     */
    private void animateChips(int position, long amount) {
        int n = 0;
        int[] chipValues;
        if (amount < betAmount * 5) {
            chipValues = new int[(int) (amount / betAmount)];
            for (int j = 0; j < chipValues.length; j++) {
                chipValues[j] = 0;
            }
        } else {
            int numBigChips = (int) (amount / (betAmount * 5));
            int numSmallChips = (int) (amount % (betAmount * 5));
            n = (numSmallChips - numSmallChips % 1000) / (betAmount);
            chipValues = new int[n + numBigChips];
            for (int j = 0; j < chipValues.length; j++) {
                if (j < numBigChips) {
                    chipValues[j] = 1;
                } else {
                    chipValues[j] = 0;
                }
            }
        }
        Vector2 pos;
        if (position >= 0) {
            // Maps a point through the seat's parent into stage space, then moves it by half the
            // seat's size to reach the seat's middle.
            pos = seats[position].localToStageCoordinates(seats[position]
                    .localToParentCoordinates(new Vector2(-seats[position].getX(), -seats[position].getY())));
            pos.add(seats[position].getWidth() / 2, seats[position].getHeight() / 2);
        } else {
            pos = new Vector2(tableArea.x + tableArea.width / 2, tableArea.y + tableArea.height / 2);
        }
        Vector2 center = new Vector2(tableArea.x + tableArea.width / 2 - GameAssets.chipRegions[0].getRegionWidth() * 3,
                tableArea.y + (tableArea.height - GameAssets.chipRegions[0].getRegionHeight()) / 2);
        for (int j = 0; j < chipValues.length; j++) {
            final Image chip = new Image(GameAssets.chipRegions[chipValues[j]]);
            chip.setPosition(pos.x, pos.y);
            boardStage.addActor(chip);
            // Each chip waits (j + 1) / 30 s before its 0.1 s move, so chips leave one after
            // another; ChipMoveAction runs once a chip arrives.
            chip.addAction(sequence(delay((j + 1) * 0.1f / 3), moveTo(center.x, center.y, 0.1f), new ChipMoveAction(this, chip)));
            // Kept here until showResult collects the chips, so they can be stopped mid-flight.
            chipImages.add(chip);
        }
    }

    /**
     * A negative seat index does nothing, so callers can pass a getSeatIndex result directly.
     */
    private void setCardBackVisible(int n, boolean visible) {
        if (n >= 0) {
            if (visible) {
                boardStage.addActor(cardBackImages[n]);
            } else {
                cardBackImages[n].remove();
            }
        }
    }

    /**
     * Static helper that builds a new betDialog on the given screen each call. It finds the local
     * user's PlayerInfo by rank and picks the start amount by type: 0 uses bigBlind, 1 uses
     * maxRaise, any other type uses 0. The amount is clamped to the user's chips, and the slider
     * runs from it up to all chips in steps of 1000. Worked example: bigBlind 2000 with 1500 chips
     * gives a start of 1500, and the slider covers 1500 to 1500.
     */
    static void showBetDialog(XiToTableScreen screen, int type) {
        String title = getText(497);
        PlayerInfo me = null;
        for (int i = 0; i < screen.players.size; i++) {
            if (screen.players.get(i) != null && screen.players.get(i).rank == GameController.currentUser.rank) {
                me = (PlayerInfo) screen.players.get(i);
                break;
            }
        }
        int chips = me.chips;
        int amount;
        switch (type) {
            case 0:
                title = title + " " + getText(487);
                amount = screen.bigBlind;
                break;
            case 1:
                title = title + " " + getText(488);
                amount = screen.maxRaise;
                break;
            default:
                amount = 0;
                break;
        }
        if (amount > chips) {
            amount = chips;
        }
        screen.betDialog = new ClosableDialog(title);
        screen.betDialog.setSize(screen.getWidth() / 2.0f, screen.getHeight() / 3.0f);
        screen.betDialog.getButtonTable().sizeBy(0.0f);
        screen.betDialog.getButtonTable().pad(0.0f);
        Label fromLabel = createBackgroundLabel((Drawable) null, GameAssets.regularFont, Color.WHITE, formatGrouped(amount));
        fromLabel.setAlignment(Align.left, Align.center);
        Label toLabel = createBackgroundLabel((Drawable) null, GameAssets.regularFont, Color.WHITE, formatGrouped(chips));
        toLabel.setAlignment(Align.right, Align.center);
        Label valueLabel = createBackgroundLabel((Drawable) null, GameAssets.titleFont, (Color) null, formatGrouped(amount));
        ValueSlider.ValueSliderStyle sliderStyle = new ValueSlider.ValueSliderStyle();
        sliderStyle.background = new NinePatchDrawable(GameAssets.sliderBackgroundPatch);
        sliderStyle.background.setMinHeight(ScreenLayout.itemSize + 2);
        sliderStyle.fill = new TextureRegionDrawable(GameAssets.sliderFill);
        sliderStyle.knob = new TextureRegionDrawable(GameAssets.sliderKnobRegion);
        ValueSlider slider = new ValueSlider(amount, chips, 1000f, sliderStyle, 0);
        // The listener gets the label so it can redraw the chosen value while the slider moves.
        slider.addListener(new SliderLabelListener2(screen, valueLabel, slider));
        // ConfirmAmountListener gets the type, so confirming knows which bet kind the amount is
        // for.
        ImageTextButton okButton = createSkinImageTextButton(GameAssets.skin, "OK", new ConfirmAmountListener(screen, slider, type));
        Table rangeTable = new Table();
        rangeTable.add(fromLabel).expand().left();
        rangeTable.add(toLabel).expand().right();
        Table contentTable = screen.betDialog.getContentTable();
        contentTable.add(rangeTable).width(screen.getWidth() * 2 / 3);
        contentTable.row();
        contentTable.add(valueLabel).fillX();
        contentTable.row();
        contentTable.add(slider).size(screen.getWidth() * 2 / 3, ScreenLayout.itemSize);
        contentTable.row();
        contentTable.add(okButton).width(screen.getWidth() / 4).height(ScreenLayout.itemSize).right();
        screen.betDialog.show(screen);
    }

    /**
     * When the user is seated, the watch button shows only if at least two entries among the first
     * seatOrder.length players have rank 0 or more. While watching it always stays hidden. The
     * count reads players in raw order, not through seatOrder.
     */
    private void setMenuVisible(boolean watching) {
        if (!watching) {
            int count = 0;
            for (int i = 0; i < seatOrder.length; i++) {
                UserLevelItem info = players.get(i);
                if (info != null && info.rank >= 0) {
                    count++;
                }
            }
            watchButton.setVisible(count > 1);
        } else {
            watchButton.setVisible(false);
        }
    }

    /**
     * Puts the text just below slot 0 of that seat; cards[position] is slot 0 because slot 0's
     * index equals the seat index. Null or empty text removes the label, and a negative position
     * is ignored.
     */
    private void setStatusText(int position, String text) {
        if (position >= 0) {
            if (text != null && !text.equals("")) {
                statusLabels[position].setText(text);
                statusLabels[position].invalidate();
                statusLabels[position].pack();
                statusLabels[position].setPosition(cards[position].getX(), cards[position].getY() - statusLabels[position].getHeight());
                boardStage.addActor(statusLabels[position]);
            } else {
                statusLabels[position].remove();
            }
        }
    }

    /**
     * Runs only between rounds, when neither isPlaying nor isWaiting is set. If ownerId equals the
     * local player's rank, the start control is hidden and a start request goes out at once;
     * otherwise the start button is picked from the local player's vip flag. ownerPlayer must be
     * non-null, which holds here because callers check that the user is not watching.
     */
    private void updateInfoLabel() {
        if (isPlaying || isWaiting) {
            // Do nothing
        } else {
            if (ownerId == ownerPlayer.rank) {
                hideStart();
                sendStartGame();
            } else {
                selectStartButton(ownerPlayer.vip);
            }
        }
    }

    /**
     * Builds widgets on the first call and reuses them on later calls, refreshing their texts,
     * then resets the table to an empty pre-round state. The array sizes come from
     * seatOrder.length, and slotPositions must exist before cardBackImages is built because it is
     * used there.
     */
    @Override
    public final void initLayout() {
        super.initLayout();
        // Initialize layout for current screen:
        if (handCards == null) {
            handCards = new byte[]{-1, -1};
        } else {
            handCards[1] = handCards[0] = -1;
        }
        seatTypes = new byte[2];
        seatTypes[0] = 2;
        seatTypes[1] = 0;
        // Five seats; every per-seat array below takes its length from this.
        seatOrder = new int[5];
        if (uiHelper == null) {
            uiHelper = new CancelListener(this);
        }
        // buildSeats returns the table rectangle that centres the pot, the chips, the dealt cards
        // and the showdown panel.
        tableArea = buildSeats(boardStage, (byte) 6);
        if (gamePanel == null) {
            // Create gamePanel (buy chips + bet)
            gamePanel = new BackgroundGroup();
            Image overlay = new Image(GameAssets.overlayTexture);
            overlay.setFillParent(true);
            infoTable = new Table();
            infoTable.setBackground(new NinePatchDrawable(GameAssets.panelPatch));
            buyChipsButton = createSkinImageTextButton(GameAssets.skin, getText(687), new SendAmountListener(this));
            buyChipsButton.setName("Mua tiền tẩy");
            sitButton = createSkinImageTextButton(GameAssets.skin, getText(31), new HideCheckListener(this));
            sitButton.setName("Ngồi xem");
            ValueSlider.ValueSliderStyle sliderStyle = new ValueSlider.ValueSliderStyle();
            sliderStyle.background = new NinePatchDrawable(GameAssets.sliderBackgroundPatch);
            sliderStyle.background.setMinHeight(ScreenLayout.itemSize);
            sliderStyle.knob = new TextureRegionDrawable(GameAssets.sliderKnobRegion);
            sliderStyle.fill = new TextureRegionDrawable(GameAssets.sliderFill);
            // The 100 to 1000 range is only a starting value; startGame sets the real range before
            // the panel is shown.
            betSlider = new ValueSlider(100f, 1000f, 100f, sliderStyle, 0);
            betSlider.addListener(new RebuySliderListener(this));

            minBetLabel = createBackgroundLabel((Drawable) null, GameAssets.regularFont, Color.WHITE, "");
            minBetLabel.setAlignment(Align.left, Align.center);
            maxBetLabel = createBackgroundLabel((Drawable) null, GameAssets.regularFont, Color.WHITE, "");
            maxBetLabel.setAlignment(Align.right, Align.center);
            currentBetLabel = createBackgroundLabel((Drawable) null, GameAssets.boldFont, Color.YELLOW, "");

            messageLabel2 = createBackgroundLabel((Drawable) null, GameAssets.regularFont, Color.WHITE, "");
            messageLabel2.setWrap(true);

            infoTable.defaults().fill().expandX().padBottom(ScreenLayout.padding);
            infoTable.add(messageLabel2).width(gamePanel.getWidth() * 2 / 3).colspan(2);
            infoTable.row();
            infoTable.add(minBetLabel).left().padBottom(0);
            infoTable.add(maxBetLabel).right().padBottom(0);
            infoTable.row();
            infoTable.add(currentBetLabel).colspan(2);
            infoTable.row();
            infoTable.add(betSlider).height(ScreenLayout.itemSize).colspan(2);
            infoTable.row();
            infoTable.add(sitButton).uniformX().height(ScreenLayout.itemSize).padBottom(0);
            infoTable.add(buyChipsButton).uniformX().height(ScreenLayout.itemSize).padBottom(0);
            infoTable.pack();
            centerActor(infoTable, gamePanel.getWidth() / 2, gamePanel.getHeight() / 2);
            gamePanel.addActor(overlay);
            gamePanel.addActor(infoTable);
        } else {
            buyChipsButton.setText(getText(687));
            sitButton.setText(getText(31));
        }
        if (potLabel == null) {
            potLabel = createBackgroundLabel((Drawable) null, GameAssets.regularFont, Color.YELLOW, "0");
            potLabel.setAlignment(Align.left, Align.center);
        }
        potLabel.setVisible(false);
        if (chipGroup == null) {
            chipGroup = new Group();
        } else {
            chipGroup.clear();
        }
        chipGroup.setVisible(false);
        if (betLabels == null) {
            betLabels = new Label[seatOrder.length];
            for (int i = 0; i < betLabels.length; i++) {
                betLabels[i] = createBackgroundLabel(emptyBackground, GameAssets.boldFont, Color.WHITE, " ");
                betLabels[i].setTouchable(Touchable.disabled);
            }
        }
        if (cards == null) {
            // Allocated once; later calls turn every card back to -1 and strip its actions.
            cards = new Card[seatOrder.length * 5];
        }
        for (int i = 0; i < cards.length; i++) {
            if (cards[i] == null) {
                cards[i] = new Card((byte) -1, 1);
                // a face shows once setCard gives the card a value (-1 draws the back)
                cards[i].setFaceUp(true);
                cards[i].setTouchable(Touchable.enabled);
            } else {
                cards[i].setCard((byte) -1, 1);
                cards[i].clearActions();
            }
            // Listeners are cleared on every pass, so table cards never react to taps.
            cards[i].clearListeners();
        }
        // Small layouts other than 320 use the base card size. Others use a fifth of the screen
        // height, but never less than the base height, and scale the width to keep the aspect.
        // Worked example: screen height 600 and base height 80 give a height of 120 and a width of
        // 1.5 times the base.
        if (designHeight <= 480 && designHeight != 320) {
            cardWidth = Card.cardWidth;
            cardHeight = Card.cardHeight;
        } else {
            cardHeight = Math.max(getHeight() / 5, Card.cardHeight);
            cardWidth = Card.cardWidth * cardHeight / Card.cardHeight;
        }

        // Initialize card positions
        if (centerPoint == null) {
            // Computed only once, so it keeps the first table rectangle even if initLayout runs
            // again.
            centerPoint = new Vector2(tableArea.x + tableArea.width / 2, tableArea.y + tableArea.height / 2);
        }

        // Seats 0 and 4 start their slots to the left of the seat. Seats 1, 2 and 3 start at the
        // seat's right edge minus padding. At designHeight 240 or below, removeSize pulls the
        // slots one overlap step toward the seat. Worked example: cardWidth 50 gives an overlap
        // step of 20, so the slots sit at posX, +20, +40, +60 and +80.
        if (slotPositions == null) {
            slotPositions = new Vector2[seatOrder.length][5];
            float overlapPadding = cardWidth * 2 / 5;
            float removeSize = designHeight > 240 ? 0 : overlapPadding;
            float posX = 0;
            for (int i = 0; i < seatOrder.length; i++) {
                switch (i) {
                    case 0: {
                        posX =  seats[i].getX() - (cardWidth +(cardWidth - overlapPadding) * 2) + ScreenLayout.padding + removeSize;
                        break;
                    }
                    case 4: {
                        posX =  seats[i].getX() - (cardWidth +(cardWidth - overlapPadding) * 2) + ScreenLayout.padding + removeSize;
                        break;
                    }
                    case 3: {
                        posX =  seats[i].getRight() - ScreenLayout.padding - removeSize;
                        break;
                    }
                    case 2: {
                        posX =  seats[i].getRight() - ScreenLayout.padding - removeSize;
                        break;
                    }
                    case 1: {
                        posX =  seats[i].getRight() - ScreenLayout.padding - removeSize;
                        break;
                    }
                }
                float posY = seats[i].getY();
                // Every seat except 2 is raised by its money label height. The clamp keeps one bet
                // label plus one card below the stage top.
                posY += (i != 2 ? seats[i].moneyLabel.getHeight() : 0);
                posY = Math.min(posY, boardStage.getHeight() - betLabels[0].getHeight() - cardHeight);
                for (int j = 0; j < 5; j++) {
                    slotPositions[i][j] = new Vector2(posX + overlapPadding * j, posY);
                }
            }
        }
        // Each button is created once with its listener; later passes only refresh its text for
        // the current language.
        if (foldButton == null) {
            foldButton = createSkinImageTextButton(GameAssets.skin, getText(491), new RaiseBetListener(this));
            foldButton.setName("Úp bỏ");
        } else {
            foldButton.setText(getText(491));
        }
        if (skipTurnButton == null) {
            skipTurnButton = createSkinImageTextButton(GameAssets.skin, getText(492), new PassTurnListener(this));
            skipTurnButton.setName("Bỏ lượt tố");
        } else {
            skipTurnButton.setText(getText(492));
        }
        if (callButton == null) {
            callButton = createSkinImageTextButton(GameAssets.skin, getText(489), new CallTurnListener(this));
            callButton.setName("Theo");
        } else {
            callButton.setText(getText(489));
        }
        if (checkButton == null) {
            checkButton = createYellowImageTextButton(GameAssets.skin, getText(487), new StateZeroListener(this));
            checkButton.setName("Tố");
        } else {
            checkButton.setText(getText(487));
        }
        if (allInButton == null) {
            allInButton = createYellowImageTextButton(GameAssets.skin, getText(490), new SendRequestListener(this));
            allInButton.setName("Tố hết");
        } else {
            allInButton.setText(getText(490));
        }
        if (raiseButton == null) {
            raiseButton = createYellowImageTextButton(GameAssets.skin, getText(488), new RaiseOpenListener(this));
            raiseButton.setName("Nâng");
        } else {
            raiseButton.setText(getText(488));
        }
        if (actionTable == null) {
            actionTable = new Table();
        }
        actionTable.defaults().expand().uniform().fill();
        actionTable.pad(topTable.getPadTop(), topTable.getPadLeft(), topTable.getPadBottom(), topTable.getPadRight());

        if (waitingLabel == null) {
            waitingLabel = createBackgroundLabel((Drawable) null, GameAssets.regularFont, Color.WHITE, getText(685));
        }
        waitingLabel.setVisible(false);
        if (watchButton == null) {
            watchButton = createIconButton(GameAssets.watchIcon, new StandUpListener(this));
            watchButton.setName("Ngồi xem");
        }
        watchButton.setVisible(false);
        // Built once: a dimmed overlay plus a table holding a title, a countdown and the user's
        // two cards, each card tappable through a listener given its index 0 or 1.
        if (showdownPanel == null) {
            showdownPanel = new BackgroundGroup();
            Image overlay = new Image(GameAssets.overlayTexture);
            overlay.setTouchable(Touchable.disabled);
            overlay.setFillParent(true);
            Table table = new Table();
            table.setTouchable(Touchable.enabled);
            table.setWidth(2 * showdownPanel.getWidth() / 3);
            showdownTitle = createBackgroundLabel((Drawable) null, GameAssets.boldFont, (Color) null, getText(784));
            showdownCards = new Card[2];
            for (int i = 0; i < 2; i++) {
                showdownCards[i] = new Card((byte) -1, 1);
                showdownCards[i].setHeight(showdownPanel.getHeight() / 4);
                showdownCards[i].setWidth(Card.cardWidth * showdownCards[i].getHeight() / Card.cardHeight);
                showdownCards[i].clearListeners();
                showdownCards[i].addListener(new SeatTapListener(this, i));
                showdownCards[i].setTouchable(Touchable.enabled);
                showdownCards[i].setTouchable(Touchable.enabled);
                table.addActor(showdownCards[i]);
            }
            showdownCountdown = createBackgroundLabel((Drawable) null, GameAssets.boldFont, (Color) null, "0");
            showdownCountdown.setSize(ScreenLayout.innerSize, ScreenLayout.innerSize);

            // The height fits a card, three paddings, the title, the countdown and 12 px, so the
            // stacked parts fit without overlap.
            table.setHeight(showdownCards[0].getHeight() + ScreenLayout.padding * 3 + showdownTitle.getHeight() + showdownCountdown.getHeight() + 12);
            centerActor(showdownTitle, table.getWidth() / 2, table.getHeight() - ScreenLayout.padding -
                    showdownTitle.getHeight() / 2);
            centerActor(showdownCountdown, table.getWidth() / 2, showdownTitle.getY() - showdownCountdown.getHeight() / 2);

            // The two cards sit on either side of the table's centre line, two paddings away from
            // it, and share one y.
            showdownCards[0].setPosition(table.getWidth() / 2 - showdownCards[0].getWidth() - ScreenLayout.padding * 2,
                    ScreenLayout.padding + 12);
            showdownCards[1].setPosition(table.getWidth() / 2 + ScreenLayout.padding * 2, showdownCards[0].getY());

            centerActor(table, showdownPanel.getWidth() / 2, showdownPanel.getHeight() / 2);
            showdownPanel.addActor(overlay);
            showdownPanel.addActor(table);
            table.addActor(showdownTitle);
            table.addActor(showdownCountdown);
        }
        if (statusLabels == null) {
            statusLabels = new Label[seatOrder.length];
            for (int i = 0; i < statusLabels.length; i++) {
                statusLabels[i] = createBackgroundLabel(emptyBackground, GameAssets.boldFont, Color.WHITE, " ");
                statusLabels[i].setTouchable(Touchable.disabled);
            }
        }
        if (cardBackImages == null) {
            cardBackImages = new Image[seatOrder.length];
            for (int i = 0; i < cardBackImages.length; i++) {
                cardBackImages[i] = new Image(GameAssets.cardRegion);
                cardBackImages[i].setTouchable(Touchable.disabled);
                // Centred on slot 0 of the seat, covering the first card.
                centerActor(cardBackImages[i], slotPositions[i][0].x + cardWidth / 2, slotPositions[i][0].y + cardHeight / 2);
            }
        }
        if (cardOverlays == null) {
            // Create cardOverlays
            cardOverlays = new PokerTable.BlinkingMarker[5];
            for (int i = 0; i < 5; i++) {
                cardOverlays[i] = new PokerTable.BlinkingMarker();
                // The same parent-to-stage conversion as in animateChips, here giving the avatar's
                // bottom-left corner.
                Vector2 pos = seats[i].avatar.localToStageCoordinates(seats[i].avatar
                        .localToParentCoordinates(new Vector2(-seats[i].avatar.getX(), -seats[i].avatar.getY())));
                cardOverlays[i].setSize(seats[i].avatar.getWidth(), seats[i].avatar.getHeight());
                cardOverlays[i].setPosition(pos.x, pos.y);
                cardOverlays[i].addListener(new SitDownListener2(this));
            }
        }

        // Update positions for added labels
        watchButton.setSize(buttonSize, buttonSize);
        actionTable.setSize(topTable.getWidth() - leftTable.getWidth() - topTable.getPadLeft(), topTable.getHeight());
        potLabel.setPosition(tableArea.x + tableArea.width / 2 + 4, tableArea.y + tableArea.height / 2 - potLabel.getHeight());
        waitingLabel.setPosition(0, boardStage.getHeight() - ScreenLayout.itemSize - waitingLabel.getHeight());
        watchButton.setPosition(menuButton.getX(), menuButton.getY() - infoLabel.getHeight() - watchButton.getHeight());

        // addActor takes each widget out of any earlier parent, so adding again on a repeat
        // initLayout does not double it.
        boardStage.addActor(chipGroup);
        boardStage.addActor(potLabel);
        overlayStage.addActor(actionTable);
        boardStage.addActor(waitingLabel);
        boardStage.addActor(watchButton);

        // The reset sequence from here on, without the panel removals, is repeated in resetRound
        // and resetTimer.
        showdownPanel.remove();
        gamePanel.remove();
        setActionButtons(false, false, false, false, false, false);
        isWaiting = false;
        for (int i = 0; i < cards.length; i++) {
            cards[i].remove();
        }
        swapSeats();
        setTotalBet(0L);
        for (int i = 0; i < seatOrder.length; i++) {
            betLabels[i].remove();
            statusLabels[i].remove();
            cardBackImages[i].remove();
        }
        handCards[1] = handCards[0] = -1;
    }

    /**
     * After the base update, looks up the local user in the given list by rank; with no match the
     * user is watching and the start controls are hidden.
     */
    @Override
    public final void setRoomState(byte status, byte num, int time, int regulator, Array<UserLevelItem> players) {
        super.setRoomState(status, num, time, regulator, players);
        ownerPlayer = null;
        for (int i = 0; i < players.size; i++) {
            UserLevelItem player = players.get(i);
            if (player.rank == GameController.currentUser.rank) {
                ownerPlayer = player;
                break;
            }
        }
        watching = (ownerPlayer == null);
        setMenuVisible(watching);
        if (watching) {
            hideStart();
            hideStartButton();
        }
    }

    /**
     * Starts a fresh round with the given type and blind; maxRaise becomes twice the blind, so a
     * blind of 1000 gives 2000. The table is cleared the way initLayout clears it, dealer flags
     * are dropped, and a seated user may start automatically through updateInfoLabel.
     */
    public final void resetRound(byte gameType, int blind) {
        Gdx.app.debug("Poker HK", "reset Game : " + blind);
        timerWidget.fadeOut();
        this.gameType = gameType;
        bigBlind = blind;
        maxRaise = bigBlind * 2;
        isWaiting = false;
        setActionButtons(false, false, false, false, false, false);
        for (int i = 0; i < cards.length; i++) {
            cards[i].remove();
        }
        swapSeats();
        setTotalBet(0L);
        for (int i = 0; i < seatOrder.length; i++) {
            betLabels[i].remove();
            statusLabels[i].remove();
            cardBackImages[i].remove();
        }
        setMenuVisible(watching);
        if (!watching) {
            updateInfoLabel();
        }
        for (int i = 0; i < players.size; i++) {
            PlayerInfo info = (PlayerInfo) players.get(i);
            if (info != null) {
                info.isDealer = false;
            }
        }
        handCards[1] = handCards[0] = -1;
        moneyButton.setVisible(true);
    }

    /**
     * When the local user leaves, they become a watcher, their turn controls go, and seat 2 is
     * cleared explicitly. Then the seat matching userId is cleared if it is still found. The
     * player entry is blanked in place (rank -1, empty nickname, not vip, zero coins) and not
     * removed, so list positions and seatOrder stay valid.
     */
    public final void removeFromSeat(int userId, int pSeat) {
        changeOwner(pSeat);
        if (GameController.currentUser.rank == userId) {
            watching = true;
            setMenuVisible(watching);
            hideStart();
            hideStartButton();
            setActionButtons(false, false, false, false, false, false);
            // Remove message!
            betLabels[2].remove();
            statusLabels[2].remove();
            cardBackImages[2].remove();
            for (int i = 0; i < 5; i++) {
                // Slot i of a seat is at seatOrder.length * i + seat, so this loop visits all five
                // slots of seat 2.
                int index = seatOrder.length * i;
                cards[index + 2].setCard((byte) -1, 1);
                if (cards[index + 2].hasParent())
                    cards[index + 2].remove();
            }
            seats[2].setPlayer(null);
            seats[2].reset();
        }
        int pos = getSeatIndex(userId);
        if (pos >= 0) {
            betLabels[pos].remove();
            statusLabels[pos].remove();
            cardBackImages[pos].remove();
            for (int i = 0; i < 5; i++) {
                int index = seatOrder.length * i;
                cards[index + pos].setCard((byte) -1, 1);
                if (cards[index + pos].hasParent())
                    cards[index + pos].remove();
            }
            seats[pos].setPlayer(null);
            seats[pos].reset();
        }
        // Remove from list
        for (int i = 0; i < players.size; i++) {
            PlayerInfo info = (PlayerInfo) players.get(i);
            if (info != null && info.rank == userId && info.rank != -1) {
                info.rank = -1;
                info.setNickname("");
                info.vip = false;
                info.setCoins(0L);
                break;
            }
        }
        updateMoneyLabels();
    }

    /**
     * Shows the player's table chips from PlayerInfo on the seat, not the value passed in.
     */
    @Override
    public final void onMoneyChanged(int userId, int value, String description) {
        super.onMoneyChanged(userId, value, description);
        PlayerWidget w = findSeatByPlayer(userId);
        if (w != null) {
            PlayerInfo player = (PlayerInfo) findPlayer(userId);
            if (player != null) {
                w.setMoney(player.chips);
            }
        }
    }

    /**
     * Applies one player's action. amount becomes the player's remaining chips, and the parameter
     * totalBet is this action's stake, which is added to the pot field this.totalBet. Worked
     * example: pot 4000 and stake 2000 give a pot of 6000, animated from the seat. Type 5 marks
     * the player as dealer, blanks their known card values, turns other players' shown cards to
     * backs, and shows the seat's card-back image.
     */
    public final void updatePlayerAction(int userId, int amount, String status, int totalBet, byte type) {
        int pos = getSeatIndex(userId);
        if (pos >= 0) {
            PlayerInfo info = (PlayerInfo) players.get(seatOrder[pos]);
            info.chips = amount;
            if (type == 5) {
                info.isDealer = true;
                for (int i = 0; i < info.cards.size; i++) {
                    info.cards.set(i, (byte) -1);
                }
                if (userId != GameController.currentUser.rank) {
                    for (int i = 0; i < 5; i++) {
                        int index = seatOrder.length * i;
                        if (cards[index + pos].hasParent())
                            cards[index + pos].setCard((byte) -1, 1);
                    }
                }
                setCardBackVisible(pos, info.isDealer);
            }
            // The same status text also becomes the seat's bet label below.
            setSeatMessage(userId, status, true);
            int curr = (int) totalBet;
            seats[pos].reset();
            animateChips(pos, curr);
            setTotalBet(this.totalBet + curr);
            swapSeats();
            setActionButtons(false, false, false, false, false, false);
            setBetText(pos, status);
        }
    }

    /**
     * betAmount is the unit that animateChips, reconnect and startShowdown use to count chips. A
     * non-positive cash leaves the user's coins unchanged.
     */
    public final void setBlindLevel(int blindLevel, long cash) {
        betAmount = blindLevel;
        if (cash > 0) {
            GameController.currentUser.setCoins(cash);
        }
        updateMoneyLabel(betAmount);
        bigBlind = blindLevel;
    }

    /**
     * Opens the buy-in panel with a slider from amount up to the smaller of the user's coins and
     * ten times amount, never below amount. Worked example: amount 5000 and coins 30000 give a
     * range of 5000 to 30000; with 3000 coins the range collapses to 5000 while the max label
     * shows 3000. The first playerCount entries of sessionIds and values are parallel, and each
     * list of cards goes to the player whose rank matches.
     */
    public final void startGame(int amount, String status, byte numPlayer, int[] sessionIds, Array<Array<Byte>> values) {
        playerCount = numPlayer;
        // The user counts as watching and seat 2 is emptied until the buy-in gives them a seat.
        watching = true;
        setMenuVisible(watching);
        setActionButtons(false, false, false, false, false, false);
        if (seats[2].getPlayer() != null) {
            seats[2].setPlayer(null);
            seats[2].reset();
        }
        int maxBet = (int) Math.min(GameController.currentUser.getCoins(), amount * 10);
        messageLabel2.setText(status);
        betSlider.setRange(amount, Math.max(amount, maxBet));
        betSlider.setStepSize(1000f);
        betSlider.setValue(amount);
        minBetLabel.setText(formatGrouped(amount));
        maxBetLabel.setText(formatGrouped(maxBet));
        currentBetLabel.setText(formatGrouped(Math.round(betSlider.getValue())));
        sliderValue = MathUtils.round(betSlider.getValue());
        infoTable.invalidate();
        infoTable.pack();
        centerActor(infoTable, gamePanel.getWidth() / 2, gamePanel.getHeight() / 2);
        overlayStage.addActor(gamePanel);
        for (int i = 0; i < playerCount; i++) {
            for (int j = 0; j < seatOrder.length; j++) {
                PlayerInfo info = (PlayerInfo) players.get(j);
                if (info == null || info.rank != sessionIds[i]) {
                    continue;
                }
                info.cards.clear();
                info.cards.addAll(values.get(i));
                if (info.cards.size > 0) isPlaying = true;
                break;
            }
        }
        hideStart();
        hideStartButton();
        updateMoneyLabels();
    }

    /**
     * bet becomes maxRaise, so a raise dialog of type 1 starts there. All seat timers restart, and
     * the acting seat gets timer seconds given in milliseconds. For the local user, codes map as 1
     * check, 2 raise, 3 call, 4 skip and 6 all-in; other codes are ignored and fold is always
     * offered. If no widget is found for the rank, the buttons are left as they were.
     */
    public final void updateTimer(int rank, int[] availableActions, long bet, byte timer) {
        maxRaise = (int) bet;
        for (int i = 0; i < seatOrder.length; i++) {
            seats[i].reset();
        }
        PlayerWidget w = getSeat(getSeatIndex(rank));
        if (w != null) {
            w.playAmountChange(timer * 1000);
            if (rank == GameController.currentUser.rank) {
                GameController.vibrateShort();
                // Create action table
                boolean canCheck = false, canCall = false, canAllIn = false, canSkip = false, canRaise = false;
                for (int i = 0; i < availableActions.length; i++) {
                    switch (availableActions[i]) {
                        case 1: {
                            canCheck = true;
                            break;
                        }
                        case 2: {
                            canRaise = true;
                            break;
                        }
                        case 3: {
                            canCall = true;
                            break;
                        }
                        case 4: {
                            canSkip = true;
                            break;
                        }
                        case 6: {
                            canAllIn = true;
                            break;
                        }
                    }
                }
                setActionButtons(canCheck, true, canCall, canAllIn, canSkip, canRaise);
            } else {
                setActionButtons(false, false, false, false, false, false);
            }
        }
    }

    /**
     * Ends the round: chips still flying are stopped and gathered into chipGroup, re-laid out, and
     * then fly to the winner's seat. Each listed player's cards are shown in their slots with
     * cashes[i] beneath them. arrPlayer, cashes and cards2 are parallel, and entries of -1 or
     * unseated ranks are skipped.
     */
    public final void showResult(int winRank, int[] arrPlayer, String[] cashes, byte[][] cards2) {
        setActionButtons(false, false, false, false, false, false);
        isWaiting = true;
        isPlaying = false;
        for (int j = 0; j < betLabels.length; j++) {
            betLabels[j].remove();
        }
        for (int j = 0; j < seatOrder.length; j++) {
            seats[j].reset();
        }
        // Move chips to player winning
        int winnerPos = getSeatIndex(winRank);
        // Move all other chips back
        for (int j = 0; j < chipImages.size; j++) {
            if (chipImages.get(j) != null) {
                // Clearing actions first stops ChipMoveAction from running on chips that are being
                // collected now.
                chipImages.get(j).clearActions();
                chipGroup.addActor(chipImages.get(j));
            }
        }
        chipImages.clear();
        chipImages.shrink();
        updateSeatStates();
        SnapshotArray<Actor> chips = chipGroup.getChildren();
        Vector2 dst = new Vector2(seats[winnerPos].getX() + seats[winnerPos].getWidth() / 2,
                seats[winnerPos].getY() + seats[winnerPos].getHeight() / 2);
        // Counts down because img.remove() shrinks the children list, so the lower indexes stay
        // valid. The stage position is read before removal, while the chip still has chipGroup as
        // its parent.
        for (int i= chips.size-1;i>=0;i--) {
            Actor img = chips.get(i);
            if (img != null) {
                Vector2 pos = img.localToStageCoordinates(img
                        .localToParentCoordinates(new Vector2(-img.getX(), -img.getY())));
                img.remove();
                img.setPosition(pos.x, pos.y);
                boardStage.addActor(img);
                // The delay grows with the index, so chip 0 leaves first. Each chip plays a sound
                // on arrival and then removes itself.
                img.addAction(sequence(delay((i + 1) * 0.06f / 3), moveTo(dst.x, dst.y, 0.06f), new ChipSoundAction(this), Actions.removeActor()));
            }
        }

        for (int i = 0; i < arrPlayer.length; i++) {
            if (arrPlayer[i] == -1) {
                continue;
            }
            int idx = getSeatIndex(arrPlayer[i]);
            if (idx < 0) {
                continue;
            }
            if (cards2[i] != null) {
                for (int j = 0; j < cards2[i].length; j++) {
                    int index = seatOrder.length * j;
                    Gdx.app.debug("POKER_HK", "Result : " + cards2[i][j]);
                    cards[index + idx].clearActions();
                    // The local user's cards already hold their values, so only other players'
                    // cards are overwritten.
                    if (arrPlayer[i] != GameController.currentUser.rank) {
                        cards[index + idx].setCard(cards2[i][j], 1);
                    }
                    cards[index + idx].setPosition(slotPositions[idx][j].x, slotPositions[idx][j].y);
                    if (!cards[index + idx].hasParent())
                        boardStage.addActor(cards[index + idx]);
                }
            }
            setStatusText(idx, cashes[i]);
        }
        if (!watching) {
            // And show result!
            playTimerEffect();
            int i = 0;
            // Finds the first known hand card; if none is known, no win or loss is reported.
            while (i < handCards.length && handCards[i] < 0) {
                i++;
            }
            if (i < handCards.length) {
                if (winRank == GameController.currentUser.rank) {
                    resultText = "Tôi đã thắng ván Xì tố này!";
                    onWin();
                } else {
                    resultText = "Tôi đã thua ván Xì tố này!";
                    onLose();
                }
            }
        }
        setSeatMessage(winRank, getText(689), true);
    }

    /**
     * A pot of 0 or less hides both the pot label and the chip group.
     */
    public final void setTotalBet(long pot) {
        totalBet = pot;
        potLabel.setText(formatGrouped(totalBet));
        potLabel.setVisible(totalBet > 0);
        chipGroup.setVisible(totalBet > 0);
    }

    /**
     * Sets the user back to watching, clears their turn UI and own status, then asks through a
     * two-option dialog: uiHelper handles the first option and SeatCountCheckListener the second.
     */
    public final void showError(String status) {
        watching = true;
        setMenuVisible(watching);
        hideStart();
        hideStartButton();
        setActionButtons(false, false, false, false, false, false);
        statusLabels[2].remove();
        Dialogs.showTwoOptionDialog(status, getText(109), uiHelper, getText(494), new SeatCountCheckListener(this));
    }

    @Override
    public final void onLanguageChanged(Language lang) {
        super.onLanguageChanged(lang);

        buyChipsButton.setText(getText(687));
        sitButton.setText(getText(31));
        foldButton.setText(getText(491));
        skipTurnButton.setText(getText(492));
        callButton.setText(getText(489));
        checkButton.setText(getText(487));
        allInButton.setText(getText(490));
        raiseButton.setText(getText(488));
        waitingLabel.setText(getText(685));
        showdownTitle.setText(getText(784));
        // The OK button of the raise dialog exists only after showRaiseDialog has run once.
        if (raiseOkButton != null) {
            raiseOkButton.setText(getText(318));
        }
    }

    /**
     * Rebuilds the whole table state from a server snapshot after reconnecting: blinds, seats,
     * cards, bets, pot chips, own hand, the showdown panel and the current turn, in that order.
     * bigBlind is the larger of betAmount and half of maxBet2, so betAmount 1000 and maxBet2 6000
     * give 3000.
     */
    public final void reconnect(boolean isShowdown, boolean waitingForBet, String nuggetMessage, int[] availableActions, Array<Byte> cards2, int maxBet2,
                                long pot, Array<PlayerInfo> arrPlayers, byte timer, boolean isPlaying2, int currRank, byte timeLeft) {
        Gdx.app.debug("POKER HK - RECONNECT", "");
        bigBlind = Math.max(betAmount, maxBet2 / 2);
        maxRaise = maxBet2;
        isPlaying = isPlaying2;
        watchButton.setVisible(!isPlaying2 && !watching);
        if (isPlaying) {
            hideStart();
            hideStartButton();
            chipGroup.clearChildren();
            chipGroup.setVisible(true);
            potLabel.setVisible(true);
        }
        for (int j = 0; j < seatOrder.length; j++) {
            PlayerInfo info = (PlayerInfo) players.get(j);
            if (info != null && info.rank != -1) {
                for (int i = 0; i < arrPlayers.size; i++) {
                    PlayerInfo info2 = arrPlayers.get(i);
                    if (info2 != null && info.rank == info2.rank) {
                        int pos = getSeatIndex(info.rank);
                        // Every seat except the owner's loses its vip flag and status mark,
                        // including the local user's ownerPlayer entry.
                        if (info.rank != ownerId) {
                            if (ownerPlayer != null && info.rank == ownerPlayer.rank) {
                                ownerPlayer.vip = false;
                            }
                            seats[pos].updateStatus(false);
                            info.vip = false;
                        }
                        info.isDealer = info2.isDealer;
                        info.chips = info2.chips;
                        info.bet = info2.bet;
                        info.cards.clear();
                        info.cards.addAll(info2.cards);
                        if (info.cards.size > 0) {
                            // With more than two cards, the first hidden (-1) card is swapped into
                            // slot 0. Worked example: [7, -1, 12] becomes [-1, 7, 12]; with no -1
                            // the order stays.
                            if (info.cards.size > 2) {
                                // Move the first hidden card to the front
                                int z = 0;
                                while (z < info.cards.size) {
                                    if (info.cards.get(z) == -1) {
                                        break;
                                    }
                                    z++;
                                }
                                if (z < info.cards.size) {
                                    info.cards.swap(z, 0);
                                }
                            }
                            for (int k = 0; k < info.cards.size; k++) {
                                int index = pos + seatOrder.length * k;
                                cards[index].setSize(cardWidth, cardHeight);
                                cards[index].setCard(info.cards.get(k), 1);
                                // Only cards not yet on stage are placed, so cards already shown
                                // keep their positions.
                                if (!cards[index].hasParent()) {
                                    cards[index].setPosition(slotPositions[pos][k].x, slotPositions[pos][k].y);
                                    boardStage.addActor(cards[index]);
                                }
                            }
                        }
                        setCardBackVisible(pos, info.isDealer);
                        setBetText(pos, formatGrouped(info.bet));
                        break;
                    }
                }
            }
        }
        // Uses the same chip breakdown as animateChips, but adds the chips straight into chipGroup
        // without flight. They are also listed in chipImages so that showResult collects them.
        if (pot > 0) {
            int[] chipValues;
            int n = 0;
            if (pot < betAmount * 5) {
                chipValues = new int[(int) (pot / betAmount)];
                for (int j = 0; j < chipValues.length; j++) {
                    chipValues[j] = 0;
                }
            } else {
                int numBigChips = (int) (pot / (betAmount * 5));
                int numSmallChips = (int) (pot % (betAmount * 5));
                n = (numSmallChips - numSmallChips % 1000) / (betAmount);
                chipValues = new int[n + numBigChips];
                for (int j = 0; j < chipValues.length; j++) {
                    if (j < numBigChips) {
                        chipValues[j] = 1;
                    } else {
                        chipValues[j] = 0;
                    }
                }
            }
            for (int i = 0; i < chipValues.length; i++) {
                Image img = new Image(GameAssets.chipRegions[chipValues[i]]);
                chipGroup.addActor(img);
                chipImages.add(img);
            }
            updateSeatStates();
        }
        setTotalBet(pot);
        if (cards2 != null) {
            // Replaces handCards with an array sized to the server list, so its length can differ
            // from 2. Those values fill seat 2's slots.
            handCards = new byte[cards2.size];
            for (int i = 0; i < cards2.size; i++) {
                handCards[i] = cards2.get(i);
                cards[seatOrder.length * i + 2].setCard(cards2.get(i), 1);
            }
        }
        if (isShowdown) {
            TemporalAction action = new CountdownTimerAction(this);
            // The countdown resumes at the elapsed point, out of 10 seconds. timeLeft 4 sets the
            // time to 6. cards2 must hold at least two values in this case.
            action.setTime(10.0f - timeLeft);
            showdownCountdown.addAction(action);
            overlayStage.addActor(showdownPanel);
            showdownCards[0].setFaceUp(true);
            showdownCards[1].setFaceUp(true);
            showdownCards[0].setCard(cards2.get(0), 1);
            showdownCards[1].setCard(cards2.get(1), 1);
        }
        if (currRank >= 0) {
            int pos = getSeatIndex(currRank);
            if (pos >= 0) {
                seats[pos].playAmountChangeFrom(30000L, timer * 1000);
            }
            if (currRank == GameController.currentUser.rank) {
                GameController.vibrateShort();
                boolean canCheck = false, canCall = false, canAllIn = false, canSkip = false, canRaise = false;
                for (int j = 0; j < availableActions.length; j++) {
                    // Same action-code mapping as updateTimer.
                    switch (availableActions[j]) {
                        case 1: {
                            canCheck = true;
                            break;
                        }
                        case 2: {
                            canRaise = true;
                            break;
                        }
                        case 3: {
                            canCall = true;
                            break;
                        }
                        case 4: {
                            canSkip = true;
                            break;
                        }
                        case 6: {
                            canAllIn = true;
                            break;
                        }
                    }
                }
                setActionButtons(canCheck, true, canCall, canAllIn, canSkip, canRaise);
            } else {
                setActionButtons(false, false, false, false, false, false);
            }
        }
        if (!waitingForBet) {
            setStatusText(2, nuggetMessage);
        }
        swapSeats();
    }

    /**
     * Deals one card to each listed player; arrPlayer and card are parallel. A -1 placeholder is
     * appended to the player's list, so the new card's slot is the new size minus 1. A player
     * holding 2 cards gets slot 2, at index 2 * seatOrder.length + seat. The card moves from the
     * table centre to that slot in 0.1 s after a deal sound. A new deal also closes the showdown
     * panel and clears all bet labels.
     */
    public final void dealFlop(int[] arrPlayer, byte[] card) {
        for (int j = 0; j < arrPlayer.length; j++) {
            if (arrPlayer[j] == -1) {
                continue;
            }
            int idx = getSeatIndex(arrPlayer[j]);
            if (idx < 0) {
                continue;
            }
            Gdx.app.debug("POKER_HK - FLOP", "card : " + card[j]);
            byte flop = card[j];
            UserLevelItem p = players.get(seatOrder[idx]);
            PlayerInfo info = (PlayerInfo) p;
            info.cards.add((byte) -1);
            int i = info.cards.size - 1;
            int index = seatOrder.length * i + idx;
            cards[index].setCard(flop, 1);

            cards[index].setSize(cardWidth, cardHeight);
            // Move the card from the table center to the seat
            cards[index].setPosition(centerPoint.x, centerPoint.y);
            cards[index].addAction(sequence(new DealSoundAction(this), parallel(moveTo(slotPositions[idx][i].x, slotPositions[idx][i].y, 0.1f))));
            boardStage.addActor(cards[index]);
        }
        if (showdownPanel.hasParent()) {
            showdownPanel.remove();
        }
        for (int i = 0; i < betLabels.length; i++) {
            if (betLabels[i].hasParent())
                betLabels[i].remove();
        }
    }

    /**
     * Syncs dealer flags and card lists from parallel server arrays for every occupied seat. A
     * null card array leaves the list empty. The hidden-card swap matches reconnect's, and any
     * seat with cards sets isPlaying.
     */
    public final void updateCards(final int[] arrPlayer, boolean[] dealers, byte[][] array) {
        Gdx.app.debug("POKER - HK", "update card + size arrPlayer = " + arrPlayer.length);
        for (int j = 0; j < seatOrder.length; j++) {
            PlayerInfo info = (PlayerInfo) players.get(j);
            if (info == null || info.rank == -1)
                continue;
            for (int i = 0; i < arrPlayer.length; i++) {
                if (info.rank == arrPlayer[i]) {
                    info.isDealer = dealers[i];
                    info.cards.clear();
                    if (array[i] != null) {
                        for (int k = 0; k < array[i].length; k++) {
                            info.cards.add(array[i][k]);
                        }
                    }
                    if (info.cards.size > 0) {
                        isPlaying = true;
                        if (info.cards.size > 2) {
                            // Move the first hidden card to the front
                            int x = 0;
                            while (x < info.cards.size) {
                                if (info.cards.get(x) == -1) {
                                    break;
                                }
                                x++;
                            }
                            if (x < info.cards.size) {
                                info.cards.swap(x, 0);
                            }
                        }
                        int pos = getSeatIndex(info.rank);
                        for (int k = 0; k < info.cards.size; k++) {
                            int index = pos + seatOrder.length * k;
                            cards[index].setSize(cardWidth, cardHeight);
                            cards[index].setCard(info.cards.get(k), 1);
                            if (!cards[index].hasParent()) {
                                cards[index].setPosition(slotPositions[pos][k].x, slotPositions[pos][k].y);
                                boardStage.addActor(cards[index]);
                            }
                        }
                    }
                    setCardBackVisible(getSeatIndex(info.rank), info.isDealer);
                    break;
                }
            }
        }
        if (isPlaying) {
            hideStart();
        }
    }

    /**
     * The same table reset as resetRound, keeping the current game type and blinds.
     */
    @Override
    public final void resetTimer() {
        super.resetTimer();
        isWaiting = false;
        setActionButtons(false, false, false, false, false, false);
        for (int i = 0; i < cards.length; i++) {
            cards[i].remove();
        }
        swapSeats();
        setTotalBet(0L);
        if (!watching) {
            updateInfoLabel();
        }
        for (int i = 0; i < seatOrder.length; i++) {
            betLabels[i].remove();
            statusLabels[i].remove();
            cardBackImages[i].remove();
        }
        setMenuVisible(watching);
        for (int i = 0; i < players.size; i++) {
            PlayerInfo info = (PlayerInfo) players.get(i);
            if (info != null) {
                info.isDealer = false;
            }
        }
        handCards[1] = handCards[0] = -1;
        moneyButton.setVisible(true);
    }

    /**
     * During a round, the leaving seat's five cards, timer and labels are cleared before the
     * player is removed; between rounds only the watch button is rechecked.
     */
    @Override
    public final void onPlayerLeave(int rank, int pSeat) {
        GameController.recordEvent(SoundEffect.LEAVE_BOARD);
        if (isPlaying) {
            // Remove all cards and action on this seat
            int pos = getSeatIndex(rank);
            if (pos >= 0) {
            for (int i = 0; i < 5; i++) {
                int index = seatOrder.length * i + pos;
                cards[index].setCard((byte) -1, 1);
                if (cards[index].hasParent())
                    cards[index].remove();
            }
            seats[pos].reset();
            betLabels[pos].remove();
            statusLabels[pos].remove();
            cardBackImages[pos].remove();
            }
        } else {
            setMenuVisible(watching);
        }
        removePlayer(rank);
        changeOwner(pSeat);
        updateMoneyLabels();
    }

    /**
     * Starts a round. The showdown panel opens with the user's two cards face up and a countdown.
     * The pot chips are cleared, then each seated player gets two hidden placeholder cards and
     * adds betAmount to the pot with a chip animation. Worked example: 3 seated players and
     * betAmount 1000 add 3000 to the current pot.
     */
    public final void startShowdown(Array<Byte> list) {
        Dialogs.clearAllDialogs();
        watchButton.setVisible(false);
        toggleMenu(this, false);
        showdownCountdown.addAction(new CountdownAction(this));
        overlayStage.addActor(showdownPanel);
        showdownCards[0].setFaceUp(true);
        showdownCards[1].setFaceUp(true);
        showdownCards[0].setCard(list.get(0), 1);
        showdownCards[1].setCard(list.get(1), 1);
        int[] seatPlayer = new int[]{0, 0, 0, 0, 0};
        chipGroup.clearChildren();
        chipGroup.setVisible(true);
        potLabel.setVisible(true);
        for (int i = 0; i < players.size; i++) {
            PlayerInfo info = (PlayerInfo) players.get(i);
            if (info != null && info.rank != -1) {
                info.isDealer = false;
                info.cards.clear();
                info.cards.add((byte) -1);
                info.cards.add((byte) -1);
                int pos = getSeatIndex(info.rank);
                seatPlayer[pos] = 1;
                // Animate chips
                animateChips(pos, betAmount);
                setTotalBet(totalBet + betAmount);
            }
        }
        // Copies at most handCards.length values; extra entries in the list are ignored.
        for (int i = 0; i < list.size; i++) {
            if (i < handCards.length) {
                handCards[i] = list.get(i);
            } else {
                break;
            }
        }
        hideStart();
        hideStartButton();
        for (int j = 0; j < cards.length; j++) {
            cards[j].setCard((byte) -1, 1);
            cards[j].setSize(cardWidth, cardHeight);
            cards[j].setOrigin(cards[j].getWidth() / 2, cards[j].getHeight() / 2);
            cards[j].setRotation(0);
            centerActor(cards[j], centerPoint.x, centerPoint.y);
            cards[j].clearActions();
        }
        // Create cards from center to seat!
        ParallelAction[] card_actions = new ParallelAction[cards.length];
        // delta counts the seated players, so a pass around the table deals one card to each seat.
        int delta = 0;
        for (int i = 0; i < seatPlayer.length; i++) {
            delta += (seatPlayer[i] == 1 ? 1 : 0);
        }
        int k = 0;
        for (int i = 0; i < seatPlayer.length; i++) {
            if (seatPlayer[i] == 1) {
                int size = ((PlayerInfo) players.get(seatOrder[i])).cards.size;
                for (int j = 0; j < size; j++) {
                    // Move card face down
                    int index = seatOrder.length * j + i;
                    card_actions[index] = sequence(new SplitPotSoundAction(this), parallel(moveTo(slotPositions[i][j].x, slotPositions[i][j].y, 0.04f)));
                    if (index == 0) {
                        cards[index].addAction(card_actions[index]);
                    } else {
                        // The delay is (j * delta + k) * 0.04 s, with k the seat's rank among
                        // seated seats. Worked example with 3 players: slot 0 goes at 0, 0.04 and
                        // 0.08 s, and slot 1 at 0.12, 0.16 and 0.20 s. Index 0 would get no delay
                        // anyway.
                        cards[index].addAction(delay((j * delta + k) * 0.04f, card_actions[index]));
                    }
                    boardStage.addActor(cards[index]);
                }
                k++;
            }
        }
        isPlaying = true;
        moneyButton.setVisible(false);
    }

    public final void showdownMessage(String status) {
        setStatusText(2, status);
    }

    /**
     * Puts each revealed card into slot 1 of its seat. For the local seat, slot 0 gets the other
     * hand card. Worked example: handCards [9, 30] and a reveal of 30 give slot 1 = 30 and slot 0
     * = 9. Closing the showdown panel and the seat timers ends the showdown phase.
     */
    public final void revealCards(int[] arrPlayer, byte[] cards2) {
        for (int k = 0; k < arrPlayer.length; k++) {
            int idx = getSeatIndex(arrPlayer[k]);
            if (idx >= 0) {
                if (idx != 2) {
                    cards[idx + seatOrder.length].setCard(cards2[k], 1);
                } else {
                    cards[idx + seatOrder.length].setCard(cards2[k], 1);
                    cards[2].setCard((cards2[k] == handCards[0]) ? handCards[1] : handCards[0], 1);
                }
            }
        }
        showdownPanel.remove();
        for (int i = 0; i < seats.length; i++) {
            seats[i].reset();
        }
    }

    /**
     * Updates chips from parallel rank and chips arrays. When the local user appears there, they
     * stop watching, take seat 2 and may start automatically.
     */
    public final void updateCardValues(int[] rank, int[] chips) {
        for (int j = 0; j < seatOrder.length; j++) {
            PlayerInfo info = (PlayerInfo) players.get(j);
            if (info == null || info.rank == -1) {
                continue;
            }
            for (int i = 0; i < rank.length; i++) {
                if (rank[i] == -1) {
                    continue;
                }
                if (info.rank == rank[i]) {
                    info.chips = chips[i];
                    if (info.rank == GameController.currentUser.rank) {
                        watching = false;
                        ownerPlayer = info;
                        setMenuVisible(watching);
                        updateInfoLabel();
                        seats[2].setPlayer(info);
                    }
                    break;
                }
            }
        }
        swapSeats();
        updateMoneyLabels();
    }

    @Override
    protected final void onLayoutChanged() {
        // Starts with the identity order and, if the local user sits at list position p, rotates
        // it so p lands at seat 2. Seats 3, 4, 0 and 1 then get p+1 to p+4 modulo 5. Worked
        // example, p = 4: seats 3, 4, 0 and 1 get 0, 1, 2 and 3, and the fifth pass writes 4 back
        // into seat 2. Every players entry in range must be non-null, since vip is read from each.
        int pos = -1;
        for (int i = 0; i < seatOrder.length; i++) {
            seatOrder[i] = i;
            final UserLevelItem info = players.get(i);
            if (info != null && info.rank >= 0 && info.rank == GameController.currentUser.rank) {
                pos = i;
            }
        }
        if (pos >= 0) {
            // Put the current user at seat 2
            seatOrder[2] = pos;
            // Now update seatOrder
            int index = pos + 1;
            int seat = 3;
            // Set seat order
            for (int i = 0; i < seatOrder.length; i++, index++, seat++) {
                seatOrder[seat % seatOrder.length] = index % seatOrder.length;
            }
        }
        for (int i = 0; i < seatOrder.length; i++) {
            final UserLevelItem info = players.get(seatOrder[i]);
            final PlayerWidget w = getSeat(i);
            w.setPlayer(info);
            w.updateStatus(info.vip);
        }
        setMenuVisible(watching);
        swapSeats();
    }

    @Override
    protected final void showMoneyDialog() {
        // Only the table owner sends the request, action 41 with -1.
        if (GameController.currentUser.rank == ownerId) {
            Dialogs.showDefaultDialog();
            GlobalService.sendGameplayAction(roomId, tableId, (byte) 41, -1);
        }
    }

    @Override
    protected final void updateMoneyLabel(int coins) {
        super.updateMoneyLabel(coins);
        // Centres the money button horizontally, halfway between the top of the top bar and the
        // screen top.
        moneyButton.setPosition(getWidth() / 2 - moneyButton.getWidth() / 2, (getHeight() + topTable.getTop()) / 2.0f);
    }

    /**
     * Builds a new dialog each call but reuses the slider, labels and OK button made on the first
     * call. The slider is reset to min..max in steps of 1000 and starts at min.
     */
    public final void showRaiseDialog(int min, int max) {
        Dialogs.clearNotice();
        raiseDialog = new ClosableDialog(getText(147));
        if (raiseSlider == null) {
            ValueSlider.ValueSliderStyle sliderStyle = new ValueSlider.ValueSliderStyle();
            sliderStyle.background = new NinePatchDrawable(GameAssets.sliderBackgroundPatch);
            sliderStyle.background.setMinHeight(ScreenLayout.itemSize);
            sliderStyle.knob = new TextureRegionDrawable(GameAssets.sliderKnobRegion);
            sliderStyle.fill = new TextureRegionDrawable(GameAssets.sliderFill);
            raiseSlider = new ValueSlider(min, max, 1000f, sliderStyle, 0);
            raiseSlider.addListener(new BetSliderListener2(this));
            minLabel = createBackgroundLabel((Drawable) null, GameAssets.regularFont, Color.WHITE, "");
            minLabel.setAlignment(Align.left, Align.center);
            maxLabel = createBackgroundLabel((Drawable) null, GameAssets.regularFont, Color.WHITE, "");
            maxLabel.setAlignment(Align.right, Align.center);
            currentLabel = createBackgroundLabel((Drawable) null, GameAssets.boldFont, Color.YELLOW, "");
            raiseOkButton = createSkinImageTextButton(GameAssets.skin, getText(318), new SendBetListener2(this));
        }
        raiseSlider.setRange(min, max);
        raiseSlider.setStepSize(1000f);
        raiseSlider.setValue(min);
        minLabel.setText(formatGrouped(min));
        maxLabel.setText(formatGrouped(max));
        currentLabel.setText(formatGrouped(Math.round(raiseSlider.getValue())));
        raiseValue = MathUtils.round(raiseSlider.getValue());
        final Table contentTable = raiseDialog.getContentTable();
        contentTable.defaults().fill().expandX();
        contentTable.add(minLabel).left();
        contentTable.add(maxLabel).right();
        contentTable.row();
        contentTable.add(currentLabel).colspan(2);
        contentTable.row();
        contentTable.add(raiseSlider).colspan(2).width(getWidth() * 2 / 3).height(ScreenLayout.itemSize);
        raiseDialog.getButtonTable().add(raiseOkButton).right();
        raiseDialog.show(this);
    }

    @Override
    public final void onWin() {
        super.onWin();
        GameController.recordEvent(SoundEffect.BAI_THANG);
    }

    /**
     * Acts only when the rank is the local user's. It then clears their seat state and offers the
     * same two options as showError, with a different listener.
     */
    public final void showWinDialog(int rank) {
        if (rank == GameController.currentUser.rank) {
            watching = true;
            setMenuVisible(watching);
            hideStart();
            hideStartButton();
            setActionButtons(false, false, false, false, false, false);
            statusLabels[2].remove();
            Dialogs.showTwoOptionDialog(getText(783), getText(109), uiHelper, getText(494), new SeatCountCheckAltListener(this));
        }
    }

    @Override
    public final void onLose() {
        super.onLose();
        GameController.recordEvent(SoundEffect.BAI_THUA);
    }

    @Override
    public final String getScreenName() {
        return "Xi To Screen";
    }

    /**
     * Adding the open panel again after the base show keeps it above other overlay content; when
     * both are open, gamePanel takes precedence.
     */
    @Override
    public final void show() {
        super.show();
        if (gamePanel.hasParent()) {
            overlayStage.addActor(gamePanel);
        } else if (showdownPanel.hasParent()) {
            overlayStage.addActor(showdownPanel);
        }
    }
}
