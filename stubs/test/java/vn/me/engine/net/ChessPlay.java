// Game server stand-in (test scope): the bot's play of chess (game 9). It keeps the board (ChessRules) from the
// moves the server relays and, when a move names it next (or it moves first), plays a legal move: a capture if it
// has one, else its first move in the order of the squares; a pawn it brings to the last row becomes a queen; with
// no legal move left it gives up. It agrees to the other player's draw offer.
package vn.me.engine.net;

import java.io.IOException;
import java.util.List;

final class ChessPlay implements Bot.Player {
    private ChessRules rules = new ChessRules();
    /** Its side: 1 when it moves first, else 2. */
    private int side;

    @Override
    public void act(Bot bot, Packet in) throws IOException {
        switch (in.type) {
            case 20: // the round starts: room, table, turn seconds, who moves first, the clocks
                in.readByte();
                in.readByte();
                in.readInt();
                rules = new ChessRules();
                side = in.readInt() == bot.account.id ? 1 : 2;
                if (side == 1) move(bot);
                break;
            case 21: { // a move: its player, from, to, who moves next, the clock, the flag (a promotion's kind)
                in.readInt();
                int from = in.readByte(), to = in.readByte(), next = in.readInt();
                in.readInt();
                int flag = in.readByte();
                rules.apply(from, to, flag >= 2 && flag <= 5 ? flag : 5);
                if (next == bot.account.id) move(bot);
                break;
            }
            case 91: // a pawn reached the last row: a byte, its player; its own becomes a queen
                in.readByte();
                if (in.readInt() == bot.account.id) bot.sendTable(91, 8, 5);
                break;
            case 24: // the other player offers a draw
                bot.sendTable(24, true);
                break;
            default:
                break;
        }
    }

    private void move(Bot bot) {
        List<int[]> moves = rules.moves(side);
        if (moves.isEmpty()) {
            bot.sendTable(27);
            return;
        }
        int[] move = moves.get(0);
        for (int[] each : moves) {
            if (rules.board[each[1] / 10][each[1] % 10] != 0) {
                move = each;
                break;
            }
        }
        bot.sendTable(21, (byte) move[0], (byte) move[1]);
    }
}
