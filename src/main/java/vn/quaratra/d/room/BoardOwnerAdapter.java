package vn.quaratra.d.room;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

import iwin.vn.json.message.objects.game.BoardOwner;

import java.util.Comparator;

import vn.quaratra.recycler.ListenerRegistry;

/**
 * Adapter for the board owner list in PickRoomScreen.
 * Maintains an array of {@link BoardOwner} items and provides
 * {@link BoardOwnerItem} views for display.
 */
public final class BoardOwnerAdapter extends ListenerRegistry {
    /** The list of board owners to display */
    private Array<BoardOwner> owners = new Array<>();

    /**
     * Returns the owner at the specified index.
     *
     * @param position Index of the owner
     * @return The owner object
     */
    private Object getOwner(int position) {
        return owners.get(position);
    }

    @Override
    public final int getCount() {
        return owners.size;
    }

    /**
     * A reused convertView must be a BoardOwnerItem. A new view fills itself from the owner and
     * lays out using the shared static sizes.
     */
    @Override
    public final Actor getView(int position, Actor convertView) {
        BoardOwnerItem view;
        if (convertView == null) {
            view = new BoardOwnerItem((BoardOwner) getOwner(position));
        } else {
            view = (BoardOwnerItem) convertView;
            view.setOwner((BoardOwner) getOwner(position));
        }
        return view;
    }

    /**
     * Sets the owners list. Only adds items if the first item is a {@link BoardOwner}.
     *
     * @param items Array of owner objects
     */
    public final void setOwners(Array<? extends Object> items) {
        // Cleared first, so null or empty input leaves the adapter empty.
        owners.clear();
        if (items == null || items.size <= 0) {
            return;
        }
        // Only the first element's type is checked; the whole array is then cast, so every element
        // is assumed to be a BoardOwner. An array of any other type leaves the adapter empty.
        if (items.first() instanceof BoardOwner) {
            @SuppressWarnings("unchecked")
            Array<BoardOwner> ownerItems = (Array<BoardOwner>) items;
            owners.addAll(ownerItems);
        }
    }

    /**
     * Sorts the owners list using the provided comparator.
     *
     * @param comparator The sort comparator
     */
    public final void sortOwners(Comparator<BoardOwner> comparator) {
        // Sorting does not notify listeners; callers follow with notifyListeners(), as
        // ToggleClickListener does.
        owners.sort(comparator);
    }

    /**
     * Clears all owners from the adapter.
     */
    public final void clearOwners() {
        owners.clear();
    }
}
