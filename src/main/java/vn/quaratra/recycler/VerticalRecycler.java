/*
 * Lays out an adapter's views top to bottom in a vertically scrolling Container, binding a pool of
 * about one viewport's worth of actors and moving them as the user pans. onDataChanged measures
 * all items into itemSizes and sizes the container and dividers. It then picks a start item near
 * the scroll offset and places the pool downward from the top, since y grows upward. onPanVertical
 * moves whichever pooled view leaves one end over to the other, keeping topIndex, bottomIndex and
 * the children order in step, and near the end asks a LoadMoreAction listener for more data.
 * loadingMore is set there and cleared by the next onDataChanged, and scrollIfIdle is skipped
 * while it is set.
 */
package vn.quaratra.recycler;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Array;

/** Recycling list that lays out the adapter's views from top to bottom. */
public final class VerticalRecycler extends ScrollBase implements DataChangeListener
{
	/** Content group of the recyclers that also draws the dividers between the items */
	public static final class Container extends Group
	{

		// ---------------------------------------- Divider stuff --------------------------------------------------- -->

		public boolean showFirstDivider;
		public boolean showLastDivider;
		public boolean showInnerDividers;
		/**
		 * Index 0 is the first divider, the last index the closing one, and the indices between
		 * are inner dividers; the recyclers create and position them in onDataChanged.
		 */
		public Array<Image> dividers = new Array<>();

		@Override
		protected final void drawChildren(final Batch batch, final float alpha)
		{
			// Dividers are drawn after the children so they appear on top, and nothing extra is
			// drawn while there are no children.
			super.drawChildren(batch, alpha);
			if(dividers == null || dividers.size <= 0 || getChildren().size <= 0) return;
			if(showFirstDivider)
			{
				final Image divider = dividers.first();
				divider.draw(batch, alpha);
			}
			if(showLastDivider)
			{
				final Image divider = dividers.peek();
				divider.draw(batch, alpha);
			}
			if(showInnerDividers)
			{
				// Inner dividers are capped by the child count: with 12 children and 13 dividers,
				// indices 1 to 11 are drawn.
				for(int i = 1; i < dividers.size - 1; i++)
				{
					if(i >= getChildren().size) break;
					final Image divider = dividers.get(i);
					divider.draw(batch, alpha);
				}
			}
		}
	}

	/** Styling style for {@link Container} */
	public static final class DividerStyle extends ScrollStyle
	{
		/** Divider style */
		public Drawable divider;
		/** Thickness of the divider */
		public int      dividerSize;
		public int      padding = 5;
	}

	protected int itemSize = 50;
	/**
	 * Replaced in onDataChanged by round(height / itemSize) + 2, e.g. a height of 800 with
	 * itemSize 50 gives 16 + 2 = 18.
	 */
	protected int maxItems;   // number of view

	private Container                   content;
	private ListenerRegistry            adapter;
	private ActorGestureListener        gestureListener;
	/**
	 * Pool of view actors rebound by the adapter; during measuring slot n wraps back to 0 at
	 * maxItems.
	 */
	private Array<Actor>                recycledActors = new Array<>(0);
	/**
	 * Height of each data item, rebuilt in every onDataChanged and never below itemSize;
	 * onPanVertical reads the last entry for its load-more threshold.
	 */
	private Array<Integer>              itemSizes = new Array<>();

	/**
	 * Data indices bound to the top and bottom pooled children, shifted together by onPanVertical.
	 */
	private int topIndex = 0, bottomIndex = 0;
	private boolean bounceEnabled, loadingMore;

	private VerticalRecycler(DividerStyle istyle)
	{
		super(new Container(), istyle);
		tag = getClass().getCanonicalName();
		// The cast holds because the private constructor hands a new Container to the superclass.
		content = (Container) getContentGroup();
	}

	public VerticalRecycler(DividerStyle istyle,
	                        final int imaxItems,
	                        final int iitemSize)
	{
		this(istyle);
		maxItems = imaxItems;
		itemSize = iitemSize;
	}

	// ----------------------------------------- Layout algorithms ---------------------------------------------- -->

	@Override
	public final void onDataChanged()
	{
		final int itemStartIndex;
		maxItems = Math.round(getHeight() / itemSize) + 2;
		final int datasize = adapter == null ? 0 : adapter.getCount();
		final Array<Actor> children = content.getChildren();
		log("onDataChanged{maxItems=" + maxItems + " ,dataSize=" + datasize + " ,recycleChildren=" + recycledActors + "}");
		// Current children return to the pool and lose the gesture listener, so rebinding does not
		// attach it twice.
		if(children.size > 0)
		{
			for(int i = 0; i < children.size; i++)
			{
				if(gestureListener != null) children.get(i).removeListener(gestureListener);
				if(!recycledActors.contains(children.get(i), false)) recycledActors.add(children.get(i));
			}
		}
		content.clearChildren(); itemSizes.clear();
		// > recheck all item ----------------------------------------------------------------
		int layoutHeight = 0; // total height of layout
		int index = 0;
		int n = 0;
		// Binds each item once to measure it, creating an actor only for a missing or null slot;
		// index counts the creations used by the bounce shift below.
		for(int i = 0; i < datasize; i++)
		{
			Actor actor;
			if(n >= recycledActors.size || recycledActors.get(n) == null)
			{
				index++;
				actor = adapter.getView(i, null);
				if(n < recycledActors.size) recycledActors.set(n, actor);
				else recycledActors.add(actor);
			}          // > recycling all item to recycleChildren
			else actor = adapter.getView(i, recycledActors.get(n));
			n++;
			if(n == maxItems) n = 0;
			if(gestureListener != null)
			{
				if(!actor.getListeners().contains(gestureListener, false)) actor.addListener(gestureListener);
			}
			final int height = Math.round(Math.max(itemSize, actor.getHeight()));
			itemSizes.add(height);
			layoutHeight += height;
		}
		// > check divider size -------------------------------------------------------------------
		for(int i = 0; i < recycledActors.size + 1; i++)
		{
			if(i >= content.dividers.size)
			{
				Image divider = new Image(((DividerStyle) style).divider);
				content.dividers.add(divider);
			}
			else if(content.dividers.get(i) == null)
			{
				Image divider = new Image(((DividerStyle) style).divider);
				content.dividers.set(i, divider);
			}
		}
		final int topDivider    = content.showFirstDivider  ? ((DividerStyle) style).dividerSize : 0;
		final int bottomDivider = content.showLastDivider   ? ((DividerStyle) style).dividerSize : 0;
		final int middleSize    = content.showInnerDividers ? ((DividerStyle) style).dividerSize : 0;
		// E.g. heights 50, 70 and 50 with all dividers of size 2 give 170 + 2 + 2 * 2 + 2 = 178,
		// and never less than the viewport height plus one.
		int newHeight = Math.round(Math.max(getHeight() + 1, layoutHeight + topDivider + (datasize - 1) * middleSize + bottomDivider));
		content.setHeight(newHeight);
		// > bounds check -------------------------------------------------------------------------
		float y = getScrollY();
		layout();
		newHeight = Math.round(content.getHeight());
		log("onDataChanged{containerH=" + newHeight + " ,height=" + getHeight() + " ,scrollY=" + y + "}");
		// When there are fewer items than the pool, a list that follows its end (the chat, with
		// bounce) shifts by the last item's height if views were just created; others keep the
		// offset, so a list that opens shows its first item.
		if(datasize < maxItems)
		{
			// scroll in visiable area of scroll container ----
			if(index > 0 && datasize > 1 && bounceEnabled) scrollToY(itemSizes.get(datasize - 1) + y);
			else scrollToY(y);
			itemStartIndex = 0;
		}
		else
		{   // scroll in visiable area of scroll container ----
			// Clamps the offset so the viewport ends at newHeight - 1; with bounce and a positive
			// offset it is instead pushed one viewport height further.
			if(getHeight() + y > newHeight - 1)
				y = newHeight - 1 - getHeight();
			else if(y > 0 && bounceEnabled) y += getHeight();
			scrollToY(y);
			// Sums item heights and dividers until reaching the first item whose lower edge
			// reaches the offset.
			float _y = topDivider;
			int k = 0;
			while(k <= datasize)
			{   // get start index item when we scrolled this layout
				if(itemSizes.get(k) + _y + middleSize >= y) break;
				_y += itemSizes.get(k) + middleSize;
				k++;
			}
			itemStartIndex = k;
		}
		// calc recycle
		int itemIndex = 0;
		if(itemStartIndex > 0)
		{
			// Steps back one item and keeps at least maxItems items after the start: with 30
			// items, a pool of 18 and a found index of 25, the start is 24 and then 30 - 18 = 12.
			itemIndex = itemStartIndex - 1;
			itemIndex = datasize - itemIndex >= maxItems ? itemIndex : datasize - maxItems;
			itemIndex = Math.max(itemIndex, 0);
		}
		log("onDataChanged{start=" + itemIndex + "}");
		// Because y grows upward, placement starts at the container top below the first divider;
		// each item before the start takes away its height and divider.
		float _y = newHeight - topDivider;
		for(int i = 0; i < itemIndex; i++) { _y -= (itemSizes.get(i) + middleSize); }
		// > Add dividers ---------------------------------------------------------------------------
		if(content.showFirstDivider)
			content.dividers.get(0).setBounds(0, newHeight - topDivider, content.getWidth(), topDivider);
		if(content.showLastDivider)
			content.dividers.peek().setBounds(0, 0, content.getWidth(), bottomDivider);
		// < Add divider ---------------------------------------------------------------------------
		int dIndex = 1;
		for(int i = 0; i < recycledActors.size; i++)
		{   // add actor to Container
			if(itemIndex + i >= datasize) break;
			final Image divider        = dIndex < content.dividers.size-1 ? content.dividers.get(dIndex) : null;
			final Actor actor          = adapter.getView(itemIndex + i, recycledActors.get(i));
			// Each actor's y is its bottom edge, so its height is subtracted first, plus the
			// divider above it for every item after the first.
			_y -= ((i > 0 ? middleSize : 0) + itemSizes.get(itemIndex + i));
			actor.setPosition(0, _y);
			content.addActor(actor);
			if(content.showInnerDividers && divider != null)
				divider.setBounds(0, actor.getY() - middleSize, content.getWidth(), middleSize);
			dIndex++;
		}
		// bounds check
		if(itemIndex == 0)
		{
			topIndex = 0;
			bottomIndex = maxItems - 1;
		}
		else
		{
			topIndex = itemIndex;
			bottomIndex = Math.min(Math.max(maxItems, datasize) - 1, topIndex + maxItems - 1);
			if(bottomIndex - topIndex < maxItems - 1)
			{
				topIndex = Math.max(0, bottomIndex - maxItems - 1);
			}
		}
		// Clearing the flag lets the next pan that reaches the end request more data, and lets
		// scrollIfIdle run again.
		loadingMore = false;
		log("onDataChanged{topIndex=" + topIndex + " ,bottomIndex=" + bottomIndex + "}");
		updateScrollState();
	}

	// ------------------------------------------- API ----------------------------------------------------------- -->

	public final void setGestureListener(ActorGestureListener igesture)
	{
		gestureListener = igesture;
	}

	/**
	 * Unregisters from the old registry, then registers before notifying so this recycler can
	 * receive the notification; null only empties the container.
	 */
	public final void setAdapter(ListenerRegistry iprovider)
	{
		if(adapter != null) adapter.removeListener(this);
		adapter = iprovider;
		if(adapter ==  null) content.clearChildren();
		else
		{
			adapter.addListener(this);
			adapter.notifyListeners();
		}
	}

	/**
	 * Update the contents of recycler
	 */
	@Override
	protected final void onPanVertical(final float deltaY, final float y)
	{
		super.onPanVertical(deltaY, y);
		if(content == null || adapter == null) return;
		if(adapter.getCount() == 0) return;
		final Array<Actor> children = content.getChildren();
		// Recycling only runs when the pool is full and the data outnumbers it.
		if(children.size == maxItems && adapter.getCount() > maxItems)
		{
			// bounds item view
			final Actor firstView;
			final Actor lastView;
			// Rebinding the end children to topIndex and bottomIndex refreshes their sizes before
			// the edge tests.
			firstView = adapter.getView(topIndex, children.get(0));
			lastView = adapter.getView(bottomIndex, children.peek());
			int mode = 0;
			final int middleSize  = content.showInnerDividers ? ((DividerStyle) style).dividerSize : 0;
			// content.getHeight() - firstView.getY() is the first view's bottom edge counted from
			// the content top, so mode 1 means the offset has passed that edge plus a divider.
			if(y > content.getHeight() - firstView.getY() + middleSize + 1)
			{ /* scroll to down */
				mode = 1;
			}
			else if(y < viewHeight - (lastView.getY() + Math.max(itemSize, lastView.getHeight()) + middleSize + 1))
			{/* scroll to top */
				mode = 2;
			}
			// Mode 1: the top child is rebound to the next item, placed below the last view with a
			// divider gap and rotated to the end of the children array.
			if((mode == 1) && bottomIndex < adapter.getCount() - 1)
			{
				final int dataIndex = bottomIndex + 1;
				final Actor _view = adapter.getView(dataIndex, children.get(0));
				final float _h = Math.max(itemSize, _view.getHeight());
				final float _y = lastView.getY() - _h - middleSize;
				_view.setY(_y);
				for(int i = 0; i < children.size - 1; i++)
				{
					children.swap(i, i + 1);
				}
				bottomIndex++;
				topIndex ++;
				// divier
				if(content.showInnerDividers)
				{
					final Image divider = content.dividers.get(1);
					divider.setY(lastView.getY() - middleSize);
					// Moves the inner divider at index 1 to the last inner slot, matching the
					// rotated children.
					for(int i = 1; i < content.dividers.size-2; i++)  content.dividers.swap(i, i+1);
				}
			}
			else if((mode == 2) && topIndex > 0)
			{
				// Mode 2 mirrors mode 1: the bottom child takes the previous item, is placed a
				// divider above the first view and is rotated to the front.
				final int dataIndex = topIndex - 1;
				final Actor _view = adapter.getView(dataIndex, children.peek());
				final float _h = Math.max(itemSize, firstView.getHeight());
				final float _y = middleSize + (firstView.getY() + _h);
				_view.setY(_y);
				for(int i = children.size - 1; i > 0; i--)
				{
					children.swap(i, i - 1);
				}
				topIndex--;
				bottomIndex--;
				// divier
				if(content.showInnerDividers)
				{
					final Image divider = content.dividers.get(content.dividers.size - 2);
					divider.setY(firstView.getY() + _h);
					for(int i = content.dividers.size-2; i > 1 ; i--)  content.dividers.swap(i, i - 1);
				}
			}
		}
		// >check if user reached end of the list
		final int bottom = itemSizes.size > 0 ? itemSizes.peek() : 1;
		if(y >= viewHeight - bottom)
		{
			if(scrollState == 0 && !loadingMore)
			{
				if(scrollState == 0 && !loadingMore)
				{
					// Only a LoadMoreAction listener sets the flag, and is told to load more. While
					// it is set, scrollIfIdle does nothing until onDataChanged clears it.
					if(actionListener instanceof LoadMoreAction)
					{
						log("doLoadMore");
						loadingMore = true;
						actionListener.onRefresh();
					}
				}
			}
		}
	}

	/**
	 * Always shows the first and inner dividers, lets the caller choose the closing one, then
	 * notifies listeners so the layout can be rebuilt.
	 */
	public final void showDividers(final boolean iisLastDivider)
	{
		content.showFirstDivider   = true;
		content.showInnerDividers  = true;
		content.showLastDivider    = iisLastDivider;
		if(adapter != null) adapter.notifyListeners();
	}

	@Override
	public final void scrollIfIdle()
	{
		// skipped while more items are being loaded
		if(!loadingMore) super.scrollIfIdle();
	}

	/**
	 * Bounce makes onDataChanged shift the offset when new views were created for a short list,
	 * and push a positive offset one viewport further for a long one.
	 */
	public final void enableBounce()
	{
		bounceEnabled = true;
	}

	@Override
	protected final void sizeChanged()
	{
		super.sizeChanged();
		// Content width follows the recycler's width, which the divider bounds set in
		// onDataChanged use.
		if(content != null) content.setWidth(getWidth());
	}
}
