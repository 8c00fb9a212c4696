package vn.quaratra.network;

final class NotifyRunnable implements Runnable {
	final ServerListResponseListener listener;

	NotifyRunnable(ServerListResponseListener listener) {
		this.listener = listener;
	}

	public final void run() {
		// Reports success with a null first element and GlobalService.fallbackServers in place of a
		// server result.
		this.listener.owner.onSuccess.accept(new Object[]{null, GlobalService.fallbackServers});
	}
}
