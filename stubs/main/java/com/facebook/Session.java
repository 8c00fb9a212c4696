/*
 * Stand-in for Facebook SDK 3's Session (the SDK is served by no registry). Opening signs in a local
 * user: the session opens at once with this device's own token, kept in the app's preferences, so
 * the code's own path after login runs.
 */
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Session {
	private static Session activeSession;

	private final Context context;
	private final List<StatusCallback> callbacks = new ArrayList<StatusCallback>();
	private SessionState state = SessionState.CREATED;
	private String accessToken;

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	Session(Context context) {
		this.context = context;
	}

	public static Session getActiveSession() {
		return activeSession;
	}

	static void setActiveSession(Session session) {
		activeSession = session;
	}

	/** Opens the active session (making one if there is none) and reports it to the callback. */
	public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
		Session session = activeSession;
		if (session == null || session.state == SessionState.CLOSED) {
			session = new Session(activity);
			setActiveSession(session);
		}
		if (callback != null) session.addCallback(callback);
		session.open();
		return session;
	}

	final void addCallback(StatusCallback callback) {
		if (!callbacks.contains(callback)) callbacks.add(callback);
	}

	final void removeCallback(StatusCallback callback) {
		callbacks.remove(callback);
	}

	public final boolean isOpened() {
		return state == SessionState.OPENED;
	}

	public final String getAccessToken() {
		return accessToken;
	}

	/** Closes the session and forgets the local user's token. */
	public final void closeAndClearTokenInformation() {
		context.getSharedPreferences("facebook_local_user", Context.MODE_PRIVATE).edit().remove("token").commit();
		accessToken = null;
		state = SessionState.CLOSED;
		for (StatusCallback callback : new ArrayList<StatusCallback>(callbacks)) {
			callback.call(this, state, null);
		}
	}

	/** No login activity is started here, so no result belongs to the session. */
	public final boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		return false;
	}

	private void open() {
		SharedPreferences prefs = context.getSharedPreferences("facebook_local_user", Context.MODE_PRIVATE);
		String token = prefs.getString("token", null);
		if (token == null) {
			token = "local" + UUID.randomUUID().toString().replace("-", "");
			prefs.edit().putString("token", token).commit();
		}
		accessToken = token;
		state = SessionState.OPENED;
		for (StatusCallback callback : new ArrayList<StatusCallback>(callbacks)) {
			callback.call(this, state, null);
		}
	}
}
