// Game server stand-in (test scope): the bot's play of Mậu binh (game 16). Dealt its thirteen cards (47/20), it
// arranges them into a front row of three and two rows of five that go up from front to back by the table's own
// check (BinhRound.inOrder, the Mậu binh evaluator), trying its highest cards in the back row first, and submits
// them as the client's table does (47/30).
package vn.me.engine.net;

import java.io.IOException;
import java.util.Arrays;

final class BinhBot implements Bot.Player {
    @Override
    public int thinkMillis() {
        return Bot.THINK_MILLIS;
    }

    @Override
    public void act(Bot bot, Packet in) throws IOException {
        if (in.type != 47 || in.readByte() != 20) return;
        in.readBytes(new byte[3]); // room, table, seconds
        byte[] cards = new byte[13];
        in.readBytes(cards);
        Arrays.sort(cards);
        byte[] arranged = new byte[13];
        if (!arrange(cards, new boolean[13], arranged, 12, 12)) arranged = cards;
        System.out.println("bot " + bot.account.name + " arranges " + Arrays.toString(arranged));
        bot.sendTable(47, (byte) 30, arranged);
    }

    /** Fills the arranged rows from the back (place 12) down, each place with a card below the one after it in the
     *  same row, highest first; true once all are placed and the rows are in order. */
    private static boolean arrange(byte[] cards, boolean[] used, byte[] arranged, int place, int below) {
        if (place < 0) return BinhRound.inOrder(arranged);
        boolean rowStart = place == 12 || place == 7 || place == 2;
        for (int i = rowStart ? 12 : below - 1; i >= 0; i--) {
            if (used[i]) continue;
            used[i] = true;
            arranged[place] = cards[i];
            boolean done = arrange(cards, used, arranged, place - 1, i);
            used[i] = false;
            if (done) return true;
        }
        return false;
    }
}
