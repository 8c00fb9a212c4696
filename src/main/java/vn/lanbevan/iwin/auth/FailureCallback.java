/*
 * Runs as the showDialog callback after a failed profile fetch. It ignores its argument, rejects
 * GooglePlusAuth's pending callback with the stored error, then clears it.
 */
package vn.lanbevan.iwin.auth;

import vn.me.engine.ui.ValueCallback;

final class FailureCallback implements ValueCallback
{
	final GooglePlusCallback owner;
	final Object error;

	FailureCallback(GooglePlusCallback owner, Object error)
	{
		this.owner = owner;
		this.error = error;
	}

	@Override
	public final void accept(Object obj)
	{
		if (owner.owner.pendingCallback != null)
		{
			owner.owner.pendingCallback.onReject(error);
			owner.owner.pendingCallback = null;
		}
	}
}
