/*
 * Fetches the Google userinfo profile for an account. getToken asks GoogleAuthUtil for an OAuth
 * token with the userinfo.profile scope, and AbstractAuthTask appends that token to the userinfo
 * URL.
 */
package vn.lanbevan.iwin.auth;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.UserRecoverableAuthException;

import java.io.IOException;

import vn.me.engine.ui.DualCallback;
import vn.lanbevan.iwin.MainActivity;

public final class GoogleUserInfoTask extends AbstractAuthTask
{
	public GoogleUserInfoTask(MainActivity activity, String account, DualCallback callback)
	{
		// @formatter:off
		super(activity, 
			  account, 
			  "https://www.googleapis.com/oauth2/v1/userinfo?access_token=", 
			  "oauth2:https://www.googleapis.com/auth/userinfo.profile", 
			  callback);
		// @formatter:on
	}

	@Override
	protected final String getToken() throws IOException
	{
		try
		{
			return GoogleAuthUtil.getToken(activity, accountName, scope);
		}
		catch (UserRecoverableAuthException e)
		{
			// Consent the user can grant launches its intent and returns null, ending this attempt
			// without an error message.
			activity.startActivityForResult(e.getIntent(), 0);
		}
		catch (GoogleAuthException e)
		{
			setError("GoogleAuthException: " + e.getMessage(), e);
		}
		return null;
	}

}
