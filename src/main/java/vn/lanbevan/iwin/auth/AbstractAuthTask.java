/*
 * Fetches a user profile off the UI thread as an AsyncTask. doInBackground asks the subclass for a
 * token, appends it to baseUrl and issues a GET. A 200 response is parsed as JSON, with the token
 * added under "accesstoken". Any failure returns null and records a message through setError.
 * onPostExecute then hands the profile to the callback's onAccept, or the recorded message to
 * onReject when the profile is null.
 */
package vn.lanbevan.iwin.auth;

import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.auth.GoogleAuthUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

import vn.me.engine.ui.DualCallback;
import vn.me.engine.util.StringUtils;
import vn.lanbevan.iwin.MainActivity;

public abstract class AbstractAuthTask extends AsyncTask<Void, Void, JSONObject>
{

	private String errorMessage;
	protected String accountName;

	protected String baseUrl;
	protected String scope;
	protected DualCallback callback;
	protected MainActivity	  activity;

	public AbstractAuthTask(MainActivity activity, String account, String url, String scope, DualCallback callback)
	{
		this.activity = activity;
		accountName = account;
		baseUrl = url;
		this.scope = scope;
		this.callback = callback;
	}

	/**
	 * An empty or null token ends the fetch with null. errorMessage then holds only what getToken
	 * itself recorded, possibly nothing, so onReject may receive null.
	 */
	private JSONObject fetchProfile()
	{
		try
		{
			final String url = baseUrl;
			String tokenStr = getToken();
			if (StringUtils.isEmpty(tokenStr)) return null;

			// The token is appended as-is, so baseUrl must end with the query parameter name, e.g.
			// "...?access_token=" + token.
			final URL mURL = new URL(url + tokenStr);
			final HttpURLConnection con = (HttpURLConnection) mURL.openConnection();
			int sc = con.getResponseCode();
			if (sc == 200)
			{
				InputStream is = con.getInputStream();
				try
				{
					String response = readStream(is);
					JSONObject object = new JSONObject(response);
					object.put("accesstoken", tokenStr);
					Log.d("AbstractAuthTask", "profile: " + response);
					return object;
				}
				finally
				{
					is.close();
					con.disconnect();
				}
			}
			else
			{
				// On 401 the token is removed from GoogleAuthUtil's cache so a later getToken
				// obtains a fresh one, and the error body is logged.
				if (sc == 401)
				{
					GoogleAuthUtil.invalidateToken(activity, tokenStr);
					InputStream es = con.getErrorStream();
					String error = readStream(es);
					Log.e("AbstractAuthTask", "Server auth error: " + error);
					es.close();
					setError("Server auth error, please try again.", null);
					return null;
				}
				setError("Server returned the following error code: " + sc, null);
				return null;
			}
		}
		catch (IOException e)
		{
			setError("Following Error occured, please try again. " + e.getMessage(), e);
			return null;
		}
		catch (JSONException e)
		{
			setError("Bad response: " + e.getMessage(), e);
		}
		return null;
	}

	protected final void setError(String errorMessage, Exception e)
	{
		this.errorMessage = errorMessage;
		Log.e("AbstractAuthTask", errorMessage);
		Log.e("AbstractAuthTask", "Exception: ", e);
	}

	protected abstract String getToken() throws IOException;

	/**
	 * Runs on the UI thread with doInBackground's result; a null profile is the only failure
	 * signal the callback sees.
	 */
	protected void onPostExecute(JSONObject profile)
	{
		super.onPostExecute(profile);
		if (this.callback != null)
		{
			if (profile == null) callback.onReject(errorMessage);
			else callback.onAccept(profile);
		}
	}

	protected JSONObject doInBackground(Void... params)
	{
		return fetchProfile();
	}

	/**
	 * Reads 2048 bytes at a time until read returns -1, then decodes the whole body as UTF-8. The
	 * stream is left open; the callers close it.
	 */
	private static String readStream(InputStream is) throws IOException
	{
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		byte[] buffer = new byte[2048];
		int i = 0;
		while ((i = is.read(buffer, 0, buffer.length)) >= 0)
		{
			bo.write(buffer, 0, i);
		}
		String response = new String(bo.toByteArray(), "UTF-8");
		return response;
	}
}
