/*
 * Transaction row: a fixed transaction icon, the content as subtitle and the time as action text,
 * with a null title and message.
 */
package vn.quaratra.models;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.quaratra.icons.IconSource;
import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.ViewUtils;

public class TransactionItem implements IconSource {

	public String time, content;

	@Override
	public final String getSubtitle() {
		return this.content;
	}

	@Override
	public final TextureRegion getNormalIcon() {
		return GameAssets.transactionIcon;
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
		return this.time;
	}

	@Override
	public String toString() {
		return ViewUtils.describe("Transaction", "time", "content", time, content);
	}
}
