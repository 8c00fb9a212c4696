/*
 * Callback that ignores the value it receives and calls submitBet on the screen it was built with.
 */
package vn.quaratra.baucua;

import vn.me.engine.ui.ValueCallback;

final class ResetCallback implements ValueCallback {
    final BauCuaTable screen;

    ResetCallback(final BauCuaTable screen) {
        super();
        this.screen = screen;
    }

    public final void accept(final Object o) {
        this.screen.submitBet();
    }
}
