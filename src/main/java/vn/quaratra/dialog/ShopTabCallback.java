/*
 * Forwards each accept call to the owning CountdownDialog's okListener, passing null instead of
 * the received value.
 */
package vn.quaratra.dialog;

import vn.me.engine.ui.ValueCallback;

final class ShopTabCallback implements ValueCallback {
	final CountdownDialog owner;

	ShopTabCallback(final CountdownDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void accept(Object value) {
		this.owner.okListener.accept(null);
	}
}
