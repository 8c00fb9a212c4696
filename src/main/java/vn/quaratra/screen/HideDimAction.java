package vn.quaratra.screen;

import com.badlogic.gdx.scenes.scene2d.Action;

/** Removes the dim overlay from the stage. */
final class HideDimAction extends Action {
    final ChatScreen owner;

    HideDimAction(ChatScreen owner) {
        this.owner = owner;
    }

    /**
     * Completes immediately; runs once wherever it sits in a sequence.
     */
    @Override
    public final boolean act(float f) {
        owner.dimImage.remove();
        return true;
    }
}
