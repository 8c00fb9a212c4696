package vn.quaratra.chess.board;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;

import vn.quaratra.chat.layer.ChatLayer;
import vn.quaratra.client.SoundManager.SoundEffect;
import vn.quaratra.dialog.Dialogs;
import vn.quaratra.game.board.GameRequests;
import vn.quaratra.game.screen.BoardScreen;
import vn.quaratra.game.screen.PlayerWidget;
import vn.quaratra.game.screen.Record;
import vn.quaratra.models.UserLevelItem;
import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.screen.ScreenLayout;
import vn.quaratra.screen.ViewUtils;
import vn.quaratra.ui.widget.BaseDialog;
import vn.lanbevan.iwin.GameController;
import vn.lanbevan.iwin.IWinGame;

/**
 * Table for Chinese chess (game 5) and hidden chess (game 20) on the 9 x 10 ChessBoard. The board
 * keeps the server's coordinates: a cell (x, y) of a packet is grid[y][x], column x and row y, and
 * moves go out the same way (MoveSendListener). Piece codes are side * 10 + type, where side 0 is
 * the board owner's and type is 1 general, 2 advisor, 3 elephant, 4 horse, 5 chariot, 6 cannon,
 * 7 soldier or 8 face down (hidden chess).
 */
public final class ChessScreen extends BoardScreen {
    /** Starting position, row 0 at the bottom. */
    static final int[][] START_LAYOUT = {
            {5, 4, 3, 2, 1, 2, 3, 4, 5},
            {0, 0, 0, 0, 0, 0, 0, 0, 0},
            {0, 6, 0, 0, 0, 0, 0, 6, 0},
            {7, 0, 7, 0, 7, 0, 7, 0, 7},
            {0, 0, 0, 0, 0, 0, 0, 0, 0},
            {0, 0, 0, 0, 0, 0, 0, 0, 0},
            {7, 0, 7, 0, 7, 0, 7, 0, 7},
            {0, 6, 0, 0, 0, 0, 0, 6, 0},
            {0, 0, 0, 0, 0, 0, 0, 0, 0},
            {5, 4, 3, 2, 1, 2, 3, 4, 5}};
    /** Hidden chess starts with every piece but the generals face down on the same cells. */
    static final int[][] HIDDEN_LAYOUT = {
            {8, 8, 8, 8, 1, 8, 8, 8, 8},
            {0, 0, 0, 0, 0, 0, 0, 0, 0},
            {0, 8, 0, 0, 0, 0, 0, 8, 0},
            {8, 0, 8, 0, 8, 0, 8, 0, 8},
            {0, 0, 0, 0, 0, 0, 0, 0, 0},
            {0, 0, 0, 0, 0, 0, 0, 0, 0},
            {8, 0, 8, 0, 8, 0, 8, 0, 8},
            {0, 8, 0, 0, 0, 0, 0, 8, 0},
            {0, 0, 0, 0, 0, 0, 0, 0, 0},
            {8, 8, 8, 8, 1, 8, 8, 8, 8}};
    private static final int[][] ORTHOGONAL = {{1, 0}, {-1, 0}, {0, 1}, {0, -1}};
    private static final int[][] DIAGONAL = {{1, 1}, {1, -1}, {-1, 1}, {-1, -1}};

    public ChessBoard board;
    /** A round is being played: pieces may be picked and moves sent. */
    public boolean active;
    /** The local user may not move (a spectator, or the round has ended). */
    public boolean locked;
    private float cellSize;
    private SlidePanel capturedPanel;
    private ImageButton drawButton;
    private ImageButton loseButton;
    private ImageButton takeBackButton;

    public ChessScreen(IWinGame game) {
        super(game);
    }

    /** The layout the pieces start from in this game type. */
    private static int[][] startLayout() {
        return GameController.gameType == 20 ? HIDDEN_LAYOUT : START_LAYOUT;
    }

    @Override
    public final void initLayout() {
        super.initLayout();
        // Two seats: the local user in seat 0 and the opponent in seat 1, as onLayoutChanged
        // assigns.
        this.seatTypes = new byte[2];
        this.seatTypes[0] = 0;
        this.seatTypes[1] = 2;
        topTable.remove();
        this.seatOrder = new int[2];

        // The board fills the height, or the width left between the button column on the left
        // and the menu button on the right, whichever is smaller.
        int buttonsWidth = buttonSize * 2 + screenPadding * 3;
        float maxWidth = menuButton.getX() - screenPadding * 2 - buttonsWidth;
        float maxHeight = this.getHeight() - screenPadding * 2;
        cellSize = (int) Math.min(maxWidth / 9f, maxHeight / 10f);
        float boardX = (maxWidth - cellSize * 9) / 2f + buttonsWidth;
        float boardY = (this.getHeight() - cellSize * 10) / 2f;
        Rectangle bounds = new Rectangle(boardX, boardY, cellSize * 9, cellSize * 10);

        buildSeatsInRect(boardStage, bounds);
        boardImage.setDrawable(new TextureRegionDrawable(GameAssets.coBanco1Region));
        boardImage.setBounds(bounds.x, bounds.y, bounds.width, bounds.height);

        // The board and its 32 pieces are built once; ChessPiece sizes itself from the cell size
        // set before the pieces are created.
        if (board == null) {
            ChessPiece.setCellSize(cellSize);
            ChessPiece.setTextures(GameAssets.selectTexture, GameAssets.moveMarkRegion);
            int[][] layout = startLayout();
            board = new ChessBoard(layout, cellSize);
            board.setMarkTexture(GameAssets.moveMarkRegion);
            board.moveListener = new MoveSendListener(this);
            board.winListener = new SelectionUpdateListener(this);
            // At most one piece is checked at a time, and none at first.
            board.selectGroup.setMinCheckCount(0);
            board.pieces = new ChessPiece[32];
            PieceSelectListener selectListener = new PieceSelectListener(this);
            int n = 0;
            for (int row = 0; row < 10; row++) {
                for (int col = 0; col < 9; col++) {
                    if (layout[row][col] != 0) {
                        ChessPiece piece = new ChessPiece(layout[row][col], row <= 4 ? 0 : 1);
                        piece.listener = selectListener;
                        board.selectGroup.add(piece);
                        board.pieces[n++] = piece;
                    }
                }
            }
            capturedPanel = new SlidePanel(this, new NinePatchDrawable(GameAssets.panelPatch));
        }
        board.setPosition(bounds.x, bounds.y);
        boardStage.addActor(board);
        board.setVisible(active);
        // The captured-piece panels slide in from the screen's bottom and top edges.
        capturedPanel.setBounds(0, 0, boardStage.getWidth(), boardStage.getHeight());
        capturedPanel.layoutPanels();
        capturedPanel.setButtonsVisible(false);
        boardStage.addActor(capturedPanel);

        // Each request goes to the opponent, who answers it (onDrawRequest, onLoseRequest,
        // onTakeBackRequest on the other side). Asking to lose is confirmed here first.
        if (drawButton == null) {
            drawButton = createIconButton(GameAssets.drawButtonTexture, new ResignListener(this));
            drawButton.setSize(buttonSize, buttonSize);
            drawButton.setName("Button Want Draw");
            loseButton = createIconButton(GameAssets.surrenderIcon, new LeaveConfirmListener(this));
            loseButton.setSize(buttonSize, buttonSize);
            loseButton.setName("Button Want Lose");
            takeBackButton = createIconButton(GameAssets.diLaiIconRegion, new ReadyListener(this));
            takeBackButton.setSize(buttonSize, buttonSize);
            takeBackButton.setName("Button Take Back");
        }
        // The lose button sits in the bottom-right corner with the draw and take-back buttons
        // stacked above it.
        loseButton.setPosition(boardStage.getWidth() - screenPadding - buttonSize, screenPadding);
        ViewUtils.placeAbove(loseButton, drawButton, screenPadding);
        ViewUtils.placeAbove(drawButton, takeBackButton, screenPadding);
        boardStage.addActor(drawButton);
        boardStage.addActor(loseButton);
        boardStage.addActor(takeBackButton);
        showPlayButtons(active);

        startButton.setWidth(boardStage.getWidth() / 3f - 20);
        startButton.setHeight(ScreenLayout.itemSize);
        startButton.layout();
        startButton.setPosition(bounds.x + (bounds.width - startButton.getWidth()) / 2f,
                bounds.y + (bounds.height - startButton.getHeight()) / 2f);
        boardStage.addActor(startButton);
        // The chat panel is limited to the space left of the board.
        chatPanel.getChatBounds().width = bounds.x - ChatLayer.buttonSize - ScreenLayout.padding;
    }

    private void showPlayButtons(boolean visible) {
        drawButton.setVisible(visible);
        loseButton.setVisible(visible);
        takeBackButton.setVisible(visible);
    }

    @Override
    protected final void onLayoutChanged() {
        // Seat 0 is the local user (ownerPlayer), or the first player when the local user only watches,
        // and seat 1 the other player. seatOrder maps each seat back to its index in players.
        boolean seated = findPlayer(GameController.currentUser.rank) != null;
        int others = 0;
        for (int i = 0; i < players.size; i++) {
            UserLevelItem player = players.get(i);
            if (player == null || player.rank == -1) {
                continue;
            }
            int seat = player.rank == GameController.currentUser.rank ? 0 : (!seated && others++ == 0 ? 0 : 1);
            if (player.rank == GameController.currentUser.rank) {
                ownerPlayer = player;
            }
            seatOrder[seat] = i;
            setPlayer(seat, player);
            getSeat(seat).updateStatus(player.rank != ownerId && player.vip);
            getSeat(seat).setVisible(true);
        }
    }

    @Override
    protected final ImageTextButton setStartButtonText(int state) {
        ImageTextButton button = super.setStartButtonText(state);
        // Keeps the start button centred on the board whenever its text, and so its size,
        // changes.
        if (button != null && board != null) {
            button.setPosition(board.getX() + (board.getWidth() - button.getWidth()) / 2f,
                    board.getY() + (board.getHeight() - button.getHeight()) / 2f);
        }
        return button;
    }

    @Override
    protected final void showMoneyDialog() {
        // Only the table owner gets the money dialog.
        if (GameController.currentUser.rank == ownerId) {
            super.showMoneyDialog();
        }
    }

    /** Index of the player in players, or -1. */
    public final int indexOfPlayer(int userId) {
        for (int i = 0; i < players.size; i++) {
            if (players.get(i) != null && players.get(i).rank == userId) {
                return i;
            }
        }
        return -1;
    }

    /** Shows the player's count (the wins the server keeps for this table) on their seat. */
    public final void updatePlayerCoins(int userId, int value) {
        PlayerWidget seat = findSeatByPlayer(userId);
        if (seat != null) {
            seat.setMoney(value);
        }
    }

    public final void showMessage(String message) {
        GameController.recordEvent(SoundEffect.BUZZ);
        Dialogs.showMessage(message, false);
    }

    /**
     * Start of a round (sub-command 15): the player who moves first gets a full turn countdown.
     * The pieces arrive with the board state that follows.
     */
    public final void startGame(int turnPlayerId, int turnDuration) {
        Dialogs.clearNotice();
        GameController.recordEvent(SoundEffect.CO_START_GAME);
        GameController.vibrateShort();
        if (ownerId == GameController.currentUser.rank) {
            hideStart();
        } else {
            hideStartButton();
        }
        isPlaying = true;
        isWaiting = false;
        active = true;
        turnSeconds = turnDuration;
        showSeatBubble(turnPlayerId, LocalizedStrings.getText(123));
        PlayerWidget seat = findSeatByPlayer(turnPlayerId);
        if (seat != null) {
            seat.playAmountChange(turnSeconds * 1000L);
        }
        resetPlayersReady();
        showPlayButtons(true);
    }

    /** Full board of a round in play (sub-command 10). */
    public final void applyBoardState(int boardOwnerId, int turnId, int turnDuration, int remainingSeconds, byte[][] cells) {
        loadBoard(boardOwnerId, turnId, turnDuration, remainingSeconds, cells);
    }

    /** Full board sent on rejoining a table whose round is in play (2200). */
    public final void setBoardState(int boardOwnerId, int turnId, int turnDuration, int remainingSeconds, byte[][] cells) {
        GameController.vibrateLong();
        GameController.recordEvent(SoundEffect.BUZZ);
        if (ownerId == GameController.currentUser.rank) {
            hideStart();
        } else {
            hideStartButton();
        }
        loadBoard(boardOwnerId, turnId, turnDuration, remainingSeconds, cells);
    }

    /**
     * cells is indexed [x][y] as the packet lists it, with the owner's pieces as their type and
     * the other player's as type + 10, which is the side * 10 + type code of ChessBoard. The local
     * user plays side 0 when owning the board and side 1 otherwise.
     */
    private void loadBoard(int boardOwnerId, int turnId, int turnDuration, int remainingSeconds, byte[][] cells) {
        if (cells == null) {
            return;
        }
        int[][] grid = new int[10][9];
        for (int x = 0; x < 9; x++) {
            for (int y = 0; y < 10; y++) {
                grid[y][x] = cells[x][y];
            }
        }
        int side = boardOwnerId == GameController.currentUser.rank ? 0 : 1;
        int turn = turnId == boardOwnerId ? 0 : 1;
        isPlaying = true;
        isWaiting = false;
        active = true;
        // Only the two seated players move; anyone else watches.
        locked = findPlayer(GameController.currentUser.rank) == null;
        turnSeconds = turnDuration;
        board.loadPosition(startLayout(), grid, side, turn);
        if (locked) {
            board.setTouchable(Touchable.disabled);
        }
        board.setVisible(true);
        board.moved = false;
        showPlayButtons(!locked);
        for (int i = 0; i < seats.length; i++) {
            seats[i].reset();
        }
        PlayerWidget seat = findSeatByPlayer(turnId);
        if (seat != null) {
            seat.playAmountChangeFrom(turnSeconds * 1000L, remainingSeconds * 1000L);
        }
    }

    /**
     * A move (sub-command 25). Cells come as x then y. flag is the type a hidden piece turns out to
     * be once moved, -1 for none. time is the countdown, in seconds, of the player who moves next.
     */
    public final void playMove(int playerId, byte sX, byte sY, byte desX, byte desY, int time, byte flag) {
        ChessPiece piece = board.getPieceAt(sY, sX);
        board.reset();
        board.movePiece(piece, desY, desX, flag);
        if (playerId != GameController.currentUser.rank) {
            GameController.vibrateMedium();
        }
        PlayerWidget moverSeat = findSeatByPlayer(playerId);
        if (moverSeat != null) {
            moverSeat.reset();
        }
        for (int i = 0; i < seats.length; i++) {
            if (seats[i] != moverSeat && seats[i].getPlayer() != null) {
                seats[i].playAmountChange(time * 1000L);
            }
        }
    }

    /** The opponent asks to take back a move (sub-command 26); the answer goes out as 26 too. */
    public final void onTakeBackRequest() {
        addAction(new ShowChallengeAction(this));
    }

    /**
     * The opponent asks for a draw (sub-command 30, as the draw button sends). Agreeing sends 30
     * back and refusing sends 31, which the opponent sees as a refusal.
     */
    public final void onDrawRequest() {
        GameController.vibrateShort();
        Dialogs.showOptionDialog(LocalizedStrings.getText(245), new SurrenderListener(this),
                new DrawOfferListener(this), true);
    }

    /**
     * The opponent asks to lose (sub-command 35, as the lose button sends). Agreeing sends 35 back
     * and refusing sends 36, which the opponent sees as a refusal.
     */
    public final void onLoseRequest() {
        GameController.vibrateShort();
        Dialogs.showOptionDialog(LocalizedStrings.getText(237), new UndoRequestListener(this),
                new ReplayRequestListener(this), true);
    }

    /**
     * Take-back result (sub-command 27): count moves are taken back, the first from (sX, sY) to
     * (destX, destY) and the second from (sXA, sYA) to (destXA, destYA). It runs when the stage
     * next acts.
     */
    public final void applyMoveResult(byte sX, byte sY, byte sXA, byte sYA, byte sXB, byte sYB, byte destX,
            byte destY, byte destXA, byte destYA, int count) {
        addAction(new BoardSyncAction(this, sX, sY, sXA, sYA, sXB, sYB, destX, destY, destXA, destYA, count));
    }

    /**
     * Takes back moveType moves: the piece on (extraCol, extraRow) goes back to (startCol,
     * startRow) and, for a second move, the piece on (secondCol, secondRow) back to (endCol,
     * endRow). (captureCol, captureRow) is the third cell the server lists; pieces taken in those
     * moves come back with the next board state. The side to move passes back once per move.
     */
    public final void performMoveResult(byte startCol, byte startRow, byte endCol, byte endRow, byte captureCol,
            byte captureRow, byte extraCol, byte extraRow, byte secondCol, byte secondRow, int moveType) {
        board.reset();
        ChessPiece first = extraRow >= 0 && extraCol >= 0 ? board.getPieceAt(extraRow, extraCol) : null;
        if (moveType >= 1 && first != null) {
            board.placePiece(first, startRow, startCol);
            board.turn = 1 - board.turn;
        }
        ChessPiece second = secondRow >= 0 && secondCol >= 0 ? board.getPieceAt(secondRow, secondCol) : null;
        if (moveType >= 2 && second != null) {
            board.placePiece(second, endRow, endCol);
            board.turn = 1 - board.turn;
        }
        boolean myTurn = board.turn == board.side && !locked;
        board.setTouchable(myTurn ? Touchable.enabled : Touchable.disabled);
        for (int i = 0; i < board.pieces.length; i++) {
            board.pieces[i].setTouchable(myTurn && board.pieces[i].side == board.side ? Touchable.enabled : Touchable.disabled);
        }
    }

    /**
     * The round is over: the board stays up, untouchable, until the table is reset. Only the first
     * notice of an end acts.
     */
    private void endRound() {
        if (!active) {
            return;
        }
        GameController.vibrateShort();
        active = false;
        locked = true;
        isPlaying = false;
        isWaiting = true;
        board.reset();
        board.setTouchable(Touchable.disabled);
        showPlayButtons(false);
        showWaitingButton();
        for (int i = 0; i < seats.length; i++) {
            seats[i].reset();
        }
        // Only the table owner requests the board limits after a round ends.
        if (GameController.currentUser.rank == ownerId) {
            GameRequests.requestMinMaxBoard();
        }
    }

    /** Back to the idle table, as the start button does after a round. */
    @Override
    public final void resetTimer() {
        super.resetTimer();
        active = false;
        locked = false;
        isPlaying = false;
        isWaiting = false;
        board.reset();
        board.setVisible(false);
        capturedPanel.clearPanels();
        capturedPanel.setButtonsVisible(false);
        showPlayButtons(false);
        for (int i = 0; i < seats.length; i++) {
            seats[i].reset();
        }
        if (ownerId == GameController.currentUser.rank) {
            resetStartButton();
        } else {
            UserLevelItem me = findPlayer(GameController.currentUser.rank);
            selectStartButton(me != null && me.vip);
        }
    }

    /** Round results (sub-command 40). */
    public final void setRecords(Array<Record> records) {
        showResultDialog(records);
    }

    @Override
    public final BaseDialog showResultDialog(Array<Record> records) {
        endRound();
        return super.showResultDialog(records);
    }

    /** Marks the cells the server lists (sub-command 33), x then y, on the board. */
    public final void setPositions(byte[] xs, byte[] ys) {
        board.moveHistory.clear();
        for (int i = 0; i < xs.length; i++) {
            board.moveHistory.add(new int[] {ys[i], xs[i]});
        }
    }

    /** Sub-command 12: a status of 0 lets the local user move, anything else locks the board. */
    public final void setPlayerStatus(byte status) {
        locked = status != 0;
        if (locked) {
            board.setTouchable(Touchable.disabled);
        }
    }

    /**
     * The pieces a player has taken (eat) and lost (lost), as piece types, fill the two slide-out
     * panels: the bottom one with the local user's catches, the top one with the local user's
     * losses.
     */
    public final void setOpponentData(int userId, byte[] eat, byte[] lost) {
        boolean mine = userId == GameController.currentUser.rank;
        byte[] taken = mine ? eat : lost;
        byte[] given = mine ? lost : eat;
        capturedPanel.clearPanels();
        if (taken != null) {
            for (int i = 0; i < taken.length; i++) {
                capturedPanel.addToPanel(true, pieceImage(taken[i], 1 - board.side));
            }
        }
        if (given != null) {
            for (int i = 0; i < given.length; i++) {
                capturedPanel.addToPanel(false, pieceImage(given[i], board.side));
            }
        }
        capturedPanel.layoutPanels();
        capturedPanel.setButtonsVisible(true);
    }

    private Image pieceImage(byte type, int side) {
        // ChessPiece picks the region of a type and side, the face-down one included.
        Image image = new Image(new ChessPiece(type % 10, side).getTexture());
        image.setSize(cellSize, cellSize);
        return image;
    }

    public final void resetSelection() {
        board.reset();
    }

    // *** move rules

    /**
     * The legal targets of piece for the side to move, as {row, col}; enemy pieces it can take are
     * marked as targets. A move is legal when it follows the piece's rule and leaves its own
     * general neither attacked nor facing the other general on an open column.
     */
    public final Array<int[]> recordMove(ChessPiece piece, int turn) {
        Array<int[]> moves = new Array<int[]>();
        if (piece.side != turn) {
            return moves;
        }
        Array<int[]> candidates = new Array<int[]>();
        collectMoves(board.grid, piece.row, piece.col, candidates);
        for (int i = 0; i < candidates.size; i++) {
            int[] to = candidates.get(i);
            int[][] next = copyGrid(board.grid);
            next[to[0]][to[1]] = next[piece.row][piece.col];
            next[piece.row][piece.col] = 0;
            if (!isAttacked(next, turn)) {
                moves.add(to);
                ChessPiece target = board.getPieceAt(to[0], to[1]);
                if (target != null && target.side != turn) {
                    target.selected = true;
                }
            }
        }
        return moves;
    }

    /** True when the general of side is in check on the current board. */
    public final boolean isMovable(int side) {
        return isAttacked(board.grid, side);
    }

    private static int[][] copyGrid(int[][] grid) {
        int[][] copy = new int[grid.length][];
        for (int i = 0; i < grid.length; i++) {
            copy[i] = grid[i].clone();
        }
        return copy;
    }

    private static boolean inside(int row, int col) {
        return row >= 0 && row < 10 && col >= 0 && col < 9;
    }

    private static int[] findGeneral(int[][] grid, int side) {
        for (int row = 0; row < 10; row++) {
            for (int col = 0; col < 9; col++) {
                if (grid[row][col] == side * 10 + 1) {
                    return new int[] {row, col};
                }
            }
        }
        return null;
    }

    /** Whether side's home half is the bottom one (rows 0 to 4), judged by its general. */
    private boolean homeAtBottom(int[][] grid, int side) {
        int[] general = findGeneral(grid, side);
        if (general != null) {
            return general[0] <= 4;
        }
        return side == board.side;
    }

    /**
     * True when the general of side can be taken by a piece of the other side, or when the two
     * generals face each other with nothing between them.
     */
    private boolean isAttacked(int[][] grid, int side) {
        int[] general = findGeneral(grid, side);
        if (general == null) {
            return false;
        }
        int[] other = findGeneral(grid, 1 - side);
        if (other != null && other[1] == general[1]) {
            boolean blocked = false;
            for (int row = Math.min(general[0], other[0]) + 1; row < Math.max(general[0], other[0]); row++) {
                if (grid[row][general[1]] != 0) {
                    blocked = true;
                    break;
                }
            }
            if (!blocked) {
                return true;
            }
        }
        Array<int[]> moves = new Array<int[]>();
        for (int row = 0; row < 10; row++) {
            for (int col = 0; col < 9; col++) {
                if (grid[row][col] != 0 && grid[row][col] / 10 != side) {
                    moves.clear();
                    collectMoves(grid, row, col, moves);
                    for (int i = 0; i < moves.size; i++) {
                        if (moves.get(i)[0] == general[0] && moves.get(i)[1] == general[1]) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /** Adds the target if it is on the board and not held by a piece of side. */
    private static boolean addTarget(int[][] grid, int side, int row, int col, Array<int[]> out) {
        if (!inside(row, col) || (grid[row][col] != 0 && grid[row][col] / 10 == side)) {
            return false;
        }
        out.add(new int[] {row, col});
        return true;
    }

    /**
     * The cells the piece on (row, col) reaches by its own rule, ignoring checks. A face-down
     * piece moves as the piece that starts on its cell. In hidden chess a face-up advisor or
     * elephant is not kept to the palace or its own half.
     */
    private void collectMoves(int[][] grid, int row, int col, Array<int[]> out) {
        int code = grid[row][col];
        int side = code / 10;
        int type = code % 10;
        boolean free = GameController.gameType == 20 && type != 8;
        if (type == 8) {
            type = START_LAYOUT[row][col];
        }
        boolean bottom = homeAtBottom(grid, side);
        int forward = bottom ? 1 : -1;
        int palaceLow = bottom ? 0 : 7;
        switch (type) {
            case 1: // general: one step inside the palace
                for (int[] d : ORTHOGONAL) {
                    int r = row + d[0], c = col + d[1];
                    if (c >= 3 && c <= 5 && r >= palaceLow && r <= palaceLow + 2) {
                        addTarget(grid, side, r, c, out);
                    }
                }
                break;
            case 2: // advisor: one diagonal step inside the palace
                for (int[] d : DIAGONAL) {
                    int r = row + d[0], c = col + d[1];
                    if (free || (c >= 3 && c <= 5 && r >= palaceLow && r <= palaceLow + 2)) {
                        addTarget(grid, side, r, c, out);
                    }
                }
                break;
            case 3: // elephant: two diagonal steps on its own half, blocked by a piece between
                for (int[] d : DIAGONAL) {
                    int r = row + d[0] * 2, c = col + d[1] * 2;
                    if (!inside(r, c) || grid[row + d[0]][col + d[1]] != 0) {
                        continue;
                    }
                    if (free || (bottom ? r <= 4 : r >= 5)) {
                        addTarget(grid, side, r, c, out);
                    }
                }
                break;
            case 4: // horse: one step straight then one diagonal, blocked at the first step
                for (int[] d : ORTHOGONAL) {
                    int legRow = row + d[0], legCol = col + d[1];
                    if (!inside(legRow, legCol) || grid[legRow][legCol] != 0) {
                        continue;
                    }
                    if (d[0] != 0) {
                        addTarget(grid, side, row + d[0] * 2, col + 1, out);
                        addTarget(grid, side, row + d[0] * 2, col - 1, out);
                    } else {
                        addTarget(grid, side, row + 1, col + d[1] * 2, out);
                        addTarget(grid, side, row - 1, col + d[1] * 2, out);
                    }
                }
                break;
            case 5: // chariot: any distance straight
                for (int[] d : ORTHOGONAL) {
                    int r = row + d[0], c = col + d[1];
                    while (inside(r, c)) {
                        addTarget(grid, side, r, c, out);
                        if (grid[r][c] != 0) {
                            break;
                        }
                        r += d[0];
                        c += d[1];
                    }
                }
                break;
            case 6: // cannon: moves like a chariot, takes by jumping exactly one piece
                for (int[] d : ORTHOGONAL) {
                    int r = row + d[0], c = col + d[1];
                    while (inside(r, c) && grid[r][c] == 0) {
                        out.add(new int[] {r, c});
                        r += d[0];
                        c += d[1];
                    }
                    r += d[0];
                    c += d[1];
                    while (inside(r, c)) {
                        if (grid[r][c] != 0) {
                            if (grid[r][c] / 10 != side) {
                                out.add(new int[] {r, c});
                            }
                            break;
                        }
                        r += d[0];
                        c += d[1];
                    }
                }
                break;
            case 7: // soldier: forward, and sideways too once across the river
                addTarget(grid, side, row + forward, col, out);
                if (bottom ? row >= 5 : row <= 4) {
                    addTarget(grid, side, row, col + 1, out);
                    addTarget(grid, side, row, col - 1, out);
                }
                break;
            default:
                break;
        }
    }
}
