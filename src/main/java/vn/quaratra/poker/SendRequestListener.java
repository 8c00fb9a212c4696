/*
 * On every callback, sends gameplay action 6 with value -1 for the screen's room and table, then
 * writes a log line; the callback data is unused.
 */
package vn.quaratra.poker;

import com.badlogic.gdx.Gdx;

import vn.quaratra.network.GlobalService;
import vn.me.engine.ui.ValueCallback;

final class SendRequestListener implements ValueCallback
{
    final XiToTableScreen screen;

    SendRequestListener (final XiToTableScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public void accept (final Object callbackData)
    {
        GlobalService.sendGameplayAction(this.screen.roomId, this.screen.tableId, (byte)6, -1);
        Gdx.app.log ("Poker", "to het");
    }
}
