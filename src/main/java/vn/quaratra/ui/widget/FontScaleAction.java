/*
 * An Action that sets the owning CountingLabel's font scale to 1 plus its duration field, then
 * ends.
 */
package vn.quaratra.ui.widget;

import com.badlogic.gdx.scenes.scene2d.Action;

final class FontScaleAction extends Action {
    final CountingLabel owner;

    FontScaleAction(CountingLabel owner) {
        this.owner = owner;
    }

    @Override
    public final boolean act(float f) {
        owner.setFontScale(1.0f + owner.duration);
        // Returning true ends the action after this single act call, so the scale is applied once.
        return true;
    }
}
