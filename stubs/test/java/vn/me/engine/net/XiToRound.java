// Game server stand-in (test scope): a round of Xì tố (game 6), betting as Poker's round does. The round starts (20:
// the client clears the table and takes the stake as the blind); a second later each player puts the stake in the
// pot, is dealt two hole cards (82/38) and told the chips each seat has left (82/10), and picks one to turn up
// (82/43); once all have picked, the turned-up cards are told (82/43) and the first betting round begins. After each
// betting round every player left in is dealt one more card face up (82/7), three streets in all. After the last
// one's betting, or when one player is left, the hands are shown (82/34): the five cards of each player, ranked and
// named by the project's own hand rules as Poker's are, and the best hand takes the pot (52, then the chips each
// seat shows, 82/10). A player back at the table after his connection dropped is told the round as it stands (2200).
package vn.me.engine.net;

final class XiToRound extends PokerRound {
    /** The seconds between the start (20) and the cards. */
    private static final int DEAL_SECONDS = 1;
    private final byte[] shown;

    XiToRound(Lobby.Table table) {
        super(table);
        shown = new byte[table.seats.length];
    }

    @Override
    void start() {
        Packet begun = new Packet(20);
        begun.writeByte2(Lobby.ROOM);
        begun.writeByte2(table.id);
        begun.writeByte2(DEAL_SECONDS);
        begun.writeInt2(table.stake);
        table.broadcast(begun);
        table.later(DEAL_SECONDS * 1000, this::dealHands);
    }

    /** The hole cards, once the start has been told: the owner's table, told of it, asks to start again (the round is
     *  on: nothing comes of it) and shows that it waits, until the cards come. */
    private void dealHands() {
        if (table.round != this) return; // a player left meanwhile: the round is over
        deal(hands, 2, order);
        for (int seat : order) {
            for (byte card : hands[seat]) rest.remove((Integer) (int) card);
            pay(seat, table.stake);
            shown[seat] = -1;
            Packet out = PokerRound.sub(table, 38);
            for (byte card : hands[seat]) out.writeByte2(card);
            table.seats[seat].send(out);
        }
        for (int seat : order) bets[seat] = 0;
        table.broadcast(chips(put)); // the seats' chips, less the stake, which the first raise is offered up to
    }

    @Override
    boolean show(int seat, byte card) {
        if (turn >= 0) return true;
        if (card == hands[seat][0] || card == hands[seat][1]) shown[seat] = card;
        for (int s : order) if (shown[s] < 0) return true;
        Packet out = new Packet(82);
        out.writeByte2(43);
        for (int s : order) {
            out.writeInt2(table.seats[s].account.id);
            out.writeByte2(shown[s]);
        }
        table.broadcast(out);
        turn = order.get(0);
        ask();
        return true;
    }

    /** Tells a player back at the table how the round stands (2200): the seconds left to turn a card up (the client's
     *  ten: no clock here); that his hand's name follows; that the round is on; his cards, his hand's type and name;
     *  whose turn it is (-1 while cards are turned up), the least raise, the actions offered (as 82/37), the turn's
     *  seconds left (all of them), and whether he is still to turn a card up; then each player: his id, chips, what he
     *  put in the pot, whether he folded, no bubble, and his cards as the table shows them. */
    @Override
    void resumed(StandInServer.Session player) {
        int seat = table.seatOf(player);
        boolean call = turn >= 0 && bets[turn] < highest();
        Packet out = new Packet(2200);
        out.writeByte2(10);
        out.writeBoolean2(false);
        out.writeBoolean2(true);
        out.writeByte2(hands[seat].length);
        for (byte card : seen(seat, true)) out.writeByte2(card);
        out.writeByte2(type(hands[seat]));
        out.writeString(name(hands[seat]));
        out.writeInt2(turn < 0 ? -1 : table.seats[turn].account.id);
        out.writeInt2(table.stake);
        out.writeByte2(turn < 0 ? 0 : 2);
        if (turn >= 0) {
            out.writeByte2(call ? 3 : 4);
            out.writeByte2(call ? 2 : 1);
        }
        out.writeByte2(TURN_SECONDS);
        out.writeBoolean2(turn < 0 && shown[seat] < 0);
        out.writeByte2(order.size());
        for (int s : order) {
            out.writeInt2(table.seats[s].account.id);
            out.writeInt2((int) table.seats[s].account.money - put[s]);
            out.writeInt2(put[s]);
            out.writeBoolean2(folded[s]);
            out.writeString("");
            out.writeByte2(hands[s].length);
            for (byte card : seen(s, s == seat)) out.writeByte2(card);
        }
        player.send(out);
    }

    /** A player's cards as the table shows them: the hole card kept down, the one turned up, those dealt face up; to the
     *  others, -1 for each card they do not see (all of them once he folded). */
    private byte[] seen(int seat, boolean own) {
        byte[] cards = hands[seat].clone();
        if (cards[0] == shown[seat]) {
            cards[0] = cards[1];
            cards[1] = shown[seat];
        }
        for (int i = 0; !own && i < cards.length; i++) if (i == 0 || i == 1 && turn < 0 || folded[seat]) cards[i] = -1;
        return cards;
    }

    /** Xì tố's action packets carry each player's bet and chips already. */
    @Override
    void sync() {
    }

    @Override
    Packet told(StandInServer.Session session, int action, String text) {
        Packet out = super.told(session, action, text);
        int seat = table.seatOf(session);
        out.writeInt2(bets[seat]);
        out.writeInt2((int) session.account.money - put[seat]);
        return out;
    }

    /** One more card face up to each player left in (82/7: each player and his card). */
    @Override
    void deal(int street) {
        Packet out = PokerRound.sub(table, 7);
        for (int seat : order) {
            if (folded[seat]) continue;
            byte[] hand = java.util.Arrays.copyOf(hands[seat], hands[seat].length + 1);
            hand[hand.length - 1] = (byte) (int) rest.remove(0);
            hands[seat] = hand;
            out.writeInt2(table.seats[seat].account.id);
            out.writeByte2(hand[hand.length - 1]);
        }
        table.broadcast(out);
    }

    @Override
    byte[] cards(int seat) {
        return hands[seat];
    }

    /** After the money (52), each player's new chips, which the table's seats show. */
    @Override
    void finish(int[] amounts, String message) {
        super.finish(amounts, message);
        table.broadcast(chips(new int[put.length])); // the pot is paid out: none of it is theirs any more
    }

    /** Each player's chips, less what he has put in the pot (82/10: a count, then each player and his chips). */
    private Packet chips(int[] inPot) {
        Packet out = new Packet(82);
        out.writeByte2(10);
        out.writeByte2(order.size());
        for (int seat : order) {
            out.writeInt2(table.seats[seat].account.id);
            out.writeInt2((int) table.seats[seat].account.money - inPot[seat]);
        }
        return out;
    }

    /** 82/34: the winner, then each player's winnings, cards, hand type and name. */
    @Override
    Packet shown(int winner, int[] amounts, byte[][] best) {
        Packet out = PokerRound.sub(table, 34);
        out.writeInt2(table.seats[winner].account.id);
        for (int seat : order) {
            out.writeInt2(table.seats[seat].account.id);
            out.writeInt2(amounts[seat]);
            out.writeByte2(best[seat] == null ? 0 : hands[seat].length);
            if (best[seat] == null) continue;
            for (byte card : hands[seat]) out.writeByte2(card);
            out.writeByte2(type(best[seat]));
            out.writeString(name(best[seat]));
        }
        return out;
    }
}
