/*
 * One-shot action that removes the main menu's overlay group from its parent and reports itself
 * finished at once.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.scenes.scene2d.Action;

final class RemoveOverlayAction extends Action {
    final MainMenuScreen screen;

    RemoveOverlayAction(MainMenuScreen parent) {
        screen = parent;
    }

    @Override
    public final boolean act(float delta) {
        screen.menuGroup.remove();
        return true;
    }
}
