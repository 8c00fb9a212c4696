// Game server stand-in (test scope): a short round of Poker (game 4). The owner is the dealer and small blind,
// the next player the big blind; each gets two hole cards (82/38, naming the first to act). Each player in
// turn is asked to act (82/37: check, call, raise, fold); each action is told to the table (82/action). After
// one action each (or a fold) the hands are shown (82/34): the player left in with the highest card takes the
// blinds (52).
package vn.me.engine.net;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

final class PokerRound extends Round {
    private static final int TURN_SECONDS = 20;
    private static final String[] ACTIONS = {"", "Bet", "Raise", "Call", "Check", "Fold", "All in"};
    private final byte[][] hands;
    private final boolean[] folded;
    private final List<Integer> order = new ArrayList<Integer>();
    private int turn;

    PokerRound(Lobby.Table table) {
        super(table);
        hands = new byte[table.seats.length][];
        folded = new boolean[table.seats.length];
    }

    @Override
    void start() {
        int owner = deal(hands, 2, order);
        StandInServer.Account small = table.seats[owner].account, big = table.seats[order.get(0)].account;
        for (int seat = 0; seat < table.seats.length; seat++) {
            if (hands[seat] == null) continue;
            Packet out = sub(table, 38);
            out.writeInt2(small.id); // dealer
            out.writeInt2(big.id);
            out.writeInt2(table.stake);
            out.writeInt2((int) big.money - table.stake);
            out.writeInt2(small.id);
            out.writeInt2(table.stake / 2);
            out.writeInt2((int) small.money - table.stake / 2);
            out.writeInt2(table.seats[order.get(0)].account.id);
            out.writeByte2(TURN_SECONDS);
            for (byte card : hands[seat]) out.writeByte2(card);
            table.seats[seat].send(out);
        }
    }

    @Override
    boolean handle(StandInServer.Session session, Packet in) throws IOException {
        int seat = table.seatOf(session);
        if (in.type != 82 || seat < 0 || hands[seat] == null) return false;
        in.readByte();
        in.readByte();
        byte action = in.readByte();
        if (action < 1 || action > 6 || seat != order.get(turn)) return true;
        Packet out = sub(table, action);
        out.writeInt2(session.account.id);
        out.writeString(ACTIONS[action]);
        table.broadcast(out);
        if (action == 5) folded[seat] = true;
        int left = 0;
        for (int s : order) if (!folded[s]) left++;
        if (++turn < order.size() && left > 1) {
            Packet ask = sub(table, 37);
            ask.writeInt2(table.seats[order.get(turn)].account.id);
            Handlers.putLong(ask, table.stake);
            ask.writeByte2(TURN_SECONDS);
            for (int choice : new int[] {3, 4, 6}) ask.writeByte2(choice);
            table.broadcast(ask);
        } else {
            end();
        }
        return true;
    }

    private void end() {
        int winner = -1;
        for (int seat : order) if (!folded[seat] && (winner < 0 || high(hands[seat]) > high(hands[winner]))) winner = seat;
        int[] amounts = new int[table.seats.length];
        Packet out = sub(table, 34);
        out.writeInt2(table.seats[winner].account.id);
        for (int seat : order) {
            int paid = seat == order.get(0) ? table.stake : table.stake / 2;
            amounts[seat] -= paid;
            amounts[winner] += paid;
        }
        for (int seat : order) {
            out.writeInt2(table.seats[seat].account.id);
            out.writeByte2(1);
            out.writeByte2(0);
            Handlers.putLong(out, Math.max(0, amounts[seat]));
            out.writeByte2(2);
            for (byte card : hands[seat]) out.writeByte2(card);
            out.writeByte2(0);
            out.writeString("High card");
            out.writeByte2(2);
            for (byte card : hands[seat]) out.writeByte2(card);
        }
        table.broadcast(out);
        finish(amounts, "Poker round over.");
    }

    /** The higher hole card, by rank (2 low, A high); Xì tố's round ranks its hands the same way. */
    static int high(byte[] hand) {
        return Math.max(hand[0], hand[1]);
    }

    /** A poker command (82) for this table: the sub-command, then room and table, as both poker tables read it. */
    static Packet sub(Lobby.Table table, int sub) {
        Packet out = new Packet(82);
        out.writeByte2(sub);
        out.writeByte2(Lobby.ROOM);
        out.writeByte2(table.id);
        return out;
    }
}
