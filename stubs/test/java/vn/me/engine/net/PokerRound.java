// Game server stand-in (test scope): a round of Poker (game 4). The owner is the dealer and small blind, the next
// player the big blind; each gets two hole cards (82/38). Each player in turn is asked to act (82/37: check or bet
// where nothing is to be called, else call or raise; fold always), and each action is told to the table
// (82/action), with each player's chips and bet (82/28); a bet or raise puts the call and the raise in the pot,
// and the others act again. When every player left in has put in as much as the others, the board is dealt: the
// flop (82/7), the turn (82/8) and the river (82/9), each with the pot and a betting round of its own. After the
// river's, or when one player is left, the hands are shown (82/34): each player's best five of his cards and the board dealt,
// ranked and named by the project's own hand rules (Mậu binh's evaluator, its cards ranked as the table shows them;
// where it calls two hands equal, the rest of the five cards decide), and the best hand takes the pot, equal hands
// split it (52). A player back at the table after his connection dropped is told the round as it stands (2200).
package vn.me.engine.net;

import com.badlogic.gdx.utils.Array;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import vn.quaratra.binh.screen.BinhScreen;
import vn.quaratra.game.screen.Card;

class PokerRound extends Round {
    static final int TURN_SECONDS = 20;
    private static final String[] ACTIONS = {"", "Bet", "Raise", "Call", "Check", "Fold", "All in"};
    final byte[][] hands;
    final boolean[] folded;
    final List<Integer> order = new ArrayList<Integer>();
    /** What each seat put in this betting round, and in the whole round (the pot is their sum). */
    final int[] bets, put;
    private final boolean[] acted;
    final List<Integer> rest = deck();
    private final byte[] board = new byte[5];
    /** The betting round (0 before the flop, 3 the river) and the seat whose turn it is (-1: none yet). */
    int street, turn = -1;

    PokerRound(Lobby.Table table) {
        super(table);
        hands = new byte[table.seats.length][];
        folded = new boolean[table.seats.length];
        bets = new int[table.seats.length];
        put = new int[table.seats.length];
        acted = new boolean[table.seats.length];
    }

    @Override
    void start() {
        int owner = deal(hands, 2, order);
        for (byte[] hand : hands) if (hand != null) for (byte card : hand) rest.remove((Integer) (int) card);
        for (int i = 0; i < 5; i++) board[i] = (byte) (int) rest.remove(0);
        int big = order.get(0);
        pay(owner, table.stake / 2);
        pay(big, table.stake);
        turn = order.get(1 % order.size());
        StandInServer.Account small = table.seats[owner].account;
        for (int seat : order) {
            Packet out = sub(table, 38);
            out.writeInt2(small.id); // the dealer
            out.writeInt2(table.seats[big].account.id);
            out.writeInt2(table.stake);
            out.writeInt2((int) table.seats[big].account.money - table.stake);
            out.writeInt2(small.id);
            out.writeInt2(table.stake / 2);
            out.writeInt2((int) small.money - table.stake / 2);
            out.writeInt2(table.seats[turn].account.id);
            out.writeByte2(TURN_SECONDS);
            for (byte card : hands[seat]) out.writeByte2(card);
            table.seats[seat].send(out);
        }
        sync();
        ask();
    }

    @Override
    boolean handle(StandInServer.Session session, Packet in) throws IOException {
        int seat = table.seatOf(session);
        if (in.type != 82 || seat < 0 || hands[seat] == null) return false;
        in.readByte();
        in.readByte();
        byte action = in.readByte();
        return action == 43 ? show(seat, in.readByte()) : act(session, seat, action, in);
    }

    /** Xì tố's: the hole card this player turns up. */
    boolean show(int seat, byte card) {
        return true;
    }

    private boolean act(StandInServer.Session session, int seat, byte action, Packet in) throws IOException {
        if (action < 1 || action > 6 || seat != turn) return true;
        int call = highest() - bets[seat];
        if (action == 1 || action == 2) pay(seat, call + Math.max(table.stake, in.readInt()));
        else if (action == 3 || action == 4) pay(seat, call);
        else if (action == 6) pay(seat, (int) session.account.money - put[seat]);
        else folded[seat] = true;
        acted[seat] = true;
        table.broadcast(told(session, action, ACTIONS[action] + (action == 4 || action == 5 ? "" : " " + bets[seat])));
        sync();
        int left = 0;
        for (int s : order) if (!folded[s]) left++;
        if (left < 2) {
            end();
            return true;
        }
        for (int i = 1; i <= order.size(); i++) {
            int next = order.get((order.indexOf(seat) + i) % order.size());
            if (!folded[next] && (!acted[next] || bets[next] < highest())) {
                turn = next;
                ask();
                return true;
            }
        }
        if (++street > 3) {
            end();
            return true;
        }
        for (int s : order) {
            bets[s] = 0;
            acted[s] = false;
        }
        turn = -1;
        for (int s : order) if (turn < 0 && !folded[s]) turn = s;
        deal(street);
        ask();
        return true;
    }

    /** Tells a player back at the table how the round stands (2200): his seat and name, that the round is on, his hole
     *  cards, his best hand so far (its cards, type and name), the board dealt, whose turn it is, the dealer (the small
     *  blind) and the big blind, the least raise, the pot, the actions offered (as 82/37), then each player (his id,
     *  name, chips and bet in this betting round, -1 for the dealer, and the bubble: Fold where he folded) and the
     *  turn's seconds (no turn clock here: all of them). */
    @Override
    void resumed(StandInServer.Session player) {
        int seat = table.seatOf(player), dealer = order.get(order.size() - 1);
        byte[] cards = cards(seat), best = bestSoFar(seat);
        boolean call = bets[turn] < highest();
        Packet out = new Packet(2200);
        out.writeInt2(seat);
        out.writeString(player.account.name);
        out.writeBoolean2(true);
        for (byte card : hands[seat]) out.writeByte2(card);
        out.writeByte2(best.length);
        for (byte card : moved(best, 1)) out.writeByte2(card);
        out.writeByte2(type(best));
        out.writeString(name(best));
        out.writeByte2(cards.length - 2);
        for (int i = 2; i < cards.length; i++) out.writeByte2(cards[i]);
        for (int s : new int[] {turn, dealer, dealer, order.get(0)}) out.writeInt2(table.seats[s].account.id);
        out.writeInt2(table.stake);
        out.writeByte2(1);
        Handlers.putLong(out, pot());
        out.writeByte2(2);
        out.writeByte2(call ? 3 : 4);
        out.writeByte2(call ? 2 : 1);
        out.writeByte2(order.size());
        for (int s : order) {
            out.writeInt2(table.seats[s].account.id);
            out.writeString(table.seats[s].account.name);
            out.writeInt2((int) table.seats[s].account.money - put[s]);
            out.writeInt2(bets[s]);
            out.writeByte2(s == dealer ? -1 : 0);
            out.writeString(folded[s] ? ACTIONS[5] : "");
        }
        out.writeByte2(TURN_SECONDS);
        player.send(out);
    }

    /** The table is told a player's action (82/action): the player, and what the bubble shows. */
    Packet told(StandInServer.Session session, int action, String text) {
        Packet out = sub(table, action);
        out.writeInt2(session.account.id);
        out.writeString(text);
        return out;
    }

    /** 82/28: the round is on; each player's chips (his money less what he put in) and bet in this betting round. */
    void sync() {
        Packet out = sub(table, 28);
        out.writeBoolean2(true);
        out.writeByte2(order.get(order.size() - 1));
        out.writeByte2(0);
        for (int seat : order) {
            out.writeInt2(table.seats[seat].account.id);
            out.writeString(table.seats[seat].account.name);
            out.writeByte2(seat);
            out.writeInt2((int) table.seats[seat].account.money - put[seat]);
            out.writeInt2(bets[seat]);
        }
        table.broadcast(out);
    }

    /** Deals the street's board cards, with the pot: the flop (82/7), the turn (82/8), the river (82/9); then tells
     *  each player his best hand so far (82/29: its type, name and cards). */
    void deal(int street) {
        Packet out = sub(table, 6 + street);
        if (street == 1) for (int i = 0; i < 3; i++) out.writeByte2(board[i]);
        else out.writeByte2(board[street + 1]);
        out.writeByte2(1);
        out.writeByte2(0);
        Handlers.putLong(out, pot());
        table.broadcast(out);
        for (int seat : order) {
            byte[] best = bestSoFar(seat);
            Packet hand = sub(table, 29);
            hand.writeByte2(type(best));
            hand.writeString(name(best));
            for (byte card : moved(best, 1)) hand.writeByte2(card);
            table.seats[seat].send(hand);
        }
    }

    /** 82/37: whose turn, the least raise, the seconds, the actions (call and raise, or check and bet). */
    void ask() {
        Packet out = sub(table, 37);
        out.writeInt2(table.seats[turn].account.id);
        Handlers.putLong(out, table.stake);
        out.writeByte2(TURN_SECONDS);
        boolean call = bets[turn] < highest();
        out.writeByte2(call ? 3 : 4);
        out.writeByte2(call ? 2 : 1);
        table.broadcast(out);
    }

    void pay(int seat, int amount) {
        bets[seat] += amount;
        put[seat] += amount;
    }

    int highest() {
        int most = 0;
        for (int bet : bets) most = Math.max(most, bet);
        return most;
    }

    int pot() {
        int pot = 0;
        for (int amount : put) pot += amount;
        return pot;
    }

    /** The cards a player may use: his hole cards and the board dealt so far (none before the flop, then 3, 4, 5). */
    byte[] cards(int seat) {
        int dealt = street == 0 ? 0 : Math.min(5, street + 2);
        byte[] cards = java.util.Arrays.copyOf(hands[seat], 2 + dealt);
        System.arraycopy(board, 0, cards, 2, dealt);
        return cards;
    }

    /** The player left in with the best hand takes the pot, the players with equal best hands split it; the hands
     *  are shown. */
    private void end() {
        List<Integer> winners = new ArrayList<Integer>();
        byte[][] best = new byte[table.seats.length][];
        for (int seat : order) {
            if (folded[seat]) continue;
            best[seat] = bestSoFar(seat);
            int against = winners.isEmpty() ? 1 : compare(best[winners.get(0)], best[seat]);
            if (against == 1) winners.clear();
            if (against == 0 || against == 1) winners.add(seat);
        }
        int[] amounts = new int[table.seats.length];
        for (int seat : order) amounts[seat] = -put[seat];
        for (int seat : winners) amounts[seat] += pot() / winners.size();
        amounts[winners.get(0)] += pot() % winners.size();
        table.broadcast(shown(winners.get(0), amounts, best));
        finish(amounts, (table.game == 4 ? "Poker" : "Xi to") + " round over.");
    }

    /** 82/34: the winner, then each player's winnings (the pot, his share of it, or nothing), hole cards, hand type and name, and best five cards. */
    Packet shown(int winner, int[] amounts, byte[][] best) {
        Packet out = sub(table, 34);
        out.writeInt2(table.seats[winner].account.id);
        for (int seat : order) {
            out.writeInt2(table.seats[seat].account.id);
            out.writeByte2(1);
            out.writeByte2(0);
            Handlers.putLong(out, amounts[seat] + put[seat]);
            out.writeByte2(best[seat] == null ? 0 : 2);
            if (best[seat] == null) continue;
            for (byte card : hands[seat]) out.writeByte2(card);
            out.writeByte2(type(best[seat]));
            out.writeString(name(best[seat]));
            out.writeByte2(best[seat].length);
            for (byte card : moved(best[seat], 1)) out.writeByte2(card);
        }
        return out;
    }

    /** The cards with each rank moved on by so many (of 13). The hand rules (Mậu binh's) read rank 0 as a two and 12
     *  as an ace; Poker's table shows rank 0 as an ace and 12 as a king (Card.rankOrderC), so its cards are ranked
     *  moved on by 12 and shown moved back on by 1. Xì tố's table shows them as Mậu binh's does. */
    byte[] moved(byte[] cards, int by) {
        byte[] moved = new byte[cards.length];
        for (int i = 0; i < cards.length; i++) moved[i] = (byte) (table.game == 4 ? (cards[i] / 4 + by) % 13 * 4 + cards[i] % 4 : cards[i]);
        return moved;
    }

    /** The seat's best five cards so far (its hole cards and the board dealt), ranked as the hand rules read them. */
    byte[] bestSoFar(int seat) {
        return best(moved(cards(seat), 12));
    }

    /** The best five of these cards (hole cards and the board dealt) by the project's hand rules (the cards themselves when five or fewer). */
    static byte[] best(byte[] cards) {
        return cards.length <= 5 ? cards : BinhRound.strongest(cards, PokerRound::compare);
    }

    /** The project's hand rules (BinhRound.compare), which weigh only the top card after the hand type; where they
     *  call two hands equal, the rest of the cards decide, from the highest rank down (the ranks in order, as
     *  BinhScreen.extractRanks gives them): 1 when the second is stronger, -1 when the first is, 0 when all ranks
     *  match. */
    static int compare(byte[] first, byte[] second) {
        int result = BinhRound.compare(first, second);
        byte[] mine = (byte[]) binh("extractRanks", hand(first)), theirs = (byte[]) binh("extractRanks", hand(second));
        for (int i = mine.length - 1; result == 0 && i >= 0; i--) result = Integer.compare(theirs[i], mine[i]);
        return result;
    }

    /** BinhScreen's hand category, 0 (high card) to 8 (straight flush). */
    static byte type(byte[] cards) {
        return (Byte) binh("evaluateHand", hand(cards));
    }

    /** The hand's name as the client shows it (BinhScreen's). */
    static String name(byte[] cards) {
        return (String) binh("getHandLabel", hand(cards));
    }

    private static Array<Card> hand(byte[] values) {
        Array<Card> cards = new Array<Card>();
        for (byte value : values) cards.add(new Card(value, 1));
        return cards;
    }

    /** Calls BinhScreen's own hand rules, which it keeps to itself. */
    private static Object binh(String name, Object... arguments) {
        try {
            for (Method method : BinhScreen.class.getDeclaredMethods()) {
                if (!method.getName().equals(name)) continue;
                method.setAccessible(true);
                return method.invoke(null, arguments);
            }
            throw new NoSuchMethodException(name);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A poker command (82) for this table: the sub-command, then room and table, as both poker tables read it. */
    static Packet sub(Lobby.Table table, int sub) {
        Packet out = new Packet(82);
        out.writeByte2(sub);
        out.writeByte2(Lobby.ROOM);
        out.writeByte2(table.id);
        return out;
    }
}
