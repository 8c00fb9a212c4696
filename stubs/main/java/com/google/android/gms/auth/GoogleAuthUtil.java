/*
 * Stand-in for Play services' GoogleAuthUtil (Play services' sign-in parts are served by no
 * registry): the local user's token for an account and scope is made on this device and kept in
 * the app's preferences until invalidated.
 */
package com.google.android.gms.auth;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.Map;
import java.util.UUID;

public final class GoogleAuthUtil {
	private GoogleAuthUtil() {
	}

	public static String getToken(Context context, String accountName, String scope)
			throws IOException, GoogleAuthException {
		if (accountName == null) throw new GoogleAuthException("no account");
		SharedPreferences prefs = prefs(context);
		String key = accountName + " " + scope;
		String token = prefs.getString(key, null);
		if (token == null) {
			token = "local" + UUID.randomUUID().toString().replace("-", "");
			prefs.edit().putString(key, token).commit();
		}
		return token;
	}

	public static void invalidateToken(Context context, String token) {
		SharedPreferences prefs = prefs(context);
		for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
			if (entry.getValue().equals(token)) prefs.edit().remove(entry.getKey()).commit();
		}
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("google_auth_local_user", Context.MODE_PRIVATE);
	}
}
