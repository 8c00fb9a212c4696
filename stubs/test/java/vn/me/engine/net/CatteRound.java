// Game server stand-in (test scope): a round of Catte (game 24, CatteMessageHandler). Deals six cards to each
// seat (109/2) and plays five tricks: the first seated player leads, each player in turn plays a card face up
// (109/3) or folds one face down (109/4), and whoever is to move is named (109/7). The highest card played
// face up in the suit led takes the trick (the ace high, the two low) and leads the next one (109/11, the
// trick number). A player who played no card face up in the first four tricks is out: when the fifth trick begins
// the players still in are named (109/8), and only they play it. Then their last cards are shown (109/9): the
// highest of the suit of the fifth trick's taker's last card wins, and each other player pays the winner the stake (52).
// A player back at the table is told the round as it stands (2200): his cards and this trick's.
package vn.me.engine.net;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

final class CatteRound extends Round {
    static final int TURN_SECONDS = 20;
    private final List<List<Byte>> hands = new ArrayList<List<Byte>>();
    private final byte[] played;
    /** Whether the seat has played a card face up: in the fifth trick, whether it is still in. */
    private final boolean[] up;
    private int turn, leader, trick = 1, best = -1;
    /** This trick's cards in the order played: the seat and the card, -1 for one folded (face down). */
    private final List<int[]> moved = new ArrayList<int[]>();

    CatteRound(Lobby.Table table) {
        super(table);
        played = new byte[table.seats.length];
        up = new boolean[table.seats.length];
    }

    @Override
    void start() {
        List<Integer> deck = deck();
        int next = 0;
        leader = -1;
        for (int seat = 0; seat < table.seats.length; seat++) {
            List<Byte> hand = new ArrayList<Byte>();
            hands.add(hand);
            if (table.seats[seat] == null) continue;
            if (leader < 0) leader = seat;
            Packet out = packet(2);
            out.writeInt2(table.seats[seat].account.id);
            for (int i = 0; i < 6; i++) {
                hand.add((byte) (int) deck.get(next++));
                out.writeByte2(hand.get(i));
            }
            table.seats[seat].send(out);
        }
        turn(leader);
    }

    /** The client's 109: room, table, 3 (face up) or 4 (folded), the card. */
    @Override
    boolean handle(StandInServer.Session session, Packet in) throws IOException {
        int seat = table.seatOf(session);
        if (in.type != 109 || seat < 0) return false;
        in.readByte();
        in.readByte();
        byte action = in.readByte();
        byte card = in.readByte();
        if (seat != turn || !hands.get(seat).remove((Byte) card)) return true;
        Packet out = packet(action == 3 ? 3 : 4);
        out.writeInt2(session.account.id);
        out.writeByte2(card);
        table.broadcast(out);
        played[seat] = card;
        up[seat] |= action == 3;
        moved.add(new int[] {seat, action == 3 ? card : -1});
        if (action == 3 && (best < 0 || card % 4 == played[best] % 4 && (card / 4 + 1) % 13 > (played[best] / 4 + 1) % 13)) {
            best = seat;
        }
        int next = next(seat);
        if (next != leader) {
            turn(next);
        } else if (trick == 5) {
            end(best < 0 ? leader : best);
        } else { // the trick is over: its taker leads the next
            trick++;
            leader = best < 0 ? leader : best;
            best = -1;
            moved.clear();
            Packet phase = packet(11);
            phase.writeInt2(trick);
            table.broadcast(phase);
            if (trick == 5) { // the players still in
                Packet still = packet(8);
                List<Integer> stillIn = in();
                still.writeInt2(stillIn.size());
                for (int other : stillIn) still.writeInt2(table.seats[other].account.id);
                table.broadcast(still);
            }
            turn(leader);
        }
        return true;
    }

    /** Tells a player back at the table how the round stands (2200): the turn time, whose turn it is, his cards, each
     *  player and whether he is still in, this trick's cards (the player, the card or -1 folded), the seconds of the
     *  turn gone (0: no turn clock here) and the trick. */
    @Override
    void resumed(StandInServer.Session player) {
        Packet out = new Packet(2200);
        out.writeInt2(TURN_SECONDS);
        out.writeInt2(table.seats[turn].account.id);
        List<Byte> hand = hands.get(table.seatOf(player));
        out.writeInt2(hand.size());
        for (byte card : hand) out.writeByte2(card);
        out.writeInt2(players());
        for (int seat = 0; seat < table.seats.length; seat++) {
            if (!plays(seat)) continue;
            out.writeInt2(table.seats[seat].account.id);
            out.writeBoolean2(trick < 5 || up[seat]);
        }
        out.writeInt2(moved.size());
        for (int[] move : moved) {
            out.writeInt2(table.seats[move[0]].account.id);
            out.writeByte2(move[1]);
        }
        out.writeInt2(0);
        out.writeByte2(trick);
        player.send(out);
    }

    private void turn(int seat) {
        turn = seat;
        Packet out = packet(7);
        out.writeInt2(table.seats[seat].account.id);
        out.writeInt2(TURN_SECONDS);
        table.broadcast(out);
    }

    /** The taker of the fifth trick shows its last card first: the highest last card of that suit wins. */
    private void end(int taker) {
        int winner = taker;
        List<Integer> stillIn = in();
        for (int seat : stillIn) {
            byte card = hands.get(seat).get(0), top = hands.get(winner).get(0);
            if (card % 4 == top % 4 && (card / 4 + 1) % 13 > (top / 4 + 1) % 13) winner = seat;
        }
        Packet out = packet(9);
        out.writeInt2(table.seats[winner].account.id);
        out.writeInt2(stillIn.size());
        for (int seat : stillIn) {
            out.writeInt2(table.seats[seat].account.id);
            out.writeByte2(hands.get(seat).get(0));
        }
        int[] amounts = new int[table.seats.length];
        for (int seat = 0; seat < table.seats.length; seat++) {
            if (!plays(seat) || seat == winner) continue;
            amounts[seat] = -table.stake;
            amounts[winner] += table.stake;
        }
        table.broadcast(out);
        finish(amounts, table.seats[winner].account.name + " shows the highest last card.");
    }

    /** The next player of the round after this seat, in the fifth trick the next still in. */
    private int next(int seat) {
        for (int i = 1; i <= table.seats.length; i++) {
            int other = (seat + i) % table.seats.length;
            if (plays(other) && (trick < 5 || up[other])) return other;
        }
        return seat;
    }

    /** The seats still in: those that played a card face up in the first four tricks. */
    private List<Integer> in() {
        List<Integer> seats = new ArrayList<Integer>();
        for (int seat = 0; seat < table.seats.length; seat++) if (table.seats[seat] != null && up[seat]) seats.add(seat);
        return seats;
    }

    private Packet packet(int sub) {
        Packet out = new Packet(109);
        out.writeByte2(sub);
        out.writeByte2(Lobby.ROOM);
        out.writeByte2(table.id);
        return out;
    }
}
