// Game server stand-in (test scope): a round of Mậu binh (game 16). Deals 13 cards to each seat (47/20; the server's 47 starts with its sub-command, the client's with room and table),
// arranges a hand on request (47/25: by hand type, the strongest five at the back, the strongest five of the rest in
// the middle, the last three in front), takes each arranged hand (47/30, told to the table), and once every seat has
// sent one compares the three rows of each pair of players by hand type with the Mậu binh table's own evaluator
// (BinhScreen.compareHands; rows that don't go up from front to back lose all three) (47/40), ends (47/50) and settles one stake per row won (52; the results carried the money, so 52 changes no one's shown money again).
// A player back at the table after his connection dropped is told the round as it stands (2200).
package vn.me.engine.net;

import com.badlogic.gdx.utils.Array;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import vn.quaratra.game.screen.Card;

final class BinhRound extends Round {
    private static final int TURN_SECONDS = 60;
    private final byte[][] hands;
    private final byte[][] arranged;

    BinhRound(Lobby.Table table) {
        super(table);
        hands = new byte[table.seats.length][];
        arranged = new byte[table.seats.length][];
    }

    @Override
    void start() {
        List<Integer> deck = deck();
        int next = 0;
        for (int seat = 0; seat < table.seats.length; seat++) {
            if (table.seats[seat] == null) continue;
            hands[seat] = new byte[13];
            for (int i = 0; i < 13; i++) hands[seat][i] = (byte) (int) deck.get(next++);
            Packet out = packet(20);
            out.writeByte2(Lobby.ROOM);
            out.writeByte2(table.id);
            out.writeByte2(TURN_SECONDS);
            for (byte card : hands[seat]) out.writeByte2(card);
            out.writeByte2(-1); // no special hand
            table.seats[seat].send(out);
        }
    }

    @Override
    boolean handle(StandInServer.Session session, Packet in) throws IOException {
        int seat = table.seatOf(session);
        if (in.type != 47 || seat < 0 || hands[seat] == null) return false;
        in.readByte();
        in.readByte();
        switch (in.readByte()) {
            case 25: { // arrange my hand: front 3, middle 5, back 5
                Packet out = packet(25);
                for (byte card : arrange(hands[seat])) out.writeByte2(card);
                session.send(out);
                return true;
            }
            case 30: { // my arranged hand
                byte[] cards = new byte[13];
                for (int i = 0; i < 13; i++) cards[i] = in.readByte();
                arranged[seat] = cards;
                Packet out = packet(30);
                out.writeInt2(session.account.id);
                table.broadcast(out);
                for (int s = 0; s < hands.length; s++) if (hands[s] != null && arranged[s] == null) return true;
                end();
                return true;
            }
            default:
                return true;
        }
    }

    /** Tells a player back at the table how the round stands (2200): 0 while he arranges his hand, 1 once he sent it;
     *  his thirteen cards (in order as dealt, or as he arranged them); the seconds to arrange and those left (all of
     *  them: no clock here); -1, no special hand. */
    @Override
    void resumed(StandInServer.Session player) {
        int seat = table.seatOf(player);
        byte[] cards = arranged[seat] == null ? hands[seat].clone() : arranged[seat];
        if (arranged[seat] == null) Arrays.sort(cards); // in order, as the deal's hand shows
        Packet out = new Packet(2200);
        out.writeByte2(arranged[seat] == null ? 0 : 1);
        for (byte card : cards) out.writeByte2(card);
        out.writeByte2(TURN_SECONDS);
        out.writeByte2(TURN_SECONDS);
        out.writeByte2(-1);
        player.send(out);
    }

    /** The results: for each player, every other player's cards and money, the rows he won, and each row as the player fared against him. */
    private void end() {
        int[] amounts = new int[table.seats.length];
        for (int me = 0; me < hands.length; me++) {
            if (hands[me] == null) continue;
            Packet out = packet(40);
            Packet others = new Packet(47);
            int total = 0;
            for (int other = 0; other < hands.length; other++) {
                if (other == me || hands[other] == null) continue;
                int[] rows = new int[3];
                int sum = 0;
                boolean mine = inOrder(arranged[me]), theirs = inOrder(arranged[other]);
                for (int row = 0; row < 3; row++) {
                    rows[row] = mine && theirs ? compare(row(arranged[me], row), row(arranged[other], row)) : mine ? -1 : theirs ? 1 : 0;
                    sum += rows[row];
                }
                total -= sum;
                others.writeInt2(table.seats[other].account.id);
                others.writeInt2(sum * table.stake);
                others.writeInt2(sum);
                for (byte card : arranged[other]) others.writeByte2(card);
                others.writeByte2(-1); // an ordinary hand
                others.writeByte2(0);
                for (int row : rows) others.writeByte2(-row); // as the client reads a row: his result against me
                others.writeByte2(0);
                others.writeByte2(sum);
            }
            amounts[me] = total * table.stake;
            out.writeInt2(table.seats[me].account.id);
            out.writeInt2(amounts[me]);
            out.writeInt2(total);
            out.writeByte2(-1);
            byte[] rest = others.toByteArray();
            for (int i = 2; i < rest.length; i++) out.writeByte2(rest[i]); // the entries, less the command that opens a packet
            table.seats[me].send(out);
        }
        table.broadcast(packet(50));
        shown = true; // the results (40) carried each player's money, which the client applies
        finish(amounts, "Mau binh round over.");
    }

    /** The hand arranged by the table's own hand types: the strongest five cards at the back, the strongest five of the
     *  other eight in the middle, the last three in front, so that each row is at least as strong as the one before. */
    static byte[] arrange(byte[] hand) {
        hand = hand.clone();
        Arrays.sort(hand); // each row in order, as the rows below take the cards
        byte[] back = strongest(hand, BinhRound::compare), rest = without(hand, back), middle = strongest(rest, BinhRound::compare), front = without(rest, middle);
        byte[] cards = Arrays.copyOf(front, 13);
        System.arraycopy(middle, 0, cards, 3, 5);
        System.arraycopy(back, 0, cards, 8, 5);
        return cards;
    }

    /** The strongest five of the cards, by this comparison (as compare's: 1 when the second is stronger). */
    static byte[] strongest(byte[] cards, java.util.function.ToIntBiFunction<byte[], byte[]> compare) {
        byte[] best = null;
        for (int set = 0; set < 1 << cards.length; set++) {
            if (Integer.bitCount(set) != 5) continue;
            byte[] five = new byte[5];
            for (int i = 0, n = 0; i < cards.length; i++) if ((set & 1 << i) != 0) five[n++] = cards[i];
            if (best == null || compare.applyAsInt(best, five) == 1) best = five;
        }
        return best;
    }

    private static byte[] without(byte[] cards, byte[] taken) {
        byte[] rest = new byte[cards.length - taken.length];
        int n = 0;
        for (byte card : cards) if (Arrays.binarySearch(taken, card) < 0) rest[n++] = card;
        return rest;
    }

    /** A row's cards: 0 = front (cards 0-2), 1 = middle (3-7), 2 = back (8-12). */
    static byte[] row(byte[] cards, int row) {
        return Arrays.copyOfRange(cards, row == 0 ? 0 : row == 1 ? 3 : 8, row == 0 ? 3 : row == 1 ? 8 : 13);
    }

    /** Whether the rows go up from front to back, by the table's own check. */
    static boolean inOrder(byte[] cards) {
        int front = compare(row(cards, 0), row(cards, 1)), middle = compare(row(cards, 1), row(cards, 2));
        return front >= 0 && front <= 1 && middle >= 0 && middle <= 1;
    }

    /** The Mậu binh table's comparison of two rows: 1 when the second is stronger, 0 on a tie, -1 when the first
     *  is, 1989 when they can't be compared. */
    static int compare(byte[] first, byte[] second) {
        try {
            java.lang.reflect.Method compare = vn.quaratra.binh.screen.BinhScreen.class.getDeclaredMethod("compareHands", Array.class, Array.class);
            compare.setAccessible(true);
            return (Integer) compare.invoke(null, cards(first), cards(second));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Array<Card> cards(byte[] values) {
        Array<Card> cards = new Array<Card>();
        for (byte value : values) cards.add(new Card(value, 1));
        return cards;
    }

    private Packet packet(int sub) {
        Packet out = new Packet(47);
        out.writeByte2(sub);
        return out;
    }
}
