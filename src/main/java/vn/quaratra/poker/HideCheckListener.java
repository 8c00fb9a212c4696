/*
 * Callback that removes the game panel, then either flags a pending leave while playerCount is
 * positive or leaves the board at once.
 */
package vn.quaratra.poker;

import vn.me.engine.ui.ValueCallback;

final class HideCheckListener implements ValueCallback {
    final XiToTableScreen screen;

    HideCheckListener(XiToTableScreen screen) {
        super();
        this.screen = screen;
    }

    @Override
    public final void accept(final Object value) {
        this.screen.gamePanel.remove();
        if(this.screen.playerCount > 0) {
            this.screen.leaveRequested = true;
            // leaveRequested was just set to true, so this always hides the watch button.
            boolean visible = this.screen.leaveRequested ? false : true;
            this.screen.watchButton.setVisible(visible);
            return;
        }

        this.screen.leaveBoard();
    }
}
