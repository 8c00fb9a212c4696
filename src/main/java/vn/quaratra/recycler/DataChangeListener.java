package vn.quaratra.recycler;

/** Observer for the content change notification. This will handle data binding when appearing at the same time with recycling mechanism*/
public interface DataChangeListener
{
	/**
	 * Recyclers rebuild all views, sizes and the scroll position here, reusing their pooled
	 * actors.
	 */
	void onDataChanged();
}
