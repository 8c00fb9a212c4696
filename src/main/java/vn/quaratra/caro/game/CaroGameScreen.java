/*
 * Holds the client state of a two-player caro match on a 20 by 20 board and lays out its widgets
 * on boardStage: a scrollable, zoomable board, two seats with mark icons, a surrender button and a
 * zoom slider. CaroPacketHandler drives it. startMatch or resumeMatch begins play, applyMove and
 * applyWinningMove place marks and set the last-move and animation fields that BoardActor reads
 * each frame, and endMatch or resetTimer wind the round down. initLayout must run first, since it
 * creates board, winningLine, boardActor, playerAvatars and the other widgets the later methods
 * use.
 */
package vn.quaratra.caro.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;

import vn.quaratra.client.SoundManager.SoundEffect;
import vn.quaratra.game.board.GameRequests;
import vn.quaratra.game.screen.BoardScreen;
import vn.quaratra.game.screen.PlayerWidget;
import vn.quaratra.game.screen.Record;
import vn.quaratra.models.UserLevelItem;
import vn.quaratra.network.GlobalService;
import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.screen.ScreenLayout;
import vn.quaratra.dialog.Dialogs;
import vn.quaratra.ui.widget.BaseDialog;
import vn.me.engine.net.Packet;
import vn.me.engine.ui.ActorUtils;
import vn.lanbevan.iwin.GameController;
import vn.lanbevan.iwin.IWinGame;

public final class CaroGameScreen extends BoardScreen {
    private Image boardImage;
    private float zoom;
    /**
     * Indexed [row][col], that is [y][x]. -1 is empty; 0 or 1 indexes GameAssets.markFrames.
     */
    public int[][] board;
    /**
     * -1 between matches, otherwise 0 or 1; opponentMark always holds the other value.
     */
    public int myMark;
    public int opponentMark;
    Rectangle boardBounds;
    private ImageButton surrenderButton;
    Actor boardActor;
    private ScrollPane boardScroll;
    private Image[] playerAvatars;
    Slider zoomSlider;
    /**
     * Pixel size of one cell, between minCellSize and maxCellSize according to zoom.
     */
    int cellSize;
    private int minCellSize;
    private int maxCellSize;
    /**
     * Zoom value that gives cellSize = boardSize / 8; used as the starting and reset zoom.
     */
    float zoomStart;
    float markAngle;
    float markAngleStep;
    float markScale;
    float markScaleStep;
    long animStartTime;
    long animElapsed;
    long animDuration;
    private int moveCount;
    /**
     * Id of the player whose turn it is, or -1 when no match is running.
     */
    int lastMoveValue;
    /**
     * Five [row, col] pairs of the winning line, or empty.
     */
    Array<int[]> winningLine;
    NinePatch highlightPatch;
    /**
     * Cell of the latest move, -1 when none; BoardActor animates and highlights this cell.
     */
    int lastRow = -1;
    int lastCol = -1;
    int hoverRow = -1;
    int hoverCol = -1;
    float highlightSpeed = 1.0F;

    public CaroGameScreen(IWinGame game) {
        super(game);
    }

    /**
     * Only restarts the last-move wobble: angle 0, scale 1, running for one second from now.
     */
    final void swapSeats() {
        markAngle = 0.0F;
        markScale = 1.0F;
        markAngleStep = 1.0F;
        markScaleStep = -0.02F;
        animStartTime = TimeUtils.millis();
        animDuration = 1000L;
    }

    /**
     * Clears the other seat's timer, starts this seat's countdown and pulses this seat's mark icon
     * between half and full scale forever. If playerId is not seated, seatIndex is below 0 and the
     * seat updates are skipped, but touchability is still set. The board accepts touches only
     * while the local user holds the turn.
     */
    private void startTurnTimer(int playerId, long durationSec, long remaining) {
        int seatIndex = getSeatIndex(playerId);
        if (seatIndex >= 0 ) {
            getSeat(1 - seatIndex).reset();
            getSeat(seatIndex).playAmountChangeFrom(durationSec, remaining);
            playerAvatars[1 - seatIndex].clearActions();
            playerAvatars[seatIndex].addAction(Actions.forever(Actions.sequence(
                    Actions.scaleTo(0.5F, 0.5F, 0.6F), Actions.scaleTo(1.0F, 1.0F, 0.6F))));
        }
        if (playerId == GameController.currentUser.rank) {
            boardActor.setTouchable(Touchable.enabled);
        } else {
            boardActor.setTouchable(Touchable.disabled);
        }
    }

    /**
     * Maps zoom linearly onto cell size. With min 31 and max 150, zoom 0.6 gives 31 + round(119 *
     * 0.6) = 31 + 71 = 102. If newZoom equals the stored zoom, only the value is stored again.
     */
    void setZoom(float newZoom) {
        if (zoom != newZoom) {
            newZoom = Math.max(0.0F, Math.min(1.0F, newZoom));
            cellSize = minCellSize + Math.round((maxCellSize - minCellSize) * newZoom);
            boardActor.setSize(cellSize * 20, cellSize * 20);
            // An idle board is centred in the viewport.
            if (!isPlaying) {
                boardScroll.setScrollX((boardActor.getWidth() - boardScroll.getWidth()) / 2.0F);
                boardScroll.setScrollY((boardActor.getHeight() - boardScroll.getHeight()) / 2.0F);
                boardScroll.updateVisualScroll();
            }
            if (isPlaying) {
                // ScrollPane counts scrollY down from the top, which matches rows counted from the
                // top. The view centres on the last move; if that would run past the far edge, it
                // stops one cell short of the end instead.
                float scrollX = (float) lastCol * cellSize - boardScroll.getWidth() / 2.0F;
                float scrollY = (float) lastRow * cellSize - boardScroll.getHeight() / 2.0F;
                if (boardActor.getWidth() - scrollX > boardScroll.getWidth()) {
                    boardScroll.setScrollX((float) lastCol * cellSize - boardScroll.getWidth() / 2.0F);
                } else {
                    boardScroll.setScrollX(boardActor.getWidth() - boardScroll.getWidth() - cellSize);
                }
                if (boardActor.getHeight() - scrollY > boardScroll.getHeight()) {
                    boardScroll.setScrollY((float) lastRow * cellSize - boardScroll.getHeight() / 2.0F);
                } else {
                    boardScroll.setScrollY(boardActor.getHeight() - boardScroll.getHeight() - cellSize);
                }
                boardScroll.updateVisualScroll();
            }
            // Setting the widget again makes the pane lay out for the new actor size.
            boardScroll.setWidget(boardActor);
            zoomSlider.setValue(newZoom);
        }

        zoom = newZoom;
    }

    /**
     * The board is detached and re-attached only for a real cell. Scrolling happens only when the
     * board is more than four cells wider than the viewport. Example: a 600 px viewport with
     * cellSize 100 shows 6 cells; col 10 gives scrollX = 7 * 100 = 700, and row 2 gives scrollY =
     * 14 * 100 = 1400. scrollTo measures y upward, hence the 19 - row flip.
     */
    private void scrollToCell(int row, int col) {
        boardActor.remove();
        if (row >= 0 && col >= 0) {
            if (boardActor.getWidth() > boardScroll.getWidth() + cellSize * 4
                    && boardActor.getHeight() != boardScroll.getHeight() + cellSize * 4) {
                int visibleCells = (int) (boardScroll.getWidth() / cellSize);
                float scrollX = Math.max(0, col - visibleCells / 2) * cellSize;
                float scrollY = Math.min(19, 19 - row - visibleCells / 2) * cellSize;
                boardScroll.scrollTo(scrollX, scrollY, cellSize * visibleCells, visibleCells * cellSize);
                boardScroll.updateVisualScroll();
            }
            boardScroll.setWidget(boardActor);
        }
    }

    /**
     * Does nothing during play or waiting. When the local user owns the table, the start button is
     * hidden and the ready button reset; otherwise the start button is chosen by ownerPlayer.vip.
     */
    private void updateInfoLabel() {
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
     * Returns null during play or waiting; otherwise centres the base class's button on the board.
     */
    @Override
    public final ImageTextButton selectStartButton(boolean isOwner) {
        ImageTextButton btn = null;
        if (!isPlaying && !isWaiting) {
            btn = super.selectStartButton(isOwner);
            if (btn != null) {
                btn.setPosition(boardBounds.x + (boardBounds.width - btn.getWidth()) / 2.0F,
                        boardBounds.y + (boardBounds.height - btn.getHeight()) / 2.0F);
            }
        }
        return btn;
    }


    @Override
    public final void initLayout() {
        super.initLayout();
        topTable.remove();
        lastRow = -1;
        lastCol = -1;
        if (winningLine != null) {
            winningLine.clear();
        } else {
            winningLine = new Array<>();
        }
        hoverRow = -1;
        hoverCol = -1;
        highlightSpeed = 1.0F;
        // Two seat slots; onLayoutChanged always puts the local user in slot 0.
        seatOrder = new int[2];
        seatTypes = new byte[3];
        seatTypes[0] = 0;
        seatTypes[1] = 2;
        seatTypes[2] = 1;
        if (highlightPatch == null) {
            highlightPatch = new NinePatch(GameAssets.gridPatch);
        }
        highlightPatch.setColor(Color.YELLOW);
        // The board side is the smaller of the stage height and the width left after the
        // right-hand button column and the left inset, which keeps the board square.
        float insetAmount = buttonSize * 2 + screenPadding * 3;
        float availableSize = Math.min(boardStage.getHeight(),
                boardStage.getWidth() - buttonSize - (screenPadding * 2) - insetAmount);
        int boardSize = MathUtils.round(availableSize);
        // The zoom range runs from 20 visible cells (min) to 4 (max), and the initial size shows
        // 8. With boardSize 600: min 31, max 150, cellSize 75, zoomStart = 44 / 119 ≈ 0.37.
        minCellSize = boardSize / 20 + 1;
        maxCellSize = boardSize / 4;
        cellSize = boardSize / 8;
        zoomStart = (float) (cellSize - minCellSize) / (float) (maxCellSize - minCellSize);
        // Centres the board horizontally between the left inset and the button column, and
        // vertically on the stage.
        boardBounds = new Rectangle(insetAmount + (boardStage.getWidth() - buttonSize - (screenPadding * 2) - boardSize - insetAmount) / 2.0F,
                (boardStage.getHeight() - boardSize) / 2.0F, boardSize, boardSize);
        // board is allocated once and cleared to empty on every layout.
        if (board == null) {
            int[] dimension = {20, 20};
            board = (int[][]) java.lang.reflect.Array.newInstance(int.class, dimension);
        }
        for (int i = 0; i < 20; i++) {
            for (int j = 0; j < 20; j++) {
                board[i][j] = -1;
            }
        }
        // The listener, like the other widgets below, is attached only on the first layout; later
        // layouts reuse the same objects.
        if (boardActor == null) {
            boardActor = new BoardActor(this);
            boardActor.setSize(cellSize * 20, cellSize * 20);
            boardActor.addListener(new BoardGestureListener(this));
        }
        buildSeatsInRect(boardStage, boardBounds);
        if (designHeight > 240) {
            seats[0].setX(ScreenLayout.padding);
            seats[1].setX(ScreenLayout.padding);
        }
        int cellPadding;
        if (designHeight == 240) {
            cellPadding = 4;
        } else {
            cellPadding = 10;
        }
        if (surrenderButton == null) {
            surrenderButton = createIconButton(GameAssets.surrenderIcon, new ConfirmCallback(this));
            surrenderButton.setName("Xin Thua");
            surrenderButton.setSize(buttonSize, buttonSize);
        }
        surrenderButton.setPosition(boardStage.getWidth() - buttonSize - screenPadding, screenPadding);
        // The image size, avatar positions, scroll bounds and slider geometry are set only on
        // creation, so they keep the first layout's measurements.
        if (boardImage == null) {
            boardImage = new Image(GameAssets.boardBackground);
            boardImage.setSize(boardBounds.width + cellPadding, boardBounds.height + cellPadding);
            ActorUtils.centerActor(boardImage, boardBounds.x + boardBounds.width / 2.0F,
                    boardBounds.y + boardBounds.height / 2.0F);
        }
        boardStage.addActor(boardImage);
        if (boardScroll == null) {
            boardScroll = new ScrollPane(boardActor);
            boardScroll.setOverscroll(false, false);
            boardScroll.setSmoothScrolling(true);
            boardScroll.setBounds(boardBounds.x, boardBounds.y, boardBounds.width, boardBounds.height);
            boardScroll.setCancelTouchFocus(true);
        }
        boardStage.addActor(boardScroll);
        if (playerAvatars == null) {
            playerAvatars = new Image[2];
            playerAvatars[0] = new InsetNinePatchImage(this, cellPadding);
            playerAvatars[1] = new InsetNinePatchOverlay(this, cellPadding);
            float avatarWidth = GameAssets.markFrames[0].getRegionWidth();
            float avatarHeight = GameAssets.markFrames[0].getRegionHeight();

            for (int i = 0; i < 2; i++) {
                playerAvatars[i].setSize(avatarWidth, avatarHeight);
                playerAvatars[i].setOrigin(playerAvatars[i].getWidth() / 2.0F, playerAvatars[i].getHeight() / 2.0F);
                PlayerWidget seat = getSeat(i);
                if (designHeight == 240) {
                    playerAvatars[i].setPosition(seat.getX() - avatarWidth + seat.giftImage.getWidth() - 2.0F,
                            seat.getTop() - avatarHeight);
                } else {
                    Image image = playerAvatars[i];
                    float avatarX = seat.getX() + seat.avatar.getRight() + 20.0F;
                    float seatY = seat.getY();
                    image.setPosition(avatarX,
                            seatY + (seat.getHeight() - playerAvatars[i].getHeight()) / 2.0F);
                }
            }
        }
        if (zoomSlider == null) {
            Slider.SliderStyle sliderStyle = new Slider.SliderStyle();
            sliderStyle.background = new NinePatchDrawable(GameAssets.sliderBackground);
            sliderStyle.knob = new TextureRegionDrawable(GameAssets.sliderKnobRegion);
            zoomSlider = new Slider(0.0F, 1.0F, 0.003F, true, sliderStyle);
            float sliderWidth = (boardStage.getWidth() - (boardBounds.x + boardBounds.width)) / 2.0F;
            // The slider fills the vertical gap between the surrender button and the settings
            // button.
            float sliderHeight = settingsButton.getY() - screenPadding * 2 - surrenderButton.getTop();
            zoomSlider.setSize(sliderWidth, sliderHeight);
            zoomSlider.setPosition(boardStage.getWidth() - buttonSize - screenPadding + (
                    buttonSize - sliderWidth) / 2.0F, surrenderButton.getTop() + screenPadding);
            zoomSlider.addListener(new SliderChangeListener(this));
        }
        boardStage.addActor(zoomSlider);
        // Applies the starting zoom; if zoom already equals zoomStart, setZoom only stores it.
        setZoom(zoomStart);
        // Removing and re-adding the start button puts it above the board, which was added
        // earlier.
        startButton.remove();
        startButton.setWidth(boardStage.getWidth() / 3.0F - 20.0F);
        startButton.setHeight(buttonSize);
        startButton.setPosition(boardBounds.x + (boardBounds.width - startButton.getWidth()) / 2.0F,
                boardBounds.y + (boardBounds.height - startButton.getHeight()) / 2.0F);
        boardStage.addActor(startButton);
    }

    @Override
    public final void setRoomState(byte roomIndex, byte tableId, int minBet, int maxBet, Array<UserLevelItem> cards) {
        // ownerPlayer becomes the local user's entry (the last match wins), or null if the local
        // user is absent. updateInfoLabel and onLayoutChanged read its rank. resetTimer then clears
        // the board.
        ownerPlayer = null;
        for (int i = 0; i < cards.size; i++) {
            UserLevelItem player = cards.get(i);
            if (player.rank == GameController.currentUser.rank) {
                ownerPlayer = player;
            }
        }
        super.setRoomState(roomIndex, tableId, minBet, maxBet, cards);
        resetTimer();
    }

    public void applyWinningMove(int playerId, byte moveX, byte moveY, byte startX, byte startY, byte dirX, byte dirY) {
        GameController.vibrate(400);
        int mark;
        if (playerId == GameController.currentUser.rank) {
            mark = myMark;
        } else {
            mark = opponentMark;
        }

        // Moves arrive as x = column and y = row.
        board[moveY][moveX] = mark;
        moveCount++;
        lastRow = moveY;
        lastCol = moveX;
        swapSeats();
        scrollToCell(moveY, moveX);

        // Builds five cells from the start along (dirX, dirY). Start (3,5) with direction (1,1)
        // gives [5,3], [6,4], [7,5], [8,6], [9,7]. They are appended; initLayout and resetTimer
        // clear the list.
        for (int i = 0; i < 5; i++) {
            int[] winX = new int[2];
            winX[1] = dirX * i + startX;
            winX[0] = dirY * i + startY;
            winningLine.add(winX);

        }
        // Mark 0 plays the O sound; any other mark plays X.
        if (mark == 0) {
            GameController.recordEvent(SoundEffect.CARO_O);
        } else {
            GameController.recordEvent(SoundEffect.CARO_X);
        }
    }

    /**
     * scoreBon is the id of the player whose turn starts next, kept in lastMoveValue. That
     * player's timer restarts at the full turnSeconds.
     */
    public void applyMove(int playerId, byte moveX, byte moveY, int scoreBon) {
        if (scoreBon == GameController.currentUser.rank) {
            GameController.vibrateMedium();
        }
        lastMoveValue = scoreBon;
        int mark;
        if (playerId == GameController.currentUser.rank) {
            mark = myMark;
        } else {
            mark = opponentMark;
        }
        // moveCount also includes the moves restored by resumeMatch, so the 400 check below counts
        // the whole board.
        board[moveY][moveX] = mark;
        moveCount++;
        startTurnTimer(scoreBon, turnSeconds, turnSeconds);
        // The board holds 400 cells; once all are filled the table is reported to the server.
        if (scoreBon != -1 && moveCount == 400) {
            byte room = roomId;
            byte table = tableId;
            Packet p = new Packet(24);
            p.writeByte2(room);
            p.writeByte2(table);
            p.writeBoolean2(true);
            GlobalService.sendPacket(p);
        }
        lastRow = moveY;
        lastCol = moveX;
        // The wobble restarts only for the opponent's moves; the local user's own moves are drawn
        // still.
        if (playerId != GameController.currentUser.rank) {
            swapSeats();
        }

        scrollToCell(moveY, moveX);
        if (mark == 0) {
            GameController.recordEvent(SoundEffect.CARO_O);
        } else {
            GameController.recordEvent(SoundEffect.CARO_X);
        }
    }

    public void startMatch(int playerId, int turnDurationSec) {
        Dialogs.clearNotice();
        GameController.recordEvent(SoundEffect.BAI_START_GAME);
        GameController.vibrateShort();
        isPlaying = true;
        turnSeconds = turnDurationSec;
        showSeatBubble(GameController.currentUser.rank, playerId == GameController.currentUser.rank
                ? LocalizedStrings.getText(409) : LocalizedStrings.getText(100));
        startTurnTimer(playerId, turnDurationSec, turnDurationSec);
        lastMoveValue = playerId;
        // myMark is the parity of the current millisecond, so 0 or 1.
        myMark = (int) (TimeUtils.millis() % 2L);
        opponentMark = 1 - myMark;
        resetPlayersReady();
        hideStartButton();
        hideStart();
        playerAvatars[0].setDrawable(new TextureRegionDrawable(GameAssets.markFrames[myMark]));
        playerAvatars[1].setDrawable(new TextureRegionDrawable(GameAssets.markFrames[opponentMark]));
        boardStage.addActor(playerAvatars[0]);
        boardStage.addActor(playerAvatars[1]);
        boardStage.addActor(surrenderButton);
        setZoom(0.6F);
    }

    /**
     * Uses the myMark, opponentMark and board contents that the caller has already filled in;
     * CaroPacketHandler sets marks 0 and 1 before calling.
     */
    public void resumeMatch(int elapsedSec, int turnDurationSec, int moveCount, int currentPlayerId) {
        Dialogs.clearNotice();
        GameController.vibrateLong();
        GameController.recordEvent(SoundEffect.BUZZ);
        resetPlayersReady();
        hideStartButton();
        hideStart();
        isPlaying = true;
        this.moveCount = moveCount;
        turnSeconds = turnDurationSec;
        lastMoveValue = currentPlayerId;

        playerAvatars[0].setDrawable(new TextureRegionDrawable(GameAssets.markFrames[myMark]));
        playerAvatars[1].setDrawable(new TextureRegionDrawable(GameAssets.markFrames[opponentMark]));
        boardStage.addActor(playerAvatars[0]);
        boardStage.addActor(playerAvatars[1]);
        boardStage.addActor(surrenderButton);
        setZoom(0.6F);
        // Unlike startMatch, the remaining value comes from the server's elapsed time, scaled by
        // 1000.
        startTurnTimer(currentPlayerId, turnSeconds, elapsedSec * 1000);
    }

    /**
     * The board and winningLine stay, so the final position remains visible. Setting isWaiting
     * blocks selectStartButton, resetStartButton and updateInfoLabel until resetTimer clears it.
     * Resetting lastRow and lastCol makes BoardActor draw every mark still.
     */
    public void endMatch(String message) {
        GameController.vibrateShort();
        lastMoveValue = -1;
        isPlaying = false;
        isWaiting = true;
        if (message != null && !message.equals("")) {
            showSeatBubble(GameController.currentUser.rank, message);
        }
        getSeat(0).reset();
        getSeat(1).reset();
        showWaitingButton();
        lastCol = -1;
        lastRow = -1;
        surrenderButton.remove();
    }

    @Override
    public final BaseDialog showResultDialog(Array<Record> records) {
        BaseDialog dialog = super.showResultDialog(records);
        endMatch("");
        // Only the table owner sends the follow-up request.
        if (GameController.currentUser.rank == ownerId) {
            GameRequests.requestMinMaxBoard();
        }
        return dialog;
    }

    /**
     * Returns the screen to its pre-match state: it empties the board, counters, marks, winning
     * line and last move, takes the avatars and surrender button off the stage, and moves the
     * slider back to zoomStart.
     */
    @Override
    public final void resetTimer() {
        super.resetTimer();
        lastMoveValue = -1;
        isPlaying = false;
        isWaiting = false;
        getSeat(0).reset();
        getSeat(1).reset();
        surrenderButton.remove();
        hideStartButtonLater();

        for (int i = 0; i < 20; i++) {
            for (int j = 0; j < 20; j++) {
                board[i][j] = -1;
            }
        }
        moveCount = 0;
        myMark = -1;
        opponentMark = -1;
        playerAvatars[0].remove();
        playerAvatars[1].remove();
        playerAvatars[0].clearActions();
        playerAvatars[1].clearActions();
        updateInfoLabel();
        lastCol = -1;
        lastRow = -1;
        winningLine.clear();
        zoomSlider.setValue(zoomStart);
    }

    @Override
    public final void showWaitingButton() {
        super.showWaitingButton();
        // Places the continue button to the left of the board, centred vertically.
        ImageButton btn = (ImageButton) boardStage.findActor("continue");
        if (btn != null) {
            btn.setPosition(boardBounds.x - btn.getWidth() - 20.0F,
                    boardBounds.y + (boardBounds.height - btn.getHeight()) / 2.0F);
        }
    }

    @Override
    protected final void onLayoutChanged() {
        // If there are more than two players, the last one who is not the local user takes slot 1.
        // Seat widgets are looked up by the names player0 and player1.
        for (int i = 0; i < players.size; i++) {
            UserLevelItem player = players.get(i);
            seatOrder[player.rank == ownerPlayer.rank ? 0 : 1] = i;
        }
        for (int i = 0; i < seatOrder.length; i++) {
            PlayerWidget seat = (PlayerWidget) boardStage.findActor("player" + i);
            UserLevelItem player = players.get(seatOrder[i]);
            seat.setPlayer(player);
            // Only players other than the owner show their vip status.
            seat.updateStatus(player.rank != ownerId ? player.vip : false);
            seat.setVisible(true);
        }
        updateInfoLabel();
    }

    @Override
    public final void resetStartButton() {
        if (!isPlaying && !isWaiting) {
            super.resetStartButton();
            ImageButton btn = (ImageButton) boardStage.findActor("ready");
            if (btn != null) {
                btn.setPosition(boardBounds.x + (boardBounds.width - btn.getWidth()) / 2.0F,
                        boardBounds.y + (boardBounds.height - btn.getHeight()) / 2.0F);
            }
        }
    }

    @Override
    protected final void showMoneyDialog() {
        if (GameController.currentUser.rank == ownerId) {
            super.showMoneyDialog();
        }
    }

    @Override
    protected final void updateMoneyLabel(int value) {
        super.updateMoneyLabel(value);
        // Centres the money button in the gap left of the board and keeps its x at 0 or more.
        moneyButton.setPosition((boardScroll.getX() - moneyButton.getWidth()) / 2.0F,
                boardScroll.getY() + (boardScroll.getHeight() - moneyButton.getHeight()) / 2.0F);
        moneyButton.setX(Math.max(0.0F, moneyButton.getX()));
    }
}
