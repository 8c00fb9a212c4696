/*
 * Handles a tap on one entry in the landscape grid of LoginAccountScreen. An entry whose type is
 * exactly "app" is opened as a link; any other type fetches its linkWeb and passes the result to
 * CategoryLoadListener.
 */
package vn.quaratra.screen;

import vn.quaratra.models.AppOrCategory;
import vn.me.engine.ui.ValueCallback;
import vn.me.engine.util.Log2;
import vn.lanbevan.iwin.GameController;

final class AppOrCategoryClickListener implements ValueCallback {
    final LoginAccountScreen screen;
    final AppOrCategory tmp;

    AppOrCategoryClickListener(LoginAccountScreen screen, AppOrCategory tmp) {
        this.screen = screen;
        this.tmp = tmp;
    }

    @Override
    public final void accept(Object obj) {
        Log2.logInfo("appOrCategory type", tmp.type);
		// The comparison is case-sensitive, so "App" or any other value takes the category branch;
		// a null type throws here.
		if (tmp.type.equals("app")) {
			// Open link
			GameController.openLink(tmp);
		} else { // category
			// request category list...
			GameController.fetchUrlThen(tmp.linkWeb, new CategoryLoadListener(this));
		}
	}
};
