/*
 * When the button is accepted, opens the board screen's money dialog, but only while
 * owner.isPlaying is false; during play it does nothing.
 */
package vn.quaratra.game.screen;

import vn.me.engine.ui.ValueCallback;

final class ReadyCallback
implements ValueCallback {
    final BoardScreen owner;

    ReadyCallback(BoardScreen gameScreen) {
        this.owner = gameScreen;
    }

    @Override
    public final void accept(Object object) {
        if (!this.owner.isPlaying) {
            this.owner.showMoneyDialog();
        }
    }
}
