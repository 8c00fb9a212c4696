/*
 * Describes one way to charge money, shown through IconSource. Title, subtitle and icon come
 * straight from public fields. getMessage builds a description from the type once, lazily, and
 * caches it; setDescription can preset that text. For type 0 the description combines localized
 * strings, the start of the SMS content, the current user's nickname and the SMS target.
 */
package vn.quaratra.models;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.quaratra.icons.IconSource;
import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.screen.ViewUtils;
import vn.lanbevan.iwin.GameController;

public final class ChargeMoneyInfo implements IconSource {
	/**
	 * Only subId starts at -1; type is always set by the constructor.
	 */
	public byte type, subId = -1;
	public String info;
	public String smsContent;
	public String smsTo;
	private String description;
	public TextureRegion icon;
	
	public ChargeMoneyInfo(byte type) {
		this.type = type;
	}

	public final void setDescription(String desc) {
		this.description = desc;
	}

	@Override
	public final String getSubtitle() {
		return smsContent;
	}
	
	@Override
	public final TextureRegion getNormalIcon() {
		return icon;
	}

	@Override
	public final TextureRegion getPressedIcon() {
		return null;
	}

	@Override
	public final String getTitle() {
		return info;
	}

	@Override
	public final String getMessage() {
		// The text is built only once: after the first call description is non-null, so later
		// changes to smsContent or to the current user are not reflected.
		if (description == null) {
			switch (type) {
				case 0:
					StringBuffer sb = new StringBuffer(LocalizedStrings.getText(248));
					
					String temp = smsContent;
					// When splitting on spaces gives more than two parts, only the first two are
					// kept, each followed by a space. Otherwise the whole content is used
					// unchanged.
					String[] arr = ViewUtils.splitByDelimiter(smsContent, " ", 0);
					if (arr.length > 2) {
						temp = arr[0] + " " + arr[1] + " ";
					}
					sb.append(temp);
					// Falls back to the literal "nick " when no user is logged in.
					if (GameController.currentUser == null) {
						sb.append("nick ");
					} else {
						sb.append(GameController.currentUser.nickname).append(" ");
					}
					
					sb.append(LocalizedStrings.getText(312) + " ").append(smsTo);
					
					description = sb.toString();
					break;
				case 1: description = LocalizedStrings.getText(161);
					break;
				case 2: description = LocalizedStrings.getText(162);
					break;
				default:description = LocalizedStrings.getText(274);
					break;
			}
		}
		return description;
	}

	@Override
	public final String toString() {
		// Calls getMessage, so printing the object also fills the cached description.
		return ViewUtils.describe("ChargeMoneyInfo", "type", "subId", "info", "smsContent", "smsTo", "desc", type, subId, info, smsContent, smsTo, getMessage());
	}

	@Override
	public final String getActionText() {
		return "";
	}
}
