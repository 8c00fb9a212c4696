/*
 * Closes an avatar detail panel by removing it from its parent, ignoring the value it is given.
 */
package vn.quaratra.avatar;

import vn.me.engine.ui.ValueCallback;

final class AvatarCloseCallback implements ValueCallback {
	final AvatarDetailPanel panel;

	AvatarCloseCallback(final AvatarDetailPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void accept(Object value) {
		panel.remove();
	}
}
