/*
 * Callback that requests action code 30 for the screen's room and table, either directly or
 * through an option dialog whose accept callback sends the same code.
 */
package vn.quaratra.poker;

import com.badlogic.gdx.Gdx;

import vn.quaratra.network.GlobalService;
import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.dialog.Dialogs;
import vn.me.engine.ui.ValueCallback;

final class StandUpListener implements ValueCallback {
    final XiToTableScreen screen;

    StandUpListener(XiToTableScreen screen) {
        super();
        this.screen = screen;
    }

    @Override
    public final void accept(final Object value) {
        // Standing up while holding a dealt hand asks for confirmation first
        if((this.screen.isPlaying) && !this.screen.leaveRequested && ((this.screen.handCards) != null) && (this
                .screen.handCards[0] >= 0) && (this.screen.handCards[1] >= 0)) {
            // Both card slots must be non-negative; if handCards is null, either card is negative,
            // or a leave is already pending, the request goes out directly.
            Dialogs.showOptionDialog(LocalizedStrings.getText(88), new StandUpConfirmListener2(this), null, false);
        }
        else {
            Gdx.app.log("Poker", "dung len");
            GlobalService.sendGameplayAction(this.screen.roomId, this.screen.tableId, ((byte)30), -1);
        }
    }
}
