/*
 * Callback that closes the card window it was built with and ignores its argument.
 */
package vn.quaratra.d.e.topup;

import vn.me.engine.ui.ValueCallback;

final class TopupRefreshListener implements ValueCallback{

	final TopupCardWindow window;
	TopupRefreshListener(TopupCardWindow window) {
		this.window = window;
	}
	
	@Override
	public final void accept(Object arg0) {
		window.closeWindow();
	}

}
