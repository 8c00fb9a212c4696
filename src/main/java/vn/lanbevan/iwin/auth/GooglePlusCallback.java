/*
 * Receives GoogleUserInfoTask's result for GooglePlusAuth. On success it stores the profile's
 * access token, returns to idle and hands the account to the pending callback. On failure it
 * clears the session and lets FailureCallback reject the pending callback with the error.
 */
package vn.lanbevan.iwin.auth;

import org.json.JSONException;

import vn.me.engine.util.Log2;

final class GooglePlusCallback extends GooglePlusAuth.ProfileCallback
{
	final GooglePlusAuth	owner;

	GooglePlusCallback(GooglePlusAuth googlePlus)
	{
		this.owner = googlePlus;
	}

	@Override
	public final void onAccept(Object obj)
	{
		super.onAccept(obj);
		try
		{
			owner.accessToken = profile.getString("accesstoken");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		owner.loginState = -1;
		if (owner.pendingCallback != null)
		{
			owner.pendingCallback.onAccept(super.account);
			owner.pendingCallback = null;
		}
	}

	@Override
	public final void onReject(Object obj)
	{
		Log2.logError("AndroidGooglePlus", "onFail: " + obj);
		owner.loginState = -1;
		owner.showDialog(new FailureCallback(this, obj));
	}
}
