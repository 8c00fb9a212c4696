package vn.quaratra.cardshift;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * A falling piece of four BlockCells. The piece sits in a square box whose top-left cell is
 * (column, row) on the board, row 0 being the hidden top row and rows growing downward; each
 * rotation state lists the cells' offsets in that box. Its cells are children of this group and
 * are placed by their own grid position, so the group stays at (0, 0) on the board. The cells
 * become the board's when the piece locks.
 */
public final class Tetromino extends Group {
    /** Cell offsets {row, col} of rotation 0 for shapes 0 to 6: I, J, L, O, S, T, Z. */
    private static final int[][][] SHAPES = {
            {{1, 0}, {1, 1}, {1, 2}, {1, 3}},
            {{0, 0}, {1, 0}, {1, 1}, {1, 2}},
            {{0, 2}, {1, 0}, {1, 1}, {1, 2}},
            {{0, 0}, {0, 1}, {1, 0}, {1, 1}},
            {{0, 1}, {0, 2}, {1, 0}, {1, 1}},
            {{0, 1}, {1, 0}, {1, 1}, {1, 2}},
            {{0, 0}, {0, 1}, {1, 1}, {1, 2}}};
    /** Edge of the square box each shape turns in. */
    private static final int[] BOX_SIZES = {4, 3, 3, 2, 3, 3, 3};
    /** Box column a new piece starts at, which centres it on the 10 columns. */
    private static final int SPAWN_COLUMN = 3;

    public BlockCell[] cells;
    private final int shape;
    private int rotation;
    private int column;
    private int row;
    private int blockSize;
    /** A moveDown has happened that snapToGrid has not taken back yet. */
    private boolean steppedDown;

    private Tetromino(int shape) {
        this.shape = shape;
        this.cells = new BlockCell[4];
        for (int i = 0; i < cells.length; i++) {
            cells[i] = new BlockCell(shape, 0, 0);
            addActor(cells[i]);
        }
    }

    /** A new piece of the shape the block sequence names, in its starting place. */
    public static Tetromino create(byte type) {
        Tetromino tetromino = new Tetromino(type);
        tetromino.reset();
        return tetromino;
    }

    /** Back to rotation 0 at the top of the board, in the middle columns. */
    public final void reset() {
        rotation = 0;
        column = SPAWN_COLUMN;
        row = 0;
        refresh();
    }

    public final Tetromino copy() {
        Tetromino copy = new Tetromino(shape);
        copy.blockSize = blockSize;
        copyTo(copy);
        return copy;
    }

    /** Gives target this piece's rotation and place; target keeps its own cells. */
    public final void copyTo(Tetromino target) {
        target.rotation = rotation;
        target.column = column;
        target.row = row;
        target.refresh();
    }

    public final int getShape() {
        return shape;
    }

    /** The rotation state 0 to 3 (Actor's getRotation is the drawing angle, which stays 0). */
    public final int getRotationIndex() {
        return rotation;
    }

    public final int getColumn() {
        return column;
    }

    public final int getRow() {
        return row;
    }

    /** A quarter turn in the box: clockwise for true, counter-clockwise for false. */
    public final void setAdjusting(boolean clockwise) {
        rotation = (rotation + (clockwise ? 1 : 3)) % 4;
        refresh();
    }

    /** One column to the left (BrickScreen's left move and right-wall kick). */
    public final void rotateRight() {
        column--;
        refresh();
    }

    /** One column to the right (BrickScreen's right move and left-wall kick). */
    public final void rotateLeft() {
        column++;
        refresh();
    }

    /** One row down. */
    public final void moveDown() {
        row++;
        steppedDown = true;
        refresh();
    }

    /**
     * Back up the one row a drop loop moved into the first collision, so the piece rests on what
     * stopped it. A piece that did not move down stays where it is.
     */
    public final void snapToGrid() {
        if (steppedDown) {
            row--;
            steppedDown = false;
        }
        refresh();
    }

    public final void setBlockSize(int size) {
        blockSize = size;
        refresh();
    }

    /**
     * Sets every cell's column and row from the rotation and place, and puts the cell actors at
     * those board cells.
     */
    public final void refresh() {
        int box = BOX_SIZES[shape];
        for (int i = 0; i < cells.length; i++) {
            int r = SHAPES[shape][i][0];
            int c = SHAPES[shape][i][1];
            // Each clockwise quarter turn takes (r, c) to (c, box - 1 - r).
            for (int k = 0; k < rotation; k++) {
                int t = r;
                r = c;
                c = box - 1 - t;
            }
            cells[i].setSize(blockSize, blockSize);
            cells[i].setGridPosition(column + c, row + r);
        }
    }

    /**
     * Lays the cells out for the 4 x 4 preview box, centred across it and sitting one block above
     * the box centre, which the caller takes back by lowering the group one block.
     */
    public final void centerPreview() {
        int minCol = Integer.MAX_VALUE, maxCol = Integer.MIN_VALUE;
        int minRow = Integer.MAX_VALUE, maxRow = Integer.MIN_VALUE;
        for (int i = 0; i < cells.length; i++) {
            minCol = Math.min(minCol, cells[i].col);
            maxCol = Math.max(maxCol, cells[i].col);
            minRow = Math.min(minRow, cells[i].row);
            maxRow = Math.max(maxRow, cells[i].row);
        }
        float offsetX = (4 - (maxCol - minCol + 1)) * blockSize / 2f;
        float offsetY = (4 - (maxRow - minRow + 1)) * blockSize / 2f + blockSize;
        for (int i = 0; i < cells.length; i++) {
            cells[i].setPosition(offsetX + (cells[i].col - minCol) * blockSize,
                    offsetY + (maxRow - cells[i].row) * blockSize);
        }
    }
}
