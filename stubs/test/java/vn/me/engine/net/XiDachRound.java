// Game server stand-in (test scope): a round of Xì dách (game 2). Deals two cards to each seat (20, naming the
// first player to act), then lets each player in turn draw a card (21 action 0; at most five) or stand
// (21 action 1), the dealer (the table's owner) last; the dealer may look at a player's cards (67). When the
// dealer stands every hand is shown (50) and each player with more points than the dealer, 21 at most (or
// the dealer over 21), takes his bet (24, before or during the round; the stake if he set none) from the
// dealer, and the other way round (52). A player back at the table after his connection dropped is told the round
// as it stands (2200).
package vn.me.engine.net;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

final class XiDachRound extends Round {
    private static final int TURN_SECONDS = 30;
    private final List<Integer> deck = deck();
    private final List<List<Byte>> hands = new ArrayList<List<Byte>>();
    private final List<Integer> order = new ArrayList<Integer>();
    private int turn;
    /** The seats whose cards the dealer has shown the table (67). */
    private final boolean[] shown;

    XiDachRound(Lobby.Table table) {
        super(table);
        shown = new boolean[table.seats.length];
    }

    @Override
    void start() {
        int dealer = -1;
        for (int seat = 0; seat < table.seats.length; seat++) {
            hands.add(new ArrayList<Byte>());
            if (table.seats[seat] == null) continue;
            if (table.seats[seat].account.id == table.owner()) dealer = seat;
            else order.add(seat);
            hands.get(seat).add(draw());
            hands.get(seat).add(draw());
        }
        order.add(dealer);
        for (int seat = 0; seat < table.seats.length; seat++) {
            if (table.seats[seat] == null) continue;
            Packet out = header(20);
            out.writeInt2(table.seats[order.get(0)].account.id);
            out.writeByte2(TURN_SECONDS);
            for (byte card : hands.get(seat)) out.writeByte2(card);
            table.seats[seat].send(out);
        }
    }

    @Override
    boolean handle(StandInServer.Session session, Packet in) throws IOException {
        int seat = table.seatOf(session);
        if (seat < 0 || (in.type != 21 && in.type != 67 && in.type != 24)) return false;
        in.readByte();
        in.readByte();
        if (in.type == 24) {
            BaiCaoRound.bet(table, session, in.readInt());
            return true;
        }
        if (in.type == 67) { // the dealer looks at a player's cards
            int user = in.readInt();
            for (int s = 0; s < table.seats.length; s++) {
                if (table.seats[s] == null || table.seats[s].account.id != user) continue;
                shown[s] = true;
                table.broadcast(cards(2, s));
            }
            return true;
        }
        if (seat != order.get(turn)) return true; // not this player's turn
        if (in.readByte() == 0) { // draw
            if (hands.get(seat).size() >= 5) return true;
            byte card = draw();
            hands.get(seat).add(card);
            for (StandInServer.Session player : table.seats) {
                if (player == null) continue;
                Packet out = header(21);
                out.writeByte2(1);
                out.writeInt2(session.account.id);
                out.writeByte2(player == session ? card : -1);
                player.send(out);
            }
        } else if (++turn < order.size()) { // stand: the next player acts
            Packet out = header(21);
            out.writeByte2(0);
            out.writeInt2(table.seats[order.get(turn)].account.id);
            out.writeByte2(TURN_SECONDS);
            table.broadcast(out);
        } else {
            end();
        }
        return true;
    }

    /** Tells a player back at the table how the round stands (2200): the seats of the game, that he was dealt in,
     *  whether the dealer's cards were shown, the turn time and the time left (both the full time: no clock here),
     *  whose turn it is, no seat flags; then each seat of the game: the player or -1, -2 while his cards are face down
     *  (else 0: the dealer showed them), his bet, his cards (his own to the player back, -1 each while face down). */
    @Override
    void resumed(StandInServer.Session player) {
        int mine = table.seatOf(player), dealer = order.get(order.size() - 1);
        Packet out = new Packet(2200);
        out.writeInt2(Lobby.capacity(table.game));
        out.writeBoolean2(plays(mine));
        out.writeBoolean2(shown[dealer]);
        out.writeInt2(TURN_SECONDS);
        out.writeInt2(TURN_SECONDS);
        out.writeInt2(table.seats[order.get(turn)].account.id);
        out.writeInt2(0);
        for (int seat = 0; seat < Lobby.capacity(table.game); seat++) {
            out.writeInt2(plays(seat) ? table.seats[seat].account.id : -1);
            if (!plays(seat)) continue;
            out.writeByte2(shown[seat] ? 0 : -2);
            out.writeInt2(table.bets[seat]);
            out.writeInt2(hands.get(seat).size());
            for (byte card : hands.get(seat)) out.writeByte2(seat == mine || shown[seat] ? card : -1);
        }
        player.send(out);
    }

    private void end() {
        Packet out = header(50);
        out.writeByte2(order.size());
        for (int seat : order) {
            out.writeInt2(table.seats[seat].account.id);
            out.writeByte2(hands.get(seat).size());
            for (byte card : hands.get(seat)) out.writeByte2(card);
        }
        table.broadcast(out);
        int dealer = order.get(order.size() - 1);
        int[] amounts = new int[table.seats.length];
        for (int seat : order) {
            if (seat == dealer) continue;
            int mine = points(hands.get(seat)), his = points(hands.get(dealer));
            int won = mine > 21 && his > 21 ? 0 : mine > 21 ? -1 : his > 21 ? 1 : Integer.signum(mine - his);
            amounts[seat] += won * BaiCaoRound.stake(table, seat);
            amounts[dealer] -= won * BaiCaoRound.stake(table, seat);
        }
        finish(amounts, "Xi dach round over.");
    }

    /** Points: A (rank 0) 1 or 11, 2..10 their number, faces 10. */
    static int points(List<Byte> hand) {
        int sum = 0;
        boolean ace = false;
        for (byte card : hand) {
            sum += Math.min(card / 4 + 1, 10);
            ace |= card / 4 == 0;
        }
        return ace && sum + 10 <= 21 ? sum + 10 : sum;
    }

    /** Event 2: all of a player's cards. */
    private Packet cards(int event, int seat) {
        Packet out = header(21);
        out.writeByte2(event);
        out.writeInt2(table.seats[seat].account.id);
        out.writeByte2(hands.get(seat).size());
        for (byte card : hands.get(seat)) out.writeByte2(card);
        return out;
    }

    private byte draw() {
        return (byte) (int) deck.remove(deck.size() - 1);
    }

    private Packet header(int command) {
        Packet out = new Packet(command);
        out.writeByte2(Lobby.ROOM);
        out.writeByte2(table.id);
        return out;
    }
}
