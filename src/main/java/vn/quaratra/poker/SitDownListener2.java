/*
 * Tap handler that requests action code 19 with amount -1 for the screen's room and table and logs
 * an analytics click under the screen's name.
 */
package vn.quaratra.poker;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.quaratra.network.GlobalService;
import vn.lanbevan.iwin.AnalyticsLogger;

final class SitDownListener2 extends ActorGestureListener {
    final XiToTableScreen screen;

    SitDownListener2(XiToTableScreen screen) {
        super();
        this.screen = screen;
    }

    @Override
    public final void tap(InputEvent event, float x, float y, int count, int button) {
        // Calls the base tap before its own work so any default gesture handling still runs.
        super.tap(event, x, y, count, button);
        Gdx.app.log("POKER HK", "Ngoi choi ");
        GlobalService.sendGameplayAction(this.screen.roomId, this.screen.tableId, ((byte)19), -1);
        AnalyticsLogger.logEvent(this.screen.getScreenName(), "Click", "Ng\u1ed3i ch\u01a1i");
    }
}
