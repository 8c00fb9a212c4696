/*
 * Runs after the session is cleared: allows a new resolution and reconnects the client, restarting
 * the connection flow.
 */
package vn.lanbevan.iwin.auth;

import vn.me.engine.ui.ValueCallback;

final class ReconnectCallback implements ValueCallback
{
	final GooglePlusAuth owner;

	ReconnectCallback(GooglePlusAuth googlePlusAuth)
	{
		owner = googlePlusAuth;
	}

	@Override
	public final void accept(Object obj)
	{
		owner.resolvingError = false;
		owner.apiClient.connect();
	}
}
