/*
 * Forwards a click on a server button to that button's handler, passing the button's
 * ServerAddress; a button whose handler is null ignores clicks.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ServerClickListener extends ClickListener {
    final ServerListScreen.ServerEntryButton button;
    ServerClickListener(ServerListScreen.ServerEntryButton entry) {
        this.button = entry;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        if (this.button.handler != null) {
            this.button.handler.accept(this.button.server);
        }

    }
}
