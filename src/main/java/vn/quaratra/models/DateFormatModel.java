/*
 * Extends ChatMessage with a package-private DateFormatter built for the pattern "dd/mm/yyyy".
 */
package vn.quaratra.models;

import vn.me.engine.ui.ChatMessage;
import vn.me.engine.util.DateFormatter;

public final class DateFormatModel extends ChatMessage {
	
	/**
	 * formatter for the "dd/mm/yyyy" pattern
	 */
	DateFormatter dateFormat = new DateFormatter("dd/mm/yyyy");
	
}
