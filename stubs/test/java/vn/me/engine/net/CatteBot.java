// Game server stand-in (test scope): the bot's play of Catte (game 24). It keeps the six cards dealt to it (109/2)
// and the card that leads each trick; named to move (109/7), it leads its lowest card, follows with its lowest card
// that beats the trick's best card by the project's own rule (CardLogic.canBeat), else folds its lowest card, as the
// client's table sends them (109: 3 face up, 4 folded).
package vn.me.engine.net;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import vn.lanbevan.iwin.GameController;
import vn.quaratra.game.screen.CardLogic;

final class CatteBot implements Bot.Player {
    private final List<Byte> hand = new ArrayList<Byte>();
    /** The best card played face up in this trick, -1 before the lead. */
    private byte best = -1;

    @Override
    public int thinkMillis() {
        return Bot.THINK_MILLIS;
    }

    @Override
    public void act(Bot bot, Packet in) throws IOException {
        if (in.type != 109) return;
        int sub = in.readByte();
        in.readBytes(new byte[2]);
        int who = sub == 2 || sub == 3 || sub == 4 || sub == 7 ? in.readInt() : -1;
        if (sub == 2) { // dealt: the cards
            hand.clear();
            for (int i = 0; i < 6; i++) hand.add(in.readByte());
            hand.sort((a, b) -> rank(a) - rank(b));
            best = -1;
        } else if (sub == 3 || sub == 4) { // a card played face up or folded
            byte card = in.readByte();
            if (who == bot.account.id) hand.remove((Byte) card);
            if (sub == 3 && (best < 0 || beats(bot, card, best))) best = card;
        } else if (sub == 11) { // a new trick
            best = -1;
        } else if (sub == 7 && who == bot.account.id && !hand.isEmpty()) { // its move
            byte card = hand.get(0);
            boolean up = best < 0;
            for (int i = 0; i < hand.size() && !up; i++) {
                if (beats(bot, hand.get(i), best)) {
                    card = hand.get(i);
                    up = true;
                }
            }
            System.out.println("bot " + bot.account.name + (up ? " plays " : " folds ") + card + ", holding " + hand);
            bot.sendTable(109, (byte) (up ? 3 : 4), card);
        }
    }

    /** Whether the card beats the other by the game's rule: the same suit and a higher rank, the ace high, the two low. */
    private static boolean beats(Bot bot, byte card, byte other) {
        byte was = GameController.gameType;
        GameController.gameType = (byte) bot.game; // the rule reads the game from here
        try {
            return CardLogic.canBeat(new byte[] {card}, (byte) 0, new byte[] {other}, (byte) 0);
        } finally {
            GameController.gameType = was;
        }
    }

    /** The card's place in the game's order: the two lowest, the ace highest. */
    private static int rank(byte card) {
        return (card / 4 + 1) % 13;
    }
}
