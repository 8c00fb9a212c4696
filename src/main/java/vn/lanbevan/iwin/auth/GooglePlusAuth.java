/*
 * Drives a Google Plus sign-in through a GoogleApiClient and turns it into a profile for the
 * DualCallback given to showPage. Connection failures that have a resolution go through
 * startResolutionForResult, and their outcome returns via onActivityResult. A connected client
 * yields a GoogleAccount, which GoogleUserInfoTask completes with an OAuth token.
 * GooglePlusCallback then stores that token in accessToken, which getName and isAvailable expose.
 * showDialog shows nothing: it clears the session and runs its callback, which the helper
 * callbacks use to reconnect, retry or reject.
 */
package vn.lanbevan.iwin.auth;

import android.app.Activity;
import android.content.IntentSender;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.model.people.Person;

import org.json.JSONObject;

import vn.quaratra.social.google.GoogleAccount;
import vn.me.engine.platform.ShareService;
import vn.me.engine.ui.DualCallback;
import vn.me.engine.ui.ValueCallback;
import vn.me.engine.util.Log2;
import vn.me.engine.util.StringUtils;
import vn.lanbevan.iwin.MainActivity;

public final class GooglePlusAuth extends ShareService implements GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener
{

	/**
	 * Request code used when starting the sign-in error resolution.
	 */
	private static final int		   REQUEST_CODE_RESOLVE_ERR	= 1006;

	/**
	 * Shared profile callback: onUserConnected stores the fetched account on it, and it receives
	 * the GoogleUserInfoTask result.
	 */
	private final ProfileCallback	   authListener				= new GooglePlusCallback(this);

	private ValueCallback	   loginCallback;
	/**
	 * Package-visible so GooglePlusCallback and FailureCallback can complete and clear it.
	 */
	DualCallback	   pendingCallback;

	private ConnectionResult	       connectionResult;
	/**
	 * Set while a resolution started by resolveSignInError is outstanding; onConnectionFailed
	 * ignores new failures until it is reset.
	 */
	boolean					   resolvingError;

	String					accessToken;

	/**
	 * 0 while a user-started sign-in is in progress, -1 otherwise. onUserConnected starts the
	 * profile fetch only at 0.
	 */
	int						   loginState				= -1;							
	GoogleApiClient			   apiClient;
	private MainActivity	   activity;

	public GooglePlusAuth(MainActivity activity)
	{
		this.activity = activity;
		apiClient = new GoogleApiClient.Builder(activity).addConnectionCallbacks(this).addOnConnectionFailedListener(this)
						.addApi(Plus.API).addScope(Plus.SCOPE_PLUS_LOGIN).build();
	}

	@Override
	public final String getName()
	{
		return accessToken;
	}

	@Override
	public final boolean isAvailable()
	{
		return !StringUtils.isEmpty(accessToken);
	}

	@Override
	public final void showPage(DualCallback callback)
	{
		// Stored before the Play Services check so either branch can complete it.
		pendingCallback = callback;

		if (activity.checkPlayServices())
		{
			try
			{
				// A connect already in progress is left alone, but loginState is still set.
				loginState = 0;
				if (!apiClient.isConnecting())
				{
					resolveSignInError();
				}
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}
		else
		{
			if (pendingCallback != null)
			{
				pendingCallback.onReject("checkGooglePlayService fail");
				pendingCallback = null;
			}
		}
	}

	@Override
	public final void showDialog(ValueCallback callback)
	{
		// Despite its name nothing is shown: clearSession invokes this callback with null after
		// clearing the session.
		loginCallback = callback;
		clearSession();
	}

	public final void disconnect()
	{
		clearSession();
	}

	/**
	 * Handles the outcome of the resolution started in resolveSignInError. A cancelled result
	 * returns to idle and rejects the pending callback. Unless a connect is under way, a connected
	 * client then goes to onUserConnected, which skips the fetch at -1, and otherwise the client
	 * reconnects.
	 */
	public final void onActivityResult(int requestCode, int resultCode)
	{
		if (requestCode == REQUEST_CODE_RESOLVE_ERR)
		{
			if (resultCode != Activity.RESULT_OK)
			{
				loginState = -1;
				if (pendingCallback != null) pendingCallback.onReject(null);
			}

			if (!apiClient.isConnecting())
			{
				if (apiClient.isConnected()) onUserConnected();
				else
				{
					resolvingError = false;
					apiClient.connect();
				}
			}
		}
	}
	
	@Override
	public final void onConnectionFailed(ConnectionResult result)
	{
		Log2.logInfo("AndroidGooglePlus", result.toString());

		// With no resolution the sign-in cannot proceed. A user-started sign-in is rejected, the
		// state returns to idle, and Play Services' error dialog is shown.
		if (!result.hasResolution())
		{
			if (loginState == 0 && pendingCallback != null)
			{
				pendingCallback.onReject(null);
				pendingCallback = null;
			}
			loginState = -1;
			// Show dialog using GooglePlayServicesUtil.getErrorDialog()
			GooglePlayServicesUtil.getErrorDialog(result.getErrorCode(), activity, 0).show();
		}
		else
		{
			// The result is kept so resolveSignInError can start it, immediately if the user
			// already asked to sign in.
			if (!resolvingError)
			{
				connectionResult = result;

				if (loginState == 0)
				{
					// The user has already clicked 'sign-in' so we attempt to
					// resolve all errors until the user is signed in, or they
					// cancel.
					resolveSignInError();
				}
			}
		}
	}

	@Override
	public final void onConnected(Bundle connectionHint)
	{
		Log2.logInfo("AndroidGooglePlus", "User is connected!");
		onUserConnected();
	}

	@Override
	public final void onConnectionSuspended(int cause)
	{
		Log2.logInfo("AndroidGooglePlus", "onConnectionSuspended: " + cause);
		// Reconnects at once after a suspension.
		apiClient.connect();
	}

	/**
	 * Starts the stored resolution, or takes the connected path if the client is already
	 * connected. A failed intent send falls back to a plain connect. With no stored resolution it
	 * clears the session and connects via ReconnectCallback, and onConnected or onConnectionFailed
	 * continue from there.
	 */
	private void resolveSignInError()
	{
		Log2.logInfo("AndroidGooglePlus", "resolveSignInError");

		if (hasPendingResolution())
		{
			if (apiClient.isConnected())
			{
				Log2.logInfo("AndroidGooglePlus", "User is still connected!");
				onUserConnected();
			}
			else
			{
				try
				{
					resolvingError = true;
					connectionResult.startResolutionForResult(activity, REQUEST_CODE_RESOLVE_ERR);
				}
				catch (IntentSender.SendIntentException e)
				{
					resolvingError = false;
					apiClient.connect();
				}
			}
		}
		else
		{
			showDialog(new ReconnectCallback(this));
		}
	}

	/**
	 * Reads the signed-in account. At loginState 0 it runs GoogleUserInfoTask for that email,
	 * which reports to authListener. A null account clears the session and reconnects through
	 * RetryConnectCallback.
	 */
	private void onUserConnected()
	{
		// Get user's information
		authListener.account = fetchAccount();
		if (authListener.account != null)
		{
			if (loginState == 0)
			{
				// Reset before the task starts, so a later onConnected during the fetch does not
				// start a second one.
				loginState = -1;
				new GoogleUserInfoTask(activity, authListener.account.email, authListener).execute();
			}
		}
		else
		{
			// retry
			showDialog(new RetryConnectCallback(this));
		}
	}

	/**
	 * Forgets the account and token, and clears the default account and disconnects only while
	 * connected. It then fires and drops loginCallback; any exception is printed and swallowed.
	 */
	private void clearSession()
	{
		try
		{
			authListener.account = null;
			accessToken = null;
			// The default account is only cleared while connected.
			if (apiClient.isConnected())
			{
				// clear user's information
				Plus.AccountApi.clearDefaultAccount(apiClient); 
				apiClient.disconnect();
			}
			if (loginCallback != null)
			{
				loginCallback.accept(null);
				loginCallback = null;
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	/**
	 * Builds a GoogleAccount from the current Plus person and account name. It returns null when
	 * not connected, when no person is available, or when any getter throws.
	 */
	private GoogleAccount fetchAccount()
	{
		GoogleAccount person = null;
		try
		{
			if (apiClient.isConnected() && Plus.PeopleApi.getCurrentPerson(apiClient) != null)
			{
				Person currentUser = Plus.PeopleApi.getCurrentPerson(apiClient);
				person = new GoogleAccount();
				person.email = Plus.AccountApi.getAccountName(apiClient);
				// Gender 0 maps to male, 1 to female, anything else to other.
				person.gender = currentUser.getGender() == 0 ? "male" : (currentUser.getGender() == 1 ? "female" : "other");
				person.given_name = currentUser.getDisplayName();
				person.id = currentUser.getId();
				person.link = currentUser.getUrl();
				person.locale = currentUser.getLanguage();
				person.name = currentUser.getName().getFormatted();
				person.picture = currentUser.getImage().getUrl();
			}
			else
			{
				Log2.logInfo("AndroidGooglePlus", "Person information is null");
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}

		Log2.logInfo("AndroidGooglePlus", person != null ? person.toString() : "null");

		return person;
	}

	private boolean hasPendingResolution()
	{
		return connectionResult != null && connectionResult.hasResolution();
	}

	/**
	 * Keeps the last JSON profile; the account is built from it only if onUserConnected did not
	 * already set one.
	 */
	static abstract class ProfileCallback implements DualCallback
	{
		protected JSONObject profile;
		public GoogleAccount account;

		@Override
		public void onAccept(Object obj)
		{
			if (obj instanceof JSONObject)
			{
				profile = (JSONObject) obj;
				if (account == null) account = new GoogleAccount(profile.toString());
			}
		}
	}
}
