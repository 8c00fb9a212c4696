// Game server stand-in (test scope): a round of the two-seat falling-block game (game 8,
// cardshift.TetrisMessageHandler). It starts the round with one shuffled sequence of the seven shapes for
// both players (20). Each player's client drops its own pieces and reports every locked piece (21: index,
// shape, rotation, column, row, count); the stand-in lays it on a board it keeps for that seat
// (TetrisGrid). Each lock gives its player a point a row it cleared (80 sub 0 with that player), gives the
// other player those rows as garbage, each with a hole where the piece filled it (80 sub 0 with the other
// player, taken in at its next lock), and shows the other player how high this one's pile is (80 sub 1).
// The first player whose next piece has no room where pieces appear loses the stake to the other (23 ends
// the round).
package vn.me.engine.net;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class TetrisRound extends Round {
    static final int SEQUENCE = 70;
    private final List<Integer> shapes = new ArrayList<Integer>();
    private final TetrisGrid[] grids = {new TetrisGrid(), new TetrisGrid()};
    /** The garbage rows each seat takes in at its next lock. */
    private final List<List<byte[]>> garbage = new ArrayList<List<byte[]>>();

    TetrisRound(Lobby.Table table) {
        super(table);
    }

    @Override
    void start() {
        for (int i = 0; i < SEQUENCE; i++) shapes.add(i % 7);
        Collections.shuffle(shapes);
        for (int seat = 0; seat < 2; seat++) garbage.add(new ArrayList<byte[]>());
        Packet out = new Packet(20);
        out.writeByte2(Lobby.ROOM);
        out.writeByte2(table.id);
        out.writeByte2(SEQUENCE);
        for (int shape : shapes) out.writeByte2(shape);
        table.broadcast(out);
    }

    @Override
    boolean handle(StandInServer.Session session, Packet in) throws IOException {
        if (in.type != 21) return false;
        int seat = table.seatOf(session);
        StandInServer.Session other = table.seats[1 - seat];
        in.readByte();
        in.readByte();
        int index = in.readByte(), shape = in.readByte(), rotation = in.readByte(), column = in.readByte(), row = in.readByte();
        TetrisGrid grid = grids[seat];
        for (byte[] holes : garbage.get(seat)) grid.push(holes);
        garbage.get(seat).clear();
        byte[] holes = grid.lock(TetrisGrid.piece(shape, rotation, column, row));
        table.broadcast(score(holes.length, session.account.id, new byte[0]));
        if (other != null) {
            if (holes.length > 0) {
                garbage.get(1 - seat).add(holes);
                table.broadcast(score(0, other.account.id, holes));
            }
            Packet height = new Packet(80);
            height.writeByte2(1);
            height.writeByte2(grid.height());
            other.send(height);
        }
        if (!grid.fits(TetrisGrid.piece(shapes.get((index + 1) % SEQUENCE), 0, 3, 0))) {
            lose(session, 23, session.account.name + " has no room left.");
        }
        return true;
    }

    /** 80 sub 0: a score and garbage rows (one hole each) for the player. */
    private static Packet score(int score, int player, byte[] holes) {
        Packet out = new Packet(80);
        out.writeByte2(0);
        out.writeByte2(score);
        out.writeInt2(player);
        out.writeByte2(holes.length);
        for (byte hole : holes) out.writeByte2(hole);
        return out;
    }
}
