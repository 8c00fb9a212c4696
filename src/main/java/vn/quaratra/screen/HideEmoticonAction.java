/*
 * A one-shot stage action that detaches the emoticon scroll pane and returns true, so it finishes
 * after one run.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.scenes.scene2d.Action;

/** Removes the emoticon panel from the stage. */
final class HideEmoticonAction extends Action {
    final ChatScreen owner;

    HideEmoticonAction(ChatScreen owner) {
        this.owner = owner;
    }

    @Override
    public final boolean act(float f) {
        owner.emoticonScroll.remove();
        return true;
    }
}
