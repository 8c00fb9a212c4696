/*
 * Tab bar callback; the value is the chosen tab index, unboxed from Integer and passed to
 * selectTab.
 */
package vn.quaratra.screen;

import vn.me.engine.ui.ValueCallback;

final class PageSelectListener implements ValueCallback {
	final FriendSearchScreen screen;
	PageSelectListener(FriendSearchScreen screen) { this.screen = screen; }
	
	@Override
	public final void accept(Object value) {
		screen.selectTab((Integer) value);
	}
}
