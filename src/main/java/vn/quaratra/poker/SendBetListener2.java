/*
 * Callback that sends raiseValue with action code 39 and hides raiseDialog only when the value is
 * positive.
 */
package vn.quaratra.poker;

import vn.quaratra.network.GlobalService;
import vn.me.engine.ui.ValueCallback;

final class SendBetListener2 implements ValueCallback {
    final XiToTableScreen screen;

    SendBetListener2(XiToTableScreen screen) {
        super();
        this.screen = screen;
    }

    @Override
    public final void accept(final Object value) {
        // raiseValue is set by BetSliderListener2; at 0 the request is skipped and the dialog
        // stays visible.
        if(this.screen.raiseValue > 0) {
            GlobalService.sendGameplayAction(this.screen.roomId, this.screen.tableId, ((byte)39), this.screen.raiseValue);
            this.screen.raiseDialog.hide();
        }
    }
}
