// Game server stand-in (test scope): how the bot plays the dealt card games and the dice game, as a second person
// would, from its own cards and the packets of its table, sending what the client's own buttons send:
// Bài cào and Cào rùa (turn its three cards up), Xì dách (draw while its points are low, else stand), Poker and
// Xì tố (check, else call; Xì tố: turn up its lower hole card), Liêng (skip, else follow) and Bầu cua (as a
// guest, bet when the betting opens; as the host, shake once the betting time is over).
package vn.me.engine.net;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

final class DealtPlayers {
    private DealtPlayers() {
    }

    /** Bài cào (11), Cào rùa (17): once dealt (20), it turns its three cards up (21), as "Nặn bài" ends. */
    static final class BaiCao implements Bot.Player {
        @Override
        public void act(Bot bot, Packet in) throws IOException {
            if (in.type != 20) return;
            in.readByte();
            in.readByte();
            in.readByte(); // the seconds to bet
            if (bot.game == 17) in.readInt(); // whose turn
            bot.sendTable(21, in.readByte(), in.readByte(), in.readByte());
        }
    }

    /** Xì dách (2): on its turn it draws (21, 0) while its points are below 16 and it holds fewer than five cards,
     *  else it stands (21, 1). */
    static final class XiDach implements Bot.Player {
        private final List<Byte> hand = new ArrayList<Byte>();

        @Override
        public void act(Bot bot, Packet in) throws IOException {
            if (in.type != 20 && in.type != 21) return;
            in.readByte();
            in.readByte();
            if (in.type == 20) { // dealt: the first to act, the seconds, its two cards
                int first = in.readInt();
                in.readByte();
                hand.clear();
                hand.add(in.readByte());
                hand.add(in.readByte());
                if (first == bot.account.id) move(bot);
                return;
            }
            byte event = in.readByte();
            int player = in.readInt();
            if (player != bot.account.id) return;
            if (event == 1) hand.add(in.readByte()); // the card it drew: still its turn
            if (event == 0 || event == 1) move(bot);
        }

        private void move(Bot bot) {
            bot.sendTable(21, (byte) (XiDachRound.points(hand) < 16 && hand.size() < 5 ? 0 : 1));
        }
    }

    /** Poker (4), Xì tố (6): asked to act (82/37), it checks (4) where it may, else calls (3); in Xì tố, once
     *  dealt its two hole cards (82/38), it turns up the lower one (82/43). */
    static final class Poker implements Bot.Player {
        @Override
        public void act(Bot bot, Packet in) throws IOException {
            if (in.type != 82) return;
            byte sub = in.readByte();
            if (sub == 38 && bot.game == 6) {
                in.readByte();
                in.readByte();
                byte first = in.readByte(), second = in.readByte();
                bot.sendTable(82, (byte) 43, first / 4 <= second / 4 ? first : second);
            } else if (sub == 37) { // whose turn, the least raise, the seconds, the actions offered
                in.readByte();
                in.readByte();
                if (in.readInt() != bot.account.id) return;
                in.readLong();
                in.readByte();
                bot.sendTable(82, (byte) (offered(in, 4) ? 4 : 3));
            }
        }
    }

    /** Liêng (21): asked to act (106/10), it skips (14) where it may (the skip offered, 4), else follows (2), as after
     *  a raise. */
    static final class Lieng implements Bot.Player {
        @Override
        public void act(Bot bot, Packet in) throws IOException {
            if (in.type != 106 || in.readByte() != 10 || in.readInt() != bot.account.id) return;
            in.readByte(); // the seconds
            boolean skip = false;
            for (int n = in.readByte(); n > 0; n--) skip |= in.readByte() == 4;
            bot.sendTable(106, (byte) (skip ? 14 : 2));
        }
    }

    /** Bầu cua (18): as a guest, once the betting opens (20), it bets about a hundredth of its money, in whole stakes
     *  (at least one), on the first face (24, 0); as the host, once the betting time is over and the dice are its to
     *  shake (84/2), it shakes (84, as the lid's tap sends). */
    static final class BauCua implements Bot.Player {
        @Override
        public void act(Bot bot, Packet in) throws IOException {
            if (in.type != 84 && in.type != 20) return;
            in.readByte();
            in.readByte();
            byte sub = in.readByte();
            if (in.type == 20 && bot.owner != bot.account.id) bot.sendTable(24, (byte) 0, 0, bot.stake * (int) Math.max(1, bot.account.money / 100 / bot.stake));
            else if (in.type == 84 && sub == 2 && bot.owner == bot.account.id) bot.sendTable(84, 1);
        }
    }

    /** Whether this action is among the bytes left in the packet. */
    private static boolean offered(Packet in, int action) {
        try {
            while (true) if (in.readByte() == action) return true;
        } catch (IOException end) {
            return false;
        }
    }
}
