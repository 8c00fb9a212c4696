package vn.quaratra.screen;

import vn.me.engine.ui.ValueCallback;

/** Send button and input submit: sends the typed text to the open chat. */
final class SendClickListener implements ValueCallback {
    final ChatScreen owner;

    SendClickListener(ChatScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object o) {
        ChatScreen.sendMessage(owner);
    }
}
