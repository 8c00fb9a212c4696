/*
 * Forwards the tab index, received as an Integer, from the shop tab bar to ShopScreen.showTab.
 */
package vn.quaratra.d.shop;

import vn.me.engine.ui.ValueCallback;

final class ShopTabListener implements ValueCallback {

	final ShopScreen owner;

	ShopTabListener(ShopScreen owner) {
		this.owner = owner;
	}

	@Override
	public final void accept(Object object) {
		this.owner.showTab(((Integer) object).intValue());
	}
}
