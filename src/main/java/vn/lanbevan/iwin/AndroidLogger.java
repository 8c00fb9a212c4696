/*
 * Passes engine log calls to Android's Log: errors are written when the level is above 0, and info
 * only at level 2 or more, so the default of 3 lets both through.
 */
package vn.lanbevan.iwin;

import android.util.Log;

import vn.me.engine.platform.Logger;

public final class AndroidLogger implements Logger {
   int level = 3;

   @Override
   public final void error(String tag, String message) {
      if(this.level > 0) {
         Log.e(tag, message);
      }

   }

   @Override
   public final void info(String tag, String message) {
      if(this.level >= 2) {
         Log.i(tag, message);
      }

   }
}
