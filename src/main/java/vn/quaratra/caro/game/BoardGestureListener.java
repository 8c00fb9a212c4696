/*
 * Turns taps and pinches on the caro board into moves and zoom changes on the shared
 * CaroGameScreen. The first single tap on a free cell (value -1) marks it as pending (value 2),
 * and any earlier pending cell is reset to -1. A second tap on the pending cell sends the move to
 * the server, records it as the last move, calls swapSeats and disables touch on the board actor.
 * A pinch sets the zoom relative to the screen's zoomStart.
 */
package vn.quaratra.caro.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.quaratra.network.GlobalService;
import vn.me.engine.net.Packet;
import vn.lanbevan.iwin.GameController;

final class BoardGestureListener extends ActorGestureListener {
    final CaroGameScreen board;

    BoardGestureListener(CaroGameScreen screen) {
        // The libGDX gesture settings are a 20 px tap square, 0.2 s between taps of one multi-tap,
        // 1.1 s for a long press and 0.15 s as the longest fling delay.
        super(20.0F, 0.2F, 1.1F, 0.15F);
        this.board = screen;
    }

    @Override
    public final void tap(InputEvent event, float x, float y, int count, int button) {
        super.tap(event, x, y, count, button);
        // Only single taps count, and only while the game is playing and the board's lastMoveValue
        // equals the current user's rank.
        if (this.board.isPlaying && this.board.lastMoveValue == GameController.currentUser.rank && count == 1) {
            // Scene2d y grows upward, so the row is measured down from the top edge. For example,
            // with height 400, cellSize 20, y 390 and x 45, this gives row 0 and col 2.
            byte row = (byte) ((int) ((this.board.boardActor.getHeight() - y) / this.board.cellSize));
            byte col = (byte) ((int) (x / this.board.cellSize));
            if (row < 0 || row >= this.board.board.length || col < 0 || col >= this.board.board[row].length) {
                return;
            }
            if (this.board.board[row][col] == 2) {
                this.board.board[row][col] = -1;
                this.board.hoverRow = this.board.hoverCol = -1;
                byte roomId = this.board.roomId;
                byte tableId = this.board.tableId;
                // The move is sent as room id, table id, column and then row, in that order.
                Packet packet = new Packet(21);
                packet.writeByte2(roomId);
                packet.writeByte2(tableId);
                packet.writeByte2(col);
                packet.writeByte2(row);
                GlobalService.sendPacket(packet);
                this.board.lastRow = row;
                this.board.lastCol = col;
                this.board.swapSeats();
                // Disabling touch blocks further taps until other code enables the board actor
                // again.
                this.board.boardActor.setTouchable(Touchable.disabled);
            } else if (this.board.board[row][col] == -1) {
                if (this.board.hoverRow != -1 && this.board.hoverCol != -1) {
                    this.board.board[this.board.hoverRow][this.board.hoverCol] = -1;
                }

                this.board.hoverRow = row;
                this.board.hoverCol = col;
                this.board.board[row][col] = 2;
            }
        }
    }

    @Override
    public final void zoom(InputEvent event, float initialDistance, float distance) {
        super.zoom(event, initialDistance, distance);
        CaroGameScreen screen = this.board;
        float zoomStart = this.board.zoomStart;
        // The pinch growth is scaled by the board height. With height 500 and fingers spread by
        // 100 px, the zoom is zoomStart plus 0.2.
        screen.setZoom((distance - initialDistance) / this.board.boardBounds.height + zoomStart);
    }
}
