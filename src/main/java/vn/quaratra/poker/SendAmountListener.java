/*
 * Callback that sends the screen's stored sliderValue with action code 36 and removes the game
 * panel, but only when that amount is positive.
 */
package vn.quaratra.poker;

import vn.quaratra.network.GlobalService;
import vn.me.engine.ui.ValueCallback;

final class SendAmountListener implements ValueCallback {
    final XiToTableScreen screen;

    SendAmountListener(XiToTableScreen screen) {
        super();
        this.screen = screen;
    }

    @Override
    public final void accept(final Object value) {
        // At zero nothing is sent and the panel stays open.
        if(this.screen.sliderValue > 0) {
            GlobalService.sendGameplayAction(this.screen.roomId, this.screen.tableId, ((byte)36), this.screen.sliderValue);
            this.screen.gamePanel.remove();
        }
    }
}
