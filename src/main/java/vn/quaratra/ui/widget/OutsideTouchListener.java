/*
 * Collapses the drop-down when a touch lands on the full-screen overlay outside the list, and
 * stops the event so nothing beneath reacts.
 */
package vn.quaratra.ui.widget;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class OutsideTouchListener extends InputListener {
    final SelectBoxEx owner;

    OutsideTouchListener(SelectBoxEx selectbox) {
        owner = selectbox;
    }

    public final boolean touchDown( InputEvent event, float x, float y, int pointer, int button) {
        event.stop();
        owner.setExpanded(false);
        return true;
    }
}
