// Game server stand-in (test scope): a round of Bài cào (game 11) or Cào rùa (game 17). Deals three cards to
// each seat (20; Cào rùa adds whose turn it is), relays the bets (24, before and during the round; Xì dách's
// too) and the cards each player turns up (21), and once every seat has shown its three cards ends with them all
// on the table (50). The score is the last digit of the cards' sum (A counts 1, tens and faces 0). In Bài cào
// each other player plays against the table's owner for his bet (the stake if he set none): the higher score
// takes it, a tie takes nothing; in Cào rùa the highest score takes one stake from each other player (52). A player
// back at the table after his connection dropped is told the round as it stands (2200).
package vn.me.engine.net;

import java.io.IOException;
import java.util.List;

final class BaiCaoRound extends Round {
    private static final int BET_SECONDS = 30;
    private final byte[][] hands;
    private final boolean[] shown;
    /** The cards each seat has turned up so far (21; -1 face down), null before it turned any. */
    private final byte[][] up;

    BaiCaoRound(Lobby.Table table) {
        super(table);
        hands = new byte[table.seats.length][];
        shown = new boolean[table.seats.length];
        up = new byte[table.seats.length][];
    }

    @Override
    void start() {
        List<Integer> deck = deck();
        int next = 0, first = -1;
        for (int seat = 0; seat < table.seats.length; seat++) {
            if (table.seats[seat] == null) continue;
            if (first < 0) first = seat;
            hands[seat] = new byte[] {(byte) (int) deck.get(next++), (byte) (int) deck.get(next++), (byte) (int) deck.get(next++)};
        }
        for (int seat = 0; seat < table.seats.length; seat++) {
            if (hands[seat] == null) continue;
            Packet out = header(20);
            out.writeByte2(BET_SECONDS);
            if (table.game == 17) out.writeInt2(table.seats[first].account.id);
            for (byte card : hands[seat]) out.writeByte2(card);
            table.seats[seat].send(out);
        }
    }

    @Override
    boolean handle(StandInServer.Session session, Packet in) throws IOException {
        int seat = table.seatOf(session);
        if (seat < 0 || hands[seat] == null) return false;
        in.readByte();
        in.readByte();
        switch (in.type) {
            case 24:
                bet(table, session, in.readInt());
                return true;
            case 21: { // the cards this player has turned up so far
                Packet out = header(21);
                out.writeInt2(session.account.id);
                boolean all = true;
                up[seat] = new byte[3];
                for (int i = 0; i < 3; i++) {
                    byte card = up[seat][i] = in.readByte();
                    all &= card >= 0;
                    out.writeByte2(card);
                }
                for (StandInServer.Session other : table.seats) if (other != null && other != session) other.send(out);
                shown[seat] = all;
                for (int s = 0; s < hands.length; s++) if (hands[s] != null && !shown[s]) return true;
                end();
                return true;
            }
            default:
                return false;
        }
    }

    /** Tells a player back at the table how the round stands (2200): the seats of the game, whether he was dealt in,
     *  then the betting time and the time left (both the full time: no clock here), in Cào rùa whose turn it is (as
     *  20 tells it), and his three cards; then each seat of the game: the player or -1; in Bài cào his bet; the cards
     *  he has turned up (-1 face down). */
    @Override
    void resumed(StandInServer.Session player) {
        byte[] mine = hands[table.seatOf(player)];
        Packet out = new Packet(2200);
        out.writeInt2(Lobby.capacity(table.game));
        out.writeBoolean2(mine != null);
        if (mine != null) {
            out.writeInt2(BET_SECONDS);
            out.writeInt2(BET_SECONDS);
            int first = 0;
            while (hands[first] == null) first++;
            if (table.game == 17) out.writeInt2(table.seats[first].account.id);
            for (byte card : mine) out.writeByte2(card);
        }
        for (int seat = 0; seat < Lobby.capacity(table.game); seat++) {
            out.writeInt2(plays(seat) ? table.seats[seat].account.id : -1);
            if (!plays(seat)) continue;
            if (table.game == 11) out.writeInt2(table.bets[seat]);
            for (int i = 0; mine != null && i < 3; i++) out.writeByte2(up[seat] == null ? -1 : up[seat][i]);
        }
        player.send(out);
    }

    private void end() {
        Packet out = header(50);
        int count = 0, best = -1, winner = -1;
        for (byte[] hand : hands) if (hand != null) count++;
        out.writeByte2(count);
        for (int seat = 0; seat < hands.length; seat++) {
            if (hands[seat] == null) continue;
            out.writeInt2(table.seats[seat].account.id);
            for (byte card : hands[seat]) out.writeByte2(card);
            if (score(hands[seat]) > best) {
                best = score(hands[seat]);
                winner = seat;
            }
        }
        table.broadcast(out);
        int[] amounts = new int[table.seats.length];
        int owner = 0;
        while (table.seats[owner] == null || table.seats[owner].account.id != table.owner()) owner++;
        for (int seat = 0; seat < hands.length; seat++) {
            if (hands[seat] == null) continue;
            int other = table.game == 17 ? winner : owner;
            int won = table.game == 17 ? -1 : Integer.signum(score(hands[seat]) - score(hands[owner]));
            if (seat == other) continue;
            int amount = table.game == 17 ? table.stake : stake(table, seat);
            amounts[seat] += won * amount;
            amounts[other] -= won * amount;
        }
        finish(amounts, "Bai cao round over.");
    }

    /** A player's bet, taken before or during a round of Bài cào or Xì dách and told to the table (24: the amount,
     *  the player); the round pays it out. A bet larger than the player's money is refused, and he is told. */
    static void bet(Lobby.Table table, StandInServer.Session session, int amount) {
        if (amount > session.account.money) {
            session.send(Handlers.text(10, "Not enough money for a bet of " + amount + "."));
            return;
        }
        table.bets[table.seatOf(session)] = amount;
        Packet out = new Packet(24);
        out.writeByte2(Lobby.ROOM);
        out.writeByte2(table.id);
        out.writeInt2(amount);
        out.writeInt2(session.account.id);
        table.broadcast(out);
    }

    /** What this seat plays for: the bet it set, else the table's stake. */
    static int stake(Lobby.Table table, int seat) {
        return table.bets[seat] > 0 ? table.bets[seat] : table.stake;
    }

    /** The last digit of the sum: A counts 1 (rank 0), 2..9 their number, tens and faces 0. */
    private static int score(byte[] hand) {
        int sum = 0;
        for (byte card : hand) sum += card / 4 < 9 ? card / 4 + 1 : 0;
        return sum % 10;
    }

    private Packet header(int command) {
        Packet out = new Packet(command);
        out.writeByte2(Lobby.ROOM);
        out.writeByte2(table.id);
        return out;
    }
}
