/*
 * Acts as the chat input field's submit listener, calling ChatLayer.sendMessage and ignoring the
 * passed value.
 */
package vn.quaratra.chat.layer;

import vn.me.engine.ui.ValueCallback;

final class SendCallback
implements ValueCallback {
    final ChatLayer chat;

    SendCallback(ChatLayer chatLayer) {
        this.chat = chatLayer;
    }

    @Override
    public final void accept(Object object) {
        this.chat.sendMessage();
    }
}
