// Game server stand-in (test scope): the board of a round of chess (game 9) as the stand-in keeps it from the moves,
// and as the bot keeps it to find its own. Squares are [x][y] of the server's cells (x * 10 + y; y = 0 is the back
// row of the player who moves first), piece codes side * 10 + kind as the client's ChessScreen has them (side 1
// moves first; kinds 1 pawn, 2 knight, 3 bishop, 4 rook, 5 queen, 6 king). The client's own move check lives in its
// screen and can't be called without one, so this is the plainest legal move computation: each piece's way,
// castling and promotion, a move may not leave its own king attacked (the bot makes no en passant; one made by the
// client is taken).
package vn.me.engine.net;

import java.util.ArrayList;
import java.util.List;

final class ChessRules {
    private static final int[][] KNIGHT = {{1, 2}, {2, 1}, {2, -1}, {1, -2}, {-1, -2}, {-2, -1}, {-2, 1}, {-1, 2}};
    private static final int[][] LINES = {{1, 0}, {-1, 0}, {0, 1}, {0, -1}, {1, 1}, {1, -1}, {-1, 1}, {-1, -1}};
    final int[][] board = new int[8][8];
    /** Whether a side's king, its rook from x 0 and its rook from x 7 have moved: [side][0, 1, 2]. */
    private final boolean[][] moved = new boolean[3][3];

    ChessRules() {
        int[] back = {4, 2, 3, 5, 6, 3, 2, 4};
        for (int x = 0; x < 8; x++) {
            board[x][0] = 10 + back[x];
            board[x][1] = 11;
            board[x][6] = 21;
            board[x][7] = 20 + back[x];
        }
    }

    /** Plays a move (cells x * 10 + y); a pawn reaching the last row becomes the kind given. Returns the relay's
     *  flag: 8 for a castling on the king's side, 9 on the queen's (the rook moves too), the kind for a promotion,
     *  else 0. */
    int apply(int from, int to, int promotion) {
        int fx = from / 10, fy = from % 10, tx = to / 10, ty = to % 10;
        int code = board[fx][fy], side = code / 10, flag = 0;
        if (code % 10 == 1 && fx != tx && board[tx][ty] == 0) board[tx][fy] = 0;
        board[tx][ty] = code;
        board[fx][fy] = 0;
        if (code % 10 == 6 && Math.abs(tx - fx) == 2) {
            int rook = tx > fx ? 7 : 0;
            board[(fx + tx) / 2][fy] = board[rook][fy];
            board[rook][fy] = 0;
            flag = tx > fx ? 8 : 9;
        }
        if (code % 10 == 1 && (ty == 0 || ty == 7)) {
            board[tx][ty] = side * 10 + promotion;
            flag = promotion;
        }
        if (code % 10 == 6) moved[side][0] = true;
        if (fy == (side == 1 ? 0 : 7) && (fx == 0 || fx == 7)) moved[side][fx == 0 ? 1 : 2] = true;
        return flag;
    }

    /** Whether this move of a pawn ends on the last row, so that its player chooses the piece it becomes. */
    boolean promotes(int from, int to) {
        return board[from / 10][from % 10] % 10 == 1 && (to % 10 == 0 || to % 10 == 7);
    }

    /** The legal moves of the side as {from, to} cells, in the order of the squares. */
    List<int[]> moves(int side) {
        List<int[]> legal = new ArrayList<int[]>();
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) {
                if (board[x][y] / 10 != side) continue;
                for (int to : reach(x, y, false)) {
                    int tx = to / 10, ty = to % 10, taken = board[tx][ty];
                    board[tx][ty] = board[x][y];
                    board[x][y] = 0;
                    if (!inCheck(side)) legal.add(new int[] {x * 10 + y, to});
                    board[x][y] = board[tx][ty];
                    board[tx][ty] = taken;
                }
            }
        }
        int home = side == 1 ? 0 : 7;
        if (moved[side][0] || board[4][home] != side * 10 + 6 || inCheck(side)) return legal;
        for (int rook = 0; rook < 8; rook += 7) {
            int step = rook == 0 ? -1 : 1;
            boolean free = !moved[side][rook == 0 ? 1 : 2] && board[rook][home] == side * 10 + 4;
            for (int x = 4 + step; x != rook; x += step) free &= board[x][home] == 0;
            if (free && !attacked(4 + step, home, 3 - side) && !attacked(4 + 2 * step, home, 3 - side)) {
                legal.add(new int[] {40 + home, (4 + 2 * step) * 10 + home});
            }
        }
        return legal;
    }

    /** Whether the side's king is attacked. */
    boolean inCheck(int side) {
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) if (board[x][y] == side * 10 + 6) return attacked(x, y, 3 - side);
        }
        return false;
    }

    private boolean attacked(int x, int y, int by) {
        for (int px = 0; px < 8; px++) {
            for (int py = 0; py < 8; py++) {
                if (board[px][py] / 10 == by && reach(px, py, true).contains(x * 10 + y)) return true;
            }
        }
        return false;
    }

    /** The cells the piece on (x, y) reaches by its own way; for a pawn that attacks, its two forward diagonals. */
    private List<Integer> reach(int x, int y, boolean attacking) {
        int side = board[x][y] / 10, kind = board[x][y] % 10;
        List<Integer> out = new ArrayList<Integer>();
        if (kind == 1) {
            int dy = side == 1 ? 1 : -1;
            for (int dx = -1; dx <= 1; dx += 2) {
                if (inside(x + dx, y + dy) && (attacking || board[x + dx][y + dy] / 10 == 3 - side)) out.add((x + dx) * 10 + y + dy);
            }
            if (!attacking && inside(x, y + dy) && board[x][y + dy] == 0) {
                out.add(x * 10 + y + dy);
                if (y == (side == 1 ? 1 : 6) && board[x][y + 2 * dy] == 0) out.add(x * 10 + y + 2 * dy);
            }
            return out;
        }
        int[][] ways = kind == 2 ? KNIGHT : LINES;
        for (int i = kind == 4 ? 0 : kind == 3 ? 4 : 0; i < (kind == 4 ? 4 : 8); i++) {
            for (int n = 1; ; n++) {
                int tx = x + ways[i][0] * n, ty = y + ways[i][1] * n;
                if (!inside(tx, ty) || board[tx][ty] / 10 == side) break;
                out.add(tx * 10 + ty);
                if (kind == 2 || kind == 6 || board[tx][ty] != 0) break;
            }
        }
        return out;
    }

    private static boolean inside(int x, int y) {
        return x >= 0 && x < 8 && y >= 0 && y < 8;
    }
}
