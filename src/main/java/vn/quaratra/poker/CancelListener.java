/*
 * Callback that calls leaveBoard on the XiToTableScreen it holds and ignores the value it
 * receives.
 */
package vn.quaratra.poker;

import vn.me.engine.ui.ValueCallback;

final class CancelListener implements ValueCallback {
    final XiToTableScreen screen;

    CancelListener(XiToTableScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void accept(Object value) {
        this.screen.leaveBoard();
    }
}
