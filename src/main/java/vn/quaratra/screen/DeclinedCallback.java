/*
 * Detaches the row held by the parent listener once the decline call reports back, ignoring
 * params.
 */
package vn.quaratra.screen;

import vn.me.engine.ui.ValueCallback;

final class DeclinedCallback implements ValueCallback {
	final AcceptRequestListener parent;
	
	DeclinedCallback(AcceptRequestListener parent) {
		this.parent = parent;
	}

	@Override
	public void accept(Object params) {
		parent.expandableGroup.detach();
	}
}
