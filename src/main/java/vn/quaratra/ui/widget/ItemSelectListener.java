/*
 * On a click in the drop-down list, plays the click effect, copies the chosen item into the box's
 * label and collapses the list, which then reports the index.
 */
package vn.quaratra.ui.widget;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import vn.quaratra.client.SoundManager;
import vn.lanbevan.iwin.GameController;

final class ItemSelectListener extends ClickListener {
    final SelectBoxEx owner;

    ItemSelectListener(SelectBoxEx selectbox) {
        owner = selectbox;
    }

    public final void clicked( InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        GameController.recordEvent(SoundManager.SoundEffect.CLICK);
        owner.selectedLabel.setText(owner.list.getSelected());
        owner.setExpanded(false);
    }
}
