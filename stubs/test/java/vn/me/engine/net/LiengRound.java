// Game server stand-in (test scope): a round of Liêng (game 21). Deals three cards to each seat (106/8; a
// player sees only his own), then asks each player in turn, starting after the owner, to act (106/10: follow,
// or raise to twice the stake). It relays each follow or raise (106/2 with the amount), skip (106/14) and fold
// (106/3); after one turn each, or when one player is left, it shows every hand (106/12): the player left in
// with the most points (the last digit of the cards' sum; A counts 1, tens and faces 0) takes one stake from
// each other player (52).
package vn.me.engine.net;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

final class LiengRound extends Round {
    private static final int TURN_SECONDS = 20;
    private final byte[][] hands;
    private final boolean[] folded;
    private final List<Integer> order = new ArrayList<Integer>();
    private int turn;

    LiengRound(Lobby.Table table) {
        super(table);
        hands = new byte[table.seats.length][];
        folded = new boolean[table.seats.length];
    }

    @Override
    void start() {
        int owner = deal(hands, 3, order);
        for (StandInServer.Session player : table.seats) {
            if (player == null) continue;
            Packet out = sub(8);
            out.writeByte2(order.size());
            for (int seat : order) {
                out.writeInt2(table.seats[seat].account.id);
                out.writeString(table.seats[seat].account.name);
                for (byte card : hands[seat]) out.writeByte2(table.seats[seat] == player ? card : -1);
            }
            player.send(out);
        }
        ask();
    }

    /** 106/10: whose turn, the seconds, the choices (2 follow) and the amounts he may raise to. */
    private void ask() {
        Packet out = sub(10);
        out.writeInt2(table.seats[order.get(turn)].account.id);
        out.writeByte2(TURN_SECONDS);
        out.writeByte2(1);
        out.writeByte2(2);
        out.writeByte2(1);
        out.writeInt2(table.stake * 2);
        table.broadcast(out);
    }

    @Override
    boolean handle(StandInServer.Session session, Packet in) throws IOException {
        int seat = table.seatOf(session);
        if (in.type != 106 || seat < 0 || hands[seat] == null) return false;
        in.readByte();
        in.readByte();
        if (seat != order.get(turn)) return true; // not this player's turn
        byte action = in.readByte();
        Packet out = sub(action == 3 || action == 14 ? action : 2);
        out.writeInt2(session.account.id);
        out.writeString(session.account.name);
        if (action == 3) folded[seat] = true;
        else if (action != 14) out.writeInt2(action == 2 ? table.stake : in.readInt());
        table.broadcast(out);
        int left = 0;
        for (int s : order) if (!folded[s]) left++;
        if (++turn < order.size() && left > 1) ask();
        else end();
        return true;
    }

    private void end() {
        int winner = -1;
        for (int seat : order) if (!folded[seat] && (winner < 0 || points(hands[seat]) > points(hands[winner]))) winner = seat;
        Packet out = sub(12);
        out.writeInt2(table.seats[winner].account.id);
        for (int seat : order) {
            out.writeInt2(table.seats[seat].account.id);
            out.writeString(table.seats[seat].account.name);
            for (byte card : hands[seat]) out.writeByte2(card);
        }
        table.broadcast(out);
        int[] amounts = new int[table.seats.length];
        for (int seat : order) {
            if (seat == winner) continue;
            amounts[seat] = -table.stake;
            amounts[winner] += table.stake;
        }
        finish(amounts, "Lieng round over.");
    }

    /** The last digit of the sum: 2..9 their number (rank 0 is a 2), tens and faces 0, A (rank 12) 1. */
    private static int points(byte[] hand) {
        int sum = 0;
        for (byte card : hand) sum += card / 4 < 8 ? card / 4 + 2 : card / 4 == 12 ? 1 : 0;
        return sum % 10;
    }

    private Packet sub(int sub) {
        Packet out = new Packet(106);
        out.writeByte2(sub);
        return out;
    }
}
