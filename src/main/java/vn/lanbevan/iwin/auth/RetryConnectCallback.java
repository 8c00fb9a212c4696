/*
 * Runs when no account could be read: once the session is cleared, it resets resolvingError and
 * connects the client again.
 */
package vn.lanbevan.iwin.auth;

import vn.me.engine.ui.ValueCallback;

final class RetryConnectCallback implements ValueCallback
{
	final GooglePlusAuth owner;

	RetryConnectCallback(GooglePlusAuth googlePlusAuth)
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
