/*
 * Reports a failed Facebook request by passing null to the owning listener's callback when run.
 */
package vn.lanbevan.iwin;

final class FacebookFailureTask implements Runnable
{
	final FacebookRequestListener listener;

	FacebookFailureTask(FacebookRequestListener facebookRequestListener)
	{
		listener = facebookRequestListener;
	}

	@Override
	public final void run()
	{
		listener.callback.accept(null);
	}
}
