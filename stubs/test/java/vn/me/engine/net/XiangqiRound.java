// Game server stand-in (test scope): a round of Chinese chess (game 5) or hidden chess (game 20), both
// read by chess.board.ChessPacketHandler under command 77 (86 for hidden chess) and a sub-command. It
// starts the round (15: turn time, first player, wins) and sends the full board (10: cells (x, y), the
// owner's pieces from row 0, every piece but the generals face down in hidden chess, their types
// shuffled on each side). It relays each move (25), naming the type a face-down piece turns out to be,
// and ends the round when a general is taken or a player asks to lose and the other agrees (35), or both
// agree to a draw (30; 31 refuses). A take-back request (26 0) goes to the other player, whose refusal
// (26 -1) comes back as 31. A player back at the table after his connection dropped is sent the full
// board as 2200. The client checks the moves itself.
package vn.me.engine.net;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class XiangqiRound extends Round {
    static final int TURN_SECONDS = 60;
    /** Piece types from row 0, the owner's side: 1 general, 2 advisor, 3 elephant, 4 horse, 5 chariot, 6 cannon, 7 soldier. */
    static final int[][] HOME = {
            {5, 4, 3, 2, 1, 2, 3, 4, 5},
            {0, 0, 0, 0, 0, 0, 0, 0, 0},
            {0, 6, 0, 0, 0, 0, 0, 6, 0},
            {7, 0, 7, 0, 7, 0, 7, 0, 7}};
    /** side * 10 + type of each cell [y][x], 0 empty; side 0 is the owner's (seat 0). */
    private final int[][] cells = new int[10][9];
    private final boolean[][] hidden = new boolean[10][9];
    private final int command;
    private int turn;
    /** The seat whose draw or lose request awaits the other's answer, or -1. */
    private int drawAsked = -1, loseAsked = -1;
    /** The last move: x, y, to x, to y, the code it took, 1 when the piece was face down; null when none. */
    private int[] last;

    XiangqiRound(Lobby.Table table) {
        super(table);
        command = table.game == 20 ? 86 : 77;
    }

    @Override
    void start() {
        turn = 0;
        for (int side = 0; side < 2; side++) {
            List<Integer> types = new ArrayList<Integer>();
            for (int[] row : HOME) for (int type : row) if (type > 1) types.add(type);
            if (table.game == 20) Collections.shuffle(types);
            for (int r = 0; r < HOME.length; r++) {
                for (int x = 0; x < 9; x++) {
                    if (HOME[r][x] == 0) continue;
                    int y = side == 0 ? r : 9 - r;
                    int type = HOME[r][x] == 1 ? 1 : types.remove(0);
                    cells[y][x] = side * 10 + type;
                    hidden[y][x] = table.game == 20 && type != 1;
                }
            }
        }
        for (int seat = 0; seat < 2; seat++) {
            Packet out = sub(15);
            out.writeByte2(Lobby.ROOM);
            out.writeByte2(table.id);
            out.writeInt2(TURN_SECONDS);
            out.writeInt2(id(turn));
            out.writeInt2(0);
            out.writeInt2(0);
            table.seats[seat].send(out);
        }
        table.broadcast(board(sub(10)));
    }

    /** Tells a player back at the table how the round stands (2200, laid out as the full board): the owner's id, the id
     *  of the player to move, the turn time and the seconds of it left (all of it: no turn clock here), then each side's
     *  player id, wins (0: none kept here), count of pieces and each one's x, y, type and whether it is face up. */
    @Override
    void resumed(StandInServer.Session player) {
        player.send(board(new Packet(2200)));
    }

    /** The full board (sub-command 10, or 2200 as resumed sends it). */
    private Packet board(Packet board) {
        board.writeInt2(id(0));
        board.writeInt2(id(turn));
        board.writeInt2(TURN_SECONDS);
        board.writeInt2(TURN_SECONDS);
        for (int side = 0; side < 2; side++) {
            board.writeInt2(id(side));
            board.writeInt2(0);
            int count = 0;
            for (int[] row : cells) for (int code : row) if (code != 0 && code / 10 == side) count++;
            board.writeByte2(count);
            for (int y = 0; y < 10; y++) {
                for (int x = 0; x < 9; x++) {
                    if (cells[y][x] == 0 || cells[y][x] / 10 != side) continue;
                    board.writeByte2(x);
                    board.writeByte2(y);
                    board.writeByte2(cells[y][x] % 10);
                    board.writeByte2(hidden[y][x] ? 0 : 1);
                }
            }
        }
        return board;
    }

    @Override
    boolean handle(StandInServer.Session session, Packet in) throws IOException {
        if (in.type != command) return false;
        int seat = table.seatOf(session);
        StandInServer.Session other = table.seats[1 - seat];
        in.readByte();
        in.readByte();
        switch (in.readByte()) {
            case 25: { // a move: x, y, to x, to y
                int sx = in.readByte(), sy = in.readByte(), dx = in.readByte(), dy = in.readByte();
                if (seat != turn || cells[sy][sx] == 0 || cells[sy][sx] / 10 != seat) return true;
                int taken = cells[dy][dx];
                boolean faceDown = hidden[sy][sx];
                Packet out = sub(25);
                out.writeInt2(session.account.id);
                out.writeByte2(sx);
                out.writeByte2(sy);
                out.writeByte2(dx);
                out.writeByte2(dy);
                out.writeInt2(0);
                out.writeInt2(TURN_SECONDS);
                out.writeByte2(faceDown ? cells[sy][sx] % 10 : -1);
                cells[dy][dx] = cells[sy][sx];
                hidden[dy][dx] = false;
                cells[sy][sx] = 0;
                hidden[sy][sx] = false;
                turn = 1 - seat;
                table.broadcast(out);
                last = new int[] {sx, sy, dx, dy, taken, faceDown ? 1 : 0};
                if (taken % 10 == 1) end(seat, session.account.name + " takes the general.");
                return true;
            }
            case 26: { // take back: 0 asks, -1 refuses, 1 agrees: the last move goes back (27)
                byte answer = in.readByte();
                if (other == null) return true;
                if (answer == 0) {
                    other.send(sub(26));
                } else if (answer == -1 || last == null) {
                    other.send(sub(31));
                } else {
                    int sx = last[0], sy = last[1], dx = last[2], dy = last[3];
                    cells[sy][sx] = cells[dy][dx];
                    hidden[sy][sx] = last[5] == 1;
                    cells[dy][dx] = last[4];
                    turn = 1 - turn;
                    last = null;
                    Packet out = sub(27);
                    out.writeInt2(1);
                    for (int value : new int[] {sx, sy, -1, -1, -1, -1, dx, dy, -1, -1}) out.writeByte2(value);
                    table.broadcast(out);
                    if (cells[dy][dx] != 0) table.broadcast(board(sub(10)));
                }
                return true;
            }
            case 30: // draw: asks, or agrees to the other's request
                if (drawAsked == 1 - seat) {
                    end(-1, "A draw.");
                } else if (other != null) {
                    drawAsked = seat;
                    other.send(sub(30));
                }
                return true;
            case 31: // refuses the draw
                if (drawAsked == 1 - seat) other.send(sub(31));
                drawAsked = -1;
                return true;
            case 35: // asks to lose, or agrees to the other's request
                if (loseAsked == 1 - seat) {
                    end(seat, table.seats[1 - seat].account.name + " gives up.");
                } else if (other != null) {
                    loseAsked = seat;
                    other.send(sub(35));
                }
                return true;
            case 36: // refuses to let the other lose
                if (loseAsked == 1 - seat) other.send(sub(36));
                loseAsked = -1;
                return true;
            default:
                return true;
        }
    }

    private Packet sub(int code) {
        Packet out = new Packet(command);
        out.writeByte2(code);
        return out;
    }

    private int id(int seat) {
        return table.seats[seat].account.id;
    }

    /** Round results (sub-command 40: each player's id, result and money) for winner seat, -1 a draw. */
    private void end(int winner, String message) {
        int[] amounts = new int[table.seats.length];
        if (winner >= 0) {
            amounts[winner] = table.stake;
            amounts[1 - winner] = -table.stake;
        }
        Packet out = sub(40);
        for (int seat = 0; seat < 2; seat++) {
            out.writeInt2(id(seat));
            out.writeByte2(Integer.signum(amounts[seat]));
            out.writeInt2(amounts[seat]);
        }
        table.broadcast(out);
        shown = true;
        finish(amounts, message);
    }
}
