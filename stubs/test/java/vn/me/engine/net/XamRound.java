// Game server stand-in (test scope): a round of Xâm (game 23, ChiabaiMessageHandler), Tiến lên's turns
// with ten cards a hand. Deals as Tiến lên does (20) and, once the cards are dealt out on the tables, offers each
// player to announce Xâm (108/1); nobody moves until all have answered (108: 3 announces, 4 declines), then the first
// to announce, else the table's owner, is named to lead (108/3). Relays each play (108/2: who, the cards, who is next)
// and each pass (108/5: who passed, who is next, whether the trick is over; the client reads the fields of
// 108/6 and 108/7 after it, here "no instant win"). The first player out of cards wins: every hand left
// and the money won or lost are shown (50) and each other player pays the winner the stake (52); after an
// announcement the announcer and each other player settle twice the stake, to the announcer if he went out first.
// A player back at the table is told the round as it stands (2200), the offer again if he has not answered it.
package vn.me.engine.net;

import java.io.IOException;

final class XamRound extends TienLenRound {
    static final int ANNOUNCE_SECONDS = 10;
    /** The time the client takes to deal out the cards; an offer before it ends would be closed by the deal. */
    static final int DEAL_MILLIS = 3000;
    private final boolean[] answered;
    private int owner, announcer = -1;

    XamRound(Lobby.Table table) {
        super(table);
        answered = new boolean[table.seats.length];
    }

    @Override
    void start() {
        super.start();
        owner = turn;
        turn = -1; // nobody moves until all have answered the offer
        Packet offer = new Packet(108);
        offer.writeByte2(1);
        offer.writeByte2(ANNOUNCE_SECONDS);
        offer.writeBoolean2(true);
        java.util.Timer timer = new java.util.Timer(true);
        timer.schedule(new java.util.TimerTask() {
            @Override
            public void run() {
                table.broadcast(offer);
                timer.cancel();
            }
        }, DEAL_MILLIS);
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
        if ((sub == 3 || sub == 4) && turn < 0 && !answered[seat]) { // the answer to the offer
            answered[seat] = true;
            if (sub == 3 && announcer < 0) announcer = seat;
            for (int s = 0; s < answered.length; s++) if (plays(s) && !answered[s]) return true;
            turn = announcer >= 0 ? announcer : owner;
            Packet out = packet(3);
            out.writeInt2(id(turn));
            table.broadcast(out);
            return true;
        }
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

    /** Tells a player back at the table how the round stands (2200): the turn time, who played the cards on the table
     *  and those cards, whose turn it is, his hand, then each player (his id, whether he passed this trick), the
     *  seconds of the turn left (the full turn: no turn clock here), the player named to lead after the offer (-1
     *  while it is open) and, while he has not answered the offer, its seconds. */
    @Override
    void resumed(StandInServer.Session player) {
        int seat = table.seatOf(player);
        Packet out = new Packet(2200);
        out.writeByte2(TURN_SECONDS);
        writePlayAndHand(out, seat, turn() < 0 ? -1 : id(turn()));
        out.writeByte2(players());
        for (int other = 0; other < table.seats.length; other++) {
            if (!plays(other)) continue;
            out.writeInt2(id(other));
            out.writeBoolean2(passed[other]);
        }
        out.writeByte2(TURN_SECONDS);
        out.writeInt2(turn() < 0 ? -1 : id(announcer >= 0 ? announcer : owner));
        out.writeBoolean2(turn() < 0 && !answered[seat]);
        if (turn() < 0 && !answered[seat]) out.writeByte2(ANNOUNCE_SECONDS);
        player.send(out);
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

    /** After an announcement, the announcer and each other player settle twice the stake; else as Tiến lên. */
    @Override
    int[] amounts(int winner) {
        if (announcer < 0) return super.amounts(winner);
        int[] amounts = new int[table.seats.length];
        for (int seat = 0; seat < table.seats.length; seat++) {
            if (seat == announcer || !plays(seat)) continue;
            int paid = (winner == announcer ? 2 : -2) * table.stake;
            amounts[seat] -= paid;
            amounts[announcer] += paid;
        }
        return amounts;
    }

    @Override
    void end(int winner) {
        int[] amounts = amounts(winner);
        Packet out = new Packet(50);
        out.writeByte2(Lobby.ROOM);
        out.writeByte2(table.id);
        out.writeInt2(id(winner));
        out.writeByte2(players());
        for (int seat = 0; seat < table.seats.length; seat++) {
            if (!plays(seat)) continue;
            out.writeInt2(id(seat));
            out.writeInt2(amounts[seat]);
            out.writeByte2(hands.get(seat).size());
            for (byte card : hands.get(seat)) out.writeByte2(card);
        }
        table.broadcast(out);
        finish(amounts, table.seats[winner].account.name + " is out of cards first."
                + (announcer < 0 ? "" : " " + table.seats[announcer].account.name + " announced Xâm."));
    }

    private Packet packet(int sub) {
        Packet out = new Packet(108);
        out.writeByte2(sub);
        out.writeByte2(Lobby.ROOM);
        out.writeByte2(table.id);
        return out;
    }
}
