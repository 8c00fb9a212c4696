/*
 * Acts as the chat toggle button's callback: it reads the button's checked state and opens or
 * closes the chat, animated, to match.
 */
package vn.quaratra.chat.layer;

import vn.me.engine.ui.ValueCallback;

final class ToggleCallback
implements ValueCallback {
    final ChatLayer chat;

    ToggleCallback(ChatLayer chatLayer) {
        this.chat = chatLayer;
    }

    @Override
    public final void accept(Object object) {
        this.chat.setChatOpen(true, this.chat.chatToggleButton.isChecked());
    }
}
