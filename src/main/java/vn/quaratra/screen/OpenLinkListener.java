/*
 * Callback for a MoreScreen entry. On WebGL, it opens the entry's web link through Gdx.net. On
 * other platforms, an entry of type "app" goes to GameController.openLink; any other type has its
 * web link fetched, and CategoryListCallback2 fills the screen's categories from the result.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

import vn.quaratra.models.AppOrCategory;
import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;

final class OpenLinkListener implements ValueCallback {
	final MoreScreen screen;
	final AppOrCategory category;
	
	OpenLinkListener(MoreScreen screen, AppOrCategory category) {
		this.screen = screen;
		this.category = category;
	}

	@Override
	public final void accept(Object data) {
		if (Gdx.app.getType() == Application.ApplicationType.WebGL) {
			Gdx.net.openURI(category.linkWeb);
		} else if (category.type.equals("app")) {
			GameController.openLink(category);
		} else {
			GameController.fetchUrlThen(category.linkWeb, new CategoryListCallback2(this));
		}
	}
	
}
