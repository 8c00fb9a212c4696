/*
 * Supplies avatar category cells to a list view. It holds the current categories and, for each
 * position, reuses or creates an AvatarCategoryCell and binds that position's category to it.
 */
package vn.quaratra.avatar;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

import iwin.vn.json.message.avatar.AvatarCat;

import vn.quaratra.recycler.ListenerRegistry;

public final class AvatarCategoryAdapter extends ListenerRegistry {
    private Array<AvatarCat> cats = new Array<AvatarCat>();
    private float cellWidth;
    private float cellHeight;

    public AvatarCategoryAdapter(float cellWidth, float cellHeight) {
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
    }

    @Override
    public final int getCount() {
        return cats.size;
    }

    @Override
    public final Actor getView(int position, Actor cell) {
        // With no cell to recycle, a new one is built at the size given to the constructor; a
        // passed cell is reused as it is.
        final AvatarCategoryCell item = cell == null ? new AvatarCategoryCell(cellWidth, cellHeight) : (AvatarCategoryCell) cell;
        item.bind(cats.get(position));
        return item;
    }

    public final void setCats(final Array<? extends Object> newCats) {
        cats.clear();
        // Only the first element's type is checked. On null, empty or non-category input the list
        // stays empty after the clear.
        if (newCats == null || newCats.size <= 0 || !(newCats.first() instanceof AvatarCat)) {
            return;
        }
        cats.addAll((Array<? extends AvatarCat>) newCats);
    }
}
