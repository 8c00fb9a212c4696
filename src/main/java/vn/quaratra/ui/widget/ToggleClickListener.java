/*
 * Opens or closes the select box's drop-down on each click of the box, first passing the CLICK
 * sound effect to GameController.recordEvent.
 */
package vn.quaratra.ui.widget;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import vn.quaratra.client.SoundManager;
import vn.lanbevan.iwin.GameController;

final class ToggleClickListener extends ClickListener {
    final SelectBoxEx owner;

    ToggleClickListener(SelectBoxEx selectbox) {
        owner = selectbox;
    }

    public final void clicked( InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        GameController.recordEvent(SoundManager.SoundEffect.CLICK);
        // Closing the list this way also reports the selected index to the box's callback.
        owner.setExpanded(!owner.expanded);
    }
}
