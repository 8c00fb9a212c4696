/*
 * Stops touches on the scroll pane from bubbling up to the overlay, so a touch inside the list
 * never triggers the outside-touch collapse.
 */
package vn.quaratra.ui.widget;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class OverlayTouchBlocker extends InputListener {
    final SelectBoxEx owner;

    OverlayTouchBlocker(SelectBoxEx selectbox) {
        owner = selectbox;
    }

    public final boolean touchDown( InputEvent event, float x, float y, int pointer, int button) {
        event.stop();
        return true;
    }
}
