package vn.lanbevan.iwin;

import android.os.Bundle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.widget.WebDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import vn.me.engine.platform.PlatformService;
import vn.me.engine.ui.DualCallback;
import vn.me.engine.ui.ValueCallback;

/**
 * The platform's Facebook service (Platform.getService()): login through the SDK session, the
 * access token, Graph calls, friends, app requests and link sharing. Results reach the callbacks on
 * the libGDX thread.
 */
final class FacebookNetwork extends PlatformService {
	final MainActivity activity;
	final SessionCallback sessionCallback = new SessionCallback();

	FacebookNetwork(MainActivity activity) {
		this.activity = activity;
	}

	/**
	 * Follows the session: once it is open the token goes to callback (FacebookTokenTask); while a
	 * login is under way any other state is reported by SessionStateTask, as a rejection.
	 */
	static class SessionCallback implements Session.StatusCallback {
		DualCallback callback;
		boolean loggingIn;

		@Override
		public void call(Session session, SessionState state, Exception exception) {
			if (session.isOpened()) {
				loggingIn = false;
				Gdx.app.postRunnable(new FacebookTokenTask(this));
			} else if (loggingIn && state != SessionState.CREATED) {
				Gdx.app.postRunnable(new SessionStateTask(this, state));
			}
		}
	}

	/** Opens the active session on the UI thread. */
	static final class OpenSessionTask implements Runnable {
		final FacebookNetwork owner;

		OpenSessionTask(FacebookNetwork owner) {
			this.owner = owner;
		}

		@Override
		public final void run() {
			Session.openActiveSession(owner.activity, true, owner.sessionCallback);
		}
	}

	/**
	 * Hands a Graph answer to the callback on the libGDX thread: the body on status 200, else the
	 * status or the error.
	 */
	static final class GraphResponseListener implements Net.HttpResponseListener, Runnable {
		final DualCallback callback;
		boolean accepted;
		Object result;

		GraphResponseListener(DualCallback callback) {
			this.callback = callback;
		}

		@Override
		public final void handleHttpResponse(Net.HttpResponse response) {
			final int status = response.getStatus().getStatusCode();
			final String body = response.getResultAsString();
			accepted = status == 200;
			result = accepted ? body : status + " " + body;
			Gdx.app.postRunnable(this);
		}

		@Override
		public final void failed(Throwable t) {
			result = t;
			Gdx.app.postRunnable(this);
		}

		@Override
		public final void cancelled() {
			Gdx.app.postRunnable(this);
		}

		@Override
		public final void run() {
			if (callback == null) return;
			if (accepted) callback.onAccept(result);
			else callback.onReject(result);
		}
	}

	/** Logs in; callback receives the access token, or the session state on failure. */
	@Override
	public final void showScreen(DualCallback callback) {
		sessionCallback.callback = callback;
		sessionCallback.loggingIn = true;
		activity.runOnUiThread(new OpenSessionTask(this));
	}

	/** Whether the active session is open. */
	@Override
	public final boolean isConnected() {
		final Session session = Session.getActiveSession();
		return session != null && session.isOpened();
	}

	/** The access token of the active session, or null without one. */
	@Override
	public final String getDeviceId() {
		final Session session = Session.getActiveSession();
		return session != null ? session.getAccessToken() : null;
	}

	/** Posts message on the user's wall. */
	@Override
	public final void fetchData(String message, DualCallback callback) {
		Net.HttpRequest request = new Net.HttpRequest(Net.HttpMethods.POST);
		request.setUrl("https://graph.facebook.com/me/feed");
		request.setHeader("Content-Type", "application/x-www-form-urlencoded");
		request.setContent("message=" + encode(message) + "&access_token=" + encode(getDeviceId()));
		Gdx.net.sendHttpRequest(request, new GraphResponseListener(callback));
	}

	/** Posts an app request carrying data from the user. */
	@Override
	public final void postData(String data, DualCallback callback) {
		Net.HttpRequest request = new Net.HttpRequest(Net.HttpMethods.POST);
		request.setUrl("https://graph.facebook.com/me/apprequests");
		request.setHeader("Content-Type", "application/x-www-form-urlencoded");
		request.setContent("data=" + encode(data) + "&access_token=" + encode(getDeviceId()));
		Gdx.net.sendHttpRequest(request, new GraphResponseListener(callback));
	}

	/** Loads the user's friends through the game server (FacebookFriends). */
	@Override
	public final void handleResult(ValueCallback callback) {
		FacebookFriends.fetchFriends(callback);
	}

	/**
	 * Sends an app request to the given ids (null lets the user choose) through the requests
	 * dialog; callback receives the request JSON, or null on failure.
	 */
	@Override
	public final void sendEmail(String[] to, String title, String message, String data, ValueCallback callback) {
		Bundle params = new Bundle();
		params.putString("title", title);
		params.putString("message", message);
		params.putString("data", data);
		if (to != null && to.length > 0) {
			StringBuilder ids = new StringBuilder();
			for (int i = 0; i < to.length; i++) {
				if (i > 0) ids.append(',');
				ids.append(to[i]);
			}
			params.putString("to", ids.toString());
		}
		WebDialog.RequestsDialogBuilder builder = new WebDialog.RequestsDialogBuilder(activity,
				Session.getActiveSession(), params).setOnCompleteListener(new FacebookRequestListener(this, callback));
		activity.runOnUiThread(new RequestsDialogTask(this, builder));
	}

	/** Shares a link through the Facebook share page. */
	@Override
	public final void openUrl(String url) {
		Gdx.net.openURI("https://www.facebook.com/sharer/sharer.php?u=" + encode(url));
	}

	private static String encode(String value) {
		try {
			return URLEncoder.encode(value != null ? value : "", "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return "";
		}
	}
}
