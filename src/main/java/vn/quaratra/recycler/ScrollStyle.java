package vn.quaratra.recycler;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/** Style of {@link ScrollBase}: the pane background plus the pull-to-refresh header. */
public class ScrollStyle extends ScrollPane.ScrollPaneStyle
{
	/** Look of the pull-to-refresh header row */
	public static class RefreshStyle
	{
		/** Arrow shown while pulling; turned over once a release starts the refresh */
		public Drawable  icon;
		/** Shown turning while the refresh runs */
		public Drawable  loadingIcon;
		public BitmapFont font;
		public Color     fontColor = Color.WHITE;
		/** Space between the icon and the text */
		public int       gap;
	}

	/** Height of the header, which is also how far the list must be pulled to refresh */
	public int          headerHeight;
	public RefreshStyle refreshStyle = new RefreshStyle();
}
