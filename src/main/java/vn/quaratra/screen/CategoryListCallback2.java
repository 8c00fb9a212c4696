/*
 * Casts a fetched result to CategoryList and passes it to the MoreScreen held by the owning
 * OpenLinkListener, which fills in its categories.
 */
package vn.quaratra.screen;

import vn.quaratra.models.CategoryList;
import vn.me.engine.ui.ValueCallback;

final class CategoryListCallback2 implements ValueCallback {
	final OpenLinkListener listener;
	
	CategoryListCallback2(OpenLinkListener listener) {
		this.listener = listener;
	}

	@Override
	public final void accept(Object data) {
		listener.screen.populateCategories((CategoryList)data);
	}
	
}
