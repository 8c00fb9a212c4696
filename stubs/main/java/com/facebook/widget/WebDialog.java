/*
 * Stand-in for Facebook SDK 3's WebDialog (the SDK is served by no registry). There is no web page
 * to show: a requests dialog sends its request at once to the ids given in its "to" parameter
 * (comma-separated) and completes with a request id and those ids, as the real dialog reports them.
 */
package com.facebook.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.Session;

public class WebDialog extends Dialog {
	private final Bundle parameters;
	private final OnCompleteListener listener;

	public interface OnCompleteListener {
		void onComplete(Bundle values, FacebookException error);
	}

	WebDialog(Context context, Bundle parameters, OnCompleteListener listener) {
		super(context);
		this.parameters = parameters;
		this.listener = listener;
	}

	@Override
	public void show() {
		Bundle values = new Bundle();
		values.putString("request", Long.toString(System.currentTimeMillis()));
		String to = parameters != null ? parameters.getString("to") : null;
		if (to != null && to.length() > 0) {
			String[] ids = to.split(",");
			for (int i = 0; i < ids.length; i++) {
				values.putString("to[" + i + "]", ids[i]);
			}
		}
		if (listener != null) listener.onComplete(values, null);
	}

	public static class RequestsDialogBuilder {
		private final Context context;
		private final Bundle parameters;
		private OnCompleteListener listener;

		public RequestsDialogBuilder(Context context, Session session, Bundle parameters) {
			this.context = context;
			this.parameters = parameters;
		}

		public RequestsDialogBuilder setOnCompleteListener(OnCompleteListener listener) {
			this.listener = listener;
			return this;
		}

		public WebDialog build() {
			return new WebDialog(context, parameters, listener);
		}
	}
}
