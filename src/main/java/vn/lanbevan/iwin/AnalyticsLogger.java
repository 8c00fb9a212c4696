/*
 * Sends analytics reports through Platform.analytics, but only when a static level allows it.
 * Login, Facebook login, login failure and connect events go out above level 0, screen views above
 * 1 and generic events above 2. setLogLevel changes the level and also stores it in
 * IWinGame.settings as the startup index, which IWinGame.create reads back at the next launch.
 */
package vn.lanbevan.iwin;

import vn.me.engine.platform.Platform;

public final class AnalyticsLogger {
   /**
    * Defaults to 1, so login and connect events are sent, but views and generic events are not
    * until a higher level is set.
    */
   private static int logLevel = 1;

   public static void logLoginSuccess() {
      if(logLevel > 0) {
         Platform.analytics.trackEvent("Login", "Login Successed", "Login Successed", new Long(0L));
      }

   }

   /**
    * IWinGame.settings must already exist, because the new level is written straight into it.
    */
   public static void setLogLevel(int level) {
      logLevel = level;
      IWinGame.settings.setStartupIndex(logLevel);
   }

   public static void logLoginWithName(String method) {
      if(logLevel > 0) {
         String message = "Login with " + method + " successfully";
         Platform.analytics.trackEvent("Login", message, message, new Long(0L));
      }

   }

   public static void logEvent(String category, String action, String label) {
      if(logLevel > 2) {
         Platform.analytics.trackEvent(category, action, label, new Long(1L));
      }

   }

   public static void logFacebookLogin() {
      if(logLevel > 0) {
         Platform.analytics.trackEvent("Login", "Login FaceBook Successed", "Login FaceBook Successed", new Long(0L));
      }

   }

   public static void logLoginFail(String reason) {
      if(logLevel > 0) {
         Platform.analytics.trackEvent("Login", "Login Fail", reason, new Long(0L));
      }

   }

   public static void logConnectSuccess() {
      if(logLevel > 0) {
         Platform.analytics.trackEvent("Connect", "Connect Successed", "Connect Successed", new Long(0L));
      }

   }

   public static void logView(String view) {
      if(logLevel > 1) {
         Platform.analytics.trackScreen(view);
      }

   }
}
