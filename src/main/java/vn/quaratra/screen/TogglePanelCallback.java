/*
 * Opens the tab menu when its scroll pane is off the stage, and closes it when it is on the stage.
 */
package vn.quaratra.screen;

import vn.me.engine.ui.ValueCallback;

/** Toggles the menu. */
final class TogglePanelCallback implements ValueCallback {
    final ChatScreen owner;

    TogglePanelCallback(ChatScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object o) {
        ChatScreen.toggleTabPanelOf(owner, !owner.tabScroll.hasParent());
    }
}
