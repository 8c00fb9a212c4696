/*
 * Handles the result of a Facebook request web dialog. When the dialog returns a bundle with a
 * non-empty request ID, it builds a JSON string holding that ID, the active session's access token
 * and the recipient IDs. It then posts a FacebookRequestTask to libGDX's application thread to
 * deliver that string. A null bundle logs the error and posts a FacebookFailureTask instead. A
 * bundle without a request ID, or a null callback, posts nothing.
 */
package vn.lanbevan.iwin;

import android.os.Bundle;

import com.badlogic.gdx.Gdx;
import com.facebook.FacebookException;
import com.facebook.Session;
import com.facebook.widget.WebDialog;

import vn.me.engine.ui.ValueCallback;
import vn.me.engine.util.Log2;
import vn.me.engine.util.StringFormatter;
import vn.me.engine.util.StringUtils;

final class FacebookRequestListener implements WebDialog.OnCompleteListener
{
	final FacebookNetwork owner;
	final ValueCallback	  callback;

	FacebookRequestListener(FacebookNetwork owner, ValueCallback callback)
	{
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public final void onComplete(Bundle values, FacebookException error)
	{
		if (values != null)
		{
			final String requestID = values.getString("request");
			if (!StringUtils.isEmpty(requestID))
			{
				String ids = "";
				// Every key other than "request" is counted as a to[i] recipient entry. For
				// example, a bundle of request, to[0]=a and to[1]=b gives count 2 and ids "a","b",
				// quoted and comma-joined.
				final int count = values.size() - 1;
				for (int i = 0; i < count; i++)
				{
					String id = values.getString("to[" + i + "]");
					ids += "\"" + id + "\"";
					if (i < count - 1) ids += ",";
				}

				final String data = StringFormatter.format("{ \"requestID\": \"%s\", \"token\" : \"%s\", \"ids\": [%s]}",
						requestID, Session.getActiveSession().getAccessToken(), ids);

				Log2.logInfo("AndroidSocialNetwork", "sendRequest Complete : " + ids);

				// callback
				if (callback != null) Gdx.app.postRunnable(new FacebookRequestTask(this, data));
			}
		}
		else
		{
			// error
			Log2.logException("AndroidSocialNetwork", error);

			// callback
			if (callback != null) Gdx.app.postRunnable(new FacebookFailureTask(this));
		}
	}
}
