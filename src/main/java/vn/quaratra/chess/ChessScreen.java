/*
 * Runs a two-player chess table on top of BoardScreen. The position is kept in an 8x8 byte board,
 * where each code's tens digit is the side and its units digit the piece. A tap goes through
 * handleBoardTap, which has computeMoves fill moveMarks and sends a marked move to the server.
 * Moves then come back through queueMove and doMove, which update the board fields and have the
 * inner ChessBoard group slide the matching ChessPiece actor. castle, the promotion menu and the
 * check marker work on the same fields. initLayout must run before startGame or restoreGame,
 * because both use the board group that initLayout creates.
 */
package vn.quaratra.chess;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;

import vn.quaratra.client.SoundManager.SoundEffect;
import vn.quaratra.game.board.GameRequests;
import vn.quaratra.game.screen.BoardScreen;
import vn.quaratra.game.screen.PlayerWidget;
import vn.quaratra.game.screen.Record;
import vn.quaratra.chat.layer.ChatLayer;
import vn.quaratra.models.UserLevelItem;
import vn.quaratra.network.GlobalService;
import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.screen.ScreenLayout;
import vn.quaratra.screen.ViewUtils;
import vn.quaratra.screen.WidgetFactory;
import vn.quaratra.dialog.Dialogs;
import vn.quaratra.ui.widget.BaseDialog;
import vn.quaratra.ui.widget.Callout;
import vn.quaratra.ui.widget.ParticleActor;
import vn.me.engine.net.Packet;
import vn.me.engine.ui.AbstractScreen;
import vn.me.engine.ui.ActorUtils;
import vn.me.engine.ui.Language;
import vn.lanbevan.iwin.GameController;
import vn.lanbevan.iwin.IWinGame;

/**
 * Screen state lives in package-visible and public fields that the board group, the static tap
 * handler and the clear helpers read and write directly, so one field change can affect drawing
 * and tap handling at once. Local cells are (row, col) with row 0 drawn at the top. A move travels
 * as one byte per cell, with a column in the tens digit and a row in the units digit, mapped to
 * local cells according to flipped.
 */
public final class ChessScreen extends BoardScreen {
        /**
         * Id of the mover whose move doMove last applied; eatPiece compares it with the local rank
         * to choose between the two king-capture sounds.
         */
        private int moveSide;
        /**
         * Cell edge in pixels: the board width from calcSquareSize divided by 8. ChessBoard and
         * ChessPiece turn it into offsets, sizes and margins when they are built, and the
         * cell-to-pixel conversions in this class multiply by it. It stays 0 until initLayout or
         * resetBoard computes it.
         */
        public int squareSize = 0;
        /**
         * Written by doMove as toPieceId of the moving piece's source cell: 0 to 5 for codes 11 to
         * 16, and 6 to 11 for codes 21 to 26. clearCapturedType puts it back to -1.
         */
        byte capturedType = (byte) -1;
        /**
         * Written by castle as the toPieceId value of the moving rook: 3 for code 14 and 9 for
         * code 24. clearPendingType puts it back to -1.
         */
        byte pendingType = (byte) -1;
        /**
         * Pixel offsets added by doMove and castle to the pixel fields they compute; initLayout
         * sets both to 0.
         */
        private int boardOffsetX = 0;
        private int boardOffsetY = 0;
        /**
         * Cell that handleBoardTap treats as tapped. It indexes board with these values without a
         * bounds check, so whoever sets them must keep both in 0..7. resetBoard leaves them at row
         * 7, column 0.
         */
        int touchCol = 0;
        int touchRow = 0;
        /**
         * Indexed board[row][col]. 0 is empty; otherwise the tens digit is 1 for the pieces of the
         * player stored in mySide and 2 for the other player, as resetBoard and doMove's promotion
         * codes show. For example 16 is mySide's king and 21 a pawn of the other player.
         */
        byte[][] board;
        /**
         * 1 marks a cell the selected piece may reach and 0 anything else. computeMoves fills it,
         * clearMoveMarks empties it, ChessBoard.draw paints a mark on each 1, and handleBoardTap
         * sends a move only when the tapped cell holds 1.
         */
        byte[][] moveMarks;
        /**
         * Units-digit code that a promoting pawn becomes (2 horse, 3 elephant, 4 rook, 5 queen).
         * doMove adds 10 or 20 to it, and movePiece switches the piece texture from it, both only
         * while promoting is true. resetBoard sets it back to -1.
         */
        public int promotionType;
        /**
         * The two encoded cells of the last move sent by handleBoardTap, source first.
         */
        byte[] pendingMove;
        /**
         * Clock values in seconds; setWhiteTime and setBlackTime show them as whole minutes.
         */
        private int whiteTime;
        private int blackTime;
        /**
         * True after a tap on an own piece until the next tap on any other kind of cell;
         * ChessBoard.draw paints the selection frame on selectedRow/selectedCol while it is true.
         */
        boolean pieceSelected;
        /**
         * When true, handleBoardTap ignores taps. act() overwrites it every frame, so writes
         * elsewhere last only until the next frame.
         */
        boolean waitingServer;
        /**
         * Set when handleBoardTap sends a move and cleared by doMove once the turn passes. During
         * the local user's turn act() copies it into waitingServer, which keeps taps blocked while
         * a sent move is unanswered.
         */
        boolean moveLocked;
        /**
         * Set by startGame and restoreGame, cleared by leaveGame.
         */
        public boolean inGame;
        /**
         * Holds the player id last passed to showPromotionMenu.
         */
        public int rookSide;
        /**
         * Id of the player to move, or -1 before a game and after leaveGame. act() compares it
         * with the local rank to open or close taps. handleBoardTap compares it with mySide to
         * tell which tens digit marks the user's pieces.
         */
        int currentTurn;
        /**
         * Player id whose pieces get tens digit 1 and the red textures: the first mover in
         * startGame, or the side passed to restoreGame. Comparing it with the local rank decides
         * the board layout, the cell mapping and the castling squares.
         */
        int mySide;
        /**
         * Set to the local rank only when the local user is not mySide; otherwise it keeps its
         * earlier value, -1 from the constructor. isThreatened scans side-1 pieces when its second
         * argument equals this.
         */
        private int opponentSide;
        public boolean drawOffered;
        /**
         * Set by showPromotionMenu for either player and cleared by doMove after it has passed the
         * move to movePiece. While it is true, doMove rewrites movedPiece and movePiece swaps the
         * moving actor's type and texture.
         */
        public boolean promoting;
        /**
         * Castling guards for the local user's rooks: computeMoves offers castling on a side only
         * while that side's flag is false. doMove sets one flag when the local user moves a piece
         * off the matching rook square, and both when a piece leaves the king square. resetBoard
         * clears both.
         */
        private boolean leftRookMoved;
        private boolean rightRookMoved;
        /**
         * Set by markCheck and cleared by showCheckEffect; checkSide holds the side byte passed to
         * markCheck, or -1 when none is pending.
         */
        public boolean checkPending;
        byte checkSide;
        /**
         * Set by doMove when it starts a move; handleBoardTap ignores taps while it is true, and
         * resetBoard clears it.
         */
        boolean moveAnimating;
        boolean castling;
        /**
         * Pixel positions of the last move, computed by doMove from squareSize and the board
         * offsets.
         */
        private int fromY;
        private int fromX;
        private int toY;
        private int toX;
        /**
         * Source cell of the last applied move in local coordinates. Row -1 means no move yet:
         * ChessBoard.draw then skips the last-move highlight. computeMoves' en passant test, which
         * needs lastFromRow == row - 2 with row 3, cannot match.
         */
        private byte lastFromRow;
        private byte lastFromCol;
        /**
         * Local source and target cells of the last move doMove applied. ChessBoard.draw
         * highlights the target, and computeMoves uses moveToRow/moveToCol to find a pawn that may
         * be taken en passant.
         */
        private byte moveFromRow;
        private byte moveFromCol;
        private byte moveToRow;
        private byte moveToCol;
        /**
         * Board code of the piece doMove lifts from its source cell, replaced by the promoted code
         * while promoting (15 for a mySide pawn becoming a queen). movePiece reads its tens digit
         * to choose red or black textures.
         */
        byte movedPiece;
        boolean pendingEat;
        boolean pendingCastle;
        /**
         * Written by castle. The move from rookFromRow/rookFromCol to rookToRow/rookToCol is
         * handed to movePiece, and the pixel fields are only logged.
         */
        private int rookFromY;
        private int rookFromX;
        private int rookToY;
        private byte rookFromRow;
        private byte rookFromCol;
        byte rookToRow;
        byte rookToCol;
        byte rookPiece;
        /**
         * Source cell of the last move the local user sent, copied from the selection in
         * handleBoardTap; showPromotionMenu places its panel from these.
         */
        int fromCol;
        int fromRow;
        /**
         * One particle actor shared by every instance of this screen. It is built when the class
         * is first initialized, so GameAssets.explosionEffect must be ready by then. eatPiece
         * moves it onto the board's stage for each capture.
         */
        private static ParticleActor eatEffect = new ParticleActor(GameAssets.explosionEffect);
        /**
         * Board background, created once in initLayout and sized 4 pixels larger than the cell
         * grid.
         */
        private Image boardImage2;
        /**
         * True when the local user is mySide. It selects the cell encoding in handleBoardTap,
         * which timer label shows which clock, and whether the promotion menu uses red or black
         * textures.
         */
        boolean flipped;
        /**
         * Clock labels created in initLayout; timerTop is placed by seats[0] and timerBottom by
         * seats[1].
         */
        Label timerTop;
        Label timerBottom;
        /**
         * Selected cell while pieceSelected is true, also used as the move source when a marked
         * target is tapped.
         */
        int selectedCol;
        int selectedRow;
        /**
         * Draw-offer and surrender buttons, created once in initLayout. updateSeatStates shows
         * them, and updateMoneyLabels hides them.
         */
        ImageButton wantDrawButton;
        ImageButton wantLoseButton;
        /**
         * True while a move from queueMove is being applied; queueMove delays later moves until
         * releaseMoveBusy clears it.
         */
        boolean moveBusy;
        /**
         * The board group holding the piece actors, created once in initLayout and reused
         * afterwards.
         */
        ChessBoard board2;
        /**
         * The promotion chooser last built by showPromotionMenu.
         */
        Callout promotionPanel;
        /**
         * Set by sendPieceChoice on the current screen just before the promotion packet is sent.
         */
        public boolean promotionSent;
        /**
         * Index of the local user in the player list passed to setRoomState, or -1 until found.
         */
        int playerIndex;
        String lastMessage;
        /**
         * turnDeadline is in whole seconds since the epoch: TimeUtils.millis() / 1000 plus the
         * turn length or the remaining time.
         */
        long turnStart;
        long turnDeadline;
        boolean initialized;

        /**
         * Starts with no game: sides, turn, promotion, last move and check at -1 or false, an
         * empty 8x8 board and marks, and squareSize still 0. initLayout, and then startGame or
         * restoreGame, fill in the rest.
         */
        public ChessScreen(IWinGame gameInstance) {
                super(gameInstance);

                board = new byte[8][8];
                moveMarks = new byte[8][8];
                promotionType = -1;
                pendingMove = null;
                whiteTime = 0;
                blackTime = 0;
                pieceSelected = false;
                waitingServer = false;
                moveLocked = false;
                inGame = false;
                rookSide = -1;
                currentTurn = -1;
                mySide = -1;
                opponentSide = -1;
                drawOffered = false;
                promoting = false;
                leftRookMoved = false;
                rightRookMoved = false;
                checkPending = false;
                checkSide = -1;
                moveAnimating = false;
                castling = false;
                fromY = -1;
                fromX = -1;
                toY = -1;
                toX = -1;
                lastFromRow = -1;
                lastFromCol = -1;
                moveFromRow = 0;
                moveFromCol = 0;
                moveToRow = -1;
                moveToCol = -1;
                movedPiece = 0;
                pendingEat = false;
                pendingCastle = false;
                rookFromY = 0;
                rookFromX = 0;
                rookToY = 0;
                rookFromRow = 0;
                rookFromCol = 0;
                rookToRow = 0;
                rookToCol = 0;
                rookPiece = 0;
                fromCol = 0;
                fromRow = 0;
                playerIndex = -1;
                lastMessage = null;
                turnStart = 0L;
                turnDeadline = 0L;
                initialized = true;
        }

        /**
         * Attaches the draw-offer and surrender buttons to boardStage and shows them; startGame
         * and restoreGame call it when play begins. addActor on an actor that already has a parent
         * moves it, so repeated calls keep one copy of each.
         */
        private void updateSeatStates() {
                boardStage.addActor(wantDrawButton);
                boardStage.addActor(wantLoseButton);
                wantDrawButton.setVisible(true);
                wantLoseButton.setVisible(true);
        }

        /**
         * Hides the draw-offer and surrender buttons without detaching them; initLayout and
         * showResultDialog call it.
         */
        private void updateMoneyLabels() {
                wantDrawButton.setVisible(false);
                wantLoseButton.setVisible(false);
        }

        /**
         * Lays out the opening position and clears per-game move state. It reads mySide to choose
         * the layout, so startGame sets mySide first. It calls board2.removeCheck, so initLayout
         * must already have created board2. board and moveMarks are replaced by new arrays, so
         * anything holding the old arrays keeps the old contents.
         */
        private void resetBoard() {
                checkPending = false;
                promotionType = -1;
                this.board = new byte[8][8];
                this.moveMarks = new byte[8][8];
                // Computes the cell size here if initLayout has not set it yet.
                if (squareSize == 0) {
                        squareSize = this.calcSquareSize();
                        touchCol = 0;
                        touchRow = 0;
                }

                int col;
                for (int row = 0; row < 8; ++row) {
                        for (col = 0; col < 8; ++col) {
                                board[row][col] = 0;
                                moveMarks[row][col] = 0;
                        }
                }

                // Piece codes: tens digit is the side (1 or 2), units digit the piece
                // (1 pawn, 2 horse, 3 elephant, 4 rook, 5 queen, 6 king).
                for (col = 0; col < 8; ++col) {
                        // With the local user as mySide, their side-1 pawns (11) go on row 6 and
                        // side-2 pawns (21) on row 1; otherwise the two codes swap rows. Either
                        // way the local user's pawns start on row 6 and advance toward row 0.
                        if (mySide == GameController.currentUser.rank) {
                                board[1][col] = 21;
                                board[6][col] = 11;
                        } else {
                                board[6][col] = 21;
                                board[1][col] = 11;
                        }
                }

                // Back ranks for the mySide layout: rook, horse, elephant, then the queen on
                // column 3 and the king on column 4, then elephant, horse, rook. The other layout
                // mirrors this left to right, so both kings sit on column 3 and both queens on
                // column 4. computeMoves and doMove test both king columns.
                if (mySide == GameController.currentUser.rank) {
                        board[7][0] = 14;
                        board[7][1] = 12;
                        board[7][2] = 13;
                        board[7][3] = 15;
                        board[7][4] = 16;
                        board[7][5] = 13;
                        board[7][6] = 12;
                        board[7][7] = 14;
                        board[0][0] = 24;
                        board[0][1] = 22;
                        board[0][2] = 23;
                        board[0][3] = 25;
                        board[0][4] = 26;
                        board[0][5] = 23;
                        board[0][6] = 22;
                        board[0][7] = 24;
                } else {
                        board[0][0] = 14;
                        board[0][1] = 12;
                        board[0][2] = 13;
                        board[0][3] = 16;
                        board[0][4] = 15;
                        board[0][5] = 13;
                        board[0][6] = 12;
                        board[0][7] = 14;
                        board[7][0] = 24;
                        board[7][1] = 22;
                        board[7][2] = 23;
                        board[7][3] = 26;
                        board[7][4] = 25;
                        board[7][5] = 23;
                        board[7][6] = 22;
                        board[7][7] = 24;
                }

                // lastFromRow at -1 is enough to hide the last-move highlight and disable en
                // passant, even though moveToRow and moveToCol keep their old values.
                touchCol = 0;
                touchRow = 7;
                moveAnimating = false;
                fromY = 0;
                fromX = 0;
                toY = 0;
                toX = 0;
                lastFromRow = -1;
                lastFromCol = -1;
                leftRookMoved = false;
                rightRookMoved = false;
                movedPiece = 0;
                pendingEat = false;
                pendingCastle = false;
                rookFromY = 0;
                rookFromX = 0;
                rookToY = 0;
                rookFromRow = 0;
                rookFromCol = 0;
                rookToRow = 0;
                rookToCol = 0;
                rookPiece = 0;
                // With both cleared, act() again opens taps from currentTurn alone.
                waitingServer = false;
                moveLocked = false;
                // Removes a check marker left over from an earlier game.
                this.board2.removeCheck();
        }

        /**
         * Fits the board between the two-button column and the menu button, then caps it at the
         * screen height. Example: width 800, a menu button 60 wide, padding 10 and buttonSize 50
         * give buttonsWidth 130 and 800 - 60 - 20 - 130 = 590. A height of 480 caps that to 480,
         * so each cell is 480 / 8 = 60 pixels. Integer division drops any remainder.
         */
        private int calcSquareSize() {
                int buttonsWidth = buttonSize * 2 + screenPadding * 3;
                int boardWidth = (int) (this.getWidth() - menuButton.getWidth() - screenPadding * 2 - buttonsWidth);
                if (boardWidth > this.getHeight()) {
                        boardWidth = (int) this.getHeight();
                }

                return boardWidth / 8;
        }

        /**
         * Writes 0 into every cell of the current moveMarks array instead of replacing the array.
         */
        final void clearMoveMarks() {
                for (int col = 0; col < 8; ++col) {
                        for (int row = 0; row < 8; ++row) {
                                moveMarks[row][col] = 0;
                        }
                }

        }

        /**
         * Fills moveMarks with the targets of the piece at (row, col) for player type, moving
         * toward row 0, the local user's direction. enemySide is the side index (tens digit minus
         * one) of the cells that block landing: 0 when type equals mySide, else 1. Example with 0:
         * a 21 target gives 21 / 10 - 1 = 1 and is marked, while a 13 gives 0 and is skipped.
         * Empty cells give -1 and are never excluded.
         */
        private void computeMoves(int row, int col, int type) {
                int enemySide;
                if (type == mySide) {
                        enemySide = 0;
                } else {
                        enemySide = 1;
                }

                // Clears earlier marks so only the new selection's targets remain.
                this.clearMoveMarks();
                int piece = 0;
                switch (this.board[row][col] % 10) {
                        case 1: /* Pawn */
                                Gdx.app.log("checkListCanMove", "Chot");
                                // Diagonal captures one row toward row 0. When enemySide is 1, the
                                // target must hold a side-1 code (10 to 19); otherwise it must
                                // hold a side-2 code (20 and up). Empty diagonals are not marked
                                // here.
                                if (isInside(row - 1, col - 1)) {
                                        if (enemySide == 1) {
                                                if (board[row - 1][col - 1] >= 10 && board[row - 1][col - 1] < 20)
                                                        moveMarks[row - 1][col - 1] = 1;
                                        } else if (board[row - 1][col - 1] >= 20)
                                                moveMarks[row - 1][col - 1] = 1;
                                }

                                if (isInside(row - 1, col + 1)) {
                                        if (enemySide == 1) {
                                                if (board[row - 1][col + 1] >= 10 && board[row - 1][col + 1] < 20)
                                                        moveMarks[row - 1][col + 1] = 1;
                                        } else if (board[row - 1][col + 1] >= 20)
                                                moveMarks[row - 1][col + 1] = 1;
                                }
                                // En passant
                                if (isInside(row - 1, col + 1))
                                        if (enemySide == 1) {
                                                // Needs the pawn on row 3, an empty landing cell, an
                                                // opposing pawn (11 or 21) beside it that was the
                                                // last move's target, and a last move that started
                                                // on row 1. Example: a pawn on (3,4), beside an
                                                // opposing pawn that just went from (1,5) to (3,5),
                                                // gets (2,5) marked.
                                                if (row == 3 && board[row - 1][col + 1] == 0 && board[row][col + 1] == 11 && row == moveToRow
                                                        && (col + 1) == moveToCol && (row - 2) == lastFromRow)
                                                        moveMarks[row - 1][col + 1] = 1;
                                        } else if (row == 3 && board[row - 1][col + 1] == 0 && board[row][col + 1] == 21 && row == moveToRow
                                                && (col + 1) == moveToCol && (row - 2) == lastFromRow)
                                                moveMarks[row - 1][col + 1] = 1;
                                // Same en passant test toward column col - 1.
                                if (isInside(row - 1, col - 1))
                                        if (enemySide == 1) {
                                                if (row == 3 && board[row - 1][col - 1] == 0 && board[row][col - 1] == 11 && row == moveToRow
                                                        && (col - 1) == moveToCol && (row - 2) == lastFromRow) {
                                                        moveMarks[row - 1][col - 1] = 1;
                                                }
                                        } else if (row == 3 && board[row - 1][col - 1] == 0 && board[row][col - 1] == 21 && row == moveToRow
                                                && (col - 1) == moveToCol && (row - 2) == lastFromRow)
                                                moveMarks[row - 1][col - 1] = 1;
                                // Row 6 is the local pawns' start row. The double step to row 4
                                // needs rows 5 and 4 empty in this column, and starting from row 6
                                // keeps the target on the board without a bounds check.
                                if (row == 6 && board[5][col] == 0 && board[4][col] == 0) {
                                        moveMarks[row - 2][col] = 1;
                                }
                                // A single step lands only on an empty cell; pawns capture only
                                // diagonally.
                                if (isInside(row - 1, col) && board[row - 1][col] == 0) {
                                        moveMarks[row - 1][col] = 1;
                                }
                                break;
                        case 2: /* Horse */
                                Gdx.app.log("checkListCanMove", "Ma");
                                // Each of the eight L-shaped jumps is marked when it stays on the
                                // board and its cell is empty or held by the other side; pieces in
                                // between do not matter.
                                if (isInside(row + 1, col + 2) && (board[row + 1][col + 2] / 10) - 1 != enemySide)
                                        moveMarks[row + 1][col + 2] = 1;
                                if (isInside(row + 2, col + 1) && (board[row + 2][col + 1] / 10) - 1 != enemySide)
                                        moveMarks[row + 2][col + 1] = 1;
                                if (isInside(row + 1, col - 2) && (board[row + 1][col - 2] / 10) - 1 != enemySide)
                                        moveMarks[row + 1][col - 2] = 1;
                                if (isInside(row + 2, col - 1) && (board[row + 2][col - 1] / 10) - 1 != enemySide)
                                        moveMarks[row + 2][col - 1] = 1;
                                if (isInside(row - 1, col + 2) && (board[row - 1][col + 2] / 10) - 1 != enemySide)
                                        moveMarks[row - 1][col + 2] = 1;
                                if (isInside(row - 2, col + 1) && (board[row - 2][col + 1] / 10) - 1 != enemySide)
                                        moveMarks[row - 2][col + 1] = 1;
                                if (isInside(row - 1, col - 2) && (board[row - 1][col - 2] / 10) - 1 != enemySide)
                                        moveMarks[row - 1][col - 2] = 1;
                                if (isInside(row - 2, col - 1) && (board[row - 2][col - 1] / 10) - 1 != enemySide)
                                        moveMarks[row - 2][col - 1] = 1;
                                break;
                        case 3: { /* Elephant */
                                Gdx.app.log("checkListCanMove", "Tuong");
                                // piece is reused as the row cursor. Each diagonal marks empty
                                // cells as it advances; the cell where it stopped is also marked
                                // when that cell is on the board and not held by the mover's own
                                // side.
                                piece = row + 1;

                                int nextCol = col + 1;
                                while (isInside(piece, nextCol) && board[piece][nextCol] == 0) {
                                        moveMarks[piece][nextCol] = 1;
                                        ++piece;
                                        ++nextCol;
                                }

                                if (isInside(piece, nextCol) && (this.board[piece][nextCol] / 10) - 1 != enemySide)
                                        moveMarks[piece][nextCol] = 1;

                                piece = row - 1;
                                nextCol = col + 1;
                                while (isInside(piece, nextCol) && board[piece][nextCol] == 0) {
                                        moveMarks[piece][nextCol] = 1;
                                        --piece;
                                        ++nextCol;
                                }

                                if (isInside(piece, nextCol) && (this.board[piece][nextCol] / 10) - 1 != enemySide)
                                        moveMarks[piece][nextCol] = 1;

                                piece = row + 1;
                                nextCol = col - 1;
                                while (isInside(piece, nextCol) && board[piece][nextCol] == 0) {
                                        moveMarks[piece][nextCol] = 1;
                                        ++piece;
                                        --nextCol;
                                }

                                if (isInside(piece, nextCol) && (this.board[piece][nextCol] / 10) - 1 != enemySide)
                                        moveMarks[piece][nextCol] = 1;

                                piece = row - 1;
                                nextCol = col - 1;
                                while (isInside(piece, nextCol) && board[piece][nextCol] == 0) {
                                        moveMarks[piece][nextCol] = 1;
                                        --piece;
                                        --nextCol;
                                }

                                if (isInside(piece, nextCol) && (this.board[piece][nextCol] / 10) - 1 != enemySide)
                                        moveMarks[piece][nextCol] = 1;
                                break;
                        }
                        /* Rook */
                        case 4:
                                Gdx.app.log("checkListCanMove", "Xe");
                                // Each orthogonal ray marks empty cells up to the first occupied
                                // one. That cell is marked only when its side index differs from
                                // enemySide, and the ray then stops.
                                piece = row + 1;
                                while (piece < 8) {
                                        if (board[piece][col] == 0) {
                                                moveMarks[piece][col] = 1;

                                                piece++;
                                        } else {
                                                if (board[piece][col] / 10 - 1 != enemySide)
                                                        moveMarks[piece][col] = 1;

                                                break;
                                        }
                                }

                                piece = row - 1;
                                while (piece >= 0) {
                                        if (board[piece][col] == 0) {
                                                moveMarks[piece][col] = 1;

                                                piece--;
                                        } else {
                                                if (board[piece][col] / 10 - 1 != enemySide)
                                                        moveMarks[piece][col] = 1;

                                                break;
                                        }
                                }

                                piece = col - 1;
                                while (piece >= 0) {
                                        if (board[row][piece] == 0) {
                                                moveMarks[row][piece] = 1;

                                                piece--;
                                        } else {
                                                if (board[row][piece] / 10 - 1 != enemySide)
                                                        moveMarks[row][piece] = 1;

                                                break;
                                        }
                                }

                                piece = col + 1;
                                while (piece < 8) {
                                        if (board[row][piece] == 0) {
                                                moveMarks[row][piece] = 1;

                                                piece++;
                                        } else {
                                                if (board[row][piece] / 10 - 1 != enemySide)
                                                        moveMarks[row][piece] = 1;

                                                break;
                                        }
                                }
                                break;
                        // Queen
                        case 5: {
                                Gdx.app.log("checkListCanMove", "Hau");
                                // Queen moves are the elephant's four diagonals followed by the
                                // rook's four rays, with the same blocking rules.
                                piece = row + 1;
                                int nextCol = col + 1;
                                while (isInside(piece, nextCol) && board[piece][nextCol] == 0) {
                                        moveMarks[piece][nextCol] = 1;
                                        ++piece;
                                        ++nextCol;
                                }

                                if (isInside(piece, nextCol) && (this.board[piece][nextCol] / 10) - 1 != enemySide)
                                        moveMarks[piece][nextCol] = 1;

                                piece = row - 1;
                                nextCol = col + 1;
                                while (isInside(piece, nextCol) && board[piece][nextCol] == 0) {
                                        moveMarks[piece][nextCol] = 1;
                                        --piece;
                                        ++nextCol;
                                }

                                if (isInside(piece, nextCol) && (this.board[piece][nextCol] / 10) - 1 != enemySide)
                                        moveMarks[piece][nextCol] = 1;

                                piece = row + 1;
                                nextCol = col - 1;
                                while (isInside(piece, nextCol) && board[piece][nextCol] == 0) {
                                        moveMarks[piece][nextCol] = 1;
                                        ++piece;
                                        --nextCol;
                                }

                                if (isInside(piece, nextCol) && (this.board[piece][nextCol] / 10) - 1 != enemySide)
                                        moveMarks[piece][nextCol] = 1;

                                piece = row - 1;
                                nextCol = col - 1;
                                while (isInside(piece, nextCol) && board[piece][nextCol] == 0) {
                                        moveMarks[piece][nextCol] = 1;
                                        --piece;
                                        --nextCol;
                                }

                                if (isInside(piece, nextCol) && (this.board[piece][nextCol] / 10) - 1 != enemySide)
                                        moveMarks[piece][nextCol] = 1;

                                piece = row + 1;
                                while (piece < 8) {
                                        if (board[piece][col] == 0) {
                                                moveMarks[piece][col] = 1;

                                                piece++;
                                        } else {
                                                if (board[piece][col] / 10 - 1 != enemySide)
                                                        moveMarks[piece][col] = 1;

                                                break;
                                        }
                                }

                                piece = row - 1;
                                while (piece >= 0) {
                                        if (board[piece][col] == 0) {
                                                moveMarks[piece][col] = 1;

                                                piece--;
                                        } else {
                                                if (board[piece][col] / 10 - 1 != enemySide)
                                                        moveMarks[piece][col] = 1;
                                                break;
                                        }
                                }

                                piece = col - 1;
                                while (piece >= 0) {
                                        if (board[row][piece] == 0) {
                                                moveMarks[row][piece] = 1;

                                                piece--;
                                        } else {
                                                if (board[row][piece] / 10 - 1 != enemySide)
                                                        moveMarks[row][piece] = 1;

                                                break;
                                        }
                                }

                                piece = col + 1;
                                while (piece < 8) {
                                        if (board[row][piece] == 0) {
                                                moveMarks[row][piece] = 1;
                                                ++piece;
                                        } else {
                                                if (board[row][piece] / 10 - 1 != enemySide)
                                                        moveMarks[row][piece] = 1;

                                                break;
                                        }

                                }
                                break;
                        }

                        case 6: { /* King */
                                Gdx.app.log("checkListCanMove", "Vua");

                                // Each of the eight neighbours is marked when it is on the board
                                // and not held by the mover's own side.
                                byte newRow = (byte) (row + 1);
                                byte newCol = (byte) (col + 1);
                                if (isInside(newRow, newCol) && (board[newRow][newCol] / 10) - 1 != enemySide)
                                        moveMarks[newRow][newCol] = 1;

                                newCol = (byte) (col - 1);
                                if (isInside(newRow, newCol) && (board[newRow][newCol] / 10) - 1 != enemySide)
                                        moveMarks[newRow][newCol] = 1;

                                newRow = (byte) (row - 1);
                                newCol = (byte) (col - 1);
                                if (isInside(newRow, newCol) && (board[newRow][newCol] / 10) - 1 != enemySide)
                                        moveMarks[newRow][newCol] = 1;

                                newCol = (byte) (col + 1);
                                if (isInside(newRow, newCol) && (board[newRow][newCol] / 10) - 1 != enemySide)
                                        moveMarks[newRow][newCol] = 1;

                                newRow = (byte) (row + 1);
                                newCol = (byte) col;
                                if (isInside(newRow, newCol) && (board[newRow][newCol] / 10) - 1 != enemySide)
                                        moveMarks[newRow][newCol] = 1;

                                newRow = (byte) (row - 1);
                                newCol = (byte) col;
                                if (isInside(newRow, newCol) && (board[newRow][newCol] / 10) - 1 != enemySide)
                                        moveMarks[newRow][newCol] = 1;

                                newRow = (byte) row;
                                newCol = (byte) (col + 1);
                                if (isInside(newRow, newCol) && (board[newRow][newCol] / 10) - 1 != enemySide)
                                        moveMarks[newRow][newCol] = 1;

                                newCol = (byte) (col - 1);
                                if (isInside(newRow, newCol) && (board[newRow][newCol] / 10) - 1 != enemySide)
                                        moveMarks[newRow][newCol] = 1;

                                // Castling
                                if (!this.rightRookMoved || !this.leftRookMoved) {
                                        // Short castling for the mySide layout needs king 16 on
                                        // (7,4), rook 14 on (7,7), and (7,5), (7,6) empty. A
                                        // side-2 pawn (21) on (6,5) or (6,7) cancels it. Otherwise
                                        // (7,6) is marked when isThreatened reports none of
                                        // columns 4, 5 and 6 of row 7. break shortCastle leaves
                                        // the whole labelled block, so the mirrored check below is
                                        // skipped too.
                                        shortCastle: if (!this.rightRookMoved) {
                                                if ((this.board[7][4] == 16) && (this.board[7][7] == 14) && (this.board[7][5] == 0) && (this.board[7][6] == 0)) {
                                                        if (this.board[6][7] >= 20 && this.board[6][7] % 10 == 1 || this.board[6][5] >= 20 && this.board[6][5] % 10 == 1) {
                                                                break shortCastle;
                                                        }

                                                        // The king's square, the square it passes and the
                                                        // square it lands on must not be reachable by the
                                                        // side given to isThreatened.
                                                        if (!this.isThreatened(4, this.mySide) && !this.isThreatened(5, this.mySide) && !this.isThreatened(6, this.mySide))
                                                                moveMarks[7][6] = 1;
                                                }

                                                // Mirrored layout, where the local user holds side-2
                                                // codes: king 26 on (7,3), rook 24 on (7,0), and
                                                // (7,1), (7,2) empty. The pawn test fails only for a
                                                // side-1 pawn (11) on (6,0) or (6,2). isThreatened
                                                // is asked with opponentSide about columns 3, 2 and
                                                // 1 before (7,1) is marked.
                                                if ((this.board[7][3] == 26) && (this.board[7][0] == 24) && (this.board[7][1] == 0) && (this.board[7][2] == 0)) {
                                                        if ((this.board[6][0] >= 20 || this.board[6][0] % 10 != 1) && (this.board[6][2] >= 20 || this.board[6][2] % 10 != 1)) {
                                                                if (!this.isThreatened(3, this.opponentSide) && !this.isThreatened(2, this.opponentSide) && !this.isThreatened(1, this.opponentSide)) {
                                                                        moveMarks[7][1] = 1;
                                                                }
                                                        }
                                                }
                                        }

                                        // Long castling is offered only while leftRookMoved is
                                        // false. leftRookMoved is set when a piece leaves (7,0) or
                                        // the mirrored (7,7), or when the king moves.
                                        if (!this.leftRookMoved) {
                                                // Long castling for the mySide layout: king 16 on
                                                // (7,4), rook 14 on (7,0), columns 1 to 3 empty, and
                                                // target (7,2). isThreatened is asked about columns
                                                // 4, 3 and 2.
                                                if ((this.board[7][4] == 16) && (this.board[7][0] == 14) && (this.board[7][1] == 0) && (this.board[7][2] == 0) && (this.board[7][3] == 0)) {
                                                        if (this.board[6][1] >= 20 && this.board[6][1] % 10 == 1 || this.board[6][3] >= 20 && this.board[6][3] % 10 == 1) {
                                                                // This plain break leaves the whole switch, so a
                                                                // side-2 pawn on (6,1) or (6,3) also skips the
                                                                // mirrored long-castling check below.
                                                                break;
                                                        }

                                                        if (!this.isThreatened(4, this.mySide) && !this.isThreatened(3, this.mySide) && !this.isThreatened(2, this.mySide)) {
                                                                moveMarks[7][2] = 1;
                                                        }
                                                }

                                                // Mirrored long castling: king 26 on (7,3), rook 24
                                                // on (7,7), columns 4 to 6 empty, and no side-1 pawn
                                                // on (6,4) or (6,6). isThreatened is asked with
                                                // opponentSide about columns 3, 4 and 5 before the
                                                // target (7,5) is marked.
                                                if ((this.board[7][3] == 26) && (this.board[7][7] == 24) && (this.board[7][4] == 0) && (this.board[7][5] == 0) && (this.board[7][6] == 0)) {
                                                        if ((this.board[6][6] >= 20 || this.board[6][6] % 10 != 1) && (this.board[6][4] >= 20 || this.board[6][4] % 10 != 1)) {
                                                                if (!this.isThreatened(3, this.opponentSide) && !this.isThreatened(4, this.opponentSide) && !this.isThreatened(5, this.opponentSide)) {
                                                                        moveMarks[7][5] = 1;
                                                                }
                                                        }
                                                }
                                        }
                                }
                                break;
                        }
                        default:
                                break;
                }

        }

        /**
         * Applies a move. playerPiece is the mover, fromCell and destCell are cells in
         * handleBoardTap's encoding, and nextTurnId is the next player. Each byte carries a column
         * in the tens digit and a row in the units digit, so 64 decodes to row 4, column 6. Local
         * cells are (7 - row, column) when the local user is mySide and (row, 7 - column)
         * otherwise. Each of the four branches below picks its mapping by comparing the mover with
         * the local rank and with mySide.
         */
        final void doMove(int playerPiece, byte fromCell, byte destCell, int nextTurnId) {
                moveSide = playerPiece;

                // The next player's seat gets playAmountChange with the turn length in
                // milliseconds (60 seconds gives 60000), and the mover's seat is reset; each
                // lookup may return null.
                PlayerWidget currentSeat = this.findSeatByPlayer(nextTurnId);
                if (currentSeat != null)
                        currentSeat.playAmountChange(this.turnSeconds * 1000);

                PlayerWidget nextSeat = this.findSeatByPlayer(playerPiece);

                if (nextSeat != null)
                        nextSeat.reset();
                // When mover and next player are the same id, only the seat updates above happen;
                // the board, turn and animation fields stay as they are.
                if (playerPiece != nextTurnId) {
                        // Starts the next turn. The deadline becomes the current second plus
                        // turnSeconds, and clearing moveLocked lets act() open taps again once
                        // currentTurn is the local rank.
                        this.turnDeadline = TimeUtils.millis() / 1000L + turnSeconds;
                        this.currentTurn = nextTurnId;
                        this.moveLocked = false;
                        // Decode example: fromCell 41 gives fromRow 41 % 10 = 1 and fromCol (41 -
                        // 1) / 10 = 4.
                        int fromRow = fromCell % 10;
                        int fromCol = (fromCell - fromRow) / 10;
                        int destRow = destCell % 10;
                        int destCol = (destCell - destRow) / 10;
                        // The local user moved and is mySide, so the flipped mapping applies and
                        // cell 41 becomes local (6,4). The lifted piece is remembered and only its
                        // source cell is cleared in board here.
                        if (playerPiece == GameController.currentUser.rank) {
                                if (playerPiece == this.mySide) {
                                        this.moveAnimating = true;
                                        this.moveFromRow = (byte) (7 - fromRow);
                                        this.moveFromCol = (byte) fromCol;
                                        this.moveToRow = (byte) (7 - destRow);
                                        this.moveToCol = (byte) destCol;
                                        this.fromY = this.squareSize * fromCol + this.boardOffsetY;
                                        this.fromX = (7 - fromRow) * this.squareSize + this.boardOffsetX;
                                        this.toY = destCol * this.squareSize + this.boardOffsetY;
                                        this.toX = (7 - destRow) * this.squareSize + this.boardOffsetX;
                                        // capturedType is taken before the source is cleared;
                                        // after the clear, toPieceId would see an empty cell and
                                        // give 5.
                                        this.capturedType = this.toPieceId(7 - fromRow, fromCol);
                                        this.movedPiece = this.board[7 - fromRow][fromCol];
                                        this.board[7 - fromRow][fromCol] = 0;
                                        // While promoting, the lifted code becomes 10 plus
                                        // promotionType, e.g. 15 for a queen, so movePiece picks
                                        // red textures from its tens digit.
                                        if (this.promoting)
                                                this.movedPiece = (byte) (10 + this.promotionType);
                                        // Leaving (7,4), the king's square, marks both flags.
                                        // Leaving (7,7) or (7,0) marks only the right or the left
                                        // flag.
                                        if (7 - fromRow == 7 && fromCol == 4) {
                                                this.rightRookMoved = true;
                                                this.leftRookMoved = true;
                                        } else if (7 - fromRow == 7 && fromCol == 7) {
                                                this.rightRookMoved = true;
                                        } else if (7 - fromRow == 7 && fromCol == 0) {
                                                this.leftRookMoved = true;
                                        }
                                } else {
                                        // The local user moved and is not mySide, so the mirrored
                                        // mapping applies: cell 46 becomes local (6,3), and
                                        // promoted codes use tens digit 2.
                                        this.moveAnimating = true;
                                        this.moveFromRow = (byte) fromRow;
                                        this.moveFromCol = (byte) (7 - fromCol);
                                        this.moveToRow = (byte) destRow;
                                        this.moveToCol = (byte) (7 - destCol);
                                        this.fromY = (7 - fromCol) * this.squareSize + this.boardOffsetY;
                                        this.fromX = fromRow * this.squareSize + this.boardOffsetX;
                                        this.toY = (7 - destCol) * this.squareSize + this.boardOffsetY;
                                        this.toX = destRow * this.squareSize + this.boardOffsetX;
                                        this.capturedType = this.toPieceId(fromRow, 7 - fromCol);
                                        this.movedPiece = this.board[fromRow][7 - fromCol];
                                        this.board[fromRow][7 - fromCol] = 0;
                                        if (this.promoting)
                                                this.movedPiece = (byte) (20 + this.promotionType);

                                        // In the mirrored layout the king starts on column 3. The
                                        // column-0 rook guards short castling through
                                        // rightRookMoved, and the column-7 rook guards long
                                        // castling through leftRookMoved, matching computeMoves.
                                        if (fromRow == 7 && 7 - fromCol == 3) {
                                                this.rightRookMoved = true;
                                                this.leftRookMoved = true;
                                        } else if (fromRow == 7 && 7 - fromCol == 0) {
                                                this.rightRookMoved = true;
                                        } else if (fromRow == 7 && 7 - fromCol == 7) {
                                                this.leftRookMoved = true;
                                        }
                                }
                        } else {
                                // Opponent moves vibrate and leave the castling flags alone. Here
                                // a mover equal to mySide means the local user is not mySide, so
                                // the mirrored mapping is used first and the flipped one in the
                                // else branch.
                                GameController.vibrateMedium();
                                if (playerPiece == this.mySide) {
                                        this.moveAnimating = true;
                                        this.moveFromRow = (byte) fromRow;
                                        this.moveFromCol = (byte) (7 - fromCol);
                                        this.moveToRow = (byte) destRow;
                                        this.moveToCol = (byte) (7 - destCol);
                                        this.fromY = (7 - fromCol) * this.squareSize + this.boardOffsetY;
                                        this.fromX = fromRow * this.squareSize + this.boardOffsetX;
                                        this.toY = (7 - destCol) * this.squareSize + this.boardOffsetY;
                                        this.toX = destRow * this.squareSize + this.boardOffsetX;
                                        this.capturedType = this.toPieceId(fromRow, 7 - fromCol);
                                        this.movedPiece = this.board[fromRow][7 - fromCol];
                                        this.board[fromRow][7 - fromCol] = 0;
                                        if (this.promoting)
                                                this.movedPiece = (byte) (10 + this.promotionType);
                                } else {
                                        this.moveAnimating = true;
                                        this.moveFromRow = (byte) (7 - fromRow);
                                        this.moveFromCol = (byte) fromCol;
                                        this.moveToRow = (byte) (7 - destRow);
                                        this.moveToCol = (byte) destCol;
                                        this.fromY = this.squareSize * fromCol + this.boardOffsetY;
                                        this.fromX = (7 - fromRow) * this.squareSize + this.boardOffsetX;
                                        this.toY = destCol * this.squareSize + this.boardOffsetY;
                                        this.toX = (7 - destRow) * this.squareSize + this.boardOffsetX;
                                        this.capturedType = this.toPieceId(7 - fromRow, fromCol);
                                        this.movedPiece = this.board[7 - fromRow][fromCol];
                                        this.board[7 - fromRow][fromCol] = 0;
                                        if (this.promoting)
                                                this.movedPiece = (byte) (20 + this.promotionType);
                                }
                        }

                        Gdx.app.log("Move Chess", "From " + moveFromRow + ", " + moveFromCol + " to " + moveToRow + ", " + moveToCol);
                        // movePiece reads movedPiece and promoting, so both must be set before
                        // this call, and promoting is cleared only afterwards. lastFromRow and
                        // lastFromCol then drive the last-move highlight and the next en passant
                        // test.
                        board2.movePiece(this.moveFromRow, this.moveFromCol, this.moveToRow, this.moveToCol, false);
                        this.lastFromRow = this.moveFromRow;
                        this.lastFromCol = this.moveFromCol;
                        if (this.promoting) {
                                this.promoting = false;
                        }
                }

        }

        /**
         * Plays the buzz sound effect and opens a message dialog; the false flag is passed to
         * Dialogs.showMessage as it stands.
         */
        public static void showMessage(String message) {
                GameController.recordEvent(SoundEffect.BUZZ);
                Dialogs.showMessage(message, false);
        }

        // Handles a tap on the cell at (touchRow, touchCol): selects a piece or sends the move.
        static void handleBoardTap(ChessScreen screen) {
                // Taps count only while no answer is pending and no move is animating. When
                // currentTurn is the local rank, as act() needs for taps, currentTurn == mySide
                // means the local user is mySide with tens digit 1 pieces; otherwise their pieces
                // have tens digit 2.
                if (!screen.waitingServer && !screen.moveAnimating) {
                        if (!screen.pieceSelected) {
                                if (screen.currentTurn == screen.mySide) {
                                        if (screen.board[screen.touchRow][screen.touchCol] / 10 == 1) {
                                                screen.selectedCol = screen.touchCol;
                                                screen.selectedRow = screen.touchRow;
                                                screen.pieceSelected = true;
                                                screen.computeMoves(screen.touchRow, screen.touchCol, screen.currentTurn);
                                        }
                                } else if (screen.board[screen.touchRow][screen.touchCol] / 10 == 2) {
                                        screen.selectedCol = screen.touchCol;
                                        screen.selectedRow = screen.touchRow;
                                        screen.pieceSelected = true;
                                        screen.computeMoves(screen.touchRow, screen.touchCol, screen.currentTurn);
                                }
                        } else {
                                // Tapping another own piece changes the selection
                                if (screen.currentTurn == screen.mySide) {
                                        if (screen.board[screen.touchRow][screen.touchCol] / 10 == 1) {
                                                screen.selectedCol = screen.touchCol;
                                                screen.selectedRow = screen.touchRow;
                                                screen.computeMoves(screen.touchRow, screen.touchCol, screen.currentTurn);
                                                return;
                                        }
                                } else if (screen.board[screen.touchRow][screen.touchCol] / 10 == 2) {
                                        screen.selectedCol = screen.touchCol;
                                        screen.selectedRow = screen.touchRow;
                                        screen.computeMoves(screen.touchRow, screen.touchCol, screen.currentTurn);
                                        return;
                                }
                                // Any other tap ends the selection: a marked cell sends the move,
                                // and an unmarked one only clears the marks.
                                screen.pieceSelected = false;
                                if (screen.moveMarks[screen.touchRow][screen.touchCol] != 1) {
                                        screen.clearMoveMarks();
                                } else {
                                        screen.clearMoveMarks();
                                        screen.fromCol = screen.selectedCol;
                                        screen.fromRow = screen.selectedRow;
                                        screen.pendingMove = new byte[2];
                                        // Encoding examples. Flipped: a move from local (6,4) to
                                        // (4,4) becomes 4 * 10 + (7 - 6) = 41 and 43. Not flipped:
                                        // local (6,3) to (4,3) becomes (7 - 3) * 10 + 6 = 46 and
                                        // 44. doMove decodes these back to the same local cells.
                                        if (screen.flipped) {
                                                screen.pendingMove[0] = (byte) (screen.selectedCol * 10 + (7 - screen.selectedRow));
                                                screen.pendingMove[1] = (byte) (screen.touchCol * 10 + (7 - screen.touchRow));
                                        } else {
                                                screen.pendingMove[0] = (byte) ((7 - screen.selectedCol) * 10 + screen.selectedRow);
                                                screen.pendingMove[1] = (byte) ((7 - screen.touchCol) * 10 + screen.touchRow);
                                        }
                                        byte roomId = screen.roomId;
                                        byte tableId = screen.tableId;
                                        byte from = screen.pendingMove[0];
                                        byte to = screen.pendingMove[1];
                                        // Packet body, in order: room id, table id, source byte,
                                        // target byte.
                                        Packet packet = new Packet(21);
                                        packet.writeByte2(roomId);
                                        packet.writeByte2(tableId);
                                        packet.writeByte2(from);
                                        packet.writeByte2(to);
                                        GlobalService.sendPacket(packet);
                                        // Both flags block further taps, and moveLocked survives
                                        // act()'s recomputation until doMove clears it when the
                                        // turn passes.
                                        screen.waitingServer = true;
                                        screen.moveLocked = true;
                                }
                        }
                }
        }

        /**
         * Maps a board code to a piece id: the units digit minus one, plus 6 unless the tens digit
         * is 1. Examples: 14 gives 3, 24 gives 9, and an empty cell (0) gives -1 + 6 = 5.
         */
        private byte toPieceId(int row, int col) {
                int piece = this.board[row][col] % 10 - 1;

                byte b;
                if (this.board[row][col] / 10 == 1) {
                        b = (byte) piece;
                } else {
                        b = (byte) (piece + 6);
                }

                return b;
        }

        /**
         * Bounds test for offsets that may leave the board, used by the scans before they index
         * board.
         */
        private static boolean isInside(int row, int col) {
                return row >= 0 && row <= 7 && col >= 0 && col <= 7;
        }

        /**
         * Reports whether a scanned piece can reach cell (7, m) on the local back rank, tracing
         * each piece's moves outward and stopping rays at the first occupied cell. When n equals
         * mySide, codes 20 and above are scanned; when it equals opponentSide, codes below 20. Any
         * other n scans nothing and returns false. The labelled break ends the scan at the first
         * hit.
         */
        private boolean isThreatened(int m, int n) {
                boolean t = false;

                loop:

                for (int i = 0; i < 8; i++) {
                        for (int j = 0; j < 8; j++) {
                                // A cell is skipped unless its code belongs to the side chosen by
                                // n. Empty cells pass this test when n is opponentSide, but end in
                                // the default case because 0 % 10 is 0.
                                if ((n != this.mySide || this.board[j][i] < 20) && (n != this.opponentSide || this.board[j][i] >= 20))
                                        continue;

                                boolean check;
                                switch (this.board[j][i] % 10) {
                                        case 1: { /* Pawn */
                                                int side = 0;
                                                if (n == this.mySide) {
                                                        side = 1;
                                                }

                                                if (isInside(j - 1, i - 1) && (side == 1 ? this.board[j - 1][i - 1] >= 20 : this.board[j - 1][i - 1] >= 10 && this.board[j - 1][i - 1] < 20)) {
                                                        if (j - 1 == 7 && i - 1 == m) {
                                                                t = true;
                                                                break loop;
                                                        }
                                                }

                                                if (isInside(j - 1, i + 1) && (side == 1 ? this.board[j - 1][i + 1] >= 10 && this.board[j - 1][i + 1] < 20 : this.board[j - 1][i + 1] >= 20)) {
                                                        if (j - 1 == 7 && i + 1 == m) {
                                                                t = true;
                                                                break loop;
                                                        }
                                                }

                                                if (j == 6 && this.board[5][i] == 0 && this.board[4][i] == 0 && j - 2 == 7 && i == m) {
                                                        t = true;
                                                        break loop;
                                                } else if (isInside(j - 1, i) && this.board[j - 1][i] == 0 && j - 1 == 7 && i == m) {
                                                        t = true;
                                                        break loop;
                                                }
                                                break;
                                        }
                                        case 2: { /* Horse */
                                                // side is the side index of the attacker's own
                                                // pieces: 1 when n is mySide, because those
                                                // attackers carry codes 2x, and 0 otherwise. A
                                                // target held by that side is not reached.
                                                int side = 0;
                                                if (n == this.mySide) {
                                                        side = 1;
                                                }

                                                // Any of the eight L-shaped jumps counts when it
                                                // lands on (7, m) and that cell is empty or held by
                                                // the other side.
                                                boolean hit = isInside(j + 1, i + 2) && this.board[j + 1][i + 2] / 10 - 1 != side && j + 1 == 7 && i + 2 == m || isInside(j + 2, i + 1) && this.board[j + 2][i + 1] / 10 - 1 != side && j + 2 == 7 && i + 1 == m || isInside(j + 1, i - 2) && this.board[j + 1][i - 2] / 10 - 1 != side && j + 1 == 7 && i - 2 == m || isInside(j + 2, i - 1) && this.board[j + 2][i - 1] / 10 - 1 != side && j + 2 == 7 && i - 1 == m || isInside(j - 1, i + 2) && this.board[j - 1][i + 2] / 10 - 1 != side && j - 1 == 7 && i + 2 == m || isInside(j - 2, i + 1) && this.board[j - 2][i + 1] / 10 - 1 != side && j - 2 == 7 && i + 1 == m || isInside(j - 1, i - 2) && this.board[j - 1][i - 2] / 10 - 1 != side && j - 1 == 7 && i - 2 == m || isInside(j - 2, i - 1) && this.board[j - 2][i - 1] / 10 - 1 != side && j - 2 == 7 && i - 1 == m;
                                                if (hit) {
                                                        t = true;
                                                        break loop;
                                                }
                                                break;
                                        }
                                        case 3: { /* Elephant */
                                                int side = 0;
                                                if (n == this.mySide) {
                                                        side = 1;
                                                }

                                                int nextRow = j + 1;
                                                int nextCol = i + 1;

                                                boolean found;
                                                // Each nested while(true) scans one diagonal. An
                                                // empty cell that is not the target advances the
                                                // scan, and reaching (7, m) while it is empty or
                                                // held by the other side sets found. Any other stop
                                                // falls through to the next diagonal, one level
                                                // deeper. The innermost level sets found to false
                                                // when all four diagonals fail, and the trailing
                                                // breaks unwind every level.
                                                while (true) {
                                                        if (isInside(nextRow, nextCol)) {
                                                                if (this.board[nextRow][nextCol] == 0) {
                                                                        if (nextRow != 7 || nextCol != m) {
                                                                                ++nextRow;
                                                                                ++nextCol;
                                                                                continue;
                                                                        }

                                                                        found = true;
                                                                        break;
                                                                }

                                                                if (this.board[nextRow][nextCol] / 10 - 1 != side && nextRow == 7 && nextCol == m) {
                                                                        found = true;
                                                                        break;
                                                                }
                                                        }

                                                        nextRow = j - 1;
                                                        nextCol = i + 1;

                                                        while (true) {
                                                                if (isInside(nextRow, nextCol)) {
                                                                        if (this.board[nextRow][nextCol] == 0) {
                                                                                if (nextRow != 7 || nextCol != m) {
                                                                                        --nextRow;
                                                                                        ++nextCol;
                                                                                        continue;
                                                                                }

                                                                                found = true;
                                                                                break;
                                                                        }

                                                                        if (this.board[nextRow][nextCol] / 10 - 1 != side && nextRow == 7 && nextCol == m) {
                                                                                found = true;
                                                                                break;
                                                                        }
                                                                }

                                                                nextRow = j + 1;
                                                                nextCol = i - 1;

                                                                while (true) {
                                                                        if (isInside(nextRow, nextCol)) {
                                                                                if (this.board[nextRow][nextCol] == 0) {
                                                                                        if (nextRow != 7 || nextCol != m) {
                                                                                                ++nextRow;
                                                                                                --nextCol;
                                                                                                continue;
                                                                                        }

                                                                                        found = true;
                                                                                        break;
                                                                                }

                                                                                if (this.board[nextRow][nextCol] / 10 - 1 != side && nextRow == 7 && nextCol == m) {
                                                                                        found = true;
                                                                                        break;
                                                                                }
                                                                        }

                                                                        nextRow = j - 1;
                                                                        nextCol = i - 1;

                                                                        while (true) {
                                                                                if (isInside(nextRow, nextCol)) {
                                                                                        if (this.board[nextRow][nextCol] == 0) {
                                                                                                if (nextRow != 7 || nextCol != m) {
                                                                                                        --nextRow;
                                                                                                        --nextCol;
                                                                                                        continue;
                                                                                                }

                                                                                                found = true;
                                                                                                break;
                                                                                        }

                                                                                        if (this.board[nextRow][nextCol] / 10 - 1 != side && nextRow == 7 && nextCol == m) {
                                                                                                found = true;
                                                                                                break;
                                                                                        }
                                                                                }

                                                                                found = false;
                                                                                break;
                                                                        }
                                                                        break;
                                                                }
                                                                break;
                                                        }
                                                        break;
                                                }

                                                if (found) {
                                                        t = true;
                                                        break loop;
                                                }
                                                break;
                                        }
                                        case 4: { /* Rook */
                                                int side = 0;
                                                if (n == this.mySide) {
                                                        side = 1;
                                                }

                                                // Same nesting as the elephant case for the four
                                                // orthogonal rays, with check as the result: toward
                                                // row 7, toward row 0, toward column 0, then toward
                                                // column 7.
                                                int pos = j + 1;

                                                while (true) {
                                                        if (pos < 8) {
                                                                if (this.board[pos][i] == 0) {
                                                                        if (pos != 7 || i != m) {
                                                                                ++pos;
                                                                                continue;
                                                                        }

                                                                        check = true;
                                                                        break;
                                                                }

                                                                if (this.board[pos][i] / 10 - 1 != side && pos == 7 && i == m) {
                                                                        check = true;
                                                                        break;
                                                                }
                                                        }

                                                        pos = j - 1;

                                                        while (true) {
                                                                if (pos >= 0) {
                                                                        if (this.board[pos][i] == 0) {
                                                                                if (pos != 7 || i != m) {
                                                                                        --pos;
                                                                                        continue;
                                                                                }

                                                                                check = true;
                                                                                break;
                                                                        }

                                                                        if (this.board[pos][i] / 10 - 1 != side && pos == 7 && i == m) {
                                                                                check = true;
                                                                                break;
                                                                        }
                                                                }

                                                                pos = i - 1;

                                                                while (true) {
                                                                        if (pos >= 0) {
                                                                                if (this.board[j][pos] == 0) {
                                                                                        if (j != 7 || pos != m) {
                                                                                                --pos;
                                                                                                continue;
                                                                                        }

                                                                                        check = true;
                                                                                        break;
                                                                                }

                                                                                if (this.board[j][pos] / 10 - 1 != side && j == 7 && pos == m) {
                                                                                        check = true;
                                                                                        break;
                                                                                }
                                                                        }

                                                                        pos = i + 1;

                                                                        while (true) {
                                                                                if (pos < 8) {
                                                                                        if (this.board[j][pos] == 0) {
                                                                                                if (j != 7 || pos != m) {
                                                                                                        ++pos;
                                                                                                        continue;
                                                                                                }

                                                                                                check = true;
                                                                                                break;
                                                                                        }

                                                                                        if (this.board[j][pos] / 10 - 1 != side && j == 7 && pos == m) {
                                                                                                check = true;
                                                                                                break;
                                                                                        }
                                                                                }

                                                                                check = false;
                                                                                break;
                                                                        }
                                                                        break;
                                                                }
                                                                break;
                                                        }
                                                        break;
                                                }

                                                if (check) {
                                                        t = true;
                                                        break loop;
                                                }
                                                break;
                                        }
                                        case 5: { /* Queen */
                                                int side = 0;
                                                if (n == this.mySide) {
                                                        side = 1;
                                                }

                                                // The queen is tested in two passes: the four
                                                // diagonals as in the elephant case, returning at
                                                // once on a hit, then the four orthogonal rays as in
                                                // the rook case.
                                                int nextRow = j + 1;
                                                int nextCol = i + 1;
                                                boolean found;
                                                while (true) {
                                                        if (isInside(nextRow, nextCol)) {
                                                                if (this.board[nextRow][nextCol] == 0) {
                                                                        if (nextRow != 7 || nextCol != m) {
                                                                                ++nextRow;
                                                                                ++nextCol;
                                                                                continue;
                                                                        }

                                                                        found = true;
                                                                        break;
                                                                }

                                                                if (this.board[nextRow][nextCol] / 10 - 1 != side && nextRow == 7 && nextCol == m) {
                                                                        found = true;
                                                                        break;
                                                                }
                                                        }

                                                        nextRow = j - 1;
                                                        nextCol = i + 1;

                                                        while (true) {
                                                                if (isInside(nextRow, nextCol)) {
                                                                        if (this.board[nextRow][nextCol] == 0) {
                                                                                if (nextRow != 7 || nextCol != m) {
                                                                                        --nextRow;
                                                                                        ++nextCol;
                                                                                        continue;
                                                                                }

                                                                                found = true;
                                                                                break;
                                                                        }

                                                                        if (this.board[nextRow][nextCol] / 10 - 1 != side && nextRow == 7 && nextCol == m) {
                                                                                found = true;
                                                                                break;
                                                                        }
                                                                }

                                                                nextRow = j + 1;
                                                                nextCol = i - 1;

                                                                while (true) {
                                                                        if (isInside(nextRow, nextCol)) {
                                                                                if (this.board[nextRow][nextCol] == 0) {
                                                                                        if (nextRow != 7 || nextCol != m) {
                                                                                                ++nextRow;
                                                                                                --nextCol;
                                                                                                continue;
                                                                                        }

                                                                                        found = true;
                                                                                        break;
                                                                                }

                                                                                if (this.board[nextRow][nextCol] / 10 - 1 != side && nextRow == 7 && nextCol == m) {
                                                                                        found = true;
                                                                                        break;
                                                                                }
                                                                        }

                                                                        nextRow = j - 1;
                                                                        nextCol = i - 1;

                                                                        while (true) {
                                                                                if (isInside(nextRow, nextCol)) {
                                                                                        if (this.board[nextRow][nextCol] == 0) {
                                                                                                if (nextRow != 7 || nextCol != m) {
                                                                                                        --nextRow;
                                                                                                        --nextCol;
                                                                                                        continue;
                                                                                                }

                                                                                                found = true;
                                                                                                break;
                                                                                        }

                                                                                        if (this.board[nextRow][nextCol] / 10 - 1 != side && nextRow == 7 && nextCol == m) {
                                                                                                found = true;
                                                                                                break;
                                                                                        }
                                                                                }

                                                                                found = false;
                                                                                break;
                                                                        }
                                                                        break;
                                                                }
                                                                break;
                                                        }
                                                        break;
                                                }

                                                if (found) {
                                                        t = true;
                                                        break loop;
                                                }

                                                int pos = j + 1;

                                                while (true) {
                                                        if (pos < 8) {
                                                                if (this.board[pos][i] == 0) {
                                                                        if (pos != 7 || i != m) {
                                                                                ++pos;
                                                                                continue;
                                                                        }

                                                                        check = true;
                                                                        break;
                                                                }

                                                                if (this.board[pos][i] / 10 - 1 != side && pos == 7 && i == m) {
                                                                        check = true;
                                                                        break;
                                                                }
                                                        }

                                                        pos = j - 1;

                                                        while (true) {
                                                                if (pos >= 0) {
                                                                        if (this.board[pos][i] == 0) {
                                                                                if (pos != 7 || i != m) {
                                                                                        --pos;
                                                                                        continue;
                                                                                }

                                                                                check = true;
                                                                                break;
                                                                        }

                                                                        if (this.board[pos][i] / 10 - 1 != side && pos == 7 && i == m) {
                                                                                check = true;
                                                                                break;
                                                                        }
                                                                }

                                                                pos = i - 1;

                                                                while (true) {
                                                                        if (pos >= 0) {
                                                                                if (this.board[j][pos] == 0) {
                                                                                        if (j != 7 || pos != m) {
                                                                                                --pos;
                                                                                                continue;
                                                                                        }

                                                                                        check = true;
                                                                                        break;
                                                                                } else if (this.board[j][pos] / 10 - 1 != side && j == 7 && pos == m) {
                                                                                        check = true;
                                                                                        break;
                                                                                }
                                                                        }

                                                                        pos = i + 1;

                                                                        while (true) {
                                                                                if (pos < 8) {
                                                                                        if (this.board[j][pos] == 0) {
                                                                                                if (j != 7 || pos != m) {
                                                                                                        ++pos;
                                                                                                        continue;
                                                                                                }

                                                                                                check = true;
                                                                                                break;
                                                                                        } else if (this.board[j][pos] / 10 - 1 != side && j == 7 && pos == m) {
                                                                                                check = true;
                                                                                                break;
                                                                                        }
                                                                                }

                                                                                check = false;
                                                                                break;
                                                                        }
                                                                        break;
                                                                }
                                                                break;
                                                        }
                                                        break;
                                                }

                                                if (check) {
                                                        t = true;
                                                        break loop;
                                                }
                                                break;
                                        }
                                        // Kings (6) and empty cells have no case, so they never
                                        // count as attackers.
                                        default:
                                                break;
                                }
                        }
                }

                // true only after a break loop from one of the cases above.
                return t;
        }

        // Helpers used by the board's callback actions to reset move state.
        static boolean clearPendingCastle(ChessScreen screen) {
                // Each static helper resets one field and returns the value it wrote, so a caller
                // can clear the field and use the result in one expression.
                screen.pendingCastle = false;
                return false;
        }

        static boolean clearPendingEat(ChessScreen screen) {
                screen.pendingEat = false;
                return false;
        }

        static byte clearMovedPiece(ChessScreen screen) {
                screen.movedPiece = 0;
                return 0;
        }

        static byte clearCapturedType(ChessScreen screen) {
                screen.capturedType = -1;
                return -1;
        }

        static byte clearRookPiece(ChessScreen screen) {
                screen.rookPiece = 0;
                return 0;
        }

        static byte clearPendingType(ChessScreen screen) {
                screen.pendingType = -1;
                return -1;
        }

        /**
         * Clearing moveBusy lets queueMove apply the next move directly instead of delaying it;
         * movePiece calls this when no actor stands on the source cell.
         */
        static boolean releaseMoveBusy(ChessScreen screen) {
                screen.moveBusy = false;
                return false;
        }

        /**
         * Lays out the board area between the button column and the menu button. The board image,
         * timer labels, board group and buttons are created only on the first call and re-placed
         * on later calls. squareSize must be computed before ChessBoard is built, because
         * ChessBoard and ChessPiece take their offsets, sizes and margins from it at construction.
         */
        @Override
        public final void initLayout() {
                super.initLayout();
                // Two seats: the local user in seat 0 and the opponent in seat 1, as
                // onLayoutChanged assigns.
                this.seatTypes = new byte[2];
                this.seatTypes[0] = 0;
                this.seatTypes[1] = 2;

                // topTable is detached from its parent here.
                topTable.remove();

                // Two entries, filled by onLayoutChanged with the player-list index of the local
                // user (slot 0) and of the other player (slot 1).
                this.seatOrder = new int[2];

                this.boardOffsetX = 0;
                this.boardOffsetY = 0;

                this.squareSize = this.calcSquareSize();
                // boardSize is a whole number of cells, so the grid can be up to 7 pixels narrower
                // than the space calcSquareSize measured.
                int boardSize = this.squareSize * 8;

                int buttonsWidth = buttonSize * 2 + screenPadding * 3;
                // Centers the board between the button column and the menu button. Example:
                // menuButton x 740, padding 10, buttonsWidth 130 and board 480 give (740 - 20 -
                // 130 - 480) / 2 + 130 = 185. boardY is half the spare height, 0 when the board
                // fills it.
                float boardX = (menuButton.getX() - screenPadding * 2 - buttonsWidth - boardSize) / 2f + buttonsWidth;
                float boardY = (this.getHeight() - boardSize) / 2f;
                Rectangle playAreaBounds = new Rectangle(boardX, boardY, boardSize, boardSize);

                // Built once, 4 pixels larger than the grid and then centered on it, so it
                // overhangs by 2 pixels on each side.
                if (this.boardImage2 == null) {
                        this.boardImage2 = new Image(GameAssets.boardImage);
                        this.boardImage2.setSize(playAreaBounds.width + 4, playAreaBounds.height + 4);
                }
                this.boardImage2.setPosition(playAreaBounds.x + (playAreaBounds.width - this.boardImage2.getWidth()) / 2f, playAreaBounds.y + (playAreaBounds.height - this.boardImage2.getHeight()) / 2f);

                boardStage.addActor(this.boardImage2);

                buildSeatsInRect(boardStage, playAreaBounds);
                if (timerTop == null) {
                        timerTop = WidgetFactory.createBackgroundLabel((Drawable) null, GameAssets.regularFont, (Color) null, "");
                }
                if (timerBottom == null) {
                        timerBottom = WidgetFactory.createBackgroundLabel((Drawable) null, GameAssets.regularFont, (Color) null, "");
                }

                // Both timer labels get the pixel width of the text "20:00p" in the regular font.
                int timerWidth = (int) new GlyphLayout(GameAssets.regularFont, "20:00p").width;
                int timerLabelPadding;
                // Smaller gap above the name labels when the design height is 240.
                if (designHeight == 240) {
                        timerLabelPadding = 4;
                } else {
                        timerLabelPadding = 10;
                }

                timerTop.setWidth(timerWidth);
                // Each timer sits above its seat's name label, starting half an avatar width left
                // of the seat's right edge; timerTop goes with seats[0] and timerBottom with
                // seats[1].
                timerTop.setPosition(seats[0].getRight() - seats[0].avatar.getWidth() / 2f, seats[0].getY() + seats[0].nameLabel.getTop() + timerLabelPadding);
                boardStage.addActor(timerTop);

                timerBottom.setWidth(timerWidth);
                timerBottom.setPosition(seats[1].getRight() - seats[1].avatar.getWidth() / 2f, seats[1].getY() + seats[1].nameLabel.getTop() + timerLabelPadding);
                boardStage.addActor(timerBottom);

                // Hidden until setWhiteTime or setBlackTime shows them.
                timerTop.setVisible(false);
                timerBottom.setVisible(false);

                // Created once with the grid bounds, added again on each layout, and hidden until
                // startGame or restoreGame shows it.
                if (board2 == null) {
                        this.board2 = new ChessBoard();
                        this.board2.setBounds(playAreaBounds.x, playAreaBounds.y, playAreaBounds.width, playAreaBounds.height);
                }

                boardStage.addActor(this.board2);
                board2.setVisible(false);

                bottomTable.clearChildren();
                if (wantDrawButton == null) {
                        // The button actions come from PlayingReplyCallback and
                        // ConfirmRequestCallback, each bound to this screen.
                        wantDrawButton = createIconButton(GameAssets.drawButtonTexture, new PlayingReplyCallback(this));
                        wantDrawButton.setSize(buttonSize, buttonSize);
                        wantDrawButton.setName("Button Want Draw");
                }

                if (wantLoseButton == null) {
                        wantLoseButton = createIconButton(GameAssets.surrenderIcon, new ConfirmRequestCallback(this));
                        wantLoseButton.setSize(buttonSize, buttonSize);
                        wantLoseButton.setName("Button Want Lose");
                }

                // The surrender button sits in the bottom-right corner of boardStage, with the
                // draw button directly above it, one padding apart.
                wantLoseButton.setPosition(boardStage.getWidth() - screenPadding - buttonSize, screenPadding);
                ViewUtils.placeAbove(wantLoseButton, wantDrawButton, screenPadding);

                // Hides both buttons until a game starts.
                updateMoneyLabels();

                startButton.setWidth(boardStage.getWidth() / 3f - 20);
                startButton.setHeight(ScreenLayout.itemSize);
                startButton.layout();
                // Centers the start button over the board image; setStartButtonText repeats this
                // when the button text changes.
                startButton.setPosition(boardImage2.getX() + (boardImage2.getWidth() - startButton.getWidth()) / 2f, boardImage2.getY() + (boardImage2.getHeight() - startButton.getHeight()) / 2f);
                boardStage.addActor(startButton);
                // Limits the chat area's width to the space left of the board image.
                chatPanel.getChatBounds().width = boardImage2.getX() - ChatLayer.buttonSize - ScreenLayout.padding;
        }

        /**
         * Moves the castling rook: castleSide 1 takes the short-side rook, 2 the long-side one,
         * and other values change no rook field. The rook is on row 7 when currentTurn equals the
         * local rank and on row 0 otherwise, so the result depends on whether this runs before or
         * after doMove changes currentTurn. Columns and code follow whether the local rank is
         * mySide. Only the rook's source cell is cleared in board.
         */
        public final void castle(byte castleSide) {
                castling = true;
                switch (castleSide) {
                        case 1:
                                if (currentTurn == GameController.currentUser.rank) {
                                        if (GameController.currentUser.rank == mySide) {
                                                // Example: the local user is mySide and castles
                                                // short, so rook 14 goes from (7,7) to (7,5), beside
                                                // the king's target (7,6). pendingType 3 equals
                                                // toPieceId(14).
                                                rookPiece = (byte) 14;
                                                pendingType = (byte) 3;
                                                rookFromRow = 7;
                                                rookFromCol = 7;
                                                rookToRow = 7;
                                                rookToCol = 5;
                                                board[rookFromRow][rookFromCol] = 0;
                                                rookFromY = rookFromCol * squareSize + boardOffsetY;
                                                rookFromX = rookFromRow * squareSize + boardOffsetX;
                                                rookToY = rookToCol * squareSize + boardOffsetY;
                                        } else {
                                                // Mirrored layout, where the king is on column 3:
                                                // the short-side rook 24 goes from (7,0) to (7,2).
                                                rookPiece = (byte) 24;
                                                pendingType = (byte) 9;
                                                rookFromRow = 7;
                                                rookFromCol = 0;
                                                rookToRow = 7;
                                                rookToCol = 2;
                                                board[rookFromRow][rookFromCol] = 0;
                                                rookFromY = rookFromCol * squareSize + boardOffsetY;
                                                rookFromX = rookFromRow * squareSize + boardOffsetX;
                                                rookToY = rookToCol * squareSize + boardOffsetY;
                                        }
                                } else if (GameController.currentUser.rank == mySide) {
                                        rookPiece = (byte) 24;
                                        pendingType = (byte) 9;
                                        rookFromRow = 0;
                                        rookFromCol = 7;
                                        rookToRow = 0;
                                        rookToCol = 5;
                                        board[rookFromRow][rookFromCol] = 0;
                                        rookFromY = rookFromCol * squareSize + boardOffsetY;
                                        rookFromX = rookFromRow * squareSize + boardOffsetX;
                                        rookToY = rookToCol * squareSize + boardOffsetY;
                                } else {
                                        rookPiece = (byte) 14;
                                        pendingType = (byte) 3;
                                        rookFromRow = 0;
                                        rookFromCol = 0;
                                        rookToRow = 0;
                                        rookToCol = 2;
                                        board[rookFromRow][rookFromCol] = 0;
                                        rookFromY = rookFromCol * squareSize + boardOffsetY;
                                        rookFromX = rookFromRow * squareSize + boardOffsetX;
                                        rookToY = rookToCol * squareSize + boardOffsetY;
                                }
                                break;
                        case 2:
                                if (currentTurn == GameController.currentUser.rank) {
                                        if (GameController.currentUser.rank == mySide) {
                                                // Long side for mySide's layout: rook 14 from (7,0)
                                                // to (7,3); in the mirrored layout rook 24 goes from
                                                // (7,7) to (7,4).
                                                rookPiece = (byte) 14;
                                                pendingType = (byte) 3;
                                                rookFromRow = 7;
                                                rookFromCol = 0;
                                                rookToRow = 7;
                                                rookToCol = 3;
                                                board[rookFromRow][rookFromCol] = 0;
                                                rookFromY = rookFromCol * squareSize + boardOffsetY;
                                                rookFromX = rookFromRow * squareSize + boardOffsetX;
                                                rookToY = rookToCol * squareSize + boardOffsetY;
                                        } else {
                                                rookPiece = (byte) 24;
                                                pendingType = (byte) 9;
                                                rookFromRow = 7;
                                                rookFromCol = 7;
                                                rookToRow = 7;
                                                rookToCol = 4;
                                                board[rookFromRow][rookFromCol] = 0;
                                                rookFromY = rookFromCol * squareSize + boardOffsetY;
                                                rookFromX = rookFromRow * squareSize + boardOffsetX;
                                                rookToY = rookToCol * squareSize + boardOffsetY;
                                        }
                                } else if (GameController.currentUser.rank == mySide) {
                                        rookPiece = (byte) 24;
                                        pendingType = (byte) 9;
                                        rookFromRow = 0;
                                        rookFromCol = 0;
                                        rookToRow = 0;
                                        rookToCol = 3;
                                        board[rookFromRow][rookFromCol] = 0;
                                        rookFromY = rookFromCol * squareSize + boardOffsetY;
                                        rookFromX = rookFromRow * squareSize + boardOffsetX;
                                        rookToY = rookToCol * squareSize + boardOffsetY;
                                } else {
                                        rookPiece = (byte) 14;
                                        pendingType = 3;
                                        rookFromRow = 0;
                                        rookFromCol = 7;
                                        rookToRow = 0;
                                        rookToCol = 4;
                                        board[rookFromRow][rookFromCol] = 0;
                                        rookFromY = rookFromCol * squareSize + boardOffsetY;
                                        rookFromX = rookFromRow * squareSize + boardOffsetX;
                                        rookToY = rookToCol * squareSize + boardOffsetY;
                                }
                                break;
                        default:
                                break;
                }
                Gdx.app.log("Nhap thanh", "From " + rookFromX + ", " + rookFromY + " to " + rookFromX + ", " + rookToY);
                // castle passes true for glow where doMove passes false; movePiece hands the flag
                // on to MoveResultAction.
                board2.movePiece(rookFromRow, rookFromCol, rookToRow, rookToCol, true);
        }

        /**
         * Finds the local user in the new player list to set playerIndex and ownerPlayer. If the
         * user is absent, both keep their earlier values, and ownerPlayer must then already be set
         * for the comparison below.
         */
        @Override
        public final void setRoomState(byte betId, byte state, int specialId, int ownerId, Array<UserLevelItem> gamePlayers) {
                super.setRoomState(betId, state, specialId, ownerId, gamePlayers);

                for (int i = 0; i < gamePlayers.size; i++) {
                        if (gamePlayers.get(i).rank == GameController.currentUser.rank) {
                                playerIndex = i;
                                ownerPlayer = gamePlayers.get(i);
                                break;
                        }

                }

                // selectStartButton gets ownerPlayer's vip flag whenever specialId differs from
                // that player's rank.
                if (specialId != ownerPlayer.rank) {
                        selectStartButton(ownerPlayer.vip);
                }

        }

        /**
         * Applies moves one at a time. The first runs doMove at once and sets moveBusy. A move
         * arriving before releaseMoveBusy clears the flag is wrapped in DelayedBoardAction and
         * scheduled 0.4 seconds later among this screen's actions.
         */
        public final void queueMove(int playerId, byte from, byte to, int currentTurnId) {
                if (!this.moveBusy) {
                        this.moveBusy = true;
                        this.doMove(playerId, from, to, currentTurnId);
                } else {
                        addAction(Actions.delay(0.4f, new DelayedBoardAction(this, playerId, from, to, currentTurnId)));
                }

        }

        /**
         * Begins a game in which turnPlayerId moves first and becomes mySide. Order matters:
         * mySide is set before resetBoard lays out the pieces, and board2.arrangePieces runs after
         * resetBoard so the actors match the fresh board.
         */
        public final void startGame(int turnPlayerId, int turnDuration) {
                Dialogs.clearNotice();
                GameController.recordEvent(SoundEffect.CO_START_GAME);
                GameController.vibrateShort();
                updateSeatStates();
                Gdx.app.log("Start Game", "bat dau start game");
                // The owner hides the start controls through hideStart; other players hide only
                // the start button.
                if (this.ownerId == GameController.currentUser.rank) {
                        this.hideStart();
                } else {
                        this.hideStartButton();
                }

                this.isPlaying = true;
                this.inGame = true;

                this.currentTurn = turnPlayerId;
                mySide = turnPlayerId;

                this.turnSeconds = turnDuration;
                // In seconds: with turnDuration 60 it is the current epoch second plus 60.
                this.turnDeadline = TimeUtils.millis() / 1000L + turnDuration;
                this.resetBoard();

                // The first mover sees the flipped view and may tap at once; the other player
                // records their own rank as opponentSide and waits.
                if (turnPlayerId == GameController.currentUser.rank) {
                        this.flipped = true;
                } else {
                        this.flipped = false;
                        this.opponentSide = GameController.currentUser.rank;
                        this.waitingServer = true;
                }

                // The first mover's seat shows localized text 123 in a bubble.
                showSeatBubble(turnPlayerId, LocalizedStrings.getText(123));
                this.board2.setVisible(true);
                // arrangePieces places the actors from the new board, disableTouch makes each
                // piece untouchable, and showPieces makes all 32 actors visible.
                this.board2.arrangePieces();
                this.board2.disableTouch();
                this.board2.showPieces();
                PlayerWidget turnSeatWidget = this.findSeatByPlayer(turnPlayerId);
                if (turnSeatWidget != null) {
                        turnSeatWidget.playAmountChange(this.turnSeconds * 1000);
                }
                resetPlayersReady();
        }

        /**
         * Rebuilds a game in progress. turnDuration is the full turn length and remainingSeconds
         * what is left of the current turn. savedBoard is copied as-is into the local board, so it
         * must use local cells and the same codes. hostId is compared with ownerPlayer's rank, and
         * side becomes mySide.
         */
        public final void restoreGame(int turnDuration, int remainingSeconds, int turnPlayerId, byte[][] savedBoard, int hostId, int side) {
                GameController.vibrateLong();
                GameController.recordEvent(SoundEffect.BUZZ);
                // resetBoard runs first because it replaces board with a new array, and a copy
                // made before it would be lost. It still reads the earlier mySide, but the copy
                // below overwrites its layout.
                this.resetBoard();
                if (hostId == this.ownerPlayer.rank) {
                        this.hideStart();
                } else {
                        this.hideStartButton();
                }

                this.isWaiting = false;
                this.isPlaying = true;
                this.inGame = true;
                this.turnSeconds = turnDuration;
                // Deadline from the remaining time: remainingSeconds 25 gives the current second
                // plus 25.
                this.turnDeadline = TimeUtils.millis() / 1000L + remainingSeconds;
                this.currentTurn = turnPlayerId;
                this.mySide = side;
                if (this.mySide == GameController.currentUser.rank) {
                        this.flipped = true;
                } else {
                        this.flipped = false;
                        this.opponentSide = GameController.currentUser.rank;
                        this.waitingServer = true;
                }

                // The turn seat's countdown gets the full turn and the part left, in milliseconds:
                // 60 and 25 seconds become 60000 and 25000.
                this.findSeatByPlayer(this.currentTurn).playAmountChangeFrom(this.turnSeconds * 1000, remainingSeconds * 1000);

                // Copies row by row into the fresh board. savedBoard needs at least 8 rows of at
                // least 8 entries, or System.arraycopy throws.
                for (int i = 0; i < 8; ++i) {
                        System.arraycopy(savedBoard[i], 0, this.board[i], 0, 8);
                }

                // The actors are arranged after the copy so they match the restored position.
                this.board2.setVisible(true);
                this.board2.arrangePieces();
                this.board2.showPieces();
                updateSeatStates();
        }

        /**
         * Ends the local game state. currentTurn -1 keeps act() blocking taps, turnSeconds becomes
         * 0, and a non-null message is passed to showBuzzMessage.
         */
        public final void leaveGame(String message) {
                GameController.vibrateShort();
                this.inGame = false;
                this.currentTurn = -1;
                this.turnSeconds = 0;

                if (message != null) {
                        showBuzzMessage("", message);
                }
        }

        /**
         * Clears the game controls before the superclass shows results. It hides the draw and
         * surrender buttons and both timers, and resets the seat widgets named player0 and player1
         * when found. The table owner also calls GameRequests.requestMinMaxBoard.
         */
        @Override
        public final BaseDialog showResultDialog(Array<Record> resultList) {
                updateMoneyLabels();
                showWaitingButton();
                timerTop.setVisible(false);
                timerBottom.setVisible(false);
                PlayerWidget playerSeat1 = (PlayerWidget) boardStage.findActor("player0");

                if (playerSeat1 != null) {
                        playerSeat1.reset();
                }

                PlayerWidget playerSeat2 = (PlayerWidget) boardStage.findActor("player1");

                if (playerSeat2 != null) {
                        playerSeat2.reset();
                }

                if (GameController.currentUser.rank == ownerId) {
                        GameRequests.requestMinMaxBoard();
                }
                return super.showResultDialog(resultList);
        }

        @Override
        public final void act(float delta) {
                // waitingServer is recomputed here every frame from currentTurn and moveLocked.
                // Taps are accepted only while it is the local user's turn and no move of theirs
                // is awaiting the server's answer.
                if (this.currentTurn == GameController.currentUser.rank) {
                        this.waitingServer = this.moveLocked;
                } else {
                        this.waitingServer = true;
                }

                super.act(delta);
        }

        /**
         * After the superclass reset, marks the table as neither playing nor waiting and hides the
         * board group. The owner's start button is reset; for others it is selected from the local
         * player's vip flag.
         */
        @Override
        public final void resetTimer() {
                super.resetTimer();
                this.isPlaying = false;
                this.isWaiting = false;
                this.board2.setVisible(false);
                hideStartButtonLater();
                if (this.ownerId == GameController.currentUser.rank) {
                        resetStartButton();
                } else {
                        this.selectStartButton(this.findPlayer(GameController.currentUser.rank).vip);
                }
        }

        /**
         * Only records the check; showCheckEffect shows the marker and clears these fields.
         */
        public final void markCheck(byte side) {
                this.checkPending = true;
                this.checkSide = side;
        }

        /**
         * Puts the local user in seat 0 and each other player in seat 1, recording each one's list
         * index in seatOrder at the same slot. With more than one other player, the last one
         * listed ends up in seat 1.
         */
        @Override
        protected final void onLayoutChanged() {
                for (int i = 0; i < players.size; i++) {
                        UserLevelItem player = players.get(i);
                        seatOrder[player.rank == GameController.currentUser.rank ? 0 : 1] = i;
                        if (player.rank != GameController.currentUser.rank) {
                                this.setPlayer(1, player);
                        } else if (player.rank == GameController.currentUser.rank) {
                                this.setPlayer(0, player);
                        }
                }
        }

        /**
         * Clears the pending-check fields and shows the marker. Side 1 puts it on the black king
         * slot (blackPieces[4]) and side 0 on the red king slot (redPieces[4]); other values only
         * clear the fields.
         */
        final void showCheckEffect(byte side) {
                this.checkPending = false;
                this.checkSide = -1;
                if (side == 1) {
                        this.board2.showCheckLight();
                        for (int i = 0; i < 8; ++i) {
                                for (int j = 0; j < 8; ++j) {
                                        if (this.board[j][i] == 26) {
                                                break;
                                        }
                                }
                        }
                }

                if (side == 0) {
                        this.board2.showCheckDark();
                        for (int i = 0; i < 8; ++i) {
                                for (int j = 0; j < 8; ++j) {
                                        if (this.board[j][i] == 16) {
                                                break;
                                        }
                                }
                        }
                }
        }

        /**
         * Only the table owner opens the money dialog; calls from other users do nothing.
         */
        @Override
        protected final void showMoneyDialog() {
                if (GameController.currentUser.rank == ownerId) {
                        super.showMoneyDialog();
                }
        }

        /**
         * After the superclass updates the label, the money button is centered halfway between x 0
         * and the board's left edge, at the board's vertical middle. It is then moved to x 0 if it
         * would start off screen.
         */
        @Override
        protected final void updateMoneyLabel(int amount) {
                super.updateMoneyLabel(amount);
                ActorUtils.centerActor(moneyButton, board2.getX() / 2f, board2.getY() + board2.getHeight() / 2f);
                moneyButton.setX(Math.max(0f, moneyButton.getX()));
        }

        /**
         * promotionType becomes choice + 2, so choices 0 to 3 give 2 (horse) to 5 (queen) and are
         * sent. Choices -1 and 4 give 1 and 6, which are refused with false and nothing sent,
         * though promotionType keeps the refused value.
         */
        public final boolean sendPieceChoice(byte choice) {
                this.promotionType = 0;
                // promotionType: 1 = Pawn(normal), 2 = Horse, 3 = Elephant, 4 = Rook, 5 = Advisor/Queen, 6 = King(disabled)
                this.promotionType = choice + 2;

                if (promotionType == 1 || promotionType == 6) {
                        return false;
                }

                int type = this.promotionType;
                // Packet body, in order: the current screen's room id and table id, the int 8,
                // then the piece code.
                Packet s = new Packet(91);
                s.writeByte2(GameController.currentScreen.roomId);
                s.writeByte2(GameController.currentScreen.tableId);
                s.writeInt(8);
                s.writeInt(type);

                ((ChessScreen) GameController.currentScreen).promotionSent = true;
                GlobalService.sendPacket(s);
                return true;
        }

        /**
         * Stores the given code directly, without the + 2 offset that sendPieceChoice applies.
         */
        public final void setPromotionType(byte type) {
                this.promotionType = 0;
                this.promotionType = type;
        }

        /**
         * Shows whole minutes with a language suffix: 600 seconds become "10 P" when the default
         * language is Vietnamese and "10 M" otherwise. The white clock goes to timerBottom when
         * flipped and to timerTop otherwise, and both labels become visible.
         */
        public final void setWhiteTime(int time) {
                this.whiteTime = time;

                if (flipped)
                        this.timerBottom.setText("" + (this.whiteTime / 60) + (getDefaultLanguage() == Language.vi ? " P" : " M"));
                else
                        this.timerTop.setText("" + (this.whiteTime / 60) + (getDefaultLanguage() == Language.vi ? " P" : " M"));
                this.timerTop.setVisible(true);
                this.timerBottom.setVisible(true);
        }

        /**
         * Mirror of setWhiteTime: the black clock goes to timerTop when flipped and to timerBottom
         * otherwise.
         */
        public final void setBlackTime(int time) {
                this.blackTime = time;

                if (flipped)
                        this.timerTop.setText("" + (this.blackTime / 60) + (getDefaultLanguage() == Language.vi ? " P" : " M"));
                else
                        this.timerBottom.setText("" + (this.blackTime / 60) + (getDefaultLanguage() == Language.vi ? " P" : " M"));

                this.timerTop.setVisible(true);
                this.timerBottom.setVisible(true);
        }

        /**
         * Re-centers the start button over the board image after the superclass changes its text,
         * since new text can change its width; a null button is returned unchanged.
         */
        @Override
        protected final ImageTextButton setStartButtonText(int seatIndex) {
                ImageTextButton startButton = super.setStartButtonText(seatIndex);
                if (startButton != null)
                        startButton.setPosition(boardImage2.getX() + (boardImage2.getWidth() - startButton.getWidth()) / 2f, boardImage2.getY() + (boardImage2.getHeight() - startButton.getHeight()) / 2f);
                return startButton;
        }

        /**
         * Removes the check marker from the board.
         */
        public final void clearBoardEffects() {
                this.board2.removeCheck();
        }

        /**
         * Records side in rookSide and sets promoting for either player. Only when side is the
         * local rank does it open a panel of four choice buttons, placed from the source cell of
         * the local user's last sent move. Textures are red when flipped, matching the local
         * user's pieces. The panel is added to this screen rather than boardStage.
         */
        public final void showPromotionMenu(int side) {
                this.rookSide = side;
                this.promoting = true;
                if (side == GameController.currentUser.rank) {
                        // promotionType: 1 = Pawn, 2 = Horse, 3 = Elephant, 4 = Rook, 5 = Advisor/Queen, 6 = King(disabled)
                        ImageButton btnHorse = WidgetFactory.createImageButtonFromRegion(this.flipped ? GameAssets.redHorse : GameAssets.blackHorse, new FirstPieceChoiceCallback(this));
                        btnHorse.setName("Button Ngua");
                        ImageButton btnRook = WidgetFactory.createImageButtonFromRegion(this.flipped ? GameAssets.redRook : GameAssets.blackRook, new ThirdPieceChoiceCallback(this));
                        btnRook.setName("Button Xe");
                        ImageButton btnElephant = WidgetFactory.createImageButtonFromRegion(this.flipped ? GameAssets.redElephant : GameAssets.blackElephant, new SecondPieceChoiceCallback(this));
                        btnElephant.setName("Button Tuong");
                        ImageButton btnQueen = WidgetFactory.createImageButtonFromRegion(this.flipped ? GameAssets.redAdvisor : GameAssets.blackAdvisor, new FourthPieceChoiceCallback(this));
                        btnQueen.setName("Button Hau");

                        // The panel is four cells wide and one cell plus 9 pixels high; each
                        // button is one cell square, 3 pixels above the panel's bottom.
                        int buttonPadding = 3;
                        promotionPanel = new Callout(squareSize * 4, squareSize + buttonPadding * 3, 1);
                        promotionPanel.setSkin(new NinePatchDrawable(GameAssets.panelPatch), GameAssets.calloutArrow);

                        // Left to right: horse, rook, elephant, queen, each wired to its own
                        // choice callback.
                        btnHorse.setBounds(0, buttonPadding, squareSize, squareSize);
                        btnRook.setBounds(0 + squareSize, buttonPadding, squareSize, squareSize);
                        btnElephant.setBounds(0 + squareSize * 2, buttonPadding, squareSize, squareSize);
                        btnQueen.setBounds(0 + squareSize * 3, buttonPadding, squareSize, squareSize);

                        promotionPanel.addActor(btnHorse);
                        promotionPanel.addActor(btnRook);
                        promotionPanel.addActor(btnElephant);
                        promotionPanel.addActor(btnQueen);
                        float promotionX = 0;
                        // Columns 0 and 7 align the panel with the board's left or right edge, and
                        // other columns center it on the column. Example: squareSize 50, fromCol 3
                        // and a panel 200 wide give x = board x + 150 + 25 - 100 = board x + 75.
                        if (this.fromCol == 0) {
                                promotionX = this.board2.getX();
                        } else if (this.fromCol == 7) {
                                promotionX = this.board2.getX() + this.board2.getWidth() - promotionPanel.getWidth();
                        } else {
                                promotionX = this.board2.getX() + this.fromCol * squareSize + squareSize / 2 - promotionPanel.getWidth() / 2f;
                        }

                        float promotionY = 0;
                        // fromRow 7 puts the panel one cell above the board's bottom; otherwise
                        // its bottom is (6 - fromRow) cells up, e.g. 5 cells for fromRow 1.
                        if (this.fromRow == 7) {
                                promotionY = this.board2.getY() + squareSize;
                        } else {
                                promotionY = this.board2.getY() + (6 - fromRow) * squareSize;
                        }

                        promotionPanel.setPosition(promotionX, promotionY);

                        // Position of the callout arrow
                        if (fromRow != 7 && fromCol == 0) {// Cot 0
                                promotionPanel.setPosition2(8);
                        } else if ((fromRow != 7 && fromCol == 7)) {
                                promotionPanel.setPosition2(9);
                        } else {
                                promotionPanel.setPosition2(1);
                        }

                        this.addActor(promotionPanel);
                }

        }

        /**
         * Asks the user to confirm through ReplyYesCallback or ReplyNoCallback.
         */
        public final void updateInfoLabel() {
                GameController.vibrateShort();
                Dialogs.showOptionDialog(LocalizedStrings.getText(245), new ReplyYesCallback(this),
                        new ReplyNoCallback(this), true);
        }

        /**
         * Draws the board contents: 16 red and 16 black piece actors in fixed slots, the move
         * marks, the last-move and selection highlights, the check marker and a capture burst. It
         * reads the screen's board, marks and cell fields directly. A cell (row, col) sits at x =
         * col * squareSize + offsetX and y = (7 - row) * squareSize + offsetY.
         */
        final class ChessBoard extends Group {
                final ChessScreen screen = ChessScreen.this;
                /**
                 * Slot layout shared by both arrays, which arrangePieces and the check markers
                 * rely on: 0 horse, 1 rook, 2 elephant, 3 queen, 4 king, 5 elephant, 6 rook, 7
                 * horse, 8 to 15 pawns. Red is used for side-1 codes and black for side-2.
                 */
                public ChessPiece[] redPieces;
                public ChessPiece[] blackPieces;
                /**
                 * 2x2 fragments of the last captured piece's texture, drawn by the burst.
                 */
                private TextureRegion[][] pieceFrames;
                Image checkImage;
                private float offsetX;
                private float offsetY;
                /**
                 * Alpha of the last-move target highlight; starts at 1.
                 */
                float checkAlpha;
                /**
                 * Cell of the last captured piece, where the burst is centered.
                 */
                int eatRow;
                int eatCol;
                boolean eatAnimating;
                /**
                 * animRadius is the burst's distance from the cell center in pixels; animScale is
                 * the fragments' rotation in degrees.
                 */
                private float animScale;
                private float animRadius;

                /**
                 * The offsets use integer division. squareSize / 56 is 0 below 56, giving offsets
                 * of 0; squareSize 60 gives 2 and 3, and 112 gives 4 and 6. Offsets and piece
                 * sizes are fixed here, so a later change of squareSize does not reach them.
                 */
                public ChessBoard() {
                        offsetX = (int) (2 * (squareSize / 56));
                        offsetY = (int) (3 * (squareSize / 56));
                        checkImage = new Image(GameAssets.checkLightTexture);
                        checkAlpha = 1;
                        eatAnimating = false;
                        animScale = 0;
                        animRadius = 0;
                        // The check marker covers exactly one cell.
                        checkImage.setSize(squareSize, squareSize);
                        // Init red pieces
                        this.redPieces = new ChessPiece[16];
                        this.redPieces[0] = new ChessPiece(2, GameAssets.redHorse);
                        this.redPieces[1] = new ChessPiece(4, GameAssets.redRook);
                        this.redPieces[2] = new ChessPiece(3, GameAssets.redElephant);
                        this.redPieces[3] = new ChessPiece(5, GameAssets.redAdvisor);
                        this.redPieces[4] = new ChessPiece(6, GameAssets.redKing);
                        this.redPieces[5] = new ChessPiece(3, GameAssets.redElephant);
                        this.redPieces[6] = new ChessPiece(4, GameAssets.redRook);
                        this.redPieces[7] = new ChessPiece(2, GameAssets.redHorse);
                        this.redPieces[8] = new ChessPiece(1, GameAssets.redPawn);
                        this.redPieces[9] = new ChessPiece(1, GameAssets.redPawn);
                        this.redPieces[10] = new ChessPiece(1, GameAssets.redPawn);
                        this.redPieces[11] = new ChessPiece(1, GameAssets.redPawn);
                        this.redPieces[12] = new ChessPiece(1, GameAssets.redPawn);
                        this.redPieces[13] = new ChessPiece(1, GameAssets.redPawn);
                        this.redPieces[14] = new ChessPiece(1, GameAssets.redPawn);
                        this.redPieces[15] = new ChessPiece(1, GameAssets.redPawn);
                        // Init black pieces
                        this.blackPieces = new ChessPiece[16];
                        this.blackPieces[0] = new ChessPiece(2, GameAssets.blackHorse);
                        this.blackPieces[1] = new ChessPiece(4, GameAssets.blackRook);
                        this.blackPieces[2] = new ChessPiece(3, GameAssets.blackElephant);
                        this.blackPieces[3] = new ChessPiece(5, GameAssets.blackAdvisor);
                        this.blackPieces[4] = new ChessPiece(6, GameAssets.blackKing);
                        this.blackPieces[5] = new ChessPiece(3, GameAssets.blackElephant);
                        this.blackPieces[6] = new ChessPiece(4, GameAssets.blackRook);
                        this.blackPieces[7] = new ChessPiece(2, GameAssets.blackHorse);
                        this.blackPieces[8] = new ChessPiece(1, GameAssets.blackPawn);
                        this.blackPieces[9] = new ChessPiece(1, GameAssets.blackPawn);
                        this.blackPieces[10] = new ChessPiece(1, GameAssets.blackPawn);
                        this.blackPieces[11] = new ChessPiece(1, GameAssets.blackPawn);
                        this.blackPieces[12] = new ChessPiece(1, GameAssets.blackPawn);
                        this.blackPieces[13] = new ChessPiece(1, GameAssets.blackPawn);
                        this.blackPieces[14] = new ChessPiece(1, GameAssets.blackPawn);
                        this.blackPieces[15] = new ChessPiece(1, GameAssets.blackPawn);

                        // Each actor starts as a child of this group at one cell's size;
                        // arrangePieces later detaches them all and re-adds only those on the
                        // board.
                        for (ChessPiece piece : redPieces) {
                                piece.setSize(squareSize, squareSize);
                                this.addActor(piece);
                        }

                        for (ChessPiece piece : blackPieces) {
                                piece.setSize(squareSize, squareSize);
                                this.addActor(piece);
                        }

                        // The tap listener and the endless sequence that runs BlinkAction after
                        // each 0.5-second delay are attached for the group's lifetime.
                        this.addListener(new BoardTapListener(this, ChessScreen.this));
                        this.addAction(Actions.forever(Actions.sequence(Actions.delay(0.5f, new BlinkAction(this, ChessScreen.this)))));
                }

                /**
                 * Returns the visible, attached actor on (row, col), searching black before red,
                 * or null when there is none.
                 */
                public final ChessPiece findPiece(int row, int col) {
                        for (ChessPiece piece : blackPieces) {
                                if (piece.row == row && piece.col == col && piece.isVisible() && piece.hasParent()) {
                                        return piece;
                                }
                        }

                        for (ChessPiece piece : redPieces) {
                                if (piece.row == row && piece.col == col && piece.isVisible() && piece.hasParent()) {
                                        return piece;
                                }
                        }

                        return null;
                }

                /**
                 * Makes all 32 piece actors untouchable, so scene2d hit detection skips them and a
                 * tap on the board hits the group itself.
                 */
                public final void disableTouch() {
                        if (flipped) {
                                for (ChessPiece piece : blackPieces)
                                        piece.setTouchable(Touchable.disabled);

                                for (ChessPiece piece : redPieces)
                                        piece.setTouchable(Touchable.disabled);
                        } else {
                                for (ChessPiece piece : blackPieces)
                                        piece.setTouchable(Touchable.disabled);

                                for (ChessPiece piece : redPieces)
                                        piece.setTouchable(Touchable.disabled);
                        }

                }

                /**
                 * Starts a 0.3-second slide of the actor on (row1, col1) to (row2, col2), followed
                 * by MoveResultAction with the glow flag. While promoting, the actor first gets
                 * the promoted type and texture, red when movedPiece's tens digit is 1;
                 * promotionType outside 2 to 5 leaves it unchanged. With no actor on the source
                 * cell, releaseMoveBusy clears moveBusy so queued moves can run.
                 */
                public final void movePiece(int row1, int col1, int row2, int col2, boolean glow) {
                        boolean redPiece = true;
                        ChessPiece piece = this.findPiece(row1, col1);
                        if (promoting) {
                                Gdx.app.log("Phong co", "Co phong nha");
                                if (movedPiece / 10 != 1) {
                                        redPiece = false;
                                }
                                switch (promotionType) {
                                        case 2:
                                                piece.setType(2, redPiece ? GameAssets.redHorse : GameAssets.blackHorse);
                                                break;
                                        case 3:
                                                piece.setType(3, redPiece ? GameAssets.redElephant : GameAssets.blackElephant);
                                                break;
                                        case 4:
                                                piece.setType(4, redPiece ? GameAssets.redRook : GameAssets.blackRook);
                                                break;
                                        case 5:
                                                piece.setType(5, redPiece ? GameAssets.redAdvisor : GameAssets.blackAdvisor);
                                                break;
                                        default:
                                                break;
                                }
                        }
                        if (piece != null) {
                                // Drops any slide still running on this actor, so the new one
                                // starts from wherever it stands now.
                                piece.clearActions();
                                // The target position uses the same cell-to-pixel rule as
                                // arrangePieces: x = col * squareSize + offsetX and y = (7 - row)
                                // * squareSize + offsetY, so row 0 is at the top.
                                // MoveResultAction runs after the 0.3 s slide.
                                piece.addAction(Actions.sequence(Actions.moveTo(squareSize * col2 + this.offsetX, (7 - row2) * squareSize + this.offsetY, 0.3f),
                                        new MoveResultAction(this, glow, row2, col2, piece)));
                        } else {
                                ChessScreen.releaseMoveBusy(ChessScreen.this);
                        }
                }

                /**
                 * Plays the capture sound for the capturing piece's type, or the plain move sound
                 * when eaten is null or already hidden. A capture hides the eaten actor and
                 * records its cell for the burst. It also starts the shared particle effect at the
                 * actor's center on the board's stage and splits its texture into fragments.
                 */
                public final void eatPiece(ChessPiece from, ChessPiece eaten) {
                        if (eaten != null && eaten.isVisible()) {

                                switch (from.type) {
                                        case 1:
                                                GameController.recordEvent(SoundEffect.CO_CHOT);
                                                break;
                                        case 2:
                                                GameController.recordEvent(SoundEffect.CO_MA);
                                                break;
                                        case 3:
                                                GameController.recordEvent(SoundEffect.CO_TUONG);
                                                break;
                                        case 4:
                                                GameController.recordEvent(SoundEffect.CO_XE);
                                                break;
                                        case 5:
                                                GameController.recordEvent(SoundEffect.CO_SI);
                                                break;
                                        case 6:
                                                // A king capture plays one of two sounds, depending
                                                // on whether moveSide, the mover doMove last
                                                // applied, is the local user.
                                                if (moveSide == GameController.currentUser.rank)
                                                        GameController.recordEvent(SoundEffect.CO_SIQUAN);
                                                else
                                                        GameController.recordEvent(SoundEffect.CO_SIQUANDICH);
                                                break;
                                        default:
                                                break;
                                }
                                eaten.setVisible(false);
                                eatRow = eaten.row;
                                eatCol = eaten.col;
                                Gdx.app.log("Eat Chess At: ", eatRow + ", " + eatCol);

                                eatAnimating = true;
                                eatEffect.setDuration(700);
                                // For an actor without rotation or scale, localToParentCoordinates
                                // of (-x, -y) yields (0, 0), and localToStageCoordinates of that
                                // gives the actor's lower-left corner on the stage. Half the
                                // actor's size is then added to reach its center.
                                Vector2 stagePos = eaten.localToStageCoordinates(eaten.localToParentCoordinates(new Vector2(-eaten.getX(), -eaten.getY())));
                                eatEffect.setPosition(stagePos.x + eaten.getWidth() / 2, stagePos.y + eaten.getHeight() / 2);
                                // Adding the static effect to this stage moves it from any earlier
                                // parent; start() runs even when the group has no stage.
                                if (this.getStage() != null) {
                                        this.getStage().addActor(eatEffect);
                                }
                                eatEffect.start();

                                // Half the width and height split the texture into a 2x2 grid,
                                // e.g. four 30x30 fragments from a 60x60 region. The burst then
                                // starts at radius 0 and rotation 1.
                                pieceFrames = eaten.texture.split(eaten.texture.getRegionWidth() / 2, eaten.texture.getRegionHeight() / 2);
                                animScale = 1f;
                                animRadius = 0;
                        } else {
                                GameController.recordEvent(SoundEffect.CO_MOVE);
                        }
                }

                /**
                 * Makes all 32 actors visible, including any that arrangePieces left detached;
                 * only attached ones are drawn.
                 */
                public final void showPieces() {
                        for (ChessPiece piece : blackPieces) {
                                piece.setVisible(true);
                        }

                        for (ChessPiece piece : redPieces) {
                                piece.setVisible(true);
                        }

                }

                /**
                 * Rebuilds the actors from the screen's board. Each slot gets its default type and
                 * texture back, all actors are detached, and each occupied cell then claims a slot
                 * of its side and is re-attached at that cell's pixel position. Extra pieces from
                 * promotions take the next pawn slot, since each promotion removed a pawn.
                 */
                public final void arrangePieces() {
                        // Init red pieces
                        this.redPieces[0].setType(2, GameAssets.redHorse);
                        this.redPieces[1].setType(4, GameAssets.redRook);
                        this.redPieces[2].setType(3, GameAssets.redElephant);
                        this.redPieces[3].setType(5, GameAssets.redAdvisor);
                        this.redPieces[4].setType(6, GameAssets.redKing);
                        this.redPieces[5].setType(3, GameAssets.redElephant);
                        this.redPieces[6].setType(4, GameAssets.redRook);
                        this.redPieces[7].setType(2, GameAssets.redHorse);
                        this.redPieces[8].setType(1, GameAssets.redPawn);
                        this.redPieces[9].setType(1, GameAssets.redPawn);
                        this.redPieces[10].setType(1, GameAssets.redPawn);
                        this.redPieces[11].setType(1, GameAssets.redPawn);
                        this.redPieces[12].setType(1, GameAssets.redPawn);
                        this.redPieces[13].setType(1, GameAssets.redPawn);
                        this.redPieces[14].setType(1, GameAssets.redPawn);
                        this.redPieces[15].setType(1, GameAssets.redPawn);
                        // Init black pieces
                        this.blackPieces[0].setType(2, GameAssets.blackHorse);
                        this.blackPieces[1].setType(4, GameAssets.blackRook);
                        this.blackPieces[2].setType(3, GameAssets.blackElephant);
                        this.blackPieces[3].setType(5, GameAssets.blackAdvisor);
                        this.blackPieces[4].setType(6, GameAssets.blackKing);
                        this.blackPieces[5].setType(3, GameAssets.blackElephant);
                        this.blackPieces[6].setType(4, GameAssets.blackRook);
                        this.blackPieces[7].setType(2, GameAssets.blackHorse);
                        this.blackPieces[8].setType(1, GameAssets.blackPawn);
                        this.blackPieces[9].setType(1, GameAssets.blackPawn);
                        this.blackPieces[10].setType(1, GameAssets.blackPawn);
                        this.blackPieces[11].setType(1, GameAssets.blackPawn);
                        this.blackPieces[12].setType(1, GameAssets.blackPawn);
                        this.blackPieces[13].setType(1, GameAssets.blackPawn);
                        this.blackPieces[14].setType(1, GameAssets.blackPawn);
                        this.blackPieces[15].setType(1, GameAssets.blackPawn);

                        // Next free slot per piece kind in each array
                        int blackPawnIndex = 8;
                        int blackHorseIndex = 0;
                        int blackRookIndex = 1;
                        int blackElephantIndex = 2;
                        int redPawnIndex = 8;
                        int redHorseIndex = 0;
                        int redRookIndex = 1;
                        int redElephantIndex = 2;
                        boolean isRed = true;

                        Gdx.app.log("Set Chess Pos", "board w: " + getWidth() + ", board h: " + getHeight());

                        for (int i = 0; i < blackPieces.length; i++) {
                                blackPieces[i].remove();
                        }

                        for (int i = 0; i < redPieces.length; i++) {
                                redPieces[i].remove();
                        }

                        ChessPiece tmp = null;
                        for (int rowIndex = 0; rowIndex < 8; rowIndex++)
                                for (int columnIndex = 0; columnIndex < 8; columnIndex++) {
                                        // p is the units digit minus one (0 pawn to 5 king), or -1
                                        // for empty cells. isRed keeps its earlier value on empty
                                        // cells, which do nothing in the switch.
                                        int p = board[rowIndex][columnIndex] % 10 - 1;
                                        if (board[rowIndex][columnIndex] / 10 == 1) {
                                                isRed = true;
                                        } else if (board[rowIndex][columnIndex] / 10 == 2) {
                                                isRed = false;
                                        }
                                        switch (p) {
                                                case 0: { /* Pawn */
                                                        int pawnI = isRed ? redPawnIndex : blackPawnIndex;
                                                        tmp = isRed ? redPieces[pawnI] : blackPieces[pawnI];
                                                        tmp.setCell(rowIndex, columnIndex);
                                                        if (isRed) {
                                                                redPawnIndex++;
                                                        } else {
                                                                blackPawnIndex++;
                                                        }
                                                        break;
                                                }
                                                // Horses use slot 0, then the counter jumps by 7 to
                                                // slot 7; a third horse sees 14 > 7 and takes the
                                                // next pawn slot. setType restores the horse
                                                // texture, since that slot may have held a pawn.
                                                case 1: { /* Horse */
                                                        int horseI = isRed ? redHorseIndex : blackHorseIndex;
                                                        if (horseI > 7) {
                                                                horseI = isRed ? redPawnIndex++ : blackPawnIndex++;
                                                        }
                                                        tmp = isRed ? redPieces[horseI] : blackPieces[horseI];
                                                        tmp.setType(2, extraTexture(isRed, 2));
                                                        tmp.setCell(rowIndex, columnIndex);
                                                        if (isRed) {
                                                                redHorseIndex += 7;
                                                        } else {
                                                                blackHorseIndex += 7;
                                                        }
                                                        break;
                                                }
                                                // Elephants use slot 2, then 2 + 3 = 5; a third sees
                                                // 8 > 5 and takes a pawn slot.
                                                case 2: { /* Elephant */
                                                        int elephantI = isRed ? redElephantIndex : blackElephantIndex;
                                                        if (elephantI > 5) {
                                                                elephantI = isRed ? redPawnIndex++ : blackPawnIndex++;
                                                        }
                                                        tmp = isRed ? redPieces[elephantI] : blackPieces[elephantI];
                                                        tmp.setType(3, extraTexture(isRed, 3));
                                                        tmp.setCell(rowIndex, columnIndex);
                                                        if (isRed) {
                                                                redElephantIndex += 3;
                                                        } else {
                                                                blackElephantIndex += 3;
                                                        }
                                                        break;
                                                }
                                                // Rooks use slot 1, then 1 + 5 = 6; a third sees 11
                                                // > 6 and takes a pawn slot.
                                                case 3: { /* Rook */
                                                        int rookI = isRed ? redRookIndex : blackRookIndex;
                                                        if (rookI > 6) {
                                                                rookI = isRed ? redPawnIndex++ : blackPawnIndex++;
                                                        }
                                                        tmp = isRed ? redPieces[rookI] : blackPieces[rookI];
                                                        tmp.setType(4, extraTexture(isRed, 4));
                                                        tmp.setCell(rowIndex, columnIndex);
                                                        if (isRed) {
                                                                redRookIndex += 5;
                                                        } else {
                                                                blackRookIndex += 5;
                                                        }
                                                        break;
                                                }
                                                // The first queen takes slot 3, still detached after
                                                // the removal above; a second finds it attached and
                                                // takes the next pawn slot with the queen texture.
                                                case 4: /* Queen */
                                                        tmp = isRed ? redPieces[3] : blackPieces[3];
                                                        if (tmp.hasParent()) {
                                                                tmp = isRed ? redPieces[redPawnIndex++] : blackPieces[blackPawnIndex++];
                                                                tmp.setType(5, extraTexture(isRed, 5));
                                                        }
                                                        tmp.setCell(rowIndex, columnIndex);
                                                        break;
                                                // Kings use slot 4, which showCheckLight and
                                                // showCheckDark read.
                                                case 5: /* King */
                                                        tmp = isRed ? redPieces[4] : blackPieces[4];
                                                        tmp.setCell(rowIndex, columnIndex);
                                                        break;
                                                default:
                                                        break;
                                        }

                                        // On an empty cell tmp still points at the last placed
                                        // actor, so that actor is positioned at its own cell again
                                        // and re-added.
                                        if (tmp != null) {
                                                Gdx.app.log("Set Chess Pos: ", "w: " + tmp.getWidth() + ", h: " + tmp.getHeight());
                                                Gdx.app.log("Set Chess Pos: ", "x : " + (tmp.col * squareSize) + ", y: " + ((7 - tmp.row) * squareSize));
                                                tmp.setPosition(tmp.col * squareSize + offsetX, (7 - tmp.row) * squareSize + offsetY);
                                                board2.addActor(tmp);
                                        }
                                }

                }

                /**
                 * Texture of the given type in one color; any type other than 2, 3 or 4 gets the
                 * queen texture.
                 */
                private TextureRegion extraTexture(boolean isRed, int type) {
                        switch (type) {
                                case 2:
                                        return isRed ? GameAssets.redHorse : GameAssets.blackHorse;
                                case 3:
                                        return isRed ? GameAssets.redElephant : GameAssets.blackElephant;
                                case 4:
                                        return isRed ? GameAssets.redRook : GameAssets.blackRook;
                                default:
                                        return isRed ? GameAssets.redAdvisor : GameAssets.blackAdvisor;
                        }
                }

                /**
                 * Places the check marker on the black king slot's current position; removeCheck
                 * detaches it.
                 */
                public final void showCheckLight() {
                        Gdx.app.log("Chieu tuong den", "");
                        this.addActor(checkImage);
                        checkImage.setPosition(this.blackPieces[4].getX(), this.blackPieces[4].getY());
                }

                /**
                 * Paints the overlays before the children so the pieces cover them: move marks,
                 * then the last move's source and target, then the selection frame, then one frame
                 * of the capture burst.
                 */
                @Override
                public final void draw(Batch batch, float parentAlpha) {
                        for (int rowIndex = 0; rowIndex < 8; ++rowIndex) {
                                for (int colIndex = 0; colIndex < 8; ++colIndex) {
                                        if (ChessScreen.this.moveMarks[rowIndex][colIndex] == 1) {
                                                TextureAtlas.AtlasRegion markRegion = GameAssets.moveMarkRegion;
                                                // Centers the mark in its cell. Example: squareSize
                                                // 60 and a 20-pixel mark at column 2 give getX() +
                                                // 120 + 20 = getX() + 140, before offsetX is added.
                                                // Integer division halves the spare space.
                                                float cellX = getX() +
                                                    ChessScreen.this.squareSize *
                                                    colIndex +
                                                    (ChessScreen.this.squareSize - GameAssets.moveMarkRegion.getRegionWidth()) /
                                                    2;
                                                float markX = this.offsetX + cellX;
                                                float cellY = getY() +
                                                        (7 - rowIndex) *
                                                        ChessScreen.this.squareSize +
                                                        (ChessScreen.this.squareSize - GameAssets.moveMarkRegion.getRegionHeight()) /
                                                        2;
                                                batch.draw(markRegion, markX, this.offsetY + cellY, GameAssets.moveMarkRegion.getRegionWidth(), GameAssets.moveMarkRegion.getRegionHeight());
                                        }
                                }
                        }

                        // Shown once a move has been applied. The source cell is tinted at 60%
                        // alpha, inset 2 pixels per side, and the target cell is drawn with
                        // checkAlpha. The batch colour returns to opaque after each, so later
                        // draws are unaffected.
                        if (ChessScreen.this.lastFromRow != -1) {
                                batch.setColor(getColor().r, getColor().g, getColor().b, 0.6F);
                                batch.draw(GameAssets.selectedTexture, 2.0F + (getX() + ChessScreen.this.squareSize * ChessScreen.this.lastFromCol), 2.0F + (getY() + ChessScreen.this.squareSize * (7 - ChessScreen.this.lastFromRow)), ChessScreen.this.squareSize - 4, ChessScreen.this.squareSize - 4);
                                batch.setColor(getColor().r, getColor().g, getColor().b, 1F);
                                batch.setColor(getColor().r, getColor().g, getColor().b, this.checkAlpha);
                                batch.draw(GameAssets.lastMoveTexture, this.offsetX + (getX() + ChessScreen.this.squareSize * ChessScreen.this.moveToCol), this.offsetY + (getY() + ChessScreen.this.squareSize * (7 - ChessScreen.this.moveToRow)), ChessScreen.this.squareSize, ChessScreen.this.squareSize);
                                batch.setColor(getColor().r, getColor().g, getColor().b, 1F);
                        }

                        // Selection frame, one cell in size, on the selected cell.
                        if (ChessScreen.this.pieceSelected) {
                                batch.draw(GameAssets.selectTexture, 0 + (getX() + this.offsetX + ChessScreen.this.selectedCol * ChessScreen.this.squareSize), 0 + (getY() + this.offsetY + (7 - ChessScreen.this.selectedRow) * ChessScreen.this.squareSize), ChessScreen.this.squareSize + 0, ChessScreen.this.squareSize + 0);
                        }

                        // The burst advances per draw call, not per unit of time: 4 pixels of
                        // radius and 5 degrees of rotation each frame. On the frame where the
                        // radius passes 80 (the 21st, at 84), the animation is switched off and
                        // the radius reset, and that last frame still draws at radius 0.
                        if (eatAnimating) {
                                animRadius += 4;
                                if (animRadius > 80f) {
                                        eatAnimating = false;
                                        animRadius = 0;
                                        animScale = 1f;
                                }
                                float regionWidth = pieceFrames[0][0].getRegionWidth();
                                float regionHeight = pieceFrames[0][0].getRegionHeight();
                                float originX = regionWidth / 2f;
                                float originY = regionHeight / 2f;
                                animScale += 5f;
                                float startX = getX() + eatCol * squareSize - originX + squareSize / 2;
                                float startY = getY() + (7 - eatRow) * squareSize - originY + squareSize / 2;
                                // Spreads the fragments evenly round a circle. For a 2x2 split the
                                // step is 360 / (2 + 2) = 90 degrees, so fragment indexes 0 to 3
                                // sit at 0, 90, 180 and 270 degrees from the cell center.
                                float rotation = 360f / (pieceFrames.length + pieceFrames[0].length);
                                for (int regionX = 0; regionX < pieceFrames.length; regionX++)
                                        for (int regionY = 0; regionY < pieceFrames[0].length; regionY++) {
                                                float x = (float) (Math.cos(Math.toRadians((regionX * pieceFrames[0].length + regionY) * rotation)) * animRadius + startX);
                                                float y = (float) (Math.sin(Math.toRadians((regionX * pieceFrames[0].length + regionY) * rotation)) * animRadius + startY);
                                                // The last argument of Batch.draw is the rotation in
                                                // degrees, so animScale spins each fragment about
                                                // its center while the scale stays 1.
                                                batch.draw(pieceFrames[regionX][regionY], x, y, originX, originY, regionWidth, regionHeight, 1, 1, animScale);
                                        }

                        }

                        // Children, the piece actors and the check marker, draw after the
                        // overlays.
                        super.draw(batch, parentAlpha);
                }

                /**
                 * Places the check marker on the red king slot's current position.
                 */
                public final void showCheckDark() {
                        Gdx.app.log("Chieu tuong trang", "");
                        this.addActor(checkImage);
                        checkImage.setPosition(this.redPieces[4].getX(), this.redPieces[4].getY());
                }

                /**
                 * Detaches the check marker; a later showCheckLight or showCheckDark re-adds it.
                 */
                public final void removeCheck() {
                        checkImage.remove();
                }

        }

        /**
         * One piece: its board cell, type code (1 pawn to 6 king) and texture, drawn inset by a
         * margin.
         */
        final class ChessPiece extends Actor {
                public int col;
                public int row;
                int margin;
                int type;
                TextureRegion texture;

                public ChessPiece(int type, TextureRegion texture) {
                        // margin is 0 when the design height is 320 or less, else 5 * (squareSize
                        // / 56) with integer division. For example, squareSize 60 gives 5, so the
                        // texture is drawn 50 pixels wide in a 60-pixel actor.
                        margin = AbstractScreen.designHeight <= 320 ? 0 : (int) (5f * (squareSize / 56));
                        this.type = type;
                        this.texture = texture;
                }

                /**
                 * Records the cell that findPiece and eatPiece read; the pixel position is set
                 * separately by arrangePieces or movePiece.
                 */
                public final void setCell(int row, int col) {
                        this.row = row;
                        this.col = col;
                }

                /**
                 * Changes type and texture together; movePiece and arrangePieces use it for
                 * promotions and slot reuse.
                 */
                public final void setType(int type, TextureRegion texture) {
                        this.type = type;
                        this.texture = texture;
                }

                /**
                 * Draws nothing unless attached and visible; otherwise the texture is drawn with
                 * margin cut from all four sides.
                 */
                @Override
                public final void draw(Batch batch, float parentAlpha) {
                        if (hasParent() && isVisible())
                                batch.draw(this.texture, getX() + margin, getY() + margin, getWidth() - margin * 2, getHeight() - margin * 2);
                }
        }

}
