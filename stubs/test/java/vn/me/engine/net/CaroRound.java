// Game server stand-in (test scope): a round of Caro (game 1, CaroPacketHandler) on the client's 20 x 20
// board. It starts the round with the turn time the owner chose and the first player (20), relays each move
// to both players naming who moves next (21), and ends the round when a move completes five in a row (22,
// the winning line) or a player gives up (27): the loser pays the winner the stake. A player back at the
// table after his connection dropped is told the marks and the turn (2200).
package vn.me.engine.net;

import java.io.IOException;

final class CaroRound extends Round {
    /** The turn time of each choice of the owner's time row (Nhanh, Bình thường, Chậm), in seconds. */
    static final int[] TURN_SECONDS = {15, 30, 60};
    /** The turn time the start names: the one chosen (Lobby), else Bình thường's. */
    int seconds = TURN_SECONDS[1];
    private final int[][] cells = new int[20][20];
    private int turn;

    CaroRound(Lobby.Table table) {
        super(table);
    }

    @Override
    void start() {
        turn = 0;
        Packet out = new Packet(20);
        out.writeByte2(Lobby.ROOM);
        out.writeByte2(table.id);
        out.writeInt2(seconds * 1000); // the client's turn frame counts milliseconds
        out.writeInt2(table.seats[turn].account.id);
        table.broadcast(out);
    }

    /** Tells a player back at the table how the round stands (2200): the id of the player to move, the seconds of the
     *  turn left (all of it: no turn clock here; the client makes them milliseconds for the seat's frame), the turn
     *  time in milliseconds as the start names it, his mark's value and the other's, then each marked cell's value,
     *  column and row. */
    @Override
    void resumed(StandInServer.Session player) {
        int seat = table.seatOf(player);
        Packet out = new Packet(2200);
        out.writeInt2(table.seats[turn].account.id);
        out.writeInt2(seconds);
        out.writeInt2(seconds * 1000);
        out.writeInt2(seat + 1);
        out.writeInt2(2 - seat);
        for (int y = 0; y < 20; y++) {
            for (int x = 0; x < 20; x++) {
                if (cells[y][x] == 0) continue;
                out.writeByte2(cells[y][x]);
                out.writeByte2(x);
                out.writeByte2(y);
            }
        }
        player.send(out);
    }

    @Override
    boolean handle(StandInServer.Session session, Packet in) throws IOException {
        int seat = table.seatOf(session);
        switch (in.type) {
            case 21: { // a move: room, table, column, row
                in.readByte();
                in.readByte();
                byte x = in.readByte();
                byte y = in.readByte();
                if (seat != turn || x < 0 || x >= 20 || y < 0 || y >= 20 || cells[y][x] != 0) return true;
                cells[y][x] = seat + 1;
                int[] line = line(x, y);
                if (line != null) {
                    Packet out = new Packet(22);
                    out.writeByte2(Lobby.ROOM);
                    out.writeByte2(table.id);
                    out.writeInt2(session.account.id);
                    out.writeByte2(x);
                    out.writeByte2(y);
                    for (int value : line) out.writeByte2(value);
                    table.broadcast(out);
                    records(this, payTo(seat), session.account.name + " wins with five in a row.");
                    return true;
                }
                turn = 1 - seat;
                Packet out = new Packet(21);
                out.writeByte2(Lobby.ROOM);
                out.writeByte2(table.id);
                out.writeInt2(session.account.id);
                out.writeByte2(x);
                out.writeByte2(y);
                out.writeInt2(table.seats[turn] == null ? -1 : table.seats[turn].account.id);
                table.broadcast(out);
                return true;
            }
            case 27: // gives up: room, table
                lose(session, 27, session.account.name + " gives up.");
                return true;
            default:
                return false;
        }
    }

    /** Shows each seat's result (37: won 1, drawn 0, lost -1, the experience and the money it changes by), which the
     *  client applies, to each player but one who left, and ends the round with the money. */
    static void records(Round round, int[] amounts, String message) {
        Lobby.Table table = round.table;
        Packet out = new Packet(37);
        for (int seat = 0; seat < table.seats.length; seat++) {
            if (!round.plays(seat) || table.seats[seat].account == null) continue;
            out.writeByte2(Integer.signum(amounts[seat]));
            out.writeInt2(table.seats[seat].account.id);
            out.writeInt2(0); // the experience: no round here changes an account's
            out.writeInt2(amounts[seat]);
        }
        for (StandInServer.Session seat : table.seats) if (seat != null && seat != round.leaver) seat.send(out);
        round.shown = true;
        round.finish(amounts, message);
    }

    /** The money of a round the given seat wins: the stake from the other seat. */
    int[] payTo(int winner) {
        int[] amounts = new int[table.seats.length];
        amounts[winner] = table.stake;
        amounts[1 - winner] = -table.stake;
        return amounts;
    }

    /** Start x, start y and step x, y of five equal marks through (x, y), or null. */
    private int[] line(int x, int y) {
        int[][] steps = {{1, 0}, {0, 1}, {1, 1}, {1, -1}};
        for (int[] step : steps) {
            int sx = x, sy = y;
            while (same(sx - step[0], sy - step[1], x, y)) {
                sx -= step[0];
                sy -= step[1];
            }
            int n = 0;
            while (same(sx + n * step[0], sy + n * step[1], x, y)) n++;
            if (n >= 5) return new int[] {sx, sy, step[0], step[1]};
        }
        return null;
    }

    private boolean same(int x, int y, int px, int py) {
        return x >= 0 && x < 20 && y >= 0 && y < 20 && cells[y][x] == cells[py][px];
    }
}
