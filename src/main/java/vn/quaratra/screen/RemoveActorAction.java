/*
 * One-shot action that removes the main menu's avatar group from its parent and reports itself
 * finished at once.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.scenes.scene2d.Action;

final class RemoveActorAction extends Action {
    final MainMenuScreen screen;

    RemoveActorAction(MainMenuScreen parent) {
        screen = parent;
    }

    @Override
    public final boolean act(float delta) {
        screen.avatarGroup.remove();
        return true;
    }
}
