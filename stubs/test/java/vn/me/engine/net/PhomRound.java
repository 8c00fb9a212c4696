// Game server stand-in (test scope): a round of Phỏm (game 13, PhomMsgHandler). Deals nine cards to each
// seat and ten to the first seated player, who fires first (20). In turn each player draws from the deck
// (63) or eats the card just fired (64), and fires a card (21: who fired, who is next, the card, how many
// this player has fired). Laid melds (65) and cards sent onto melds (67: the meld's owner, the card, the whole
// meld it joined) are shown to the table. Once every player has fired four cards
// the round ends: each hand is scored by the ranks of its cards outside the laid melds (51) and each other
// player pays the lowest score the stake (52). The client checks melds and discards; this server does not.
// A player back at the table is told the round as it stands (2200): each player's fired and eaten cards and melds,
// and his hand.
package vn.me.engine.net;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

final class PhomRound extends Round {
    static final int TURN_SECONDS = 20;
    private final List<List<Byte>> hands = new ArrayList<List<Byte>>();
    private final List<List<Byte>> laid = new ArrayList<List<Byte>>();
    /** The cards each seat has fired and still lies in front of it, and those it has eaten. */
    private final List<List<Byte>> firedCards = new ArrayList<List<Byte>>(), eaten = new ArrayList<List<Byte>>();
    private final int[] fired;
    private List<Integer> deck;
    private int turn, first, drawn = 0, firer = -1;
    private byte lastFired = -1;

    PhomRound(Lobby.Table table) {
        super(table);
        fired = new int[table.seats.length];
    }

    @Override
    void start() {
        deck = deck();
        turn = -1;
        for (int seat = 0; seat < table.seats.length; seat++) {
            hands.add(new ArrayList<Byte>());
            laid.add(new ArrayList<Byte>());
            firedCards.add(new ArrayList<Byte>());
            eaten.add(new ArrayList<Byte>());
            if (table.seats[seat] == null) continue;
            if (turn < 0) turn = first = seat;
            for (int i = seat == turn ? 10 : 9; i > 0; i--) hands.get(seat).add(draw());
        }
        drawn = 1; // the first player holds ten cards and fires at once
        for (int seat = 0; seat < table.seats.length; seat++) {
            if (table.seats[seat] == null) continue;
            Packet out = packet(20);
            out.writeByte2(TURN_SECONDS);
            out.writeInt2(id(turn));
            out.writeInt2(id(turn));
            for (byte card : hands.get(seat)) out.writeByte2(card);
            table.seats[seat].send(out);
        }
    }

    @Override
    boolean handle(StandInServer.Session session, Packet in) throws IOException {
        int seat = table.seatOf(session);
        if (in.type == 68) return true; // the client tells the melds it keeps in hand: nothing to answer
        if (in.type != 21 && in.type != 63 && in.type != 64 && in.type != 65 && in.type != 67 || seat < 0) return false;
        in.readByte();
        in.readByte();
        if (seat != turn) return true;
        switch (in.type) {
            case 63: { // draw from the deck
                if (drawn > 0 || deck.isEmpty()) return true;
                byte card = draw();
                hands.get(seat).add(card);
                drawn = 1;
                Packet out = packet(63);
                out.writeInt2(session.account.id);
                out.writeByte2(card);
                table.broadcast(out);
                return true;
            }
            case 64: { // eat the card just fired
                if (drawn > 0 || lastFired < 0) return true;
                hands.get(seat).add(lastFired);
                eaten.get(seat).add(lastFired);
                for (List<Byte> pile : firedCards) pile.remove((Byte) lastFired);
                drawn = 1;
                Packet out = packet(64);
                out.writeInt2(session.account.id);
                table.broadcast(out);
                return true;
            }
            case 65: { // lay melds: a count, then each meld's cards closed by -1
                Packet out = packet(65);
                List<Byte> meld = new ArrayList<Byte>();
                for (int melds = in.readByte(); melds > 0; ) {
                    byte card = in.readByte();
                    out.writeByte2(card);
                    if (card >= 0) {
                        meld.add(card);
                        laid.get(seat).add(card);
                        continue;
                    }
                    melds--;
                    melds(seat).add(meld);
                    meld = new ArrayList<Byte>();
                }
                table.broadcast(out);
                return true;
            }
            case 67: { // send the free cards: those that extend another player's laid meld go onto it
                boolean sent = false;
                try {
                    while (true) {
                        Byte card = in.readByte();
                        for (int owner = 0; owner < table.seats.length && hands.get(seat).contains(card); owner++) {
                            if (owner == seat || table.seats[owner] == null) continue;
                            for (List<Byte> meld : melds(owner)) {
                                if (!extend(meld, card)) continue;
                                hands.get(seat).remove(card);
                                Packet out = packet(67);
                                out.writeInt2(id(owner));
                                out.writeByte2(card);
                                for (byte each : meld) out.writeByte2(each); // the whole meld it joined
                                table.broadcast(out);
                                sent = true;
                                break;
                            }
                        }
                    }
                } catch (IOException end) {
                    if (!sent) table.broadcast(packet(67)); // none fits
                }
                return true;
            }
            default: { // fire a card
                Byte card = in.readByte();
                if (drawn == 0 || !hands.get(seat).remove(card)) return true;
                fired[seat]++;
                firedCards.get(seat).add(card);
                lastFired = card;
                firer = seat;
                drawn = 0;
                turn = next(seat);
                Packet out = packet(21);
                out.writeInt2(session.account.id);
                out.writeInt2(id(turn));
                out.writeByte2(card);
                out.writeByte2(fired[seat]);
                table.broadcast(out);
                if (fired[turn] == 4) end();
                return true;
            }
        }
    }

    /** Tells a player who sits down mid-round how it stands (62): the turn time, whose turn it is, who fired first,
     *  then each player's fired cards and eaten cards. He watches, and is dealt into the next round. */
    @Override
    void watched(StandInServer.Session watcher) {
        Packet out = packet(62);
        out.writeByte2(TURN_SECONDS);
        out.writeInt2(id(turn));
        out.writeInt2(id(first));
        for (int seat = 0; seat < table.seats.length; seat++) if (plays(seat)) piles(out, seat);
        watcher.send(out);
    }

    /** A player's id, the cards he has fired that still lie in front of him, and those he has eaten (62, 2200). */
    private void piles(Packet out, int seat) {
        out.writeInt2(id(seat));
        out.writeByte2(firedCards.get(seat).size());
        for (byte card : firedCards.get(seat)) out.writeByte2(card);
        out.writeByte2(eaten.get(seat).size());
        for (byte card : eaten.get(seat)) out.writeByte2(card);
    }

    /** Tells a player back at the table how the round stands (2200): the turn time, whose turn it is, who fired the
     *  last card, who fired first, that card, then each player's fired cards, eaten cards and laid melds (each with 1:
     *  laid), his hand but the cards he laid (the client adds those from his melds) and the seconds of the turn left
     *  (the full turn: no turn clock here). */
    @Override
    void resumed(StandInServer.Session player) {
        Packet out = new Packet(2200);
        out.writeByte2(TURN_SECONDS);
        out.writeInt2(id(turn));
        out.writeInt2(firer < 0 ? -1 : id(firer));
        out.writeInt2(id(first));
        out.writeInt2(lastFired);
        out.writeByte2(players());
        for (int seat = 0; seat < table.seats.length; seat++) {
            if (!plays(seat)) continue;
            piles(out, seat);
            out.writeByte2(melds(seat).size());
            for (List<Byte> meld : melds(seat)) {
                out.writeByte2(meld.size());
                for (byte card : meld) out.writeByte2(card);
                out.writeByte2(1);
            }
        }
        int seat = table.seatOf(player);
        List<Byte> hand = new ArrayList<Byte>(hands.get(seat));
        hand.removeAll(laid.get(seat));
        out.writeByte2(hand.size());
        for (byte card : hand) out.writeByte2(card);
        out.writeInt2(TURN_SECONDS);
        player.send(out);
    }

    /** Every hand is scored; the lowest score takes the stake from each other player. */
    private void end() {
        int[] scores = new int[table.seats.length];
        int winner = -1;
        for (int seat = 0; seat < table.seats.length; seat++) {
            if (!plays(seat)) continue;
            for (byte card : hands.get(seat)) if (!laid.get(seat).contains(card)) scores[seat] += card / 4 + 1;
            if (winner < 0 || scores[seat] < scores[winner]) winner = seat;
        }
        int[] amounts = new int[table.seats.length];
        for (int seat = 0; seat < table.seats.length; seat++) {
            if (!plays(seat)) continue;
            Packet out = packet(51);
            out.writeInt2(id(seat));
            out.writeInt2(scores[seat]);
            out.writeInt2(seat == winner ? 1 : 0);
            out.writeByte2(hands.get(seat).size());
            for (byte card : hands.get(seat)) out.writeByte2(card);
            table.broadcast(out);
            if (seat == winner) continue;
            amounts[seat] = -table.stake;
            amounts[winner] += table.stake;
        }
        finish(amounts, table.seats[winner].account.name + " has the fewest points.");
    }

    private final List<List<List<Byte>>> melds = new ArrayList<List<List<Byte>>>();

    /** The melds a seat has laid. */
    private List<List<Byte>> melds(int seat) {
        while (melds.size() <= seat) melds.add(new ArrayList<List<Byte>>());
        return melds.get(seat);
    }

    /** Adds the card to the meld where it extends it: a fourth card of a set, or the next card at either end of a run. */
    private static boolean extend(List<Byte> meld, byte card) {
        byte low = meld.get(0), high = meld.get(0);
        for (byte c : meld) {
            low = c < low ? c : low;
            high = c > high ? c : high;
        }
        boolean set = low / 4 == high / 4;
        if (set ? card / 4 == low / 4 : card % 4 == low % 4 && (card / 4 == low / 4 - 1 || card / 4 == high / 4 + 1)) {
            meld.add(card);
            return true;
        }
        return false;
    }

    private byte draw() {
        return (byte) (int) deck.remove(deck.size() - 1);
    }

    /** The next player of the round after this seat. */
    private int next(int seat) {
        for (int i = 1; i <= table.seats.length; i++) {
            int other = (seat + i) % table.seats.length;
            if (plays(other)) return other;
        }
        return seat;
    }

    private int id(int seat) {
        return table.seats[seat].account.id;
    }

    private Packet packet(int command) {
        Packet out = new Packet(command);
        out.writeByte2(Lobby.ROOM);
        out.writeByte2(table.id);
        return out;
    }
}
