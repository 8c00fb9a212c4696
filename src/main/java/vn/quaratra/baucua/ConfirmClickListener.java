package vn.quaratra.baucua;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import vn.quaratra.game.board.GameRequests;

final class ConfirmClickListener extends ClickListener {
    final BauCuaTable screen;

    ConfirmClickListener(final BauCuaTable screen) {
        super();
        this.screen = screen;
    }

    public final void clicked(final InputEvent inputEvent, final float n, final float n2) {
        // Clicks do nothing while isHost is false.
        if (this.screen.isHost) {
            // Sends request 84 with value 1 for this room and table, then hides the hand and the
            // countdown. The dice arrive with the server's answer (84/1) and show once shaken.
            GameRequests.sendRequestWithId((short) 84, this.screen.roomId, this.screen.tableId, 1);
            this.screen.handImage.setVisible(false);
            this.screen.countdownLabel.setVisible(false);
            this.screen.updateSeatStates();
        }
    }
}
