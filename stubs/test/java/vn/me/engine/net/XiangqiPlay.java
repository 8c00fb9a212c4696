// Game server stand-in (test scope): the bot's play of Chinese chess (game 5) and hidden chess (game 20), under
// command 77 (86) and a sub-command. It keeps the board from the full board (10) and the moves relayed (25, a
// face-down piece turning out as the type named), a take-back (27) undoing the last one, and on its turn plays
// a legal move: a capture if it has one, else its first move in the order of the cells; with none left it asks
// to lose. It agrees to the other player's take-back (26), draw (30) and lose (35) requests. The client's move
// rules live in its screen and can't be called without one, so these are the plainest: each piece's way (a
// face-down piece goes as the one that starts on its cell; advisors and elephants kept home), and a move may
// not leave its own general attacked or facing the other.
package vn.me.engine.net;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

final class XiangqiPlay implements Bot.Player {
    private static final int[][] STRAIGHT = {{1, 0}, {-1, 0}, {0, 1}, {0, -1}};
    private static final int[][] DIAGONAL = {{1, 1}, {1, -1}, {-1, 1}, {-1, -1}};
    /** side * 10 + type of each cell [y][x], 8 face down; side 0 is the owner's, from row 0. */
    private int[][] grid = new int[10][9];
    private int side;
    /** The last move: x, y, to x, to y, the code it moved, the code it took. */
    private int[] last;

    @Override
    public void act(Bot bot, Packet in) throws IOException {
        int command = bot.game == 20 ? 86 : 77, sub;
        if (in.type != command) return;
        switch (sub = in.readByte()) {
            case 10: { // the board: owner, turn, times, then each side: id, wins, count, cells (x, y, type, face up)
                in.readInt();
                int turn = in.readInt();
                in.readInt();
                in.readInt();
                grid = new int[10][9];
                for (int s = 0; s < 2; s++) {
                    if (in.readInt() == bot.account.id) side = s;
                    in.readInt();
                    for (int n = in.readByte(); n > 0; n--) {
                        int x = in.readByte(), y = in.readByte(), type = in.readByte();
                        grid[y][x] = s * 10 + (in.readByte() == 0 ? 8 : type);
                    }
                }
                if (turn == bot.account.id) move(bot);
                break;
            }
            case 25: { // a move: its player, x, y, to x, to y, wins, time, the type a face-down piece was or -1
                int player = in.readInt();
                int x = in.readByte(), y = in.readByte(), tx = in.readByte(), ty = in.readByte();
                in.readInt();
                in.readInt();
                int type = in.readByte();
                last = new int[] {x, y, tx, ty, grid[y][x], grid[ty][tx]};
                grid[ty][tx] = type > 0 ? grid[y][x] / 10 * 10 + type : grid[y][x];
                grid[y][x] = 0;
                if (player != bot.account.id) move(bot);
                break;
            }
            case 27: // the last move is taken back: the player who made it moves again (after a capture, the full
                     // board that follows names the turn)
                if (last == null) break;
                grid[last[1]][last[0]] = last[4];
                grid[last[3]][last[2]] = last[5];
                if (last[4] / 10 == side && last[5] == 0) move(bot);
                last = null;
                break;
            case 26: // the other player asks to take back: it agrees
                bot.sendTable(command, (byte) 26, (byte) 1);
                break;
            case 30: // the other player asks for a draw: it agrees by asking too
            case 35: // the other player asks to lose: it agrees the same way
                bot.sendTable(command, (byte) sub);
                break;
            default:
                break;
        }
    }

    /** Plays a capture if it has one, else its first legal move; asks to lose when it has none. */
    private void move(Bot bot) {
        int command = bot.game == 20 ? 86 : 77;
        List<int[]> moves = new ArrayList<int[]>();
        for (int y = 0; y < 10; y++) {
            for (int x = 0; x < 9; x++) {
                if (grid[y][x] == 0 || grid[y][x] / 10 != side) continue;
                for (int[] to : reach(x, y)) {
                    int code = grid[y][x], taken = grid[to[1]][to[0]];
                    grid[to[1]][to[0]] = code;
                    grid[y][x] = 0;
                    if (!attacked(side)) moves.add(new int[] {x, y, to[0], to[1], taken});
                    grid[y][x] = code;
                    grid[to[1]][to[0]] = taken;
                }
            }
        }
        if (moves.isEmpty()) {
            bot.sendTable(command, (byte) 35);
            return;
        }
        int[] move = moves.get(0);
        for (int[] each : moves) {
            if (each[4] != 0) {
                move = each;
                break;
            }
        }
        bot.sendTable(command, (byte) 25, (byte) move[0], (byte) move[1], (byte) move[2], (byte) move[3]);
    }

    /** Whether the side's general can be taken, or faces the other general on an open column. */
    private boolean attacked(int side) {
        int[] general = general(side), other = general(1 - side);
        if (general == null) return false;
        if (other != null && other[0] == general[0]) {
            boolean open = true;
            for (int y = Math.min(general[1], other[1]) + 1; y < Math.max(general[1], other[1]); y++) open &= grid[y][general[0]] == 0;
            if (open) return true;
        }
        for (int y = 0; y < 10; y++) {
            for (int x = 0; x < 9; x++) {
                if (grid[y][x] == 0 || grid[y][x] / 10 == side) continue;
                for (int[] to : reach(x, y)) if (to[0] == general[0] && to[1] == general[1]) return true;
            }
        }
        return false;
    }

    private int[] general(int side) {
        for (int y = 0; y < 10; y++) for (int x = 0; x < 9; x++) if (grid[y][x] == side * 10 + 1) return new int[] {x, y};
        return null;
    }

    /** The cells {x, y} the piece on (x, y) reaches by its own way, checks aside. */
    private List<int[]> reach(int x, int y) {
        int side = grid[y][x] / 10, type = grid[y][x] % 10;
        if (type == 8) type = XiangqiRound.HOME[side == 0 ? y : 9 - y][x];
        int forward = side == 0 ? 1 : -1, palace = side == 0 ? 0 : 7;
        List<int[]> out = new ArrayList<int[]>();
        switch (type) {
            case 1: // general: a step inside the palace
            case 2: // advisor: a diagonal step inside the palace
                for (int[] d : type == 1 ? STRAIGHT : DIAGONAL) {
                    if (x + d[0] >= 3 && x + d[0] <= 5 && y + d[1] >= palace && y + d[1] <= palace + 2) add(side, x + d[0], y + d[1], out);
                }
                break;
            case 3: // elephant: two diagonal steps on its own half, the middle free
                for (int[] d : DIAGONAL) {
                    int ty = y + 2 * d[1];
                    if (inside(x + 2 * d[0], ty) && grid[y + d[1]][x + d[0]] == 0 && (side == 0 ? ty <= 4 : ty >= 5)) add(side, x + 2 * d[0], ty, out);
                }
                break;
            case 4: // horse: a step straight, free, then one diagonal
                for (int[] d : STRAIGHT) {
                    if (!inside(x + d[0], y + d[1]) || grid[y + d[1]][x + d[0]] != 0) continue;
                    add(side, x + 2 * d[0] + d[1], y + 2 * d[1] + d[0], out);
                    add(side, x + 2 * d[0] - d[1], y + 2 * d[1] - d[0], out);
                }
                break;
            case 5: // chariot: straight, any distance
            case 6: // cannon: the same, but takes by jumping exactly one piece
                for (int[] d : STRAIGHT) {
                    int tx = x + d[0], ty = y + d[1];
                    for (; inside(tx, ty) && grid[ty][tx] == 0; tx += d[0], ty += d[1]) out.add(new int[] {tx, ty});
                    if (type == 6) for (tx += d[0], ty += d[1]; inside(tx, ty) && grid[ty][tx] == 0; tx += d[0], ty += d[1]) { }
                    if (inside(tx, ty)) add(side, tx, ty, out);
                }
                break;
            case 7: // soldier: forward, and sideways too across the river
                add(side, x, y + forward, out);
                if (side == 0 ? y >= 5 : y <= 4) {
                    add(side, x - 1, y, out);
                    add(side, x + 1, y, out);
                }
                break;
            default:
                break;
        }
        return out;
    }

    /** Adds the cell when it is on the board and not held by the side's own piece. */
    private void add(int side, int x, int y, List<int[]> out) {
        if (inside(x, y) && (grid[y][x] == 0 || grid[y][x] / 10 != side)) out.add(new int[] {x, y});
    }

    private static boolean inside(int x, int y) {
        return x >= 0 && x < 9 && y >= 0 && y < 10;
    }
}
