/*
 * Toggles a CheckListItem's selection on single taps: when the row's data is a
 * FacebookRequestItem, its selected flag is flipped and the checkbox is set to match. Double taps
 * and other kinds of data are ignored.
 */
package vn.quaratra.friends.list;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.quaratra.models.FacebookRequestItem;

final class ItemTapListener extends ActorGestureListener {
    final CheckListItem owner;

    ItemTapListener(final CheckListItem owner) {
        this.owner = owner;
    }

    @Override
    public final void tap(final InputEvent event, final float x, final float y, final int count, final int button) {
        if (count == 1 && this.owner.data instanceof FacebookRequestItem) {
            FacebookRequestItem item = (FacebookRequestItem) this.owner.data;
            item.setSelected(item.isSelected() ? false : true);
            this.owner.checkBox.setChecked(item.isSelected());
        }

    }
}
