// Game server stand-in (test scope): the bot's play of Tiến lên (games 3, 12, 22) and Xâm (23). It keeps the cards
// dealt to it and the play to beat; when a packet names it to move, it leads its lowest card, or beats the table
// with the lowest cards that beat it by the project's own rules (CardLogic.classify and canBeat), else passes.
// Offered to announce Xâm (108/1), it declines. It sends what the client's table sends.
package vn.me.engine.net;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import vn.lanbevan.iwin.GameController;
import vn.quaratra.game.screen.CardLogic;

final class TienLenBot implements Bot.Player {
    private final List<Byte> hand = new ArrayList<Byte>();
    /** The play to beat, null when the bot leads. */
    private byte[] onTable;

    @Override
    public int thinkMillis() {
        return Bot.THINK_MILLIS;
    }

    @Override
    public void act(Bot bot, Packet in) throws IOException {
        int sub = bot.game == 22 && in.type == 107 || bot.game == 23 && in.type == 108 ? in.readByte() : -1;
        int next;
        if (in.type == 20) { // dealt: room, table, seconds, the cards, who leads
            in.readBytes(new byte[3]);
            hand.clear();
            for (int i = bot.game == 23 ? 10 : 13; i > 0; i--) hand.add(in.readByte());
            Collections.sort(hand);
            onTable = null;
            next = bot.game == 23 ? -1 : in.readInt(); // Xâm: who leads is named once the offer to announce is over
        } else if (in.type == 21 && bot.game != 22 && bot.game != 23 || sub == 2) { // a play: room, table, who, the cards, who is next
            in.readBytes(new byte[2]);
            int who = in.readInt();
            onTable = new byte[in.readByte()];
            in.readBytes(onTable);
            if (who == bot.account.id) for (byte card : onTable) hand.remove((Byte) card);
            next = in.readInt();
        } else if (bot.game == 23 && sub == 3) { // Xâm: the offer is over, who leads: room, table, who
            in.readBytes(new byte[2]);
            next = in.readInt();
            onTable = null;
        } else if (in.type == 49 && bot.game != 22 || bot.game == 22 && sub == 3 || bot.game == 23 && sub == 5) {
            // a pass: room, table, who, who is next, whether the trick is over (two seats: always)
            in.readBytes(new byte[2]);
            in.readInt();
            next = in.readInt();
            if (bot.game == 22 || in.readBoolean()) onTable = null;
        } else {
            if (sub == 1 && in.readByte() >= 0 && in.readBoolean()) bot.sendTable(108, (byte) 4, bot.account.id); // no Xâm
            return;
        }
        if (next == bot.account.id && !hand.isEmpty()) move(bot);
    }

    /** Its lowest cards that make the play to beat's kind and beat it, or its lowest card to lead; else it passes. */
    private void move(Bot bot) {
        byte[] play = null;
        byte was = GameController.gameType;
        GameController.gameType = (byte) bot.game; // the rules read the game from here
        try {
            if (onTable == null) play = new byte[] {hand.get(0)};
            else play = lowest(new byte[onTable.length], 0, 0, CardLogic.classify(onTable));
        } finally {
            GameController.gameType = was;
        }
        System.out.println("bot " + bot.account.name + (play == null ? " passes" : " plays " + java.util.Arrays.toString(play)) + ", holding " + hand);
        if (play == null) {
            if (bot.game == 23) bot.sendTable(108, (byte) 5);
            else if (bot.game == 22) bot.sendTable(107, (byte) 3);
            else bot.sendTable(49);
        } else if (bot.game == 23) {
            bot.sendTable(108, (byte) 2, (byte) play.length, play);
        } else if (bot.game == 22) {
            bot.sendTable(107, 2, play.length, play);
        } else {
            bot.sendTable(21, play.length, play);
        }
    }

    /** The first choice, in the hand's order, of cards from index from on that fills play and beats the table. */
    private byte[] lowest(byte[] play, int filled, int from, byte kind) {
        if (filled == play.length) return CardLogic.classify(play) == kind && CardLogic.canBeat(play, kind, onTable, kind) ? play.clone() : null;
        for (int i = from; i <= hand.size() - (play.length - filled); i++) {
            play[filled] = hand.get(i);
            byte[] found = lowest(play, filled + 1, i + 1, kind);
            if (found != null) return found;
        }
        return null;
    }
}
