// Game server stand-in (test scope): a short round of Xì tố (game 6). Each player is dealt two hole cards (82/38)
// and picks one to turn up (82/43); once all have picked, the turned-up cards are told (82/43) and each player in
// turn is asked to act (82/37: check, call, fold); each action is told to the table (82/action). After one action
// each (or a fold) the hands are shown (82/34): the player left in with the highest card takes one stake from each
// other player (52).
package vn.me.engine.net;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

final class XiToRound extends Round {
    private static final int TURN_SECONDS = 20;
    private static final String[] ACTIONS = {"", "Bet", "Raise", "Call", "Check", "Fold", "All in"};
    private final byte[][] hands;
    private final byte[] shown;
    private final boolean[] folded;
    private final List<Integer> order = new ArrayList<Integer>();
    private int turn = -1;

    XiToRound(Lobby.Table table) {
        super(table);
        hands = new byte[table.seats.length][];
        shown = new byte[table.seats.length];
        folded = new boolean[table.seats.length];
    }

    @Override
    void start() {
        deal(hands, 2, order);
        for (int seat = 0; seat < table.seats.length; seat++) {
            if (hands[seat] == null) continue;
            shown[seat] = -1;
            Packet out = PokerRound.sub(table, 38);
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
        if (action == 43 && turn < 0) { // the hole card this player turns up
            byte card = in.readByte();
            if (card == hands[seat][0] || card == hands[seat][1]) shown[seat] = card;
            for (int s : order) if (shown[s] < 0) return true;
            Packet out = new Packet(82);
            out.writeByte2(43);
            for (int s : order) {
                out.writeInt2(table.seats[s].account.id);
                out.writeByte2(shown[s]);
            }
            table.broadcast(out);
            turn = 0;
            ask();
            return true;
        }
        if (action < 1 || action > 6 || turn < 0 || seat != order.get(turn)) return true;
        Packet out = PokerRound.sub(table, action);
        out.writeInt2(session.account.id);
        out.writeString(ACTIONS[action]);
        out.writeInt2(0);
        out.writeInt2((int) session.account.money);
        table.broadcast(out);
        if (action == 5) folded[seat] = true;
        int left = 0;
        for (int s : order) if (!folded[s]) left++;
        if (++turn < order.size() && left > 1) ask();
        else end();
        return true;
    }

    private void ask() {
        Packet ask = PokerRound.sub(table, 37);
        ask.writeInt2(table.seats[order.get(turn)].account.id);
        Handlers.putLong(ask, table.stake);
        ask.writeByte2(TURN_SECONDS);
        for (int choice : new int[] {1, 3}) ask.writeByte2(choice);
        table.broadcast(ask);
    }

    private void end() {
        int winner = -1;
        for (int seat : order) if (!folded[seat] && (winner < 0 || PokerRound.high(hands[seat]) > PokerRound.high(hands[winner]))) winner = seat;
        int[] amounts = new int[table.seats.length];
        for (int seat : order) {
            if (seat == winner) continue;
            amounts[seat] = -table.stake;
            amounts[winner] += table.stake;
        }
        Packet out = PokerRound.sub(table, 34);
        out.writeInt2(table.seats[winner].account.id);
        for (int seat : order) {
            out.writeInt2(table.seats[seat].account.id);
            out.writeInt2(Math.max(0, amounts[seat]));
            out.writeByte2(2);
            for (byte card : hands[seat]) out.writeByte2(card);
            out.writeByte2(0);
            out.writeString("High card");
        }
        table.broadcast(out);
        finish(amounts, "Xi to round over.");
    }
}
