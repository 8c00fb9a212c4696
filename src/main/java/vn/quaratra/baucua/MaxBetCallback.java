/*
 * Callback that ignores its argument and moves the screen's chip slider to the slider's own
 * maximum value.
 */
package vn.quaratra.baucua;

import vn.me.engine.ui.ValueCallback;

final class MaxBetCallback implements ValueCallback {
    final BauCuaTable screen;

    MaxBetCallback(final BauCuaTable screen) {
        super();
        this.screen = screen;
    }

    public final void accept(final Object o) {
        this.screen.chipSlider.setValue(this.screen.chipSlider.getMaxValue());
    }
}
