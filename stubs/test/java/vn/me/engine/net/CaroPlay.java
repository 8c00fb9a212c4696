// Game server stand-in (test scope): the bot's play of Caro (game 1). It keeps the 20 x 20 board from the moves
// the server relays and, when a move names it next (or it moves first), marks a free cell next to the last mark:
// the one above first, then below, left, right and the corners; the middle when it starts.
package vn.me.engine.net;

import java.io.IOException;

final class CaroPlay implements Bot.Player {
    private static final int[][] NEXT = {{0, -1}, {0, 1}, {-1, 0}, {1, 0}, {-1, -1}, {1, -1}, {-1, 1}, {1, 1}};
    private boolean[][] taken = new boolean[20][20];

    @Override
    public void act(Bot bot, Packet in) throws IOException {
        if (in.type == 20) { // the round starts: room, table, turn time (ms), who moves first
            in.readByte();
            in.readByte();
            in.readInt();
            taken = new boolean[20][20];
            if (in.readInt() == bot.account.id) bot.sendTable(21, (byte) 10, (byte) 10);
        } else if (in.type == 21) { // a move: room, table, its player, column, row, who moves next
            in.readByte();
            in.readByte();
            in.readInt();
            int x = in.readByte(), y = in.readByte();
            taken[y][x] = true;
            if (in.readInt() != bot.account.id) return;
            for (int ring = 1; ring < 20; ring++) {
                for (int[] step : NEXT) {
                    int nx = x + step[0] * ring, ny = y + step[1] * ring;
                    if (nx >= 0 && nx < 20 && ny >= 0 && ny < 20 && !taken[ny][nx]) {
                        bot.sendTable(21, (byte) nx, (byte) ny);
                        return;
                    }
                }
            }
        }
    }
}
