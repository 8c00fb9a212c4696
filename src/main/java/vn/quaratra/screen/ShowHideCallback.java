package vn.quaratra.screen;

import vn.me.engine.ui.ValueCallback;

/** Shows the panel when it is off screen, hides it otherwise. */
final class ShowHideCallback implements ValueCallback {
    final ChatScreen owner;

    ShowHideCallback(ChatScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object o) {
        // Stops running actions first so none moves the panel after the position check.
        owner.tabTable.clearActions();
        // An x below 0 means off screen.
        if (owner.tabTable.getX() < 0.0F) {
            owner.showPanel();
        } else {
            owner.hidePanel();
        }
    }
}
