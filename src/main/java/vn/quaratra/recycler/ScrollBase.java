package vn.quaratra.recycler;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

import vn.me.engine.util.Log2;

/**
 * Scroll pane under the recyclers. It tells the subclass where the visible part has moved
 * (onPanVertical / onPanHorizontal, with the offset measured from the top / left) and, in
 * REFRESHABLE_TOP mode, shows an ArrowLabel header above the content while it is pulled down:
 * releasing it once pulled past the header height starts a refresh, which lasts until
 * finishRefresh.
 */
public class ScrollBase extends ScrollPane
{
	public enum RefreshMode { REFRESHABLE_NONE, REFRESHABLE_TOP }

	/** Told when a refresh starts, by the user's pull or by startRefresh */
	public interface ActionListener
	{
		void onRefresh();
	}

	/** A refresh listener that also loads more items when the end of the list is reached */
	public interface LoadMoreAction extends ActionListener
	{
	}

	/** Values of scrollState */
	protected static final int STATE_IDLE = 0, STATE_PULLING = 1, STATE_RELEASE = 2, STATE_REFRESHING = 3;

	protected ScrollStyle    style;
	protected String         tag = "ScrollBase";
	/** Scroll range: how far the content reaches past the visible area */
	protected float          viewWidth, viewHeight;
	protected int            scrollState = STATE_IDLE;
	protected ActionListener actionListener;

	private final Group      content;
	/** Pull-to-refresh header; not a child of the pane, drawChildren draws it above the content */
	private final ArrowLabel header;
	private RefreshMode      refreshMode = RefreshMode.REFRESHABLE_NONE;
	private String           pullText = "", releaseText = "", loadingText = "";

	public ScrollBase(Group icontent, ScrollStyle istyle)
	{
		super(icontent, istyle);
		content = icontent;
		style = istyle;
		header = new ArrowLabel(istyle.refreshStyle);
		// drawn inside the pane's own transform
		header.setTransform(false);
		header.setSize(getWidth(), istyle.headerHeight);
		header.layoutChildren();
	}

	public final Group getContentGroup()
	{
		return content;
	}

	public final ScrollStyle getDividerStyle()
	{
		return style;
	}

	protected final void log(String message)
	{
		Log2.logInfo(tag, message);
	}

	// ------------------------------------------- Scrolling ----------------------------------------------------- -->

	/** Called whenever the visible part moves vertically; y is the offset from the top */
	protected void onPanVertical(float deltaY, float y)
	{
	}

	/** Called whenever the visible part moves horizontally; x is the offset from the left */
	protected void onPanHorizontal(float deltaX, float x)
	{
	}

	@Override
	protected void visualScrollY(float pixelsY)
	{
		final float deltaY = pixelsY - getVisualScrollY();
		super.visualScrollY(pixelsY);
		onPanVertical(deltaY, pixelsY);
	}

	@Override
	protected void visualScrollX(float pixelsX)
	{
		final float deltaX = pixelsX - getVisualScrollX();
		super.visualScrollX(pixelsX);
		onPanHorizontal(deltaX, pixelsX);
	}

	@Override
	public void layout()
	{
		super.layout();
		viewWidth = getMaxX();
		viewHeight = getMaxY();
	}

	/** Moves the visible part to y at once */
	public final void scrollToY(float y)
	{
		setScrollY(y);
		updateVisualScroll();
	}

	/** Moves the visible part to x at once */
	public final void scrollToX(float x)
	{
		setScrollX(x);
		updateVisualScroll();
	}

	/** Takes the new scroll range after the content changed and tells the subclass where it stands */
	public final void updateScrollState()
	{
		viewWidth = getMaxX();
		viewHeight = getMaxY();
		onPanHorizontal(0, getVisualScrollX());
		onPanVertical(0, getVisualScrollY());
	}

	/** Unless a refresh runs, asks the listener for the list (no refresh starts): how a screen loads its list as it opens */
	public void scrollIfIdle()
	{
		if(scrollState != STATE_REFRESHING && actionListener != null) actionListener.onRefresh();
	}

	/** Ends a running refresh and goes back to the top left */
	public final void resetScroll()
	{
		cancel();
		showState(STATE_IDLE);
		setScrollX(0);
		setScrollY(0);
	}

	// ------------------------------------------- Refresh ------------------------------------------------------- -->

	public final void setRefreshMode(RefreshMode mode)
	{
		refreshMode = mode;
		// the list must be pullable past the header to start a refresh
		if(mode == RefreshMode.REFRESHABLE_TOP) setupOverscroll(style.headerHeight * 2, 30, 200);
	}

	/** Header texts: while pulling, once releasing starts the refresh, and while refreshing */
	public final void setRefreshTexts(String pull, String release, String loading)
	{
		pullText = pull;
		releaseText = release;
		loadingText = loading;
		showState(scrollState);
	}

	public final void setRefreshListener(ActionListener listener)
	{
		actionListener = listener;
	}

	/** Opens the header and tells the listener, as a pull would */
	public final void startRefresh()
	{
		if(refreshMode == RefreshMode.REFRESHABLE_TOP)
		{
			showState(STATE_REFRESHING);
			scrollY(-style.headerHeight);
		}
		if(actionListener != null) actionListener.onRefresh();
	}

	/** Closes the header; the list springs back to its top */
	public final void finishRefresh()
	{
		showState(STATE_IDLE);
	}

	/** Sets scrollState and shows it on the header: arrow down, arrow turned over, or loading */
	private void showState(int state)
	{
		scrollState = state;
		header.setExpanded(state == STATE_REFRESHING);
		if(state != STATE_REFRESHING) header.setArrowRotation(state == STATE_RELEASE ? 180 : 0);
		header.setText(state == STATE_REFRESHING ? loadingText : state == STATE_RELEASE ? releaseText : pullText);
	}

	@Override
	protected void sizeChanged()
	{
		super.sizeChanged();
		if(header == null) return;
		header.setSize(getWidth(), style.headerHeight);
		header.layoutChildren();
	}

	@Override
	public void act(float delta)
	{
		super.act(delta);
		if(refreshMode != RefreshMode.REFRESHABLE_TOP) return;
		final float pulled = -getScrollY();
		if(scrollState == STATE_REFRESHING)
		{
			// the header stays open while the list is at its top
			if(!isPanning() && pulled >= 0 && pulled < style.headerHeight)
			{
				scrollY(-style.headerHeight);
				visualScrollY(-style.headerHeight);
			}
		}
		else if(isPanning())
		{
			final int state = pulled >= style.headerHeight ? STATE_RELEASE : pulled > 0 ? STATE_PULLING : STATE_IDLE;
			if(state != scrollState) showState(state);
		}
		else if(scrollState == STATE_RELEASE) startRefresh();
		else if(scrollState != STATE_IDLE) showState(STATE_IDLE);
	}

	/** Draws the header in the space the pull opens above the content */
	@Override
	protected void drawChildren(Batch batch, float parentAlpha)
	{
		super.drawChildren(batch, parentAlpha);
		final float pulled = -getVisualScrollY();
		if(refreshMode != RefreshMode.REFRESHABLE_TOP || pulled <= 0) return;
		header.setPosition(0, getHeight() - pulled);
		header.draw(batch, parentAlpha);
	}
}
