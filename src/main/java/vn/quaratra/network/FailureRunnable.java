/*
 * Runnable that passes a stored error to the onFailure callback of the listener's owner on
 * whatever thread it is posted to.
 */
package vn.quaratra.network;

final class FailureRunnable implements Runnable {
	final ServerListResponseListener listener;
	final Throwable error;

	FailureRunnable(ServerListResponseListener listener, Throwable error) {
		this.listener = listener;
		this.error = error;
	}

	public final void run() {
		this.listener.owner.onFailure.accept(this.error);
	}
}
