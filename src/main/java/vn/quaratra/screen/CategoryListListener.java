/*
 * Receives the fetched more-games value, casts it to a CategoryList and passes it to the more
 * screen held by GameController.screenManager so the screen can fill its categories.
 */
package vn.quaratra.screen;

import vn.quaratra.models.CategoryList;
import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;

final class CategoryListListener implements ValueCallback {
    final ScreenManager manager;

    CategoryListListener(ScreenManager screenManager) {
        this.manager = screenManager;
    }

    @Override
    public final void accept(Object value) {
        GameController.screenManager.moreScreen.populateCategories((CategoryList) value);
    }
}
