/*
 * Receives the fetched category data for a landscape-grid tap and passes it to the owning screen's
 * setCategories, which rebuilds the grid.
 */
package vn.quaratra.screen;

import vn.quaratra.models.CategoryList;
import vn.me.engine.ui.ValueCallback;

final class CategoryLoadListener implements ValueCallback {
    final AppOrCategoryClickListener clickListener;

    CategoryLoadListener(AppOrCategoryClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void accept(final Object obj) {
		// A null response passes through the cast and is ignored by setCategories; a value of any
		// other type throws ClassCastException.
		clickListener.screen.setCategories((CategoryList)obj);
    }
};
