/*
 * Stores client settings and login state in the libGDX preferences named "iWinPreferences", under
 * short numeric string keys. Plain settings are written directly. Username, password, login method
 * and server address instead go through putEncrypted, which XORs their bytes with a repeating key
 * from the platform config and Base64-encodes the result; getEncrypted reverses this. The
 * constructor migrates stored data whenever the saved schema version is below currentVersion, and
 * setters flush right after writing.
 */
package vn.quaratra.client;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Base64Coder;
import com.badlogic.gdx.utils.Json;

import vn.quaratra.models.AccountType;
import vn.me.engine.net.ServerAddress;
import vn.me.engine.platform.Platform;
import vn.me.engine.ui.Language;
import vn.me.engine.util.Log2;
import vn.me.engine.util.StringUtils;
import vn.lanbevan.iwin.GameConfig;
import vn.lanbevan.iwin.GameController;
import vn.lanbevan.iwin.IWinGame;

public final class PreferencesManager
{
    /**
     * Raising this value makes the constructor run its migration again wherever the stored version
     * is lower.
     */
    private final int currentVersion = 6;
    private static Json json;
    /**
     * Bytes of the platform config's secretKey in the default charset; every encrypted entry
     * depends on it, so a different key decodes earlier values into wrong text.
     */
    private final byte[] encryptionKey;
    private final Preferences preferences;
    /**
     * The string values, not the field names, identify entries in storage, so changing a value
     * leaves data saved under the old key unread.
     */
    private final String musicVolumeKey = "1", soundVolumeKey = "2",
            soundEnabledKey = "3", musicEnabledKey = "4", usernameKey = "5",
            passwordKey = "6", loginDataKey = "7", languageKey = "8",
            reservedKey9 = "9", autoLoginKey = "10", reservedKey11 = "11",
            sessionIdKey = "12", reservedKey13 = "13",
            reservedKey14 = "14", serverKey = "15", vibrateEnabledKey = "16",
            inviteEnabledKey = "17", reservedKey18 = "18", authTokenKey = "19",
            legacyKey23 = "23", reservedKey24 = "24",
            startupIndexKey = "25", schemaVersionKey = "26",
            moreGameUrlKey = "27", reservedKey28 = "28", lastUserKey = "30",
            imageUrlConfigKey = "32", reservedKey33 = "33",
            reservedKey34 = "34", reservedKey35 = "35",
            reservedKey36 = "36", reservedKey37 = "37",
            autoJoinGameKey = "38", reservedKey39 = "39",
            showAllGamesKey = "40";

    public PreferencesManager()
    {
        preferences = Gdx.app.getPreferences("iWinPreferences");
        encryptionKey = Platform.instance.getConfig().secretKey.getBytes();
        Gdx.app.log("Preferences", "Key Encrypt: " + encryptionKey);
        json = new Json();
        json.setIgnoreUnknownFields(true);

        // A missing version reads as 0, so a fresh install runs this block too. The two remove
        // calls are persisted by the flush inside clearLoginData, which together with
        // clearAutoJoinGame wipes saved credentials and the auto-join choice.
        if (preferences.getInteger(schemaVersionKey, 0) < currentVersion)
        {
            preferences.putInteger(schemaVersionKey, currentVersion);
            preferences.flush();
            preferences.remove(legacyKey23);
            preferences.remove(moreGameUrlKey);
            clearLoginData();
            clearAutoJoinGame();
        }
    }

    /**
     * Returns the Base64 form of value's bytes XORed with key; a null value or any exception
     * yields "", which getEncrypted treats as absent.
     */
    private static String encodeValue(String value, byte[] key)
    {
        String s = "";

        try
        {
            s = value != null ? Base64Coder.encodeLines(xorBytes(
                    value.getBytes(), key)) : "";
        } catch (Exception e)
        {
        }

        return s;
    }

    private void putEncrypted(String key, String value)
    {
        preferences.putString(key, encodeValue(value, encryptionKey));
        preferences.flush();
    }

    private void saveAuthToken(ServerAddress serverAddress)
    {
        putEncrypted(authTokenKey, serverAddress.host + ","
                + serverAddress.port + "," + serverAddress.name);
    }

    /**
     * The key index wraps, e.g. a 3-byte input with a 2-byte key uses key[0], key[1], key[0].
     * XORing twice with the same key restores the input, so this one function both encodes and
     * decodes. An empty key throws, and both callers catch that and return "".
     */
    private static byte[] xorBytes(byte[] input, byte[] key)
    {
        byte[] output = new byte[input.length];
        int i = 0;

        if (key.length == 0)
            throw new IllegalArgumentException("empty security key");

        for (int j = 0; j < input.length; j++)
        {
            output[j] = (byte) (input[j] ^ key[i]);
            i++;

            if (i >= key.length)
                i = 0;
        }

        return output;
    }

    /**
     * Base64-decodes, XORs and builds a String in the default charset; null, empty or undecodable
     * input gives "".
     */
    private static String decodeValue(String value, byte[] key)
    {
        String s = "";

        if (value != null && value.length() > 0)
        {
            try
            {
                byte[] buffer = Base64Coder.decodeLines(value);
                buffer = xorBytes(buffer, key);

                s = new String(buffer);
            } catch (Exception e)
            {
            }
        }

        return s;
    }

    /**
     * Missing or empty entries come back as "" rather than null, so callers test for emptiness.
     */
    private String getEncrypted(String key)
    {
        String result = preferences.getString(key, "");

        if (!StringUtils.isEmpty(result))
        {
            result = decodeValue(result, encryptionKey);
        }
        else
            result = "";

        return result;
    }

    public final Preferences getPreferences()
    {
        return preferences;
    }

    /**
     * Stores "zoneId.gameId", e.g. zone 2 and game 15 give "2.15", only when login data exists;
     * otherwise it just logs and leaves any earlier value.
     */
    public final void setAutoJoinGame(byte zoneId, int gameId)
    {
        if (hasLoginData())
        {
            String buff = zoneId + "." + gameId;
            preferences.putString(autoJoinGameKey, buff);
            preferences.flush();
        }

        else
            Log2.logInfo("PreferencesManager","setAutoJoinGame : khong chon tu dong dang nhap nen ko can luu");
    }

    public final void setMusicVolume(float value)
    {
        preferences.putFloat(musicVolumeKey, value);
        preferences.flush();
    }

    public final void setStartupIndex(int index)
    {
        preferences.putInteger(startupIndexKey, index);
        preferences.flush();
    }

    public final void setImageUrlConfig(String value)
    {
        preferences.putString(imageUrlConfigKey, value);
        preferences.flush();
    }

    /**
     * Saves credentials with the iwin login method and the server; each putEncrypted flushes
     * separately.
     */
    public final void saveLoginData(String username, String password,
            ServerAddress serverAddress)
    {

        putEncrypted(usernameKey, username);
        putEncrypted(passwordKey, password);
        putEncrypted(loginDataKey, AccountType.iwin.toString());
        saveAuthToken(serverAddress);
    }

    /**
     * Records only the account type and server, leaving any username and password from an earlier
     * iwin login in place.
     */
    public final void saveLoginMethod(AccountType accountType,
            ServerAddress serverAddress)
    {
        putEncrypted(loginDataKey, accountType.toString());
        saveAuthToken(serverAddress);
    }

    public final void setAutoLogin(boolean value)
    {
        preferences.putBoolean(autoLoginKey, value);
        preferences.flush();
    }

    public final String getLastUser()
    {
        return preferences.getString(lastUserKey, null);
    }

    public final void setSoundVolume(float value)
    {
        preferences.putFloat(soundVolumeKey, value);
        preferences.flush();
    }

    public final void setLastServer(String ip)
    {
        preferences.putString(serverKey, ip);
        preferences.flush();
    }

    public final void setMusicEnabled(boolean value)
    {
        // Forwards the flag to IWinGame.serverData before persisting; setSoundEnabled does the
        // same with IWinGame.userData.
        IWinGame.serverData.setEnabled(value);
        preferences.putBoolean(musicEnabledKey, value);
        preferences.flush();
    }

    public final String getImageUrlConfig()
    {
        // Returns the stored JSON, or a default with the four keys ItemImageLoader.updateUrls
        // reads; the default is not saved.
        return preferences
                .getString(
                        imageUrlConfigKey,
                        "{\"avatar\":\"http://a.cdn.example/a/i/\", \"items\":\"http://a.cdn.example/a/items/\","
                        +  "\"avatar_new\":\"http://203.0.113.10:9111/a/i/\","
                        +  "\"items_new\":\"http://203.0.113.10:9111/a/items/\"}");
    }

    public final void setSoundEnabled(boolean value)
    {
        IWinGame.userData.setEnabled(value);
        preferences.putBoolean(soundEnabledKey, value);
        preferences.flush();
    }

    public final void setSessionId(String sessionId)
    {
        preferences.putString(sessionIdKey, sessionId);
        preferences.flush();
    }

    /**
     * Default language, resolved on the first getLanguage call and kept for the life of this
     * instance.
     */
    String cachedLanguage = null;

    /**
     * A stored URL wins. Otherwise the base gets a platform suffix: "ios" on iOS, "android" on
     * Android and WebGL, and on desktop "mac" when osName contains "mac" in any case, else "win";
     * other app types get the bare base. The built URL is not saved.
     */
    public final String getMoreGameUrl()
    {
        String url = preferences.getString(moreGameUrlKey, "");
        if (StringUtils.isEmpty(url))
        {
            GameConfig serverConfig = GameController.gameManager.config;

            url = "http://ip.games.example/gameList/";
            if (Gdx.app.getType() == Application.ApplicationType.iOS) url += "ios";
            else if (Gdx.app.getType() == Application.ApplicationType.Android || Gdx.app.getType() == Application.ApplicationType.WebGL) url += "android";
            else if (Gdx.app.getType() == Application.ApplicationType.Desktop)
            {
                if (Platform.instance.getConfig().osName.toLowerCase().contains("mac")) url += "mac";
                else url += "win";
            }
        }
        Gdx.app.log("Preferences manager", "More Game URL: " + url);
        return url;
    }

    public final void setVibrateEnabled(boolean flag)
    {
        preferences.putBoolean(vibrateEnabledKey, flag);
        preferences.flush();
    }

    public final void setInviteEnabled(boolean flag)
    {
        preferences.putBoolean(inviteEnabledKey, flag);
        preferences.flush();
    }

    /**
     * The invitation option (settings row 1) is the same flag as the join-confirm checkbox.
     */
    public final boolean isNotificationEnabled()
    {
        return isInviteEnabled();
    }

    public final void setNotificationEnabled(boolean value)
    {
        setInviteEnabled(value);
    }

    /**
     * True once the server has offered every supported game (see GameController.setUseCustomFilter).
     */
    public final boolean isShowAllGames()
    {
        return preferences.getBoolean(showAllGamesKey, false);
    }

    public final void setShowAllGames(boolean value)
    {
        preferences.putBoolean(showAllGamesKey, value);
        preferences.flush();
    }

    public final boolean isAutoLogin()
    {
        return preferences.getBoolean(autoLoginKey, false);
    }

    /**
     * Music and sound default to enabled and their volumes to 1 when never set.
     */
    public final boolean isMusicEnabled()
    {
        return preferences.getBoolean(musicEnabledKey, true);
    }

    public final boolean isSoundEnabled()
    {
        return preferences.getBoolean(soundEnabledKey, true);
    }

    public final float getMusicVolume()
    {
        return preferences.getFloat(musicVolumeKey, 1);
    }

    public final float getSoundVolume()
    {
        return preferences.getFloat(soundVolumeKey, 1);
    }

    public final Language getLanguage()
    {
        // Android and iOS take the platform config's default language; other platforms use the
        // game config's language.
        if(cachedLanguage == null)
            if (Gdx.app.getType() == Application.ApplicationType.Android
                    || Gdx.app.getType() == Application.ApplicationType.iOS) cachedLanguage = Platform.instance.getConfig().defaultLanguage;
            else
                cachedLanguage = GameController.gameManager.config.getLang();

        // A saved language overrides the default; only "vi" maps to Language.vi, and anything
        // else, null included, gives Language.en.
        return ("vi".equals(preferences.getString(languageKey, cachedLanguage)) ? Language.vi
                : Language.en);
    }

    public final String getLoginData()
    {
        return getEncrypted(loginDataKey);
    }

    public final String getUsername()
    {
        return getEncrypted(usernameKey);
    }

    public final String getPassword()
    {
        return getEncrypted(passwordKey);
    }

    /**
     * Parses the "host,port,name" text written by saveAuthToken, e.g. "h,443,s" gives
     * ServerAddress("h", 443, "s"); a missing part or a non-numeric port returns null.
     */
    public final ServerAddress getAuthToken()
    {
        String s = getEncrypted(authTokenKey);
        ServerAddress serverAddress = null;

        if (!StringUtils.isEmpty(s))
        {
            String[] splits = s.split(",");

            try
            {
                serverAddress = new ServerAddress(splits[0],
                        Integer.parseInt(splits[1]), splits[2]);
            } catch (Exception e)
            {
            }
        }

        return serverAddress;
    }

    /**
     * Removes the four login entries with one flush; the auto-login flag and auto-join choice are
     * kept.
     */
    public final void clearLoginData()
    {
        preferences.remove(loginDataKey);
        preferences.remove(authTokenKey);
        preferences.remove(usernameKey);
        preferences.remove(passwordKey);
        preferences.flush();
    }

    /**
     * True only when a stored login method decodes to non-empty text.
     */
    public final boolean hasLoginData()
    {
        return !StringUtils.isEmpty(getEncrypted(loginDataKey));
    }

    public final boolean isVibrateEnabled()
    {
        return preferences.getBoolean(vibrateEnabledKey, false);
    }

    public final String getSessionId()
    {
        return preferences.getString(sessionIdKey, null);
    }

    public final boolean isInviteEnabled()
    {
        return preferences.getBoolean(inviteEnabledKey, true);
    }

    public final String getLegacyValue()
    {
        return preferences.getString(legacyKey23, null);
    }

    public final int getStartupIndex()
    {
        // Defaults to 1 when never set.
        return preferences.getInteger(startupIndexKey, 1);
    }

    public final void clearAutoJoinGame()
    {
        preferences.remove(autoJoinGameKey);
        preferences.flush();
    }
}
