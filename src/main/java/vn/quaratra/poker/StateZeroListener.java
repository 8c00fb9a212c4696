/*
 * On every callback, calls XiToTableScreen.showBetDialog for the screen with argument 0 and writes
 * a log line; the callback data is unused.
 */
package vn.quaratra.poker;

import com.badlogic.gdx.Gdx;

import vn.me.engine.ui.ValueCallback;

final class StateZeroListener implements ValueCallback
{
    final XiToTableScreen screen;

    StateZeroListener (final XiToTableScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public void accept (final Object callbackData)
    {
        XiToTableScreen.showBetDialog (this.screen, 0);
        Gdx.app.log ("Poker", "to");
    }
}
