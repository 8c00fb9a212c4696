/*
 * track is the entry point: the stored retent value, which defaults to 2, picks between the first
 * install report and a retention report at most once a day. Other values do nothing. The static
 * running flag keeps these requests from overlapping. It is set here and cleared by ReportThread,
 * ResultHandler, RetentionRequest or track itself. The preference helpers read the static context,
 * so track must have stored a context before they are used.
 */
package com.alrolia;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import java.math.BigInteger;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.util.Date;
import java.util.TimeZone;

public final class RetentionTracker {
    static String dateKey = "date";
    static String firstTimeKey = "firstime";
    private static int days;
    /**
     * Created when the class is loaded, with no explicit Looper, so the loading thread must have
     * one, and replies are handled on that thread.
     */
    private static Handler handler = new ResultHandler();
    private static String TAG = "com.example.Tracker";
    static Context context;
    static boolean running;
    static String retentKey = "retent";

    static String getStringPref(String key, String defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
    }

    public static void track(Context context, String campUuid) {
        if (context != null && campUuid != null) {
            RetentionTracker.context = context;
            // A missing value reads as 2, so a first run goes to the install report.
            int retent = PreferenceManager.getDefaultSharedPreferences(context).getInt(retentKey, 2);
            if (retent == 2) {
                if (!running) {
                    running = true;
                    String params = buildParams(context, campUuid);
                    new InstallReporter().report(params, handler);
                }
            } else if (retent == 1 && !running) {
                running = true;
                String installInfo = getStringPref("install_info", "{}");
                RetentionInfo info = RetentionInfo.parse(installInfo);
                days = info.getDays();

                long firstime = getFirstTime();
                // Counts whole days since the first reply; e.g. with days=5, 5 days and 1 hour
                // give 5, which is not over 5, so reporting continues until 6 days. A first time
                // of 0 never counts as past.
                boolean pastDays = firstime > 0 && (int) ((System.currentTimeMillis() - firstime) / 86400000L) > days;
                // Report at most once a day, and only until the retention period has passed
                boolean canRequest = !pastDays;
                if (canRequest) {
                    String dateValue = getStringPref(dateKey, null);
                    // Blocked only when a date is stored and equals today's string; a missing date
                    // or a different one lets the request go.
                    if (!(TextUtils.isEmpty(dateValue) || !dateValue.equals(currentDate()))) {
                        canRequest = false;
                    }
                }
                if (canRequest) {
                    String params = buildParams(context, info.getCampId());
                    // Combines fresh device parameters, built with the stored campaign id, with
                    // the stored reply fields from toQuery.
                    String url = "http://tracker.example/retent?" + params + "&" + info.toQuery();
                    new Thread(new RetentionRequest(url, context)).start();
                } else {
                    running = false;
                }
            }
        }
    }

    /**
     * Values of other types write nothing, but the edit is still committed. commit writes
     * synchronously on the calling thread.
     */
    static void putPref(String key, Object value) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = preferences.edit();
        if (value instanceof String) {
            edit.putString(key, value.toString());
        } else if (value instanceof Long) {
            edit.putLong(key, ((Long) value).longValue());
        } else if (value instanceof Integer) {
            edit.putInt(key, ((Integer) value).intValue());
        }
        edit.commit();
    }

    private static String buildParams(Context context, String campUuid) {
        // Returned empty if collecting the device data fails
        String params = "mobvista_pl=%s&mobvista_campuuid=%s&mobvista_ip=%s&mobvista_devid=%s&mobvista_phoneid=%s&mobvista_mac=%s&mobvista_os=%s&mobvista_device=%s&mobvista_type=sdk&time=%s&sign=%s";
        // The format string has ten placeholders, filled in order by the String.format call below.
        String strOS = Build.VERSION.RELEASE;
        String strDevice = urlEncode(Build.MODEL);
        // Keeps at most three characters of the version, e.g. "4.4.2" becomes "4.4".
        if (strOS.length() > 3) {
            strOS = strOS.substring(0, 3);
        }
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            String strIP;
            if (wifiManager.isWifiEnabled()) {
                int ipAddress = wifiManager.getConnectionInfo().getIpAddress();
                strIP = (ipAddress & 255) + "." + ((ipAddress >> 8) & 255) + "." + ((ipAddress >> 16) & 255) + "." + (ipAddress >> 24 & 255);
            } else {
                strIP = "";
            }

            String deviceIdStr = Settings.Secure.getString(context.getContentResolver(), "android_id");
            if (deviceIdStr == null || deviceIdStr.length() == 0) {
                deviceIdStr = "";
            }
            String phoneIdStr = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            String macStr = ((WifiManager) context.getSystemService("wifi")).getConnectionInfo().getMacAddress();
            if (macStr == null) {
                macStr = "";
            } else {
                // Drops the colons and lowercases, e.g. "AA:BB:CC" becomes "aabbcc".
                macStr = macStr.replaceAll(":", "").toLowerCase();
            }

            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                DisplayMetrics dMetrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(dMetrics);
                int hpixels = dMetrics.widthPixels;
                String hpixelsStr = Integer.toString(hpixels);
                int vpixels = dMetrics.heightPixels;
                String vpixelsStr = Integer.toString(vpixels);
                String rsStr = hpixelsStr + "x" + vpixelsStr;
            }

            long time = System.currentTimeMillis();
            // Keeps the first 10 digits of the millisecond clock, which equal whole seconds while
            // the value has 13 digits.
            String timeStr = new StringBuilder(String.valueOf(time)).toString().substring(0, 10);
            // The sign value is the MD5 hex of the campaign id, an underscore and the same
            // 10-digit time.
            params = String.format(params, "android", campUuid, strIP, deviceIdStr, phoneIdStr, macStr, strOS, strDevice, timeStr, md5(campUuid + "_" + timeStr));
        } catch (Exception e) {
            Log.e(TAG, "Failed to collect device data", e);
            params = "";
        }
        return params;
    }

    private static String urlEncode(String str) {
        try {
            return URLEncoder.encode(str, "UTF-8");
        } catch (Exception e) {
            // Falls back to the raw string if encoding throws.
            return str;
        }
    }

    /**
     * Returns 0 until ResultHandler stores the first reply time.
     */
    static long getFirstTime() {
        return PreferenceManager.getDefaultSharedPreferences(context).getLong(
                firstTimeKey, 0);
    }

    private static String md5(String str) throws NoSuchAlgorithmException {
        if (str == null) {
            return str;
        }
        MessageDigest messageDigest = MessageDigest.getInstance("MD5");
        messageDigest.update(str.getBytes());
        // BigInteger drops leading zero digits, so the loop pads to 32 hex characters; e.g. a
        // digest starting 0x0f gives 31 characters, then one zero is added. getBytes uses the
        // platform's default charset.
        String result = new BigInteger(1, messageDigest.digest()).toString(16);
        while (result.length() < 32) {
            result = "0" + result;
        }
        return result;
    }

    static String currentDate() {
        // The medium style follows the default locale, and the fixed GMT+08:00 zone puts the day
        // boundary at that zone's midnight. Stored dates are compared by string equality, so a
        // locale change also counts as a new day.
        DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM);
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        return dateFormat.format(new Date());
    }
}
