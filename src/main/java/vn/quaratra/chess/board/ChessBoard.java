/*
 * Scene2d group for a 10-row by 9-column board that keeps a numeric grid in step with ChessPiece
 * actors drawn from the pieces pool. setupBoard or loadPosition lay out a position,
 * BoardTapListener turns taps into selections and moveListener calls, and movePiece updates the
 * grid at once, flips turn and queues the slide, an optional capture and a MoveAnimationAction.
 * draw paints the board texture, the shatter of the last captured piece, target markers and the
 * last-move highlight, then the pieces on top.
 */
package vn.quaratra.chess.board;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.SnapshotArray;

import vn.quaratra.client.SoundManager.SoundEffect;
import vn.quaratra.screen.GameAssets;
import vn.quaratra.ui.widget.ParticleActor;
import vn.lanbevan.iwin.GameController;
import vn.me.engine.ui.ValueCallback;

public final class ChessBoard extends Group {
    /**
     * Static, so one explosion actor is shared by every board and reused for each capture.
     */
    private static ParticleActor effectActor = new ParticleActor(GameAssets.explosionEffect);
    public ValueCallback winListener;
    public int turn;
    /**
     * The local player's side, 0 or 1; taps, touchability and move reporting compare against it,
     * and movePiece flips turn with 1 - turn.
     */
    public int side;
    public boolean moved;
    boolean animating;
    /**
     * Receives {fromRow, fromCol, toRow, toCol} from BoardTapListener when a marked target cell is
     * tapped on the player's turn.
     */
    public ValueCallback moveListener;
    private TextureRegion boardTexture;
    private TextureRegion markTexture;
    public int cols;
    public int rows;
    // each cell holds side * 10 + piece type, 0 when empty
    public int[][] grid;
    private float animAngle = 0.0F;
    private float animScale = 0.0F;
    /**
     * Actor pool; it must be set before setupBoard, with a non-null entry for each occupied cell,
     * because setupBoard fills it in row-major order without null checks.
     */
    public ChessPiece[] pieces;
    /**
     * When nothing is selected, its checked button becomes selectedPiece on the next tap.
     */
    public ButtonGroup selectGroup = new ButtonGroup();
    int selRow;
    int selCol;
    /**
     * Each entry is the {row, col} of a target cell; draw puts markTexture on each, a tap on one
     * reports a move, and reset and setupBoard clear the list.
     */
    public Array<int[]> moveHistory = new Array();
    public float moveDuration = 0.0F;
    /**
     * The captured piece's texture split into 5 x 5 tiles, indexed [row][column], for the shatter
     * effect.
     */
    private TextureRegion[][] animFrames;
    private float cellSize;
    public Array<ChessPiece> captured = new Array();
    private int deadCol;
    /**
     * Last-move highlight cells; -1 means unset, and draw shows the highlight only when all four
     * are non-negative.
     */
    int toCol2 = -1;
    int toRow2 = -1;
    private int deadRow;
    ChessPiece selectedPiece;
    private int fromCol2 = -1;
    private int fromRow2 = -1;

    /**
     * Rows and columns are fixed at 10 and 9, so defaultPositions needs at least that size. Rows 0
     * to 5 get offset 0 and rows 6 to 9 offset 10, e.g. value 5 at row 7 is stored as 15. pieces
     * is not created here.
     */
    public ChessBoard(int[][] defaultPositions, float cellSize) {
        super();
        this.cellSize = cellSize;
        this.rows = 10;
        this.cols = 9;
        setSize((float) this.cols * cellSize, (float) this.rows * cellSize);
        addListener(new BoardTapListener(this));
        this.grid = new int[10][9];
        for (int i = 0; i < 10; i++) {
            for (int j = 0; j < 9; j++) {
                if (defaultPositions[i][j] != 0) {
                    this.grid[i][j] = (i <= 5 ? 0 : 10) + defaultPositions[i][j];
                } else {
                    this.grid[i][j] = 0;
                }
            }
        }
    }

    /**
     * Searches attached children by logical row and col, so removed pieces are never found, and a
     * moving piece is still found at its old cell until MoveFinishAction updates it.
     */
    public final ChessPiece getPieceAt(int row, int col) {
        SnapshotArray snapshot = getChildren();
        for (int i = 0; i < snapshot.size; i++) {
			if (snapshot.get(i) instanceof ChessPiece) {
                ChessPiece piece = (ChessPiece) snapshot.get(i);
                if (piece != null && piece.row == row && piece.col == col) {
                    return piece;
                }
            }
        }
        return null;
    }

	public final ChessPiece findPiece(int type, int row, int col) {
        for (int i = 0; i < this.pieces.length; i++) {
            if (this.pieces[i] != null && this.pieces[i].type == type && this.pieces[i].row == row && this.pieces[i].col == col) {
                return this.pieces[i];
            }
        }
        return null;
    }

    public final void reset() {
        SnapshotArray snapshot = getChildren();
        for (int i = 0; i < snapshot.size; i++) {
			if (snapshot.get(i) instanceof ChessPiece) {
                ChessPiece piece = (ChessPiece) snapshot.get(i);
                if (piece != null) {
                    piece.setChecked(false);
                    piece.selected = false;
                }
            }
        }
        this.selectedPiece = null;
        this.selectGroup.uncheckAll();
        this.moveHistory.clear();
    }

    public final void setMarkTexture(TextureRegion region) {
        // Also drops the board texture, so draw paints no board background after this call.
        this.boardTexture = null;
        this.markTexture = region;
    }

    public final void placePiece(ChessPiece piece, int row, int col) {
        addActor(piece);
        this.fromRow2 = -1;
        this.fromCol2 = -1;
        this.toRow2 = -1;
        this.toCol2 = -1;
        // The old cell takes what the target held before the target is overwritten, and
        // setGridPosition runs last so piece.row and piece.col still name the old cell here; e.g.
        // code 5 at (0,0) moved to an empty (2,0) leaves (0,0) = 0 and (2,0) = 5.
        this.grid[piece.row][piece.col] = this.grid[row][col];
        this.grid[row][col] = (piece.side * 10) + piece.type;
        piece.setGridPosition(row, col);
        piece.setTouchable(Touchable.enabled);
    }

    /**
     * fromRow and fromCol are the destination cell; a null piece only logs a message.
     */
    public final void movePiece(ChessPiece piece, int fromRow, int fromCol, int flag) {
        if (piece != null) {
            Gdx.app.debug("CO TUONG", "move : " + piece.toString());
            this.moved = true;
            // Captured before the grid write, while the piece's row and col still name the
            // starting cell.
            this.fromCol2 = piece.col;
            this.fromRow2 = piece.row;
            this.grid[piece.row][piece.col] = 0;
            this.grid[fromRow][fromCol] = (piece.side * 10) + piece.type;
            piece.toFront();
            // The board and every piece stop taking input while the move plays; MoveFinishAction
            // later re-enables the moving piece.
            setTouchable(Touchable.disabled);
            for (int i = 0; i < this.pieces.length; i++) {
                if (this.pieces[i] != null) {
                    this.pieces[i].setTouchable(Touchable.disabled);
                }
            }
            // This is the destination's occupant, because the moving piece keeps its old row and
            // col until its slide finishes.
            ChessPiece piece2 = getPieceAt(fromRow, fromCol);
            SequenceAction seqAction = new SequenceAction();
            if (piece2 != null && piece2.side != piece.side) {
                seqAction.addAction(new MovePieceAction(this, piece2, piece));
            }
            seqAction.addAction(new MoveAnimationAction(this, fromRow, fromCol, flag, piece));
            this.moveDuration = piece.animateMove(fromRow, fromCol);
            // animateMove must run first: Actions.after waits for the slide already queued on the
            // piece, so the capture and the follow-up action start only on arrival.
            piece.addAction(Actions.after(seqAction));
            this.turn = 1 - this.turn;
            return;
        }
        Gdx.app.debug("CO TUONG", "loi move con co null");
    }

    /**
     * captured is removed and shattered; piece is the capturer and picks the sound. Types outside
     * 1 to 7, such as face-down 8, play none, and a general plays one of two sounds depending on
     * whether it belongs to this.side.
     */
    public final void animateCapture(ChessPiece captured, ChessPiece piece) {
        if (captured != null && piece != null) {
            switch (piece.type) {
                case 1: //General
                    if (piece.side == this.side) {
                        GameController.recordEvent(SoundEffect.CO_SIQUAN);
                        break;
                    }
                    GameController.recordEvent(SoundEffect.CO_SIQUANDICH);
                    break;
                case 2: //Advisor
                    GameController.recordEvent(SoundEffect.CO_SI);
                    break;
                case 3: //Elephant
                    GameController.recordEvent(SoundEffect.CO_TUONG);
                    break;
                case 4: //Horse
                    GameController.recordEvent(SoundEffect.CO_MA);
                    break;
                case 5: //Chariot
                    GameController.recordEvent(SoundEffect.CO_XE);
                    break;
                case 6: //Cannon
                    GameController.recordEvent(SoundEffect.CO_PHAO);
                    break;
                case 7: //Soldier
                    GameController.recordEvent(SoundEffect.CO_CHOT);
                    break;
            }
            captured.setChecked(false);
            captured.selected = false;
            // Read before remove(), since the piece needs its parent chain to convert coordinates.
            Vector2 pos = captured.localToStageCoordinates(new Vector2(0.0F, 0.0F));
            captured.remove();
            this.deadRow = captured.row;
            this.deadCol = captured.col;
            this.animating = true;
            effectActor.setDuration(700);

            // Centres the effect on the captured piece in stage coordinates; it is added only when
            // the board is on a stage but started either way.
            effectActor.setPosition((pos.x) + ((float) captured.getWidth() / 2.0F), (pos.y) + ((float) captured.getHeight() / 2.0F));
            if (getStage() != null) {
                getStage().addActor(effectActor);
            }
            effectActor.start();
            // e.g. a 100 x 100 region gives 25 tiles of 20 x 20.
            this.animFrames = captured.getTexture().split(captured.getTexture().getRegionWidth() / 5, captured.getTexture().getRegionHeight() / 5);
            this.animScale = 1.0F;
            this.animAngle = 0.0F;
            this.captured.add(captured);
        }
    }

    /**
     * Resets selection, captures and markers, then rebuilds grid and actors from positions, a
     * layout relative to the player: rows 0 to 5 are coded for playerSide and rows 6 to 9 for the
     * other side. Example: playerSide 1, value 5 at row 0 becomes 15, at row 9 becomes 5.
     */
    public final void setupBoard(int[][] positions, int playerSide, int turn) {
        this.selectGroup.uncheckAll();
        this.captured.clear();
        this.moveHistory.clear();
        this.side = playerSide;
        this.turn = turn;
        int mySideOffset = this.side * 10;
        int otherSideOffset = 10 * (1 - this.side);
        // The board and own pieces take input only when it is this player's turn.
        Touchable touch = this.turn == this.side ? Touchable.enabled : Touchable.disabled;
        setTouchable(touch);
        if (this.grid == null) {
            this.grid = new int[this.rows][this.cols];
        }
        for (int i = 0; i < this.rows; i++) {
            for (int j = 0; j < this.cols; j++) {
                if (positions[i][j] != 0) {
                    this.grid[i][j] = (i <= 5 ? mySideOffset : otherSideOffset) + positions[i][j];
                } else {
                    this.grid[i][j] = 0;
                }
            }
        }
        int pieceIndex = 0;
        // Pool pieces are assigned in row-major order; type is code % 10, and side comes from the
        // row, with rows below 5 going to the player.
        for (int i2 = 0; i2 < 10; i2++) {
            for (int j2 = 0; j2 < 9; j2++) {
                if (this.grid[i2][j2] != 0) {
                    this.pieces[pieceIndex].setPiece(this.grid[i2][j2] % 10, i2 < 5 ? this.side : 1 - this.side);
                    this.pieces[pieceIndex].setTouchable(this.pieces[pieceIndex].side == this.side ? touch : Touchable.disabled);
                    this.pieces[pieceIndex].setGridPosition(i2, j2);
                    this.pieces[pieceIndex].setChecked(false);
                    this.pieces[pieceIndex].selected = false;
                    // Opponent pieces lose their gesture listener, so they give no press feedback
                    // or tap callback; own pieces get it back.
                    if (this.pieces[pieceIndex].side != this.side) {
                        this.pieces[pieceIndex].removeListener(this.pieces[pieceIndex].gestureListener);
                    } else {
                        this.pieces[pieceIndex].addListener(this.pieces[pieceIndex].gestureListener);
                    }
                    addActor(this.pieces[pieceIndex]);
                    pieceIndex++;
                }
            }
        }
        this.fromRow2 = -1;
        this.fromCol2 = -1;
        this.toRow2 = -1;
        this.toCol2 = -1;
    }

    /**
     * Resets through setupBoard with the default layout, detaches the whole pool, then places
     * actors for the absolute codes in grid. Input is re-enabled only when turn equals side;
     * otherwise setupBoard's disabled state stays.
     */
    public final void loadPosition(int[][] defaultCOLayout, int[][] grid, int side, int turn) {
        setupBoard(defaultCOLayout, side, turn);
        for (int i = 0; i < this.pieces.length; i++) {
            this.pieces[i].remove();
        }
        for (int i2 = 0; i2 < this.rows; i2++) {
            for (int j = 0; j < this.cols; j++) {
                this.grid[i2][j] = grid[i2][j];
                if (this.grid[i2][j] != 0) {
                    ChessPiece piece = null;
                    int pieceType = this.grid[i2][j] % 10;
                    int pieceSide = this.grid[i2][j] / 10;
                    int k = 0;
                    while (true) {
                        if (k >= this.pieces.length) {
                            break;
                        } else if (this.pieces[k] != null && !this.pieces[k].hasParent() && this.pieces[k].side == pieceSide && (this.pieces[k].type == pieceType || this.pieces[k].type == 8)) {
                            piece = this.pieces[k];
                            break;
                        } else {
                            k++;
                        }
                    }
                    if (piece != null) {
                        if (piece.type == 8) {
                            // Turns the face-down piece into the coded type and side, e.g. code 14
                            // gives type 4, side 1.
                            piece.setPiece(this.grid[i2][j] % 10, this.grid[i2][j] / 10);
                        }
                        piece.setGridPosition(i2, j);
                        addActor(piece);
                    }
                }
            }
        }
        if (turn == side) {
            setTouchable(Touchable.enabled);
            for (int i3 = 0; i3 < this.pieces.length; i3++) {
                if (this.pieces[i3] != null) {
                    this.pieces[i3].setTouchable(this.pieces[i3].side == side ? Touchable.enabled : Touchable.disabled);
                }
            }
        }
    }

    public final float getCellSize() {
        return this.cellSize;
    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        // Board art is tinted by the group's colour and alpha, and the batch colour is restored
        // afterwards so later drawing is not tinted.
        if (this.boardTexture != null) {
            Color color = batch.getColor().cpy();
            batch.setColor(getColor().r, getColor().g, getColor().b, getColor().a * parentAlpha);
            batch.draw(this.boardTexture, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
            batch.setColor(color);
        }
        if (this.animating) {
            // Advances per drawn frame, not by elapsed time: the effect ends on the 21st frame,
            // when animAngle first exceeds 80, and that frame still draws with the reset values.
            this.animAngle += 4.0F;
            if (this.animAngle > 80.0F) {
                this.animating = false;
                this.animAngle = 0.0F;
                this.animScale = 1.0F;
            }
            float triWidth = this.animFrames[0][0].getRegionWidth();
            float triHeight = this.animFrames[0][0].getRegionHeight();
            float centX = triWidth / 2.0F;
            float centY = triHeight / 2.0F;
            // animScale is passed as the rotation argument, so each tile spins 5 more degrees per
            // frame.
            this.animScale += 5.0F;
            // Centres a tile on the dead cell, e.g. cellSize 50, board at (0,0), deadCol 2,
            // deadRow 3 and 20 x 20 tiles give (115, 165).
            float drawX = ((this.cellSize / 2.0F) + getX() + ((float) this.deadCol * this.cellSize)) - centX;
            float drawY = ((this.cellSize / 2.0F) + getY() + ((float) this.deadRow * this.cellSize)) - centY;
            int size = this.animFrames.length + this.animFrames[0].length;
            // For the 5x5 split, size is 10 and angle is 36 degrees, held in radians. Tiles with
            // the same i + j share a direction, and animAngle is the radius.
            float angle = (float) Math.toRadians(360.0F / ((float) size));
            for (int i = 0; i < this.animFrames.length; i++) {
                for (int j = 0; j < this.animFrames[0].length; j++) {
                    float rotX = (float) ((((Math.cos(angle * ((float) (i + j))) * ((double) this.animAngle)) + ((double) drawX))));
                    float rotY = (float) ((((Math.sin(angle * ((float) (i + j))) * ((double) this.animAngle)) + ((double) drawY))));
                    batch.draw(this.animFrames[i][j], rotX, rotY, centX, centY, triWidth, triHeight, 1.0F, 1.0F, this.animScale);
                }
            }
        }
        if (this.moveHistory.size > 0) {
            for (int i2 = 0; i2 < this.moveHistory.size; i2++) {
                if (this.moveHistory.get(i2) != null) {
                    // Marker centred on cell {row, col}, nudged 1 pixel right and 1 down; integer
                    // division halves the region size.
                    batch.draw(this.markTexture, (((this.cellSize / 2.0F) + getX()) + ((float) this.moveHistory.get(i2)[1] * this.cellSize)) - ((float) (this.markTexture.getRegionWidth() / 2)) + 1.0F, (((this.cellSize / 2.0F) + getY()) + ((float) this.moveHistory.get(i2)[0] * this.cellSize)) - ((float) (this.markTexture.getRegionHeight() / 2)) - 1.0F, (float) (this.markTexture.getRegionWidth() / 2), (float) (this.markTexture.getRegionHeight() / 2), (float) this.markTexture.getRegionWidth(), (float) this.markTexture.getRegionHeight(), 1.0F, 1.0F, 0.0F);
                }
            }
        }
        if (this.fromRow2 >= 0 && this.fromCol2 >= 0 && this.toRow2 >= 0 && this.toCol2 >= 0) {
            GameAssets.lastMoveFromPatch.draw(batch, getX() + ((float) this.fromCol2 * this.cellSize), getY() + ((float) this.fromRow2 * this.cellSize), this.cellSize, this.cellSize);
            GameAssets.lastMoveToPatch.draw(batch, getX() + ((float) this.toCol2 * this.cellSize), getY() + ((float) this.toRow2 * this.cellSize), this.cellSize, this.cellSize);
        }
        // Children are drawn last, so pieces sit above the board, shatter tiles and markers.
        super.draw(batch, parentAlpha);
    }
}
