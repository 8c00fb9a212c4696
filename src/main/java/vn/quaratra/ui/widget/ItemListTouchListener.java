/*
 * Turns a touch on the drop-down list into a row selection based on the touch's vertical position.
 */
package vn.quaratra.ui.widget;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class ItemListTouchListener extends InputListener {
    final SelectBoxEx.ItemList list;

    ItemListTouchListener(SelectBoxEx.ItemList itemlist) {
        list = itemlist;
    }

    public final boolean touchDown( InputEvent event, float x, float y, int pointer, int button) {
        // On the first pointer only button 0 selects a row; other pointers select whatever the
        // button.
        if (pointer == 0 && button != 0) return false;
        list.selectAtY(y);
        return true;
    }
}
