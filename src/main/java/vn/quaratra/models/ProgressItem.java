/*
 * Progress entry shown as an IconSource with an empty title and null icons. The message is the
 * amount in shortened form and the subtitle the score with units. The action text is the day
 * followed by the seat category of GameController's current game type.
 */
package vn.quaratra.models;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.quaratra.icons.IconSource;
import vn.quaratra.screen.ViewUtils;
import vn.lanbevan.iwin.GameController;

public final class ProgressItem implements IconSource {
	public int amount, score;
	public boolean visible, ready;
	public byte state;
	public byte day, month, year;
	public byte kind;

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
		return "";
	}

	@Override
	public final String getMessage() {
		return ViewUtils.shortenNumber(amount);
	}

	@Override
	public final String getActionText() {
		return day + "/" + GameController.getSeatCategory(GameController.gameType);
	}

	@Override
	public final String getSubtitle() {
		return ViewUtils.formatWithUnit(score);
	}

}
