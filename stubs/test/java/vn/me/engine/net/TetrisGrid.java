// Game server stand-in (test scope): one player's board of the falling-block game (game 8) as the client's
// BrickScreen keeps it: 10 columns, rows 0 (the top, where pieces appear) to 21, pieces laid by the project's
// Tetromino. The round keeps one a seat from the locks reported; the bot keeps its own to place its pieces.
package vn.me.engine.net;

import vn.quaratra.cardshift.BlockCell;
import vn.quaratra.cardshift.Tetromino;

final class TetrisGrid {
    final boolean[][] cells = new boolean[22][10];

    /** The piece of the shape as a lock report gives it: its rotation, and its box's column and row. */
    static Tetromino piece(int shape, int rotation, int column, int row) {
        Tetromino piece = Tetromino.create((byte) shape);
        for (int i = 0; i < rotation; i++) piece.setAdjusting(true);
        while (piece.getColumn() < column) piece.rotateLeft();
        while (piece.getColumn() > column) piece.rotateRight();
        for (int i = 0; i < row; i++) piece.moveDown();
        return piece;
    }

    /** Whether the piece lies on the board on free cells only. */
    boolean fits(Tetromino piece) {
        for (BlockCell cell : piece.cells) {
            if (cell.col < 0 || cell.col >= 10 || cell.row < 0 || cell.row > 21 || cells[cell.row][cell.col]) return false;
        }
        return true;
    }

    /** Lays the piece on the board and clears the rows it fills; returns a hole for each row cleared, the column
     *  of the piece's cell in it (the other player's garbage row is that row without what this piece added). */
    byte[] lock(Tetromino piece) {
        for (BlockCell cell : piece.cells) cells[cell.row][cell.col] = true;
        StringBuilder holes = new StringBuilder();
        for (int row = 0; row < cells.length; row++) {
            boolean full = true;
            for (boolean cell : cells[row]) full &= cell;
            if (!full) continue;
            for (BlockCell cell : piece.cells) {
                if (cell.row == row) {
                    holes.append((char) cell.col);
                    break;
                }
            }
            System.arraycopy(cells, 0, cells, 1, row);
            cells[0] = new boolean[10];
        }
        byte[] out = new byte[holes.length()];
        for (int i = 0; i < out.length; i++) out[i] = (byte) holes.charAt(i);
        return out;
    }

    /** Garbage rows come in at the bottom, full but for their holes, and the rows above move up. */
    void push(byte[] holes) {
        int n = holes.length;
        System.arraycopy(cells, n, cells, 0, cells.length - n);
        for (int i = 0; i < n; i++) {
            boolean[] row = new boolean[10];
            for (int col = 0; col < 10; col++) row[col] = col != holes[i];
            cells[cells.length - n + i] = row;
        }
    }

    /** How many rows the pile reaches from the bottom. */
    int height() {
        for (int row = 0; row < cells.length; row++) {
            for (boolean cell : cells[row]) if (cell) return cells.length - row;
        }
        return 0;
    }
}
