/*
 * Callback that opens the XiToTableScreen bet dialog in mode 1 through the static showBetDialog
 * helper, then writes a log line.
 */
package vn.quaratra.poker;

import com.badlogic.gdx.Gdx;

import vn.me.engine.ui.ValueCallback;

final class RaiseOpenListener implements ValueCallback {
    final XiToTableScreen screen;

    RaiseOpenListener(XiToTableScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void accept(Object value) {
        XiToTableScreen.showBetDialog(this.screen, 1);
        Gdx.app.log("Poker", "nang");
    }
}
