/*
 * Sits between the platform Net and the caller's listener for each request started by
 * HttpRequestManager. Each callback finds the caller's listener in runningListeners by the request
 * URL and forwards the event. It then calls removeRequest, which frees the slot and resubmits the
 * first waiting request through addRequest. Removal happens after forwarding, so the entry is
 * still registered while the caller's listener runs.
 */
package vn.quaratra.network;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;

import vn.quaratra.screen.ViewUtils;
import vn.me.engine.util.StringUtils;

final class ResponseForwarder implements Net.HttpResponseListener {
	private Net.HttpResponseListener listener;
	final RequestRunnable requestRunnable;

	ResponseForwarder(RequestRunnable requestRunnable) {
		this.requestRunnable = requestRunnable;
	}

	// Drops the finished request and starts the next waiting one, if any
	private void removeRequest() {
		// The manager is reached through the RequestRunnable that started this request; there is
		// one forwarder per sent request.
		HttpRequestManager manager = this.requestRunnable.manager;
		String url = this.requestRunnable.request.getUrl();
		Gdx.app.debug("HttpRequestManager", ViewUtils.describe("remove", new Object[]{"removeUrl", url}));
		// An empty URL removes nothing, so its running slot is not freed.
		if (!StringUtils.isEmpty(url)) {
			manager.runningRequests.removeKey(url);
			manager.runningListeners.removeKey(url);
			// Waiting entries under the same key are removed too, so a queued duplicate of this
			// URL is dropped rather than sent later.
			manager.waitingRequests.removeKey(url);
			manager.waitingListeners.removeKey(url);
		}

		// Only one waiting request is resubmitted per completion. Example: with 5 running and 2
		// waiting, one finishing leaves 4 running, and the first waiting one is submitted, giving
		// 5 running and 1 waiting.
		if (manager.waitingRequests.size > 0) {
			// ArrayMap keeps insertion order by default, so the queue is first in, first out.
			String nextUrl = manager.waitingRequests.firstKey();
			Net.HttpRequest nextRequest = manager.waitingRequests.removeKey(nextUrl);
			Net.HttpResponseListener nextListener = manager.waitingListeners.removeKey(nextUrl);
			// A running entry was just removed, so addRequest normally starts this request at once
			// rather than queuing it again.
			manager.addRequest(nextUrl, nextRequest, nextListener);
		}

	}

	public final void cancelled() {
		Gdx.app.debug("HttpRequestManager", "cancelled");
		// The field is overwritten on each callback; a missing entry means no caller is notified,
		// but cleanup still runs.
		this.listener = this.requestRunnable.manager.runningListeners.get(this.requestRunnable.request.getUrl());
		if (this.listener != null) {
			this.listener.cancelled();
		}

		this.removeRequest();
	}

	public final void failed(Throwable error) {
		// Failures are logged as errors, while cancellations and responses are logged only at
		// debug level.
		Gdx.app.error("HttpRequestManager", "failed=" + error.toString());
		this.listener = this.requestRunnable.manager.runningListeners.get(this.requestRunnable.request.getUrl());
		if (this.listener != null) {
			this.listener.failed(error);
		}

		this.removeRequest();
	}

	public final void handleHttpResponse(Net.HttpResponse response) {
		Gdx.app.debug("HttpRequestManager", "handleHttpResponse : status=" + response.getStatus());
		this.listener = this.requestRunnable.manager.runningListeners.get(this.requestRunnable.request.getUrl());
		if (this.listener != null) {
			this.listener.handleHttpResponse(response);
		}

		this.removeRequest();
	}
}
