/*
 * Delivers the JSON string built by FacebookRequestListener to that listener's callback once
 * libGDX runs the posted task.
 */
package vn.lanbevan.iwin;

final class FacebookRequestTask implements Runnable
{
	final FacebookRequestListener listener;
	final String				  result;

	FacebookRequestTask(FacebookRequestListener facebookRequestListener, String data)
	{
		this.listener = facebookRequestListener;
		this.result = data;
	}

	@Override
	public final void run()
	{
		listener.callback.accept(result);
	}
}
