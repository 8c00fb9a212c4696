/*
 * Reports a Facebook session state's name to the listener's callback, as acceptance when the
 * listener is not logging in and as rejection while it is; with no callback it does nothing.
 */
package vn.lanbevan.iwin;

import com.facebook.SessionState;

final class SessionStateTask implements Runnable {

	final FacebookNetwork.SessionCallback listener;
	final SessionState state;
	
	SessionStateTask(FacebookNetwork.SessionCallback listener, SessionState state) {
		this.listener = listener;
		this.state = state;
	}

	@Override
	public final void run() {
		if (listener.callback != null) {
			if (!listener.loggingIn) {
				listener.callback.onAccept(state.toString());
			} else {
				listener.callback.onReject(state.toString());
			}
		}

	}
}
