// Game server stand-in (test scope): a round of Liêng (game 21). Each player puts the stake in (the chips the client
// moves to the pot at the deal) and is dealt three cards (106/8; a player sees only his own). Then each player in
// turn, starting after the owner, is asked to act (106/10): raise (1, putting in one of the amounts offered) and
// follow (2) where another put in more, else raise and skip (4; the client sends 14); fold and the highest raise
// always. It relays each raise or follow (106/1, 106/2, with what the player put in), fold (106/3) and skip (106/14).
// After a raise the others are asked again, until each player left in has acted and put in as much as the others, or
// one player is left; then every hand is shown (106/12): the player left in with the most points (the last digit of
// the cards' sum; A counts 1, tens and faces 0) takes what the others put in (52). A player back at the table after
// his connection dropped is told the round as it stands (2200).
package vn.me.engine.net;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

final class LiengRound extends Round {
    private static final int TURN_SECONDS = 20;
    private final byte[][] hands;
    private final boolean[] folded, acted;
    /** What each seat put in. */
    private final int[] put;
    private final List<Integer> order = new ArrayList<Integer>();
    private int turn;

    LiengRound(Lobby.Table table) {
        super(table);
        hands = new byte[table.seats.length][];
        folded = new boolean[table.seats.length];
        acted = new boolean[table.seats.length];
        put = new int[table.seats.length];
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
        for (int seat : order) put[seat] = table.stake;
        ask();
    }

    /** 106/10: whose turn, the seconds, the choices (1 raise; 2 follow, or 4 skip) and the amounts a raise may put in
     *  (what following takes and one to four stakes more). */
    private void ask() {
        int call = call(order.get(turn));
        Packet out = sub(10);
        out.writeInt2(table.seats[order.get(turn)].account.id);
        out.writeByte2(TURN_SECONDS);
        out.writeByte2(2);
        out.writeByte2(1);
        out.writeByte2(call > 0 ? 2 : 4);
        out.writeByte2(4);
        for (int stakes = 1; stakes <= 4; stakes++) out.writeInt2(call + stakes * table.stake);
        table.broadcast(out);
    }

    /** Tells a player back at the table how the round stands (2200): that the round is on; 0 (no betting level told,
     *  as 106/11 would); what the players put in (the client draws the pot's chips from it); whose turn it is and its
     *  seconds left (all of them: no clock here); his three cards; that more follows: no bubble, the choices and the
     *  amounts a raise may put in (as 106/10); then each player: his id, money, whether he folded, no bubble, and his
     *  cards (-1 for another's). */
    @Override
    void resumed(StandInServer.Session player) {
        int pot = 0, call = call(order.get(turn));
        for (int seat : order) pot += put[seat];
        Packet out = new Packet(2200);
        out.writeBoolean2(true);
        out.writeByte2(0);
        out.writeInt2(pot);
        out.writeInt2(table.seats[order.get(turn)].account.id);
        out.writeByte2(TURN_SECONDS);
        for (byte card : hands[table.seatOf(player)]) out.writeByte2(card);
        out.writeBoolean2(false);
        out.writeString("");
        out.writeByte2(2);
        out.writeByte2(1);
        out.writeByte2(call > 0 ? 2 : 4);
        out.writeBoolean2(true);
        out.writeByte2(4);
        for (int stakes = 1; stakes <= 4; stakes++) out.writeInt2(call + stakes * table.stake);
        out.writeByte2(order.size());
        for (int seat : order) {
            out.writeInt2(table.seats[seat].account.id);
            Handlers.putLong(out, table.seats[seat].account.money);
            out.writeBoolean2(folded[seat]);
            out.writeString("");
            out.writeByte2(3);
            for (byte card : hands[seat]) out.writeByte2(table.seats[seat] == player ? card : -1);
        }
        player.send(out);
    }

    /** What this seat must put in to have put in as much as the others. */
    private int call(int seat) {
        int most = 0;
        for (int s : order) most = Math.max(most, put[s]);
        return most - put[seat];
    }

    @Override
    boolean handle(StandInServer.Session session, Packet in) throws IOException {
        int seat = table.seatOf(session);
        if (in.type != 106 || seat < 0 || hands[seat] == null) return false;
        in.readByte();
        in.readByte();
        if (seat != order.get(turn)) return true; // not this player's turn
        byte action = in.readByte();
        if (action != 1 && action != 2 && action != 3 && action != 14) return true; // not a move of the round
        int amount = action == 1 ? Math.max(in.readInt(), call(seat) + table.stake) : call(seat);
        Packet out = sub(action);
        out.writeInt2(session.account.id);
        out.writeString(session.account.name);
        if (action == 3) folded[seat] = true;
        else if (action != 14) {
            out.writeInt2(amount);
            put[seat] += amount;
        }
        acted[seat] = true;
        table.broadcast(out);
        int left = 0;
        for (int s : order) if (!folded[s]) left++;
        for (int i = 1; i <= order.size() && left > 1; i++) {
            int next = (turn + i) % order.size();
            if (folded[order.get(next)] || acted[order.get(next)] && call(order.get(next)) == 0) continue;
            turn = next;
            ask();
            return true;
        }
        end();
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
            amounts[seat] -= put[seat];
            amounts[winner] += put[seat];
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
