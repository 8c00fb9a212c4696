/*
 * Opens the category page and then shows the backdrop, which showTab itself shows only for pages
 * above 2.
 */
package vn.quaratra.avatar;

import vn.me.engine.ui.ValueCallback;

final class ShowTabListener implements ValueCallback {
	final AvatarShopPanel owner;

	ShowTabListener(AvatarShopPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void accept(Object value) {
		owner.showTab(2, true);
		owner.setBackdropVisible(true);
	}
}
