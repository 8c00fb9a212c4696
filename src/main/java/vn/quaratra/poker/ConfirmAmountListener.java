/*
 * Confirm callback for the bet dialog: reads the slider, sends the amount under an action code
 * chosen by mode, and closes the dialog.
 */
package vn.quaratra.poker;

import com.badlogic.gdx.math.MathUtils;

import vn.quaratra.network.GlobalService;
import vn.quaratra.ui.widget.ValueSlider;
import vn.me.engine.ui.ValueCallback;

final class ConfirmAmountListener implements ValueCallback {
    final int mode;
    final ValueSlider slider;
    final XiToTableScreen screen;

    ConfirmAmountListener(XiToTableScreen screen, ValueSlider slider, int mode) {
        super();
        this.screen = screen;
        this.slider = slider;
        this.mode = mode;
    }

    @Override
    public final void accept(final Object value) {
        // Rounded to the nearest whole number, so a slider at 0.4 yields 0 and nothing is sent.
        int amount = MathUtils.round(this.slider.getValue());
        if(amount > 0) {
            // Mode 0 sends action code 1 and mode 1 sends code 2; any other mode sends nothing.
            switch(this.mode) {
                case 0: {
                    GlobalService.sendGameplayAction(this.screen.roomId, this.screen.tableId, ((byte)1), amount);
                    break;
                }
                case 1: {
                    GlobalService.sendGameplayAction(this.screen.roomId, this.screen.tableId, ((byte)2), amount);
                    break;
                }
            }
        }

        // Runs whether or not a request went out, so a zero amount or an unknown mode still closes
        // the dialog.
        this.screen.betDialog.hide();
    }
}
