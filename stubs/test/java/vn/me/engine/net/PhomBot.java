// Game server stand-in (test scope): the bot's play of Phỏm (game 13). It keeps its cards (20, 63) and how many
// it has fired (21); named to move, it draws (63), and on its last turn lays the melds the project's own rules find
// in its hand (Meld.findMelds, sent as the client's table sends them, 65); then it fires its highest card outside
// the melds that the rules let it fire (Meld.canDiscard), else its highest card (21).
package vn.me.engine.net;

import com.badlogic.gdx.utils.Array;

import java.io.IOException;

import vn.quaratra.phom.Meld;

final class PhomBot implements Bot.Player {
    /** The turns after which a round ends: on its last, a player lays its melds. */
    static final int TURNS = 4;
    private final Array<Byte> hand = new Array<Byte>();
    private int fired;

    @Override
    public int thinkMillis() {
        return Bot.THINK_MILLIS;
    }

    @Override
    public void act(Bot bot, Packet in) throws IOException {
        if (in.type != 20 && in.type != 21 && in.type != 63) return;
        in.readBytes(new byte[2]);
        if (in.type == 20) { // dealt: seconds, who fires first (twice), the cards
            in.readByte();
            int first = in.readInt();
            in.readInt();
            hand.clear();
            fired = 0;
            try {
                while (true) hand.add(in.readByte());
            } catch (java.io.EOFException dealt) {
                if (first == bot.account.id) fire(bot);
            }
        } else if (in.type == 63) { // a card drawn: who, the card
            if (in.readInt() != bot.account.id) return;
            hand.add(in.readByte());
            fire(bot);
        } else { // a card fired: who, who is next, the card
            int who = in.readInt(), next = in.readInt();
            byte card = in.readByte();
            if (who == bot.account.id) {
                hand.removeValue(card, false);
                fired++;
            }
            if (next == bot.account.id && fired < TURNS) bot.sendTable(63);
        }
    }

    /** Lays its melds on its last turn, then fires. */
    private void fire(Bot bot) {
        Array<Byte> free = new Array<Byte>();
        Array<Meld> melds = Meld.findMelds(hand, new Array<Byte>(), free);
        if (fired == TURNS - 1 && melds.size > 0) {
            Object[] fields = new Object[1 + melds.size];
            fields[0] = (byte) melds.size;
            for (int i = 0; i < melds.size; i++) {
                byte[] cards = new byte[melds.get(i).cards.size + 1];
                for (int c = 0; c < cards.length - 1; c++) cards[c] = melds.get(i).cards.get(c);
                cards[cards.length - 1] = -1;
                fields[1 + i] = cards;
            }
            System.out.println("bot " + bot.account.name + " lays " + melds);
            bot.sendTable(65, fields);
        }
        byte card = hand.get(0);
        for (byte each : hand) card = each > card ? each : card;
        for (int i = free.size - 1; i >= 0; i--) {
            if (Meld.canDiscard(free.get(i), hand, new Array<Byte>())) {
                card = free.get(i);
                break;
            }
        }
        System.out.println("bot " + bot.account.name + " fires " + card + ", holding " + hand);
        bot.sendTable(21, card);
    }
}
