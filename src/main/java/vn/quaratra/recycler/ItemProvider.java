package vn.quaratra.recycler;

import com.badlogic.gdx.scenes.scene2d.Actor;

/** Data generator for the recyclers */
public interface ItemProvider
{
	/**
	 * Generate view for each element of data set
	 *
	 * @param position	position of data to be seen in provider
	 * @param recycled recycled item
	 * @return             recycled item has updated
	 */
	Actor getView(final int position, Actor recycled);
	/**
	 * Number of elements that needed to generate view. This function will be alway called whenever a {@link DataChangeListener#onDataChanged()} begin emitted
	 *
	 * @return      number of elements that needed to generate view
	 */
	int getCount();
}
