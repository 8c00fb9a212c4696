/*
 * One-shot action that detaches the select box's overlay from the stage, ending the collapse
 * animation sequence.
 */
package vn.quaratra.ui.widget;

import com.badlogic.gdx.scenes.scene2d.Action;

final class HideOverlayAction extends Action {
    final SelectBoxEx owner;

    HideOverlayAction(SelectBoxEx selectbox) {
        owner = selectbox;
    }

    public final boolean act( float delta) {
        owner.overlay.remove();
        return true;
    }
}
