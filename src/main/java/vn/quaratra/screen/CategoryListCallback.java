/*
 * Receives a loaded category list and hands it, cast to CategoryList, to the screen held by the
 * owning grid click listener.
 */
package vn.quaratra.screen;

import vn.quaratra.models.CategoryList;
import vn.me.engine.ui.ValueCallback;

final class CategoryListCallback implements ValueCallback {
    final AppOrCategoryGridClickListener owner;

    CategoryListCallback(AppOrCategoryGridClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object data) {
        owner.screen.setCategories((CategoryList) data);
    }
}
