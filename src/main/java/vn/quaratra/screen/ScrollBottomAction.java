/*
 * A one-shot stage action that sets the message scroll pane to full vertical scroll percent, its
 * bottom, and then finishes.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.scenes.scene2d.Action;

/** Scrolls the message list to the bottom. */
final class ScrollBottomAction extends Action {
    final ChatScreen owner;

    ScrollBottomAction(ChatScreen owner) {
        this.owner = owner;
    }

    @Override
    public final boolean act(float f) {
        owner.messageScroll.setScrollPercentY(1.0F);
        return true;
    }
}
