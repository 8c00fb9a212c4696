package vn.quaratra.d.room;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

import vn.quaratra.models.UserLevelItem;
import vn.quaratra.recycler.ListenerRegistry;

/**
 * Adapter for the player info list in PickRoomScreen.
 * Maintains an array of {@link UserLevelItem} entries and provides
 * {@link PlayerInfoItem} views for display.
 */
public final class PlayerInfoAdapter extends ListenerRegistry {
    /** The list of players to display */
    private Array<UserLevelItem> players = new Array<>();

    /**
     * Returns the player at the specified index.
     *
     * @param position Index of the player
     * @return The player entry object
     */
    private Object getPlayer(int position) {
        return players.get(position);
    }

    @Override
    public final int getCount() {
        return players.size;
    }

    @Override
    public final Actor getView(int position, Actor convertView) {
        PlayerInfoItem view;
        if (convertView == null) {
            // A new view is filled the same way; the lookup throws IndexOutOfBoundsException for a
            // bad position.
            view = new PlayerInfoItem();
            view.setPlayer((UserLevelItem) getPlayer(position));
        } else {
            // A reused view must be a PlayerInfoItem; setPlayer refills it and re-lays it out.
            view = (PlayerInfoItem) convertView;
            view.setPlayer((UserLevelItem) getPlayer(position));
        }
        return view;
    }

    /**
     * Sets the players list. Only adds items if the first item is a {@link UserLevelItem}.
     *
     * @param items Array of player objects
     */
    public final void setPlayers(Array<? extends Object> items) {
        // Cleared first, so null or empty input leaves the adapter empty.
        players.clear();
        if (items == null || items.size <= 0) {
            return;
        }
        // Only the first element's type is checked before the whole array is cast. Every element
        // is assumed to be a UserLevelItem; other arrays leave the adapter empty.
        if (items.first() instanceof UserLevelItem) {
            @SuppressWarnings("unchecked")
            Array<UserLevelItem> playerItems = (Array<UserLevelItem>) items;
            players.addAll(playerItems);
        }
    }

    /**
     * Clears all players from the adapter.
     */
    public final void clearPlayers() {
        players.clear();
    }
}
