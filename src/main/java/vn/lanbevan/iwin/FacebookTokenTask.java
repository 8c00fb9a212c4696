/*
 * Hands the active Facebook session's access token to the listener's callback, if one is set; does
 * nothing otherwise.
 */
package vn.lanbevan.iwin;

import com.facebook.Session;

final class FacebookTokenTask implements Runnable {

	final FacebookNetwork.SessionCallback listener;
	
	FacebookTokenTask(FacebookNetwork.SessionCallback listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		if (listener.callback != null) {
			listener.callback.onAccept(Session.getActiveSession().getAccessToken());
		}
	}
}
