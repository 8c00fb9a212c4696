/*
 * Moves the panel one page back with animation; from the lowest allowed page this hides the panel
 * instead.
 */
package vn.quaratra.avatar;

import vn.me.engine.ui.ValueCallback;

final class PrevTabListener implements ValueCallback {
	final AvatarShopPanel owner;

	PrevTabListener(AvatarShopPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void accept(Object value) {
		owner.showTab(owner.tabIndex - 1, true);
	}
}
