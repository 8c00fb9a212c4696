/*
 * Posted by DeferredFocusCallback, it calls showKeyboard with false on the array's last field and
 * then passes the array to the callback.
 */
package vn.quaratra.screen;

import vn.me.engine.platform.Platform;

final class DeferredFocusRunnable implements Runnable {

   final DeferredFocusCallback owner;

   DeferredFocusRunnable(final DeferredFocusCallback callback) {
      owner = callback;
   }

   @Override
   public final void run() {
      // An empty array throws here.
      Platform.instance.showKeyboard(false, owner.focusables[owner.focusables.length - 1]);
      owner.callback.accept(owner.focusables);
   }
}
