/*
 * Wraps a FacebookRequest as an IconSource entry with a mutable selection flag. The subtitle is
 * the sender's Facebook id. The message is a localized label plus the formatted value, or empty
 * when the request has no value. Title and action text are empty, and both icons are null.
 */
package vn.quaratra.models;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import iwin.vn.json.message.objects.friend.FacebookRequest;

import vn.quaratra.icons.IconSource;
import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.screen.ViewUtils;

public class FacebookRequestItem implements IconSource {

	private FacebookRequest request;
	private boolean selected;

	public FacebookRequestItem(FacebookRequest request) {
		this.request = request;
	}

	public final void setSelected(boolean selected) {
		this.selected = selected;
	}
	
	public final boolean isSelected() {
		return selected;
	}
	
	@Override
	public final String getSubtitle() {
		return request.getFromFbId();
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
		return "";
	}

	@Override
	public final String getMessage() {
		// Checks getValue for null before unboxing it with intValue.
		return request.getValue() == null ? "" : LocalizedStrings.getText(951) + " " + ViewUtils.formatWithUnit(request.getValue().intValue());
	}

	@Override
	public final String getActionText() {
		return "";
	}

	public final FacebookRequest getRequest() {
		return request;
	}
	
}
