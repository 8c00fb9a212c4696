/*
 * Acts as the buzz button's callback in the chat layer: every press sends request 110 through
 * GameRequests, ignoring the passed value.
 */
package vn.quaratra.chat.layer;

import vn.quaratra.game.board.GameRequests;
import vn.me.engine.ui.ValueCallback;

final class BuzzButtonCallback
implements ValueCallback {
    final ChatLayer chat;

    BuzzButtonCallback(ChatLayer chatLayer) {
        this.chat = chatLayer;
    }

    @Override
    public final void accept(Object object) {
        GameRequests.sendRequest(110);
    }
}
