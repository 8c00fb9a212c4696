/*
 * Lays out an adapter's views left to right in a horizontally scrolling Container while keeping
 * only a pool of about one viewport's worth of view actors. onDataChanged binds every item once to
 * measure it, then sizes the container and its dividers. It then picks the first item near the
 * current scroll offset, binds the pool from there and records the covered data range in topIndex
 * and bottomIndex. onPanHorizontal moves the actor that leaves one edge over to the other edge and
 * rebinds it, so the children array stays ordered left to right. setAdapter and showDividers both
 * end by asking the registry to notify its listeners.
 */
package vn.quaratra.recycler;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.utils.Array;

/** Recycling list that lays out the adapter's views from left to right. */
public final class HorizontalRecycler extends ScrollBase implements DataChangeListener
{
	/**
	 * Uses the vertical recycler's Container type, so the same divider flags and divider images
	 * serve both orientations; it is taken once in the constructor from the group handed to the
	 * superclass.
	 */
	private VerticalRecycler.Container content;
	private ListenerRegistry        adapter;
	private ActorGestureListener    gestureListener;
	/**
	 * Pool of view actors that the adapter rebinds; in onDataChanged slot n wraps back to 0 at
	 * maxItems, so with maxItems 12 the items 0 and 12 share slot 0 while measuring.
	 */
	private Array<Actor>            recycledActors = new Array<>(0);

	/**
	 * Data indices bound to the leftmost and rightmost pooled children; onPanHorizontal shifts
	 * both by one each time it moves a view across.
	 */
	private int topIndex = 0, bottomIndex = 0;
	/**
	 * The maxItems passed to the constructor is replaced in onDataChanged by a value derived from
	 * the width, so it only matters before the first data change.
	 */
	private int itemSize = 50, maxItems;
	private boolean bounceEnabled;

	private HorizontalRecycler(VerticalRecycler.DividerStyle istyle)
	{
		super(new VerticalRecycler.Container(), istyle);
		tag = getClass().getCanonicalName();
		// The cast holds because the private constructor hands a new Container to the superclass.
		content = (VerticalRecycler.Container) getContentGroup();
	}

	public HorizontalRecycler(VerticalRecycler.DividerStyle istyle,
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
		// Pool size is the viewport width in items plus two spare slots: a width of 480 with
		// itemSize 50 gives round(9.6) + 2 = 12.
		final int NUMBER_OF_ITEM_DISPLAY = Math.round(getWidth() / itemSize) + 2;
		maxItems = NUMBER_OF_ITEM_DISPLAY;
		final int datasize = adapter == null ? 0 : adapter.getCount();
		final Array<Actor> children = content.getChildren();
		log("onDataChanged{maxItems=" + maxItems + " ,dataSize=" + datasize + " ,recycleChildren=" + recycledActors + "}");
		// Every current child goes back into the pool and loses the gesture listener, so the
		// listener is not attached twice when the child is rebound below.
		if(children.size > 0)
		{
			for(int i = 0; i < children.size; i++)
			{
				if(gestureListener != null) children.get(i).removeListener(gestureListener);
				if(!recycledActors.contains(children.get(i), false)) recycledActors.add(children.get(i));
			}
		}
		content.clearChildren();
		int index = 0;
		int n = 0;
		int widthContainer = 0;
		Array<Integer> mW = new Array<>(datasize);
		// Binds every data item once to read its width, creating a new actor only when the slot is
		// missing or null; index counts those creations and later decides whether to shift the
		// scroll.
		for(int i = 0; i < datasize; i++)
		{
			Actor actor;
			if(n >= recycledActors.size || recycledActors.get(n) == null)
			{
				index++;
				actor = adapter.getView(i, null);
				if(n < recycledActors.size) recycledActors.set(n, actor);
				else recycledActors.add(actor);
			}
			else actor = adapter.getView(i, recycledActors.get(n));
			n++;
			if(n == maxItems) n = 0;
			if(gestureListener != null)
			{
				if(!actor.getListeners().contains(gestureListener, false)) actor.addListener(gestureListener);
			}
			// Widths below itemSize are raised to itemSize, so every item takes at least itemSize
			// in the layout and in the pan edge tests.
			int width = Math.round(Math.max(itemSize, actor.getWidth()));
			mW.add(width);
			widthContainer += width;
		}
		// Keeps one more divider than pooled actors: index 0 is the leading divider, the last is
		// the trailing one, and those between follow each item.
		for(int i = 0; i < recycledActors.size + 1; i++)
		{
			if(i >= content.dividers.size)
			{
				Image divider = new Image(((VerticalRecycler.DividerStyle) style).divider);
				content.dividers.add(divider);
			}
			else if(content.dividers.get(i) == null)
			{
				Image divider = new Image(((VerticalRecycler.DividerStyle) style).divider);
				content.dividers.set(i, divider);
			}
		}
		final int firstDivider = content.showFirstDivider  ? ((VerticalRecycler.DividerStyle) style).dividerSize : 0;
		final int lastDivider  = content.showLastDivider   ? ((VerticalRecycler.DividerStyle) style).dividerSize : 0;
		final int middleSize   = content.showInnerDividers ? ((VerticalRecycler.DividerStyle) style).dividerSize : 0;
		// E.g. widths 50, 60 and 50 with all dividers of size 2 give 160 + 2 + 2 + 2 * 2 = 168.
		final int layoutWidth  = widthContainer + firstDivider + lastDivider + (datasize - 1) * middleSize;
		// The container is kept at least one pixel wider than the viewport even when the items are
		// few.
		int newWidth = Math.round(Math.max(getWidth() + 1, layoutWidth));
		content.setWidth(newWidth);
		// The scroll offset is read before layout so it can be restored or clamped once the new
		// content width applies.
		float y = getScrollX();
		layout();
		newWidth = Math.round(content.getWidth());
		log("onDataChanged{containerW=" + newWidth + " ,width=" + getWidth() + " ,scrollX=" + y + "}");
		int itemIndex = 0;
		if(datasize < maxItems)
		{
			// With fewer items than the pool, newly created views shift the offset by the last
			// item's width; otherwise the old offset is kept.
			if(index > 0 && datasize > 1) scrollToX(mW.get(datasize - 1) + y);
			else scrollToX(y);
		}
		else
		{
			// If the viewport would pass the content's right end, the offset is clamped to
			// newWidth - 1 - width.
			if(getWidth() + y > newWidth - 1)
			{
				y = newWidth - 1 - getWidth();
			}
			else if(y > 0 && bounceEnabled) y += getWidth();
			log("onDataChanged{scrollX=" + y + "}");
			scrollToX(y);
			float _y = firstDivider;
			// Walks item widths plus dividers until reaching the item whose right edge reaches the
			// offset; that index is where binding starts.
			while(itemIndex <= datasize)
			{
				if(mW.get(itemIndex) + _y + middleSize >= y) break;
				_y += mW.get(itemIndex) + middleSize;
				itemIndex++;
			}
		}
		if(itemIndex > 0)
		{
			// Steps one item back, then pulls the start left so at least maxItems items follow it:
			// with 30 items, a pool of 12 and a found index of 25, the start becomes 24 and then
			// 30 - 12 = 18.
			itemIndex--;
			itemIndex = datasize - itemIndex >= maxItems ? itemIndex : datasize - maxItems;
			itemIndex = Math.max(itemIndex, 0);
		}
		log("onDataChanged{start=" + itemIndex + "}");
		float _y = firstDivider;
		// Left edge of the start item: the leading divider plus the widths and inner dividers of
		// all earlier items.
		for(int i = 0; i < itemIndex; i++) _y += mW.get(i) + middleSize ;
		if(content.showFirstDivider)
			content.dividers.get(0).setBounds(0, 0, firstDivider, content.getHeight());
		if(content.showLastDivider)
			content.dividers.peek().setBounds(newWidth - lastDivider, 0, lastDivider, content.getHeight());
		int dIndex = 1;
		// Binds pooled actors to consecutive items from the start index, centring each vertically
		// and placing its inner divider right after it.
		for(int i = 0; i < Math.min(maxItems, recycledActors.size); i++)
		{
			if(itemIndex + i >= datasize) break;
			final Image divider        = dIndex < content.dividers.size-1 ? content.dividers.get(dIndex) : null;
			final Actor actor          = adapter.getView(itemIndex + i, recycledActors.get(i));
			actor.setPosition(_y, (content.getHeight() - actor.getHeight()) * 0.5f);
			content.addActor(actor);
			if(content.showInnerDividers && divider != null)
				divider.setBounds(_y + mW.get(itemIndex + i), 0, middleSize, content.getHeight());
			_y += (mW.get(itemIndex + i) + middleSize);
			dIndex++;
		}
		// bounds check
		if(itemIndex == 0)
		{
			// topIndex and bottomIndex record the data range the pool covers, which
			// onPanHorizontal reads and shifts.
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
		log("onDataChanged{topIndex=" + topIndex + " ,bottomIndex=" + bottomIndex + "}");
		updateScrollState();
	}

	// ------------------------------------------- API ----------------------------------------------------------- -->

	public final void setGestureListener(ActorGestureListener igesture)
	{
		gestureListener = igesture;
	}

	/**
	 * Unregisters from the old registry first, and registers before notifying so the notification
	 * can reach this recycler; a null adapter just empties the container.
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

	@Override
	protected final void sizeChanged()
	{
		super.sizeChanged();
		// Content height follows the recycler's height, which the vertical centring and divider
		// heights in onDataChanged use.
		if(content != null) content.setHeight(getHeight());
	}

	@Override
	protected final void onPanHorizontal(final float deltaX, final float x)
	{
		super.onPanHorizontal(deltaX, x);
		if(content == null || adapter == null || adapter.getCount() == 0) return;
		final Array<Actor> children = content.getChildren();
		// Recycling only runs when the pool is full and there are more items than it holds;
		// otherwise every view is already placed.
		if(children.size != maxItems || adapter.getCount() <= maxItems) return;
		// bounds check ...........
		final Actor firstView = adapter.getView(topIndex   , children.get(0));
		final Actor lastView  = adapter.getView(bottomIndex, children.peek());
		final int middleSize  = content.showInnerDividers ? ((VerticalRecycler.DividerStyle) style).dividerSize : 0;
		// bounds item view
		int mode = 0;
		// Mode 1 applies once x passes the first view's right edge plus its divider. Mode 2
		// applies once the viewport's right edge falls short of the last view's left edge and its divider.
		if(x > firstView.getX() + Math.max(itemSize, firstView.getWidth()) + middleSize + 1)
		{ /* scroll to right  */ mode = 1;}
		else if(x + getScrollWidth() < lastView.getX() - middleSize - 1)
		{/* scroll to left */   mode = 2;}
		// Mode 1: the leftmost child is rebound to the next item, placed after the last view and
		// rotated to the end of the children array so order stays left to right.
		if((mode == 1) && bottomIndex < adapter.getCount() - 1)
		{
			final int dataIndex = bottomIndex + 1;
			final Actor _view = adapter.getView(dataIndex, children.get(0));
			final float _y = lastView.getX() + Math.max(itemSize, lastView.getWidth()) + middleSize;
			_view.setX(_y);
			for(int i = 0; i < children.size - 1 ; i++)  children.swap(i, i + 1);
			bottomIndex++;
			topIndex ++;
			// divier
			if(content.showInnerDividers)
			{
				final Image divider = content.dividers.get(1);
				divider.setX(_y - middleSize);
				// Moves the inner divider at index 1 to the last inner slot, matching the rotated
				// children.
				for(int i = 1; i < content.dividers.size-2; i++)  content.dividers.swap(i, i+1);
			}
		}
		else if((mode == 2) && topIndex > 0)
		{
			// Mode 2 mirrors mode 1: the rightmost child takes the previous item, is placed left
			// of the first view by its own width plus a divider and is rotated to the front.
			final int dataIndex = topIndex - 1;
			final Actor _view  = adapter.getView(dataIndex, children.peek());
			final float _w     =  Math.max(itemSize, _view.getWidth());
			final float _y     = firstView.getX() - _w - middleSize;
			_view.setX(_y);
			for(int i = children.size - 1; i > 0 ; i--)  children.swap(i, i - 1);
			topIndex--;
			bottomIndex--;
			// divier
			if(content.showInnerDividers)
			{
				final Image divider = content.dividers.get(content.dividers.size - 2);
				divider.setX(_y + _w);
				for(int i = content.dividers.size-2; i > 1 ; i--)  content.dividers.swap(i, i - 1);
			}
		}
	}

	public final ListenerRegistry getAdapter()
	{
		return adapter;
	}

	/**
	 * Turns all three divider kinds on and notifies the adapter's listeners so the layout can be
	 * rebuilt with them; without an adapter the flags wait for the next notification.
	 */
	public final void showDividers()
	{
		content.showFirstDivider   = true;
		content.showInnerDividers  = true;
		content.showLastDivider    = true;
		if(adapter != null) adapter.notifyListeners();
	}
}
