/*
 * Tap handler for one of two showdown cards: it records a click, passes that card's value to
 * GlobalService.sendPlayerFold, and highlights the tapped card while clearing the other.
 */
package vn.quaratra.poker;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.quaratra.client.SoundManager;
import vn.quaratra.network.GlobalService;
import vn.lanbevan.iwin.GameController;

final class SeatTapListener extends ActorGestureListener {
    final XiToTableScreen screen;
    /**
     * Must be 0 or 1, since the other card is found as 1 - seatIndex; seat 0 clears card 1 and
     * seat 1 clears card 0.
     */
    final int seatIndex;

    SeatTapListener(XiToTableScreen screen, int seatIndex) {
        super();
        this.screen = screen;
        this.seatIndex = seatIndex;
    }

    @Override
    public final void tap(InputEvent event, float x, float y, int count, int button) {
        GameController.recordEvent(SoundManager.SoundEffect.CLICK);
        GlobalService.sendPlayerFold(this.screen.roomId, this.screen.tableId, this.screen.showdownCards[this.seatIndex].cardValue);
        // Only one of the two cards can be selected at a time
        this.screen.showdownCards[this.seatIndex].setHighlighted(true);
        this.screen.showdownCards[1 - this.seatIndex].setHighlighted(false);
    }
}
