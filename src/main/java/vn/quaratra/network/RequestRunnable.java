/*
 * Runs on the thread created by HttpRequestManager.addRequest. It logs the queue sizes and sends
 * the request through the platform Net, with a ResponseForwarder that routes completion back to
 * the caller's listener and frees the running slot.
 */
package vn.quaratra.network;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;

import vn.quaratra.screen.ViewUtils;

final class RequestRunnable implements Runnable {
	final HttpRequestManager manager;
	final Net.HttpRequest request;
	final Net.HttpResponseListener listener;

	RequestRunnable(HttpRequestManager manager, Net.HttpRequest request, Net.HttpResponseListener listener) {
		this.manager = manager;
		this.request = request;
		this.listener = listener;
	}

	public final void run() {
		Gdx.app.debug("HttpRequestManager", "runningRequests=" + this.manager.runningRequests.size);
		Gdx.app.debug("HttpRequestManager", "waitingRequests=" + this.manager.waitingRequests.size);
		Gdx.app.debug("HttpRequestManager", ViewUtils.describe("doRequest", "requestUrl", "responseListener",
				this.request.getUrl(), this.listener));
		// The forwarder looks up the listener by URL in runningListeners instead of using
		// this.listener.
		Gdx.app.getNet().sendHttpRequest(this.request, new ResponseForwarder(this));
	}
}
