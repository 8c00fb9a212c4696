/*
 * Process-wide singleton that caps concurrent HTTP requests at maxRunningRequests (5), keyed by
 * URL. addRequest either starts a request on a new thread through RequestRunnable or parks it with
 * its listener in the waiting maps. When a request ends, ResponseForwarder drops its entries and
 * resubmits the first waiting one through addRequest. Each request map has a listener map that
 * must be updated under the same key, because listeners are looked up by URL when responses
 * arrive.
 */
package vn.quaratra.network;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ArrayMap;

import vn.quaratra.screen.ViewUtils;

public final class HttpRequestManager {
	private static HttpRequestManager instance;
	private int maxRunningRequests = 5;
	/**
	 * Keyed by the url passed to addRequest; a second put with the same key replaces the earlier
	 * request and listener.
	 */
	ArrayMap<String, Net.HttpRequest> waitingRequests = new ArrayMap();
	ArrayMap<String, Net.HttpRequest> runningRequests = new ArrayMap();
	ArrayMap<String, Net.HttpResponseListener> waitingListeners = new ArrayMap();
	ArrayMap<String, Net.HttpResponseListener> runningListeners = new ArrayMap();
	/**
	 * Only grows; it is used solely to log a URL that is requested more than once.
	 */
	private Array<String> requestedUrls = new Array();

	public static synchronized HttpRequestManager getInstance() {
		if (instance == null) {
			instance = new HttpRequestManager();
		}

		return instance;
	}

	public final void addRequest(String url, Net.HttpRequest request, Net.HttpResponseListener listener) {
		Gdx.app.debug("HttpRequestManager", ViewUtils.describe("post", new Object[]{"url", "request", "responseListener",
				url, request, listener}));
		// Queue the request when too many are already running
		if (this.runningRequests.size >= this.maxRunningRequests) {
			this.waitingRequests.put(url, request);
			this.waitingListeners.put(url, listener);
		} else {
			// ResponseForwarder removes entries by request.getUrl(), so url must equal that string
			// or the slot is never freed.
			this.runningRequests.put(url, request);
			this.runningListeners.put(url, listener);
			// The false argument compares with equals, not identity.
			if (this.requestedUrls.contains(request.getUrl(), false)) {
				Gdx.app.error("HttpRequestManager", "Request link many times : " + request.getUrl());
			} else {
				this.requestedUrls.add(request.getUrl());
			}

			(new Thread(new RequestRunnable(this, request, listener))).start();
		}

	}
}
