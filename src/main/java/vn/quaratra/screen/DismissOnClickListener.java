/*
 * A click closes the tab menu and the emoticon panel, each only if it is currently on the stage.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/** Closes the menu and the emoticon panel when clicked. */
final class DismissOnClickListener extends ClickListener {
    final ChatScreen owner;

    DismissOnClickListener(ChatScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        // hasParent serves as the open state, so a panel that is already closed is not toggled
        // again.
        if (owner.tabScroll.hasParent()) {
            ChatScreen.toggleTabPanelOf(owner, false);
        }
        if (owner.emoticonScroll.hasParent()) {
            ChatScreen.toggleSidePanelOf(owner, false);
        }
    }
}
