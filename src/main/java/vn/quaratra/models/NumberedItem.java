/*
 * Item with an id, counters and an order index, shown as an IconSource whose icon is fetched by id
 * through ItemImageLoader and cached in image.
 */
package vn.quaratra.models;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.quaratra.client.ItemImageLoader;
import vn.quaratra.icons.IconSource;

/**
 * An item with an id and an order index; its icon is loaded by id.
 */
public class NumberedItem implements IconSource {
	protected byte type;
	public String name, title, 
	/**
	 * the order index followed by "$"
	 */
	key;
	/**
	 * slot starts at -1; the other ints start at 0.
	 */
	public int id, 
	count,
	slot = -1, 
	rank,
	/**
	 * the order index
	 */
	index;
	public boolean locked = false;
	
	public NumberedItem() {
		this((byte) 1);
	}
		
	public NumberedItem(byte type) {
		this.type = type;
	}

	public final byte getType() {
		return type;
	}
	
	/**
	 * Use this rather than writing index directly, so key stays in step; e.g. 3 gives key "3$".
	 */
	public final void setIndex(int index) {
		this.index = index;
		this.key = index + "$";
	}

	TextureRegion image;
	@Override
	public final TextureRegion getNormalIcon() {
		// Requests while image is null, with a new listener each time. The loader's return value
		// is stored, and a non-null region ends further requests.
		if (image != null);
		else {
			image = ItemImageLoader.getItemRegion(id, new NumberedItemImageListener(this));
		}
		return image;		
	}

	@Override
	public final TextureRegion getPressedIcon() {
		return null;
	}

	@Override
	public final String getTitle() {
		return name;
	}

	@Override
	public final String getMessage() {
		return title;
	}

	@Override
	public final String getActionText() {
		return key;
	}

	@Override
	public final String getSubtitle() {
		return null;
	}
}
