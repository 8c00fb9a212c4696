/*
 * Implements the platform Analytics type on top of Google Analytics' EasyTracker, turning events
 * and screen views into tracker sends. The constructor gives EasyTracker the activity as its
 * context, and the tracker calls below rely on that.
 */
package vn.lanbevan.iwin;

import android.app.Activity;

import com.google.analytics.tracking.android.EasyTracker;

import vn.me.engine.platform.Analytics;

public final class GoogleAnalyticsTracker extends Analytics {
   public GoogleAnalyticsTracker(Activity activity) {
      EasyTracker.getInstance().setContext(activity);
   }

   @Override
   public final void trackEvent(String category, String action, String label, Long value) {
      EasyTracker.getTracker().sendEvent(category, action, label, value);
   }

   @Override
   public final void trackScreen(String view) {
      EasyTracker.getTracker().sendView(view);
   }
}
