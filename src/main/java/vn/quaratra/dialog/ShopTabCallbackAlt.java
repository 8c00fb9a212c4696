/*
 * Passes every accept on to the owning CountdownDialog's okListener with a null value, discarding
 * what it received.
 */
package vn.quaratra.dialog;

import vn.me.engine.ui.ValueCallback;

final class ShopTabCallbackAlt implements ValueCallback {
	final CountdownDialog owner;

	ShopTabCallbackAlt(final CountdownDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void accept(Object value) {
		this.owner.okListener.accept(null);
	}
}
