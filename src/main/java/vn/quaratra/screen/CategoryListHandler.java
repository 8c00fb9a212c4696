/*
 * Passes received data, cast to CategoryList, straight to the owning account login screen's
 * setCategories.
 */
package vn.quaratra.screen;

import vn.quaratra.models.CategoryList;
import vn.me.engine.ui.ValueCallback;

final class CategoryListHandler implements ValueCallback {
    final LoginAccountScreen owner;

    CategoryListHandler(LoginAccountScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object data) {
        owner.setCategories((CategoryList) data);
    }
}
