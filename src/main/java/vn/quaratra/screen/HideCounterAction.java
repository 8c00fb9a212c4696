/*
 * A one-shot stage action that calls the owner's hideCounter once and returns true, so the action
 * finishes.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.scenes.scene2d.Action;

/** Hides the counter. */
final class HideCounterAction extends Action {
    final ChatScreen owner;

    HideCounterAction(ChatScreen owner) {
        this.owner = owner;
    }

    @Override
    public final boolean act(float f) {
        owner.hideCounter();
        return true;
    }
}
