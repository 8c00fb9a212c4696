/*
 * Data-only item whose six IconSource methods all return null; kind, size, count and label are
 * public fields for the view to read.
 */
package vn.quaratra.models;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.quaratra.icons.IconSource;

public final class PlaceholderItem implements IconSource {
	public byte kind;
	public int width, height, count;
	public String label;

	@Override
	public final String getSubtitle() {
		return null;
	}

	@Override
	public final TextureRegion getNormalIcon() {
		return null;
	}

	@Override
	public final TextureRegion getPressedIcon() {
		return null;
	}

	@Override
	public final String getTitle() {
		return null;
	}

	@Override
	public final String getMessage() {
		return null;
	}

	@Override
	public final String getActionText() {
		return null;
	}
}
