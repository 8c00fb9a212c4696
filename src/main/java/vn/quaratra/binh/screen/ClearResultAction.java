/*
 * One-step action that detaches the result panel if it is attached and turns touch input back on
 * for the screen's root; returning true ends the action at once.
 */
package vn.quaratra.binh.screen;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Touchable;

final class ClearResultAction extends Action {
    final BinhScreen screen;

    ClearResultAction(final BinhScreen screen) {
        super();
        this.screen = screen;
    }

    public final boolean act(final float n) {
        if (this.screen.boardGroup != null && this.screen.boardGroup.getParent() != null) {
            this.screen.boardGroup.remove();
        }
        this.screen.getRoot().setTouchable(Touchable.enabled);
        return true;
    }
}
