/*
 * Supplies avatar cells to a horizontal recycler. It holds the avatar list, creates or reuses an
 * AvatarItemView for each position, and sets each avatar's bought flag from a shared id before
 * binding.
 */
package vn.quaratra.avatar;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

import iwin.vn.json.message.avatar.Avatar;

import vn.quaratra.recycler.ListenerRegistry;
import vn.me.engine.ui.ValueCallback;

public final class AvatarListAdapter extends ListenerRegistry {
	/**
	 * Static, so every adapter shares it; it starts at -1, and the shop panel sets it after a
	 * successful buy.
	 */
	public static int boughtAvatarId = -1;
	private Array<Avatar> avatars;
	private ValueCallback itemCallback;
	private float itemWidth;
	private float itemHeight;

	public AvatarListAdapter(float itemWidth, float itemHeight) {
		avatars = new Array<>();
		this.itemCallback = new AvatarPurchaseListener(this);
		this.itemWidth = itemWidth;
		this.itemHeight = itemHeight;
	}

	private Object getItem(int position) {
		return (Object) avatars.get(position);
	}

	@Override
	public final int getCount() {
		return avatars.size;
	}

	@Override
	public final Actor getView(int position, Actor itemView) {
		// A null itemView gets a fresh cell; otherwise the recycled cell is cast and bound again.
		AvatarItemView view = itemView == null ? new AvatarItemView(itemWidth, itemHeight, this.itemCallback) : (AvatarItemView) itemView;
		Avatar avatar = (Avatar) getItem(position);
		// Only the most recently bought avatar is shown as owned
		avatar.bought = boughtAvatarId == avatar.id ? 1 : 0;
		view.bindAvatar((Avatar) getItem(position));
		return view;
	}

	public final void setAvatars(Array<? extends Object> array) {
		avatars.clear();
		// Only the first element's type is checked; null or empty input leaves the list empty.
		if (array != null && array.size > 0 && array.first() instanceof Avatar) {
			avatars.addAll((Array<? extends Avatar>) array);
		}

	}
}
