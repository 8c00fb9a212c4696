/*
 * Supplies install and client settings from two sources: a properties file read by load(), and a
 * static InstallReferrer built lazily from the platform app name. The ref code, client id,
 * provider id and sub id getters prefer a non-empty InstallReferrer value, then fall back to the
 * properties file and then to a default. The other getters read only the properties. load() has to
 * run before the getters can see any file values.
 */
package vn.lanbevan.iwin;

import com.badlogic.gdx.Gdx;

import java.io.IOException;
import java.io.InputStream;

import vn.quaratra.client.InstallReferrer;
import vn.me.engine.platform.Platform;
import vn.me.engine.util.ConfigProperties;
import vn.me.engine.util.StringUtils;

public final class GameConfig {
   /**
    * Static, so one referrer serves every GameConfig; setSharedConfig can install it directly, and
    * otherwise loadSharedConfig builds it on first use.
    */
   private static InstallReferrer sharedConfig;
   private ConfigProperties properties = new ConfigProperties();

   public static void setSharedConfig(InstallReferrer config) {
      sharedConfig = config;
   }

   /**
    * Builds the referrer only when none exists yet and the app name is non-empty; otherwise it
    * stays null and the getters use the properties file.
    */
   private static void loadSharedConfig() {
      if(sharedConfig == null) {
         String appName = Platform.instance.getAppName();
         if(!StringUtils.isEmpty(appName)) {
            sharedConfig = new InstallReferrer(appName);
         }
      }

   }

   /**
    * Tries the classpath copy first and the internal asset second; if both fail, the properties
    * keep whatever they held before, and the log line below is written either way.
    */
   public final void load() {
      InputStream stream = null;

      try {
         try {
            stream = Gdx.files.classpath("META-INF/config.properties").read();
            this.properties.load(stream);
         } catch (Exception e) {
            // Fall back to the internal asset when the classpath copy is missing.
            if(stream != null) {
               try {
                  stream.close();
               } catch (IOException closeError) {
                  closeError.printStackTrace();
               }
               // Cleared so the finally block does not close the failed stream a second time.
               stream = null;
            }
            try {
               stream = Gdx.files.internal("config.properties").read();
               this.properties.load(stream);
            } catch (Exception ignored) {
               ;
            }
         }
      } finally {
         // Closes whichever stream is still open, which is the fallback's stream when that path
         // was taken.
         if(stream != null) {
            try {
               stream.close();
            } catch (IOException e) {
               e.printStackTrace();
            }
         }

      }

      Gdx.app.log("iWinProperties", "loaded config file");
   }

   public final String getInfoUrl() {
      return this.properties.getProperty("Info-URL", "http://gameinfo.example/");
   }

   public final String getRefCode() {
      loadSharedConfig();
      // Example: a referrer ref code of "abc" wins over the file; an empty or missing one falls
      // back to the file's RefCode, then to "0".
      return sharedConfig != null && !StringUtils.isEmpty(sharedConfig.getRefCode())?sharedConfig.getRefCode():this.properties.getProperty("RefCode", "0");
   }

   public final String getClientId() {
      loadSharedConfig();
      return sharedConfig != null && !StringUtils.isEmpty(sharedConfig.getClientId())?sharedConfig.getClientId():this.properties.getProperty("ClientId", "0");
   }

   public final int getProviderId() {
      loadSharedConfig();
      // Uses the same referrer-then-file order as getRefCode, but parses the chosen text as an
      // int: "12" gives 12, while "x12" or an out-of-range number makes parseInt throw, and the
      // result is 0.
      String value = (sharedConfig == null || StringUtils.isEmpty(sharedConfig.getProviderId()))?this.properties.getProperty("ProviderId", "0"):sharedConfig.getProviderId();
      int result;
      if(value != null) {
         try {
            result = Integer.parseInt(value);
            return result;
         } catch (Exception e) {
            return 0;
         }
      } else {
         result = 0;
         return result;
      }
   }

   public final int getSubId() {
      loadSharedConfig();
      // Resolved exactly like getProviderId, including 0 for text that is not a valid int.
      String value = (sharedConfig == null || StringUtils.isEmpty(sharedConfig.getSubId()))?this.properties.getProperty("SubId", "0"):sharedConfig.getSubId();
      int result;
      if(value != null) {
         try {
            result = Integer.parseInt(value);
            return result;
         } catch (Exception e) {
            return 0;
         }
      } else {
         result = 0;
         return result;
      }
   }

   public final String getPhone() {
      return this.properties.getProperty("Phone", "0");
   }

   public final String getHotline() {
      return this.properties.getProperty("Hotline", "");
   }

   public final String getLang() {
      return this.properties.getProperty("Lang", "vi");
   }

   /**
    * Boolean.parseBoolean treats anything other than a case-insensitive "true" as false, so only
    * the default or an explicit true enables all games.
    */
   public final boolean isAllGames() {
      return Boolean.parseBoolean(this.properties.getProperty("AllGames", "true"));
   }
}
