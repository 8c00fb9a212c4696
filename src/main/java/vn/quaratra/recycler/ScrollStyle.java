package vn.quaratra.recycler;

import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

/** Style of {@link ScrollBase}: the pane background plus the pull-to-refresh header. */
public class ScrollStyle extends ScrollPane.ScrollPaneStyle
{
	/** Height of the header, which is also how far the list must be pulled to refresh */
	public int              headerHeight;
	/** Look of the header: arrow (collapsed), turning loading icon (expanded), text */
	public ArrowLabel.Style refreshStyle = new ArrowLabel.Style();
}
