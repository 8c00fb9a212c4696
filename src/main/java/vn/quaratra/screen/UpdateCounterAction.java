/*
 * A one-shot stage action that calls the owner's updateCounter once and returns true, so the
 * action finishes.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.scenes.scene2d.Action;

/** Updates the counter. */
final class UpdateCounterAction extends Action {
    final ChatScreen owner;

    UpdateCounterAction(ChatScreen owner) {
        this.owner = owner;
    }

    @Override
    public final boolean act(float f) {
        owner.updateCounter();
        return true;
    }
}
