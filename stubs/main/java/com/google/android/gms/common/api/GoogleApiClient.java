/*
 * Stand-in for Play services' GoogleApiClient (Play services' sign-in parts are served by no
 * registry). connect signs in a local user: the device's first Google account, or a local one when
 * there is none, and reports onConnected.
 */
package com.google.android.gms.common.api;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {
	private final Context context;
	private final List<ConnectionCallbacks> connectionCallbacks;
	private String accountName;
	private boolean connected;

	public interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);

		void onConnectionSuspended(int cause);
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}

	GoogleApiClient(Builder builder) {
		context = builder.context;
		connectionCallbacks = builder.connectionCallbacks;
	}

	public boolean isConnecting() {
		return false;
	}

	public boolean isConnected() {
		return connected;
	}

	/** Reports onConnected on every call, also when already connected, so each sign-in completes. */
	public void connect() {
		if (accountName == null) {
			Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
			accountName = accounts.length > 0 ? accounts[0].name : "local.user@localhost";
		}
		connected = true;
		for (ConnectionCallbacks callbacks : new ArrayList<ConnectionCallbacks>(connectionCallbacks)) {
			callbacks.onConnected(null);
		}
	}

	public void disconnect() {
		connected = false;
	}

	/** The signed-in account's name, or null while not connected. */
	public String getAccountName() {
		return connected ? accountName : null;
	}

	/** Forgets the account, so the next connect chooses again. */
	public void clearAccount() {
		accountName = null;
	}

	public static final class Builder {
		final Context context;
		final List<ConnectionCallbacks> connectionCallbacks = new ArrayList<ConnectionCallbacks>();

		public Builder(Context context) {
			this.context = context;
		}

		public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
			connectionCallbacks.add(callbacks);
			return this;
		}

		/* The local sign-in never fails, so the listener is never called. */
		public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
			return this;
		}

		public Builder addApi(Api api) {
			return this;
		}

		public Builder addScope(Scope scope) {
			return this;
		}

		public GoogleApiClient build() {
			return new GoogleApiClient(this);
		}
	}
}
