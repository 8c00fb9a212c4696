// Game server stand-in (test scope): a round of Xâm (game 23, ChiabaiMessageHandler), Tiến lên's turns
// with ten cards a hand. Deals as Tiến lên does (20), relays each play (108/2: who, the cards, who is next)
// and each pass (108/5: who passed, who is next, whether the trick is over; the client reads the fields of
// 108/6 and 108/7 after it, here "no announcement"). The first player out of cards wins: every hand left
// and the money won or lost are shown (50) and each other player pays the winner the stake (52).
package vn.me.engine.net;

import java.io.IOException;

final class XamRound extends TienLenRound {
    XamRound(Lobby.Table table) {
        super(table);
    }

    @Override
    int handSize() {
        return 10;
    }

    /** The client's 108: room, table, then 2 and the cards of a play, or 5 for a pass. */
    @Override
    boolean handle(StandInServer.Session session, Packet in) throws IOException {
        int seat = table.seatOf(session);
        if (in.type != 108 || seat < 0) return false;
        in.readByte();
        in.readByte();
        byte sub = in.readByte();
        if (seat != turn()) return true;
        if (sub == 2) {
            byte[] cards = new byte[in.readByte()];
            for (int i = 0; i < cards.length; i++) cards[i] = in.readByte();
            play(seat, cards);
        } else if (sub == 5) {
            pass(seat);
        }
        return true;
    }

    @Override
    void sendPlay(int seat, byte[] cards, int next) {
        Packet out = packet(2);
        out.writeInt2(id(seat));
        out.writeByte2(cards.length);
        for (byte card : cards) out.writeByte2(card);
        out.writeInt2(next);
        table.broadcast(out);
    }

    @Override
    void sendPass(int seat, boolean trickOver) {
        Packet out = packet(5);
        out.writeInt2(id(seat));
        out.writeInt2(id(turn()));
        out.writeBoolean2(trickOver);
        out.writeByte2(Lobby.ROOM); // 6: no player announced
        out.writeByte2(table.id);
        out.writeInt2(-1);
        for (int i = 0; i < 10; i++) out.writeByte2(0);
        out.writeByte2(Lobby.ROOM); // 7
        out.writeByte2(table.id);
        out.writeInt2(0);
        table.broadcast(out);
    }

    @Override
    void end(int winner) {
        int[] amounts = amounts(winner);
        Packet out = new Packet(50);
        out.writeByte2(Lobby.ROOM);
        out.writeByte2(table.id);
        out.writeInt2(id(winner));
        out.writeByte2(table.count());
        for (int seat = 0; seat < table.seats.length; seat++) {
            if (table.seats[seat] == null) continue;
            out.writeInt2(id(seat));
            out.writeInt2(amounts[seat]);
            out.writeByte2(hands.get(seat).size());
            for (byte card : hands.get(seat)) out.writeByte2(card);
        }
        table.broadcast(out);
        finish(amounts, table.seats[winner].account.name + " is out of cards first.");
    }

    private Packet packet(int sub) {
        Packet out = new Packet(108);
        out.writeByte2(sub);
        out.writeByte2(Lobby.ROOM);
        out.writeByte2(table.id);
        return out;
    }
}
