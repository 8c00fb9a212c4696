/*
 * Callback that, ignoring its argument, hides the results, disables the hand and then shows text
 * 625 in a bubble at the current user's seat.
 */
package vn.quaratra.binh.screen;

import vn.quaratra.screen.LocalizedStrings;
import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;

final class ResultCallback implements ValueCallback {
    final BinhScreen screen;

    ResultCallback(BinhScreen screen) {
        super();
        this.screen = screen;
    }

    public final void accept(Object o) {
        this.screen.hideResults();
        this.screen.disableHand();
        this.screen.showSeatBubble(GameController.currentUser.rank, LocalizedStrings.getText(625));
    }
}
