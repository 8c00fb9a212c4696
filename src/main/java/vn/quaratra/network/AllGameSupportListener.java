/*
 * Handles the HTTP reply to an all-game-support request and reports the outcome through the stored
 * callback. A 200 reply is turned into a string (Base64-decoded first on WebGL) and parsed into a
 * JOAllGameSupport, which is delivered only when its allGame field is set. Any other status, an
 * empty body, a missing allGame or an exception during decoding or parsing goes through failed.
 * failed and cancelled both hand the callback null, so the callback must treat null as the no-data
 * result.
 */
package vn.quaratra.network;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.utils.Base64Coder;
import com.badlogic.gdx.utils.Json;

import vn.quaratra.models.JOAllGameSupport;
import vn.quaratra.screen.ViewUtils;
import vn.me.engine.ui.ValueCallback;
import vn.me.engine.util.Log2;
import vn.me.engine.util.StringUtils;

final class AllGameSupportListener implements Net.HttpResponseListener {
	final ValueCallback callback;

	AllGameSupportListener(ValueCallback callback) {
		this.callback = callback;
	}

	/**
	 * Logs only a non-null result, but still forwards null so the callback hears about failures
	 * and cancellations too; a null callback makes this a no-op.
	 */
	private void deliver(JOAllGameSupport support) {
		if (support != null) {
			Log2.logInfo("GlobalService", "requestIsAllGameSupport: handle: " + support.toString());
		}

		if (this.callback != null) {
			this.callback.accept(support);
		}

	}

	public final void cancelled() {
		Log2.logInfo("GlobalService", ViewUtils.describe("requestIsAllGameSupport", new Object[]{"cancelled", ""}));
		this.deliver((JOAllGameSupport) null);
	}

	public final void failed(Throwable error) {
		Log2.logError("GlobalService", ViewUtils.describe("requestIsAllGameSupport", new Object[]{"failed", error}));
		this.deliver((JOAllGameSupport) null);
	}

	public final void handleHttpResponse(Net.HttpResponse response) {
		try {
			if (response.getStatus().getStatusCode() == 200) {
				String result;
				// WebGL delivers the body Base64-encoded
				if (Gdx.app.getType() == Application.ApplicationType.WebGL) {
					result = Base64Coder.decodeString(response.getResultAsString());
				} else {
					result = response.getResultAsString();
				}

				Log2.logInfo("GlobalService", "handleHttpResponse : " + result);
				if (!StringUtils.isEmpty(result)) {
					Json json = new Json();
					// Extra keys in the server JSON are skipped instead of making fromJson throw.
					json.setIgnoreUnknownFields(true);
					JOAllGameSupport support = json.fromJson(JOAllGameSupport.class, result);
					// A parsed object without allGame counts as a failure and falls through to the
					// failed call below.
					if (support != null && support.allGame != null) {
						this.deliver(support);
						return;
					}
				}
			}

			this.failed(new Throwable("jsonStringData=null hoac json loi"));
		} catch (Exception e) {
			this.failed(e);
		}

	}
}
