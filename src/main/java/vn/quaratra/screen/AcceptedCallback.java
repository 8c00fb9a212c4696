/*
 * Detaches the row held by the parent listener once the accept call reports back, ignoring params.
 */
package vn.quaratra.screen;

import vn.me.engine.ui.ValueCallback;

final class AcceptedCallback implements ValueCallback {
	final AcceptRequestListener parent;
	
	AcceptedCallback(AcceptRequestListener parent) {
		this.parent = parent;
	}

	@Override
	public void accept(Object params) {
		parent.expandableGroup.detach();
	}
}
