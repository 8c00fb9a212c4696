/*
 * Moves the panel one page forward from its current tab with animation; the tap value is ignored.
 */
package vn.quaratra.avatar;

import vn.me.engine.ui.ValueCallback;

final class NextTabListener implements ValueCallback {
	final AvatarShopPanel owner;

	NextTabListener(AvatarShopPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void accept(Object value) {
		owner.showTab(owner.tabIndex + 1, true);
	}
}
