// Game server stand-in (test scope): a round of Tiến lên (games 3, 12 and the two-seat 22, TienLenMsgHandler).
// Deals 13 cards to each seat with the turn time and the table's owner (the first seat taken) to lead (20), relays each
// play to the table naming who moves next (21; 107/2 for game 22), and each pass (49: who passed, who is
// next, and whether the trick is over; 107/3 for game 22). When everyone else has passed, the last player
// leads a new trick. The first player out of cards wins (51), the cards left in the others' hands are shown
// (50) and each of them pays the winner the stake (52). The client checks the plays; this server does not.
package vn.me.engine.net;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class TienLenRound extends Round {
    static final int TURN_SECONDS = 20;
    final List<List<Byte>> hands = new ArrayList<List<Byte>>();
    final boolean[] passed;
    int turn;
    /** The seat whose play is on the table, -1 when a trick is to be led, and that play. */
    int last = -1;
    byte[] onTable = {};

    TienLenRound(Lobby.Table table) {
        super(table);
        passed = new boolean[table.seats.length];
    }

    /** The cards each player is dealt. */
    int handSize() {
        return 13;
    }

    @Override
    void start() {
        List<Integer> deck = deck();
        int next = 0;
        turn = -1;
        for (int seat = 0; seat < table.seats.length; seat++) {
            List<Byte> hand = new ArrayList<Byte>();
            if (table.seats[seat] != null) {
                if (turn < 0) turn = seat; // the table's owner leads
                for (int i = 0; i < handSize(); i++) hand.add((byte) (int) deck.get(next++));
            }
            hands.add(hand);
        }
        for (int seat = 0; seat < table.seats.length; seat++) {
            if (table.seats[seat] == null) continue;
            Packet out = new Packet(20);
            out.writeByte2(Lobby.ROOM);
            out.writeByte2(table.id);
            out.writeByte2(TURN_SECONDS);
            for (byte card : hands.get(seat)) out.writeByte2(card);
            out.writeInt2(id(turn));
            table.seats[seat].send(out);
        }
    }

    @Override
    boolean handle(StandInServer.Session session, Packet in) throws IOException {
        int seat = table.seatOf(session);
        if (in.type != 21 && in.type != 49 && in.type != 107 || seat < 0) return false;
        in.readByte();
        in.readByte();
        boolean play = in.type == 21;
        if (in.type == 107) { // game 22: int 2 then the cards of a play, or byte 3 for a pass
            play = in.readByte() == 0;
            if (play) for (int i = 0; i < 3; i++) in.readByte();
        }
        if (seat == turn && play) {
            byte[] cards = new byte[in.readInt()];
            for (int i = 0; i < cards.length; i++) cards[i] = in.readByte();
            play(seat, cards);
        } else if (seat == turn) {
            pass(seat);
        }
        return true;
    }

    void play(int seat, byte[] cards) {
        for (byte card : cards) hands.get(seat).remove((Byte) card);
        last = seat;
        onTable = cards;
        turn = next(seat);
        if (turn < 0) { // the others have passed: the player leads again
            turn = seat;
            Arrays.fill(passed, false);
        }
        boolean out = hands.get(seat).isEmpty();
        sendPlay(seat, cards, out ? -1 : id(turn));
        if (out) end(seat);
    }

    void pass(int seat) {
        passed[seat] = true;
        int next = next(seat);
        boolean trickOver = last >= 0 && (next < 0 || next == last);
        if (trickOver) { // everyone else has passed: the last player leads a new trick
            next = last;
            Arrays.fill(passed, false);
            last = -1;
        }
        turn = next < 0 ? seat : next;
        sendPass(seat, trickOver);
    }

    /** Tells a player back at the table how the round stands (2200): the turn time, who played the cards on the table
     *  and those cards, whose turn it is, his hand, then each seat of the game (the player or -1; the place he finished
     *  in, -1 while he plays; whether he passed this trick) and the seconds of the turn left, which the turn's bar
     *  takes (all of them: no turn clock here). */
    @Override
    void resumed(StandInServer.Session player) {
        Packet out = new Packet(2200);
        out.writeInt2(TURN_SECONDS);
        writePlayAndHand(out, table.seatOf(player), id(turn));
        for (int seat = 0; seat < Lobby.capacity(table.game); seat++) {
            out.writeInt2(plays(seat) ? id(seat) : -1);
            if (!plays(seat)) continue;
            out.writeByte2(-1);
            out.writeBoolean2(passed[seat]);
        }
        out.writeInt2(TURN_SECONDS);
        player.send(out);
    }

    /** For the 2200 (here and Xâm's): who played the cards on the table (when a trick is to be led, the one who leads
     *  it, the id given, with no cards) and those cards, whose turn it is and the seat's hand, in order as the client
     *  lays a hand out. */
    void writePlayAndHand(Packet out, int seat, int next) {
        out.writeInt2(last < 0 ? next : id(last));
        out.writeByte2(last < 0 ? 0 : onTable.length);
        for (int i = 0; last >= 0 && i < onTable.length; i++) out.writeByte2(onTable[i]);
        out.writeInt2(next);
        out.writeByte2(hands.get(seat).size());
        for (byte card : new java.util.TreeSet<Byte>(hands.get(seat))) out.writeByte2(card);
    }

    void sendPlay(int seat, byte[] cards, int next) {
        Packet out = packet(21, 2);
        out.writeInt2(id(seat));
        out.writeByte2(cards.length);
        for (byte card : cards) out.writeByte2(card);
        out.writeInt2(next);
        table.broadcast(out);
    }

    void sendPass(int seat, boolean trickOver) {
        Packet out = packet(49, 3);
        out.writeInt2(id(seat));
        out.writeInt2(id(turn));
        if (table.game != 22) out.writeBoolean2(trickOver);
        table.broadcast(out);
    }

    /** The winner is out (51, first place); the others show the cards they hold (50) and pay the stake. */
    void end(int winner) {
        Packet out = new Packet(51);
        out.writeByte2(Lobby.ROOM);
        out.writeByte2(table.id);
        out.writeInt2(id(winner));
        out.writeByte2(0);
        if (table.game != 22) out.writeInt2(0);
        out.writeInt2(0);
        table.broadcast(out);
        int[] amounts = amounts(winner);
        for (int seat = 0; seat < table.seats.length; seat++) {
            if (seat == winner || !plays(seat)) continue;
            Packet left = new Packet(50);
            left.writeByte2(Lobby.ROOM);
            left.writeByte2(table.id);
            left.writeInt2(id(seat));
            left.writeByte2(hands.get(seat).size());
            for (byte card : hands.get(seat)) left.writeByte2(card);
            table.broadcast(left);
        }
        finish(amounts, table.seats[winner].account.name + " is out of cards first.");
    }

    /** Each other seated player pays the winner the stake. */
    int[] amounts(int winner) {
        int[] amounts = new int[table.seats.length];
        for (int seat = 0; seat < table.seats.length; seat++) {
            if (seat == winner || !plays(seat)) continue;
            amounts[seat] = -table.stake;
            amounts[winner] += table.stake;
        }
        return amounts;
    }

    /** The next seat after this one that holds cards and has not passed this trick, or -1. */
    private int next(int seat) {
        for (int i = 1; i < table.seats.length; i++) {
            int other = (seat + i) % table.seats.length;
            if (table.seats[other] != null && !hands.get(other).isEmpty() && !passed[other]) return other;
        }
        return -1;
    }

    int id(int seat) {
        return table.seats[seat] == null ? -1 : table.seats[seat].account.id;
    }

    int turn() {
        return turn;
    }

    /** A table packet: the command, or for game 22 command 107 with the sub-command; then room and table. */
    private Packet packet(int command, int sub) {
        Packet out = new Packet(table.game == 22 ? 107 : command);
        if (table.game == 22) out.writeByte2(sub);
        out.writeByte2(Lobby.ROOM);
        out.writeByte2(table.id);
        return out;
    }
}
