/*
 * Runs a dice betting table screen on top of BoardScreen. It lays out six tappable faces, five
 * rows of per-seat bet counters, a bet panel (slider, confirm and MAX buttons) and a full-screen
 * dice overlay with a cup, a lid, a hand and a countdown. Server-driven calls (startRound,
 * levelIndexOf, startBetting, applyBet, showDice, onMoneyChanged, onTurnChanged, onPlayerLeave)
 * set the shared flags isPlaying, isWaiting, isShaking, bettingClosed and betPending, and
 * updateInput reads these flags each frame to run the shake and betting countdowns. When the shake
 * countdown runs out, updateInfoLabel reveals the dice; swapSeats then applies the payouts held in
 * each Bet's slot and name fields and calls resetTimer to return to idle. initLayout must run
 * before the other methods, because they use the widgets it creates.
 */
package vn.quaratra.baucua;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TiledDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.TimeUtils;

import vn.quaratra.client.SoundManager.SoundEffect;
import vn.quaratra.game.board.GameRequests;
import vn.quaratra.game.screen.BoardScreen;
import vn.quaratra.game.screen.PlayerWidget;
import vn.quaratra.models.UserLevelItem;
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
import vn.lanbevan.iwin.GameController;
import vn.lanbevan.iwin.IWinGame;

/**
 * Bầu cua tôm cá game screen. Players bet on the six faces of the board,
 * then three dice are shaken in the cup and revealed.
 */
public final class BauCuaTable extends BoardScreen {

    // --- UI widgets / overlays ---
    private Group betPanel;

    /**
     * Shown only to the owner in startBetting, where it swings between +20 and -20 degrees;
     * showDice and resetTimer hide it again.
     */
    Image handImage;
    /**
     * The array index is the face index that submitBet and applyBet send and receive.
     */
    Image[] betItemImages;            // 6 clickable dice faces on the board stage
    /**
     * Three dice pieces placed around the cup by showDice; they stay hidden until updateInfoLabel
     * reveals the roll.
     */
    private Image[] cupImages;
    /**
     * Each entry shows faceTextures[diceValues[i]] on top of the matching entry in cupImages.
     */
    private Image[] faceImages;
    /**
     * One marker per label row; each uses the same sheet region as that row's label background, so
     * a seat and its counters share a look.
     */
    private Image[] markerImages;

    /**
     * A seat's row is its getSeatIndex value, lowered by one when that value is above 3.
     */
    private Label[][] betCountLabels;             // [seat row][face]
    /**
     * Shows betCountdown to the owner during betting, counting down from 3.
     */
    Label countdownLabel;

    /**
     * The slider value, rounded, is multiplied by betAmount to give the stake in submitBet.
     */
    ValueSlider chipSlider;
    ImageTextButton confirmButton;
    private ImageTextButton maxButton;

    /**
     * A full-screen overlay that is added to overlayStage by startBetting or showDice and removed
     * by swapSeats; showDice checks hasParent to tell whether betting already opened it.
     */
    private BackgroundGroup dicePanel;
    private Image lidImage;
    private Image cupImage;

    /**
     * Created once; it is attached to dicePanel only after updateInfoLabel reveals the dice, and
     * detached in swapSeats.
     */
    private ActorGestureListener tableListener;

    // --- Layout geometry ---
    private float areaX, areaY, areaWidth, areaHeight;

    // --- Game state ---
    private boolean bettingClosed;

    /**
     * Both counters are lowered in whole seconds by updateInput; a zero value together with a zero
     * timestamp means no countdown is running.
     */
    private long shakeCountdown, betCountdown;           // seconds
    private long shakeTimestamp, betTimestamp;           // TimeUtils.millis() wall-clock
    /**
     * Set in showDice and cleared by updateInfoLabel and resetTimer; while it is true, updateInput
     * runs the shake countdown instead of the betting countdown.
     */
    private boolean isShaking;

    // The 3 dice values reported by the server.
    private byte[] diceValues;                           // length-3; 0..5 face indices

    /**
     * resetTimer treats -1 as no pending owner.
     */
    private int turnPlayerId;
    /**
     * Set when an ownership change arrives mid-round; resetTimer or an idle
     * onTurnChanged/onPlayerLeave applies it and clears the flag.
     */
    private boolean turnChangePending;
    /**
     * True only when the current user was the owner at the moment the dice overlay opened; it is
     * false in every other case.
     */
    boolean isHost;
    boolean rollResultShown;
    int selectedBetIndex = -1;                   // currently-selected face
    boolean betPending;                          // a bet may be placed

    // --- BoardScreen overrides ---

    public BauCuaTable(IWinGame owner) {
        super(owner);
    }

    /**
     * Sends the bet for the selected face with the slider's amount, or a
     * cancel request when the slider is at zero.
     */
    void submitBet() {
        // A bet goes out only when placing is allowed and a face has been tapped; otherwise the
        // call does nothing.
        if (betPending && selectedBetIndex >= 0) {
            if (chipSlider.getValue() > 0) {
                // Action code 0 places a stake. For example, a slider value of 3.4 with betAmount
                // 1000 rounds to 3 and sends 3000.
                GameRequests.sendBoardAction(roomId, tableId, (byte) 0, selectedBetIndex,
                        MathUtils.round(chipSlider.getValue()) * betAmount);
            } else {
                // Action code 1 with amount -1 is sent when the slider sits at zero.
                GameRequests.sendBoardAction(roomId, tableId, (byte) 1, selectedBetIndex, -1);
            }
            // Placing stays locked, and the panel stays hidden, until applyBet confirms the
            // current user's bet and sets betPending again.
            betPending = false;
            setMenuVisible(betPending);
            selectedBetIndex = -1;
        }
    }

    @Override
    public final void initLayout() {
        // The base layout runs first; the steps below read menuButton, seats, startButton, betBar
        // and boardStage.
        super.initLayout();
        // Filled by onLayoutChanged, which maps each of the six seat widgets to a player index.
        seatOrder = new int[6];
        topTable.remove();
        seatTypes = new byte[]{ 0, 2, 3 };

        // rect bounds the board, and the bet area is inset from it.
        Rectangle rect = buildSeatsForCount(boardStage);

        seats[3].statusImage.setVisible(true);

        // The int compound division truncates. For example, a 100-pixel menu button gives 100 /
        // 2.3 = 43.47, so the inset is 43.
        int bw = (int) menuButton.getWidth();
        bw /= 2.3f;

        // Insets the bet area by bw on every side, so width and height shrink by 2 * bw.
        areaX = rect.x + bw;
        areaY = rect.y + bw;
        areaWidth = rect.width - bw * 2;
        areaHeight = rect.height - bw * 2;

        // startY is the bottom edge of the top row of faces.
        float startX = areaX, startY = areaY + areaHeight;
        float ex = GameAssets.bauCuaSmallFaces[0].getRegionWidth();
        float ey = GameAssets.bauCuaSmallFaces[0].getRegionHeight();
        startY -= ey;

        // ix is the horizontal gap that makes three faces span areaWidth exactly. For example,
        // areaWidth 600 and face width 120 give ix = 120, so the faces sit at areaX, areaX + 240
        // and areaX + 480. iy is the gap left between the two rows.
        float ix = (areaWidth - ex * 3) / 2;
        float iy = areaHeight - ey * 2;

        // The faces are built once, so later initLayout calls keep the positions from the first
        // run and only re-add them to boardStage.
        if (betItemImages == null) {
            betItemImages = new Image[6];
            for (int i = 0; i < 6; i++) {
                betItemImages[i] = new Image(GameAssets.bauCuaSmallFaces[i]);
                // Faces 0-2 form the top row; faces 3-5 sit ey + iy lower in the same three
                // columns.
                if(i<3)
                    betItemImages[i].setPosition(startX + (ex + ix) * i, startY);
                else
                    betItemImages[i].setPosition(startX + (ex + ix) * (i - 3), startY - ey - iy);
                // The origin is centred so that rotations pivot on the middle of the face;
                // setMenuVisible resets the rotation to 0.
                betItemImages[i].setOrigin(betItemImages[i].getWidth() / 2, betItemImages[i].getHeight() / 2);

                switch (i){
                    case 0:
                        betItemImages[i].setName("Nai");
                        break;
                    case 1:
                        betItemImages[i].setName("Bầu");
                        break;
                    case 2:
                        betItemImages[i].setName("Gà");
                        break;
                    case 3:
                        betItemImages[i].setName("Cá");
                        break;
                    case 4:
                        betItemImages[i].setName("Cua");
                        break;
                    case 5:
                        betItemImages[i].setName("Tôm");
                        break;
                }

                // Each listener receives the table and its own face index.
                betItemImages[i].addListener(new BetTapListener(this, i));
            }
        }

        if (betCountLabels == null) {
            // Splits the sheet into cells of full width and one fifth of its height, giving five
            // stacked regions, regions[0..4][0]. One region serves each seat row.
            TextureRegion[][] regions = GameAssets.betLabelSheet.split(MathUtils.round(GameAssets.betLabelSheet.getRegionWidth()), MathUtils.round(GameAssets.betLabelSheet.getRegionHeight() / 5));
            float mx = regions[0][0].getRegionWidth(), my = regions[0][0].getRegionHeight();

            betCountLabels = new Label[5][6];
            Label.LabelStyle[] labelStyles = new Label.LabelStyle[5];

            // The offset places the five side-by-side labels around their face. For example, a
            // face 120 wide with labels 30 wide gives a 150-wide row, so betRemaining is 15 and
            // the row starts 15 pixels left of the face.
            float betRemaining = Math.abs(betItemImages[0].getWidth() - mx * 5) / 2;

            for (int i = 0; i < 5; i++) {
                labelStyles[i] = new Label.LabelStyle();
                labelStyles[i].background = new TextureRegionDrawable(regions[i][0]);
                labelStyles[i].font = GameAssets.labelFont;
                labelStyles[i].fontColor = Color.WHITE;
                for (int j = 0; j < 6; j++) {
                    betCountLabels[i][j] = new Label("0", labelStyles[i]);
                    betCountLabels[i][j].setAlignment(Align.center, Align.center);
                    betCountLabels[i][j].setSize(mx, my);
                    // Label column i belongs to seat row i, so each face carries one small counter
                    // per row.
                    float tx = betItemImages[j].getX() + mx * i - betRemaining;
                    float ty;
                    // Top-row counters sit above their face and bottom-row counters below it; each
                    // overlaps the face edge by 15 pixels.
                    if (j < 3) {
                        ty = betItemImages[j].getY() + betItemImages[j].getHeight() - 15;
                    } else {
                        ty = betItemImages[j].getY() - my + 15;
                    }
                    betCountLabels[i][j].setPosition(tx, ty);
                }
            }

            // The markers are built inside this branch because they reuse the label regions split
            // above.
            if (markerImages == null) {
                markerImages = new Image[5];
                for (int i = 0; i < 5; i++) {
                    markerImages[i] = new Image(regions[i][0]);
                    markerImages[i].setTouchable(Touchable.disabled);
                    switch (i) {
                        case 0:
                        case 1:
                        case 2:
                            // Markers for rows 0-2 sit just right of the avatars of seats 0-2,
                            // overlapping them by 10 pixels.
                            markerImages[i].setPosition(seats[i].getX() + seats[i].avatar.getRight() - 10,
                                    seats[i].getY() + seats[i].avatar.getY());
                            break;
                        case 3:
                        // Rows 3 and 4 belong to seats 4 and 5, the same shift applyBet uses, so
                        // these markers sit just left of those avatars.
                        case 4:
                            markerImages[i].setPosition(seats[i + 1].getX() + seats[i + 1].avatar.getX() - markerImages[i].getWidth() + 10,
                                    seats[i + 1].getY() + seats[i + 1].avatar.getY());
                            break;
                    }
                }
            }
        }

        if (tableListener == null) {
            tableListener = new BackTapListener(this);
        }

        // The panel width is the gap between face 0 and face 2 plus two thirds of a face; the
        // panel height equals the vertical gap between the two rows.
        float panelWidth = betItemImages[2].getX() - betItemImages[0].getRight();
        panelWidth += betItemImages[0].getWidth() * 2 / 3;
        float panelHeight = areaHeight - betItemImages[0].getHeight() * 2;

        if (chipSlider == null) {
            ValueSlider.ValueSliderStyle sliderStyle = new ValueSlider.ValueSliderStyle();
            sliderStyle.background = new NinePatchDrawable(GameAssets.sliderBackground);
            sliderStyle.knob = new TextureRegionDrawable(GameAssets.sliderKnobRegion);
            sliderStyle.font = designHeight <= 320 ? GameAssets.smallFont : GameAssets.labelFont;
            sliderStyle.startCap = new TextureRegionDrawable(GameAssets.sliderStartCap);
            sliderStyle.middle = new TiledDrawable(GameAssets.sliderMiddle);
            sliderStyle.endCap = new TextureRegionDrawable(GameAssets.sliderEndCap);

            chipSlider = new ValueSlider(0, 9, 1f, sliderStyle, 1);
            chipSlider.setSize(panelWidth, panelHeight);
            chipSlider.addListener(new SliderChangeListener(this));
        }

        if (confirmButton == null) {
            // The button height equals the gap between the bottom of the top row and the top of
            // the bottom row.
            confirmButton = WidgetFactory.createSkinImageTextButton(GameAssets.skin, LocalizedStrings.getText(713), new ResetCallback(this));
            confirmButton.setName(LocalizedStrings.getText(713));
            confirmButton.setSize(betItemImages[0].getWidth() * 2 / 3, betItemImages[0].getY() - betItemImages[3].getTop());
            confirmButton.addListener(new ResetTapListener(this));
        } else {
            // On a later initLayout call the button is only relabelled, picking up the current
            // language.
            confirmButton.setText(LocalizedStrings.getText(713));
        }

        if (maxButton == null) {
            maxButton = WidgetFactory.createYellowImageTextButton(GameAssets.skin, "MAX", new MaxBetCallback(this));
            maxButton.setName("Đặt cược MAX");
            maxButton.setSize(confirmButton.getWidth(), confirmButton.getHeight());
        }

        // Inside the panel the MAX button stays at its default origin on the left, the slider is
        // centred and the confirm button is right-aligned. The whole panel is then centred in the
        // bet area.
        if (betPanel == null) {
            betPanel = new Group();
            betPanel.setSize(areaWidth, confirmButton.getHeight());
            confirmButton.setPosition(betPanel.getWidth() - confirmButton.getWidth(), 0);
            ActorUtils.centerActor(chipSlider, betPanel.getWidth() / 2, betPanel.getHeight() / 2);
            betPanel.addActor(maxButton);
            betPanel.addActor(chipSlider);
            betPanel.addActor(confirmButton);
            ActorUtils.centerActor(betPanel, areaX + areaWidth / 2, areaY + areaHeight / 2);
        }

        if (dicePanel == null) {
            // The overlay covers the whole screen and is kept detached until a round opens it.
            dicePanel = new BackgroundGroup(getWidth(), getHeight());
            dicePanel.resetBackground();

            cupImage = new Image(GameAssets.cupTexture);
            // The cup and its origin are centred; showDice moves the cup up and down, and
            // updateInfoLabel puts it back at this spot.
            cupImage.setPosition((dicePanel.getWidth() - cupImage.getWidth()) / 2, (dicePanel.getHeight() - cupImage.getHeight()) / 2);
            cupImage.setOrigin(cupImage.getWidth() / 2, cupImage.getHeight() / 2);
            cupImage.setScaling(Scaling.none);
            dicePanel.addActor(cupImage);

            lidImage = new Image(GameAssets.lidTexture);
            lidImage.addListener(new ConfirmClickListener(this));
            lidImage.setPosition((dicePanel.getWidth() - lidImage.getWidth()) / 2, (dicePanel.getHeight() - lidImage.getHeight()) / 2);
            lidImage.setScaling(Scaling.none);
            handImage = new Image(GameAssets.handTexture);
            handImage.setOrigin(handImage.getWidth()/2,handImage.getHeight()/2);
            // Places the hand near the top-left corner, inset by half its height.
            handImage.setPosition(handImage.getHeight()/2,getHeight() - handImage.getHeight() * 3/2);
            dicePanel.addActor(handImage);
            cupImages = new Image[3];
            faceImages = new Image[3];
            // Each face image is added after its piece, so the face draws above it; both stay
            // hidden until the reveal.
            for (int i = 0; i < 3; i++) {
                cupImages[i] = new Image(GameAssets.cupPieceTexture);
                cupImages[i].setVisible(false);
                dicePanel.addActor(cupImages[i]);

                faceImages[i] = new Image();
                faceImages[i].setVisible(false);
                faceImages[i].setSize(GameAssets.faceTextures[0].getRegionWidth(), GameAssets.faceTextures[0].getRegionHeight());
                dicePanel.addActor(faceImages[i]);
            }

            ImageButton.ImageButtonStyle[] buttonStyles = new ImageButton.ImageButtonStyle[6];

            float lx = (cupImage.getX() - GameAssets.bauCuaSmallFaces[0].getRegionWidth()) / 2;
            float rx = (cupImage.getX() + cupImage.getWidth()) + (dicePanel.getWidth() - (cupImage.getX() + cupImage.getWidth()) - GameAssets.bauCuaSmallFaces[0].getRegionWidth()) / 2;
            lx = Math.max(0, lx);
            rx = Math.min(dicePanel.getWidth() - GameAssets.bauCuaSmallFaces[0].getRegionWidth() / 2, rx);

            NinePatchDrawable patchUp = new NinePatchDrawable(GameAssets.buttonPatch);

            int borderWidth = designHeight <= 320 ? 2 : 5;
            for (int i = 0; i < 6; i++) {
                buttonStyles[i] = new ImageButton.ImageButtonStyle();
                buttonStyles[i].up = buttonStyles[i].down = new TextureRegionDrawable(GameAssets.bauCuaSmallFaces[i]);
                buttonStyles[i].checked = new FramedDrawable(this, GameAssets.bauCuaSmallFaces[i], patchUp, borderWidth);
            }

            // The lid is added after the pieces and faces, so it draws over them and hides the
            // dice until it slides away.
            dicePanel.addActor(lidImage);

            Label.LabelStyle labelStyle = new Label.LabelStyle();
            labelStyle.font = GameAssets.titleFont;

            // The countdown sits centred below the hand, a quarter of the hand's height lower.
            countdownLabel = new Label("3", labelStyle);
            countdownLabel.setPosition(handImage.getX() + (handImage.getWidth() - countdownLabel.getPrefWidth()) / 2,
                    handImage.getY() - countdownLabel.getPrefHeight() - handImage.getHeight() / 4);
            dicePanel.addActor(countdownLabel);
        }

        startButton.remove();
        startButton.setWidth(boardStage.getWidth() / 3 - 10 * 2);
        startButton.setHeight(ScreenLayout.itemSize);
        startButton.layout();
        startButton.setPosition(
                areaX + (areaWidth - startButton.getWidth()) / 2,
                areaY + (areaHeight - startButton.getHeight()) / 2);

        betBar.setWidth(MathUtils.round(areaWidth - 30 * 2));
        betBar.setPosition(MathUtils.round(areaX + 30), MathUtils.round(areaY - 35 - betBar.getHeight()));

        // A 240-high design puts the bet bar at the top of the board image; any other design
        // centres it in the space below the bet area.
        if (designHeight == 240) {
            betBar.setPosition(areaX + (areaWidth - betBar.getWidth()) / 2, boardImage.getTop());
        } else {
            betBar.setPosition(areaX + (areaWidth - betBar.getWidth()) / 2, (areaY - betBar.getHeight()) / 2);
        }

        // Group.addActor first removes an actor from its old parent, so repeated layouts move
        // these actors rather than duplicating them.
        for (int i = 0; i < betItemImages.length; i++) {
            boardStage.addActor(betItemImages[i]);
        }
        for (int i = 0; i < betCountLabels.length; i++) {
            for (int j = 0; j < betCountLabels[i].length; j++) {
                boardStage.addActor(betCountLabels[i][j]);
            }
        }
        for (int i = 0; i < markerImages.length; i++) {
            boardStage.addActor(markerImages[i]);
        }

        // The panel and start button are added last, so they draw above the faces and counters.
        boardStage.addActor(betPanel);
        boardStage.addActor(startButton);

        // The overlay stays off-stage until startBetting or showDice adds it.
        dicePanel.remove();
    }

    @Override
    public final void setRoomState(byte roomId, byte tableId, int slot, int index, Array<UserLevelItem> roomPlayers) {
        // Every room entry must be a Bet. The current user's entry, matched by rank, becomes
        // ownerPlayer before the base state setup and the seat update read it.
        for (int i = 0; i < roomPlayers.size; i++) {
            Bet bet = (Bet) roomPlayers.get(i);
            if (bet.rank == GameController.currentUser.rank) {
                ownerPlayer = bet;
                break;
            }
        }
        super.setRoomState(roomId, tableId, slot, index, roomPlayers);
        updateSeatStates();
        resetTimer();
        infoLabel.setPosition(getWidth() - infoLabel.getWidth() - screenPadding, screenPadding);
    }

    @Override
    public final void updateInput(float elapsed) {
        super.updateInput(elapsed);

        // Both countdowns run only while a round plays and bettingClosed is false.
        if (isPlaying && !bettingClosed) {
            if (isShaking) {
                long now = TimeUtils.millis();
                // Whole elapsed seconds are subtracted once more than a second has passed. For
                // example, 2500 ms removes 2, and resetting the timestamp to now drops the 500 ms
                // remainder.
                if (now - shakeTimestamp > 1000) {
                    shakeCountdown -= (now - shakeTimestamp) / 1000;
                    shakeTimestamp = now;
                    // updateInfoLabel clears isShaking, so the reveal happens once per shake.
                    if (shakeCountdown <= 0) {
                        updateInfoLabel();
                    }
                }
            } else if (betCountdown != 0 && betTimestamp != 0) {
                long now = TimeUtils.millis();
                if (now - betTimestamp > 1000) {
                    betCountdown -= (now - betTimestamp) / 1000;
                    betTimestamp = now;
                    if (betCountdown <= 0) {
                        countdownLabel.setVisible(false);
                        betCountdown = 0;
                        betTimestamp = 0;
                    } else {
                        countdownLabel.setText("" + betCountdown);
                    }
                }
            }
        }
    }

    @Override
    public final void sendMoneyUpdate(int amount) {
        // Action code 2 with face index -1 carries a money amount rather than a bet.
        GameRequests.sendBoardAction(roomId, tableId, (byte) 2, -1, amount);
    }

    /**
     * Server assigned a bet for a player's face. Shows the bet count on the
     * player's seat row.
     *
     * @param playerId player owning the bet
     * @param index    face index 0..5
     * @param count    amount staked on that face
     */
    public final void applyBet(int playerId, int index, int count) {
        int i = 0;
        // Scans for the first non-null entry whose rank matches playerId; index must be 0..5.
        while (i < players.size) {
            Bet b = (Bet) players.get(i);
            if (b == null || b.rank != playerId) {
                i++;
                continue;
            }
            // The count is stored in units of betAmount with integer division. For example, 5000
            // with betAmount 1000 stores 5, and 1500 stores 1.
            if (count > 0)
                b.counts[index] = (count / betAmount);
            else
                b.counts[index] = 0;

            int posPlayer = getSeatIndex(b.rank);
            // Seat indices above 3 shift down by one so six seats fit the five label rows. Seat 3
            // is the owner's seat in onLayoutChanged, and the markers for rows 3 and 4 sit beside
            // seats 4 and 5.
            if (posPlayer > 3) posPlayer--;
            betCountLabels[posPlayer][index].setText("" + b.counts[index]);
            // A counter stays hidden while its count is zero.
            betCountLabels[posPlayer][index].setVisible(b.counts[index] > 0 ? true : false);
            GameController.recordEvent(SoundEffect.BAI_CHIP);
            break;
        }
        // Runs whether or not the player was found. When the bet is the current user's own,
        // placing is allowed again, and the faces follow bettingClosed.
        if (playerId == ownerPlayer.rank) {
            betPending = true;
            setMenuVisible(bettingClosed);
        }
    }

    /**
     * A round went live: sets up the shake countdown and either resumes a
     * running round or starts the betting phase, then shows the bet counts
     * already recorded for each seat.
     *
     * @param inactivePlayer player for whom the bet menu stays hidden
     * @param totalDuration  round duration in seconds
     * @param remainingTime  remaining seconds of totalDuration, negative if unknown
     * @param state          true to resume a running round, false to start betting
     */
    public final void startRound(int inactivePlayer, int totalDuration, int remainingTime, boolean state) {
        Dialogs.clearNotice();

        GameController.vibrateLong();
        GameController.recordEvent(SoundEffect.BUZZ);
        resetPlayersReady();

        hideStartButton();
        hideStart();
        // The base bet range takes milliseconds, so both values are scaled by 1000.
        setBetRange((long) (totalDuration * 1000), (long) (remainingTime * 1000));
        // With an unknown remaining time, a fresh 6-second shake starts. Otherwise the timestamp
        // is backdated by the time already spent. For example, total 20 and remaining 15 set the
        // countdown to 20 with a timestamp 5000 ms old, and the next updateInput frame lowers it
        // to 15.
        if (remainingTime < 0) {
            shakeTimestamp =  TimeUtils.millis();
            shakeCountdown = 6;
        } else {
            shakeCountdown = totalDuration;
            shakeTimestamp = TimeUtils.millis() - (totalDuration - remainingTime) * 1000;
        }
        // A resumed round skips the betting overlay and opens the bet menu for everyone except
        // inactivePlayer.
        if (state) {
            isPlaying = true;
            bettingClosed = true;
            betPending = true;
            setMenuVisible(ownerPlayer.rank != inactivePlayer);
        } else {
            startBetting();
        }
        // Show the bet counts already recorded on each seat
        for (int i = 0; i < players.size; i++) {
            Bet b = (Bet) players.get(i);
            if (b != null && b.rank != -1) {
                int indexPlayer = getSeatIndex(b.rank);
                // Uses the same row shift as applyBet.
                if (indexPlayer > 3) indexPlayer--;
                for (int j = 0; j < 6; j++) {
                    if (betCountLabels[indexPlayer][j] != null) {
                        betCountLabels[indexPlayer][j].setText("" + b.counts[j]);
                        betCountLabels[indexPlayer][j].setVisible(b.counts[j] > 0);
                    }
                }
            }
        }
    }

    /**
     * Payout arrived for a seat: add (win) or subtract (lose) from balance and
     * flash the result.
     */
    @Override
    public final void onMoneyChanged(int rank, int tax, String result) {
        Bet player = null;
        int i =0;
        int no_rank = 0;
        // One pass finds the player with the matching rank and counts entries that are null or
        // have rank -1 in no_rank.
        while (i < players.size) {
            Bet bet = (Bet) players.get(i);
            if (bet == null || bet.rank == -1) {
                no_rank++;
                i++;
            }else if(bet.rank == rank){
                player = bet;
                i++;
            }
            else
                i++;
        }
        if (player == null)
            return;

        // The payout is first parked in slot and the message in name; the branches below either
        // apply them now or leave them for swapSeats.
        player.slot = tax;
        player.name = result;
        // When idle, shaking, waiting or waiting on a turn change, the payout is applied now only
        // if there is no message; a payout with a message stays parked for swapSeats.
        if (!isPlaying || isShaking || isWaiting || turnChangePending) {
            if ((result == null || result.equals("")) ) {
                // Example: tax 500 is credited now, so slot becomes 0 and rate -500, and
                // updateInfoLabel computes 0 - (-500) = 500, a win.
                animateWinLose(tax, player.rank);
                player.addCoins(tax);

                if (rank == GameController.currentUser.rank)
                    GameController.currentUser.addCoins(tax);

                PlayerWidget seatActor = findSeatByPlayer(player.rank);
                if (seatActor != null)
                    seatActor.setMoney(player.getCoins());

                // Cleared so that swapSeats does not add the payout again; rate keeps slot minus
                // rate at the payout for updateInfoLabel.
                player.slot = 0;
                player.rate = -tax;
            }
        } else if (!bettingClosed) {
            player.rate = Math.abs(tax);
            player.addCoins(tax);

            if (rank == GameController.currentUser.rank)
                GameController.currentUser.addCoins(tax);

            PlayerWidget seatActor = findSeatByPlayer(player.rank);
            if (seatActor != null)
                seatActor.setMoney(player.getCoins());

            animateWinLose(tax, player.rank);
            if (result != null && !result.equals(""))
                showSeatBubble(rank, result);

            player.slot = 0;
            player.name = "";
        } else if (no_rank < 5) {
            player.addCoins(tax);

            if (rank == GameController.currentUser.rank)
                GameController.currentUser.addCoins(tax);

            PlayerWidget seatActor = findSeatByPlayer(player.rank);
            if (seatActor != null)
                seatActor.setMoney(player.getCoins());

            animateWinLose(tax, player.rank);
            if (result != null && !result.equals(""))
                showSeatBubble(rank, result);

            player.slot = 0;
            player.name = "";
        }
    }

    @Override
    public final void onPlayerJoin(int index, UserLevelItem m) {
        // The new entry must be a Bet; seat states are refreshed after the base class adds it.
        super.onPlayerJoin(index, (Bet) m);
        updateSeatStates();
    }

    public final void levelIndexOf(long intParam) {
        Dialogs.clearNotice();
        GameController.recordEvent(SoundEffect.BAI_START_GAME);
        GameController.vibrateShort();
        resetPlayersReady();
        // The bet value is given in milliseconds and the shake countdown in seconds, both from
        // intParam.
        setBetValue(intParam * 1000);
        shakeCountdown = intParam;
        shakeTimestamp = TimeUtils.millis();
        isPlaying = true;
        bettingClosed = true;
        betPending = true;
        // The round opens with the faces enabled for every player except the owner, who never
        // bets.
        setMenuVisible(ownerPlayer.rank != ownerId);

        hideStartButton();
        hideStart();
    }

    @Override
    public final void onLanguageChanged(Language lang) {
        super.onLanguageChanged(lang);
        // The label depends on the slider: text 713 while it is above zero, text 567 at zero.
        if (chipSlider.getValue() > 0)
            confirmButton.setText(LocalizedStrings.getText(713));
        else
            confirmButton.setText(LocalizedStrings.getText(567));
    }

    /**
     * Starts the shake animation and places the 3 dice, drawn into
     * {@code faceImages[i]} using {@code diceValues[i]}, around the cup.
     *
     * @param dicesString server-rolled face indices (0..5) for the 3 dice
     */
    public final void showDice(byte[] dicesString) {
        Dialogs.clearAllDialogs();

        // The array itself is kept; updateInfoLabel reads it again and it must hold at least three
        // face indices 0..5.
        diceValues = dicesString;

        isShaking = true;
        GameController.vibrateShort();
        // If betting never opened the overlay, this branch does the same setup as startBetting
        // except for the hand. If the overlay is already open, isHost is cleared.
        if (!dicePanel.hasParent()) {
            bettingClosed = false;
            resetBetBar();
            setMenuVisible(bettingClosed);
            shakeCountdown = 0;
            shakeTimestamp = 0;
            overlayStage.addActor(dicePanel);
            isHost = GameController.currentUser.rank == ownerId;
        }else
            isHost = false;

        // A countdown already set by startRound or levelIndexOf is kept; only when none is running
        // does a 6-second shake start.
        if (shakeCountdown == 0 && shakeTimestamp == 0) {
            shakeTimestamp = TimeUtils.millis();
            shakeCountdown = 6;
        }

        // dy is half the free vertical space around the lid.
        float dy = (dicePanel.getHeight() - lidImage.getHeight()) / 2;

        // Each 0.4 s cycle moves the cup down dy, up dy, up dy and down dy, a net move of zero. It
        // repeats until updateInfoLabel clears the actions.
        cupImage.addAction(Actions.forever(Actions.sequence(Actions.moveBy(0,-dy, 0.1f),Actions.moveBy(0,dy, 0.1f),Actions.moveBy(0,dy, 0.1f),Actions.moveBy(0,-dy, 0.1f))));
        lidImage.addAction(Actions.forever(Actions.sequence(Actions.moveBy(0,-dy, 0.1f),Actions.moveBy(0,dy, 0.1f),Actions.moveBy(0,dy, 0.1f),Actions.moveBy(0,-dy, 0.1f))));
        handImage.setVisible(false);
        countdownLabel.setVisible(false);

        float hw = cupImages[0].getWidth() / 2;
        float hh = cupImages[0].getHeight() / 2;
        Vector2 center = new Vector2(cupImage.getX() + cupImage.getWidth() / 2, cupImage.getY() + cupImage.getHeight() / 2);
        Vector2[] diceCup = new Vector2[3];
        // The first die sits above the cup centre at a random height between a third and a half of
        // the cup. Copies of it go to rotateAround with -120 and 120 degrees, and then every point
        // gets a random -30..30 degree turn.
        diceCup[0] = new Vector2(center.x, center.y + MathUtils.random(cupImage.getHeight() / 3, cupImage.getHeight() / 2) - hh);
        diceCup[1] = new Vector2(diceCup[0]);
        rotateAround(diceCup[1], center, -120.0);
        diceCup[2] = new Vector2(diceCup[0]);
        rotateAround(diceCup[2], center, 120.0);

        for (int i = 0; i < 3; i++) {
            rotateAround(diceCup[i], center, MathUtils.random(-30, 30));
            cupImages[i].setPosition(diceCup[i].x - hw, diceCup[i].y - hh);

            // diceValues[i] indexes faceTextures directly.
            faceImages[i].setDrawable(new TextureRegionDrawable(GameAssets.faceTextures[diceValues[i]]));
            // The face sits 4 pixels in from the left of its piece and 2 pixels down from its top;
            // all pieces share one texture, so piece 0's height serves for all.
            faceImages[i].setPosition(cupImages[i].getX() + 4, cupImages[i].getY() + cupImages[0].getHeight() - faceImages[i].getHeight() - 2);
        }
    }

    /**
     * Ownership passes to another player. Applied at once when no round is
     * running, otherwise when the round is reset.
     *
     * @param playerId the new owner
     */
    public final void onTurnChanged(int playerId) {
        // The change is stored first; it is applied now only when no round is playing or waiting,
        // and otherwise resetTimer applies it.
        turnPlayerId = playerId;
        turnChangePending = true;

        if (!isPlaying && !isWaiting) {
            changeOwner(turnPlayerId);
            turnChangePending = false;
            onLayoutChanged();
            // Every seated player other than the new owner loses vip, and their seat status is
            // redrawn.
            for (int i = 0; i < players.size; i++) {
                Bet p = (Bet) players.get(i);
                if (p != null && p.rank != -1 && p.rank != turnPlayerId) {
                    p.vip = false;
                    findSeatByPlayer(p.rank).updateStatus(p.vip);
                }
            }
            updateSeatStates();
        }
    }

    @Override
    public final void resetTimer() {
        super.resetTimer();
        rollResultShown = false;
        hideStartButton();

        // Applies an ownership change that arrived mid-round before the seats are refreshed.
        if (turnChangePending) {
            turnChangePending = false;
            if (turnPlayerId != -1) {
                changeOwner(turnPlayerId);
                onLayoutChanged();
            }
        }
        // Reads exactly six entries, so players must hold at least six. Each seat's status is
        // drawn before the Bet's counts and parked payout fields are cleared.
        for (int i = 0; i < 6; i++) {
            Bet p = (Bet) players.get(i);
            if (p != null && p.rank != -1) {
                PlayerWidget seatActor = findSeatByPlayer(p.rank);
                if (seatActor != null)
                    seatActor.updateStatus(p.vip);
                p.reset();
                p.slot = 0;
                p.rate = 0;
                p.name = "";
            }
        }

        // Every counter returns to a hidden "0".
        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < 6; j++) {
                betCountLabels[i][j].setVisible(false);
                betCountLabels[i][j].setText("0");
            }
        }
        for (int i = 0; i < 3; i++) {
            faceImages[i].setVisible(false);
            cupImages[i].setVisible(false);
        }

        selectedBetIndex = -1;
        lidImage.setPosition((dicePanel.getWidth() - lidImage.getWidth()) / 2, (dicePanel.getHeight() - lidImage.getHeight()) / 2);
        countdownLabel.setVisible(false);

        // Back to idle: no round playing, waiting or shaking, and the bet menu is hidden.
        isPlaying = false;
        isWaiting = false;
        isShaking = false;
        betPending = true;
        bettingClosed = true;
        setMenuVisible(false);

        hideStartButtonLater();
        updateSeatStates();

        handImage.setVisible(false);
        resetBetBar();
        isHost = false;
        updateMoneyLabel(betAmount);
    }

    @Override
    public final void onPlayerLeave(int playerId, int dockId) {
        // A dockId different from the current owner is taken as the new owner and queued like
        // onTurnChanged.
        if (dockId != ownerId) {
            turnPlayerId = dockId;
            turnChangePending = true;
        }
        // If a player leaves mid-shake, the countdown is zeroed and the dice are revealed at once.
        if (isShaking && !isWaiting) {
            shakeCountdown = 0;
            updateInfoLabel();
        } else if (!isPlaying && !isWaiting) {
            if (turnChangePending)    {
                for (int i = 0; i < players.size; i++) {
                   Bet p = (Bet)players.get(i);
                    if(p!=null&&p.rank!=-1&&p.rank!=dockId)
                        findSeatByPlayer(p.rank).updateStatus(p.vip);

                }
                changeOwner(dockId);
                turnChangePending = false;
            }
            updateSeatStates();
            onLayoutChanged();
        }
        // The leaving player is removed after the seats are rebuilt.
        removePlayer(playerId);
        GameController.recordEvent(SoundEffect.LEAVE_BOARD);
    }

    @Override
    protected final void onLayoutChanged() {
        // When the current user owns the table, seats keep player order except that the owner's
        // index trades places with seat 3. For example, an owner at index 1 gives seatOrder [0, 3,
        // 2, 1, 4, 5].
        if (ownerPlayer.rank == ownerId) {
            for (int i = 0; i < players.size; i++) {
                seatOrder[i] = i;
            }
            for (int i = 0; i < players.size; i++) {
                UserLevelItem bet = players.get(i);
                if (bet != null) {
                    if (bet.rank == ownerPlayer.rank) {
                        seatOrder[3] = i;
                        seatOrder[i] = 3;
                        break;
                    }
                }
            }
        } else {
            // Otherwise the owner goes to seat 3 and the current user to seat 5, and the remaining
            // players fill seats 0, 1, 2 and 4 in list order. This needs at least four other
            // non-null entries.
            Array<Integer> seatList = new Array<>();
            for (int i = 0; i < players.size; i++) {
                UserLevelItem bet = players.get(i);
                if (bet.rank == ownerPlayer.rank) {
                    if (ownerId == ownerPlayer.rank) {
                        seatOrder[3] = i;
                    } else {
                        seatOrder[5] = i;
                    }
                } else if (bet.rank == ownerId) {
                    seatOrder[3] = i;      // owner sits seat 3
                } else {
                    seatList.add(i);
                }
            }

            int offset = 0;
            for (int i = 0; i < seatOrder.length; i++) {
                if (i == 5 || i == 3) continue;
                else {
                    seatOrder[i] = seatList.get(offset);
                    offset++;
                }
            }
        }

        // Seat widgets are looked up by the names "player0" to "player5"; the owner's seat always
        // shows status false.
        for (int i = 0; i < seatOrder.length; i++) {
            UserLevelItem mp = players.get(seatOrder[i]);
            PlayerWidget seat = (PlayerWidget) boardStage.findActor("player" + i);
            seat.setPlayer(mp);
            if (mp.rank !=ownerId)seat.updateStatus(mp.vip);
            else seat.updateStatus(false);
        }

        updateSeatStates();
    }

    @Override
    public final boolean changeOwner(int playerId) {
        boolean changed = false;
        // Only a real change counts. If the current user becomes owner, the start button is reset
        // and the bet limits are requested.
        if (this.ownerId != playerId) {
            this.ownerId = playerId;
            if (ownerId == GameController.currentUser.rank ) {
                resetStartButton();
                GameRequests.requestMinMaxBoard();
            }
            changed = true;
        }
        return changed;
    }

    @Override
    protected final void showMoneyDialog() {
        // Only the owner may open the money dialog.
        if (GameController.currentUser.rank == ownerId)
            super.showMoneyDialog();
    }

    @Override
    protected final void updateMoneyLabel(int money) {
        moneyButton.setText(ViewUtils.formatGrouped(money) + " / " + LocalizedStrings.getText(571));
        moneyButton.pack();
        // The button height is the icon's minimum height plus the top and bottom padding of the
        // down drawable.
        int h = (int) (moneyButton.getStyle().imageUp.getMinHeight() + moneyButton.getStyle().down.getBottomHeight() + moneyButton.getStyle().down.getTopHeight());
        moneyButton.setHeight(h);
        moneyButton.layout();
        // Centred above the bet area, nudged right by half the money icon's width.
        ActorUtils.centerActor(moneyButton, areaX + areaWidth / 2 + GameAssets.moneyIcon.getRegionWidth() / 2, areaY + areaHeight + (boardStage.getHeight() - areaY - areaHeight) / 2);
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

    /**
     * While shaking, restarts the shake countdown; otherwise settles the
     * round unless it is already waiting.
     */
    public final void skipRound() {
        // A skip during a shake restarts a 6-second shake from now; otherwise, when not already
        // waiting, the round is settled.
        if (isShaking) {
            shakeTimestamp = TimeUtils.millis();
            shakeCountdown = 6;
        }else if(!isShaking && !isWaiting)swapSeats();
    }

    /**
     * Opens the dice panel for the betting phase. The owner sees the shaking
     * hand with a 3 second countdown.
     */
    public final void startBetting() {
        GameController.recordEvent(SoundEffect.BET);
        // The faces stay disabled during this phase, and the shake countdown is zeroed so that
        // showDice starts a fresh 6 seconds.
        bettingClosed = false;
        resetBetBar();
        setMenuVisible(bettingClosed);
        shakeCountdown = 0;
        shakeTimestamp = 0;
        // Only the owner sees the swinging hand and the 3-second countdown that updateInput
        // lowers.
        if(ownerPlayer.rank == ownerId) {
            handImage.setVisible(true);
            handImage.clearActions();
            handImage.addAction(Actions.forever(Actions.sequence(Actions.rotateTo(20,0.2f),Actions.rotateTo(-20,0.2f))));
            countdownLabel.setText("3");
            countdownLabel.setVisible(true);
            betCountdown = 3;
            betTimestamp = TimeUtils.millis();
        }
        overlayStage.addActor(dicePanel);
       isHost = GameController.currentUser.rank == ownerId;
    }

    /**
     * Shows the current bet counts of every seat while the round runs.
     */
    public final void showRollResult() {
        // Marks the round as playing while keeping the bet menu hidden and the start controls
        // removed.
        rollResultShown = true;
        isPlaying = true;
        bettingClosed = false;
        setMenuVisible(false);
        hideStartButton();
        hideStart();

        for (int i = 0; i < players.size; i++) {
            Bet b = (Bet) players.get(i);
            if (b != null && b.rank != -1) {
                int indexPlayer = getSeatIndex(b.rank);
                if (indexPlayer > 3) indexPlayer--;
                for (int j = 0; j < 6; j++) {
                    if (betCountLabels[indexPlayer][j] != null) {
                        betCountLabels[indexPlayer][j].setText("" + b.counts[j]);
                        betCountLabels[indexPlayer][j].setVisible(b.counts[j] > 0);
                    }
                }
            }
        }
    }

    public final void confirmBet() {
        // The owner never bets; for other players during a live round, placing is allowed again,
        // and the faces follow bettingClosed.
        if (!isPlaying || isWaiting) return;

        if (ownerPlayer.rank == ownerId) return;

        betPending = true;
        setMenuVisible(bettingClosed);
    }

    final void swapSeats() {
        // Closes the overlay and detaches the tap listener that updateInfoLabel added.
        dicePanel.remove();
        dicePanel.removeListener(tableListener);

        isPlaying = false;
        // isWaiting holds only until resetTimer clears it at the end of this method.
        isWaiting = true;

        for (int i = 0; i < players.size; i++) {
            Bet b = (Bet) players.get(i);
            if (b != null && b.rank != -1) {

                // Credits each player's parked payout; slot is 0 when onMoneyChanged already
                // applied it, so nothing is added twice.
                b.addCoins(b.slot);

                if(GameController.currentUser.rank == b.rank)
                    GameController.currentUser.addCoins(b.slot);

                PlayerWidget seatActor = findSeatByPlayer(b.rank);
                if (seatActor != null)
                    seatActor.setMoney(b.getCoins());

                if (b.slot != 0) {
                    animateWinLose(b.slot, b.rank);
                    b.slot = 0;
                }
                if (b.name != null && !b.name.equals("")) {
                    showSeatBubble(b.rank, b.name);
                    b.name = "";
                }
            }

        }
        // Resets the round; the owner then asks for fresh bet limits.
        resetTimer();
        if(GameController.currentUser.rank == ownerId) GameRequests.requestMinMaxBoard();

    }

    private final void updateInfoLabel() {
        isShaking = false;

        // Stopping the shake mid-cycle can leave the cup displaced, so it is re-centred.
        cupImage.clearActions();
        cupImage.setPosition((dicePanel.getWidth() - cupImage.getWidth()) / 2, (dicePanel.getHeight() - cupImage.getHeight()) / 2);

        lidImage.clearActions();
        lidImage.setPosition((dicePanel.getWidth() - lidImage.getWidth()) / 2, (dicePanel.getHeight() - lidImage.getHeight()) / 2);
        // The lid slides right by the panel width plus one pixel over one second, fully off the
        // panel, uncovering the dice.
        lidImage.addAction(Actions.moveBy(dicePanel.getWidth() + 1, 0, 1f));

        for (int i = 0; i < 3; i++) {
            faceImages[i].setVisible(true);
            cupImages[i].setVisible(true);
        }

        // Collect the distinct faces rolled
        Array<Byte> winningFaces = new Array<>(new Byte[]{-1, -1, -1});
        for (int i = 0; i < 3; i++) {
            if (winningFaces.contains(diceValues[i], true)) continue;
            byte[] arrays = this.diceValues;
            byte item = this.diceValues[i];
            int count = 0;

            for (int ix = 0; ix < arrays.length; ix++)
                if (arrays[ix] == item)
                    count++;
            if (count > 0)
                winningFaces.set(i, diceValues[i]);
        }

        // Taps on the overlay are handled only from the reveal onward.
        dicePanel.addListener(tableListener);

        // The current user's result is slot minus rate. For example, a parked payout of 300 with
        // rate 0 gives 300, a win; money 0 plays neither sound.
        int money = 0;
        for (int i = 0; i < players.size; i++) {
            Bet b = (Bet) players.get(i);
            if (b != null && b.rank != -1) {
                if (GameController.currentUser.rank == b.rank) {
                    money = b.slot - b.rate;
                    break;
                }
            }

        }

        if (money > 0) {
            resultText = "Tôi đã thắng ván này!";
            onWin();
        } else if (money < 0) {
            resultText = "Tôi đã thua ván này!";
            onLose();
        }
    }

    /**
     * Shows the bet panel while playing and enables or disables tapping the
     * bet faces.
     */
    private void setMenuVisible(boolean visible) {
        // The panel shows only while playing; the faces follow the flag either way.
        if (isPlaying && visible)
            betPanel.setVisible(true);
        else
            betPanel.setVisible(false);

        for (int i = 0; i < 6; i++) {
            betItemImages[i].setTouchable(visible ? Touchable.enabled : Touchable.disabled);
            // Stops any action on each face and sets its rotation back to 0.
            betItemImages[i].clearActions();
            betItemImages[i].setRotation(0);
        }
    }

    void updateSeatStates() {
        // Does nothing while a round is playing or waiting.
        if (isPlaying || isWaiting) return;
        // A non-owner's start button follows their own vip flag; the owner's is hidden and reset.
        if (ownerId != ownerPlayer.rank) {
            for (int i = 0; i < players.size; i++) {
                if (players.get(i).rank !=ownerPlayer.rank)
                    continue;
                selectStartButton(players.get(i).vip);
                break;
            }
        } else {
            hideStartButton();
            resetStartButton();
        }
    }
}
