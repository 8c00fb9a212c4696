/*
 * Saves the install referrer sent by the Play Store broadcast so MainActivity.getInstallReferrer
 * can read it at the next launch. The referrer is URL-decoded and written under "referrer" in the
 * private "iwin_install_referrer" preferences.
 */
package vn.lanbevan.iwin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class GoogleCampaignReceiver extends BroadcastReceiver 
{
	@Override
	public void onReceive(Context context, Intent intent) 
	{
		String referrer = intent.getStringExtra("referrer");
		Log.d("GoogleCampaignReceiver", "onReceive{"+ referrer + "}");
		// With no extra, nothing is written and any earlier value stays.
		if (referrer == null) return;
		try {
			// If decoding throws, the raw referrer is stored instead.
			referrer = URLDecoder.decode(referrer, "UTF-8");
			Log.d("GoogleCampaignReceiver", "after decode{"+ referrer + "}");
		} catch (UnsupportedEncodingException e) {
		}
		
		//store SharedPreferences
		SharedPreferences sharedPreferences = context.getSharedPreferences("iwin_install_referrer", 0); // 0 - for private mode
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("referrer", referrer);
		// commit writes synchronously, so the value is saved before onReceive returns.
		editor.commit();
	}
}
