// Game server stand-in (test scope): the bot's play of the falling-block game (game 8). Once the round starts (20:
// the sequence of shapes) it drops a piece a second, as a player flicking each one down: unturned, in the column
// where it comes to rest lowest (the leftmost of those), on a board it keeps (TetrisGrid), taking in the garbage
// rows sent to it (80 sub 0) at its next lock as the client does, and reports each lock (21). It stops when the
// round ends (37, the results) or its next piece has no room.
package vn.me.engine.net;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import vn.quaratra.cardshift.Tetromino;

final class TetrisPlay implements Bot.Player {
    static final long DROP_MILLIS = 1000;
    private TetrisGrid grid;
    private byte[] shapes;
    private int index, count;
    private final List<byte[]> garbage = new ArrayList<byte[]>();
    private Timer timer;

    @Override
    public synchronized void act(final Bot bot, Packet in) throws IOException {
        if (in.type == 20) { // the round starts: room, table, the sequence
            in.readByte();
            in.readByte();
            shapes = new byte[in.readByte()];
            in.readBytes(shapes);
            grid = new TetrisGrid();
            index = count = 0;
            garbage.clear();
            stop();
            timer = new Timer("bot " + bot.account.name, true);
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    drop(bot);
                }
            }, DROP_MILLIS, DROP_MILLIS);
        } else if (in.type == 80 && in.readByte() == 0) { // a score and garbage: score, player, rows, a hole each
            in.readByte();
            int player = in.readInt();
            byte[] holes = new byte[in.readByte()];
            in.readBytes(holes);
            if (player == bot.account.id && holes.length > 0) garbage.add(holes);
        } else if (in.type == 37) { // the round's results: it has ended, whoever ran out of room or left
            stop();
        }
    }

    private synchronized void drop(Bot bot) {
        for (byte[] holes : garbage) grid.push(holes);
        garbage.clear();
        int shape = shapes[index % shapes.length];
        Tetromino best = null;
        for (int column = -3; column < 10; column++) {
            Tetromino piece = TetrisGrid.piece(shape, 0, column, 0);
            if (!grid.fits(piece)) continue;
            int row = 0;
            while (grid.fits(TetrisGrid.piece(shape, 0, column, row + 1))) row++;
            if (best == null || row > best.getRow()) best = TetrisGrid.piece(shape, 0, column, row);
        }
        if (best == null) {
            stop();
            return;
        }
        grid.lock(best);
        bot.sendTable(21, (byte) (index % shapes.length), (byte) shape, (byte) 0, (byte) best.getColumn(), (byte) best.getRow(), count++);
        index++;
    }

    private void stop() {
        if (timer != null) timer.cancel();
        timer = null;
    }
}
