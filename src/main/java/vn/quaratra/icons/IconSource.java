/*
 * Supplies normal and pressed icon regions plus the title, subtitle, message and action texts for
 * an icon.
 */
package vn.quaratra.icons;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public interface IconSource {
	public TextureRegion getNormalIcon();
	public TextureRegion getPressedIcon();
	public String getTitle();
	public String getSubtitle();
	public String getMessage();
	public String getActionText();
}
