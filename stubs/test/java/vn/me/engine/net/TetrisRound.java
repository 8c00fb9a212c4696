// Game server stand-in (test scope): a round of the two-seat falling-block game (game 8,
// cardshift.TetrisMessageHandler). It starts the round with one shuffled sequence of the seven shapes for
// both players (20). Each player's client drops its own pieces and reports every locked piece (21: index,
// shape, rotation, column, row, count); the first player whose piece locks in the top row, where new
// pieces appear, has run out of room and loses the stake to the other (23 ends the round).
package vn.me.engine.net;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class TetrisRound extends Round {
    static final int SEQUENCE = 70;

    TetrisRound(Lobby.Table table) {
        super(table);
    }

    @Override
    void start() {
        List<Integer> shapes = new ArrayList<Integer>();
        for (int i = 0; i < SEQUENCE; i++) shapes.add(i % 7);
        Collections.shuffle(shapes);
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
        in.readByte();
        in.readByte();
        in.readByte(); // index in the sequence
        in.readByte(); // shape
        in.readByte(); // rotation
        in.readByte(); // column
        byte row = in.readByte();
        if (row > 0) return true;
        lose(session, 23, session.account.name + " has no room left.");
        return true;
    }
}
