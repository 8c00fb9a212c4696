/*
 * On the render thread, calls showKeyboard with false for the stored field, then hands that same
 * field to the wrapped callback, in that order.
 */
package vn.quaratra.screen;

import vn.me.engine.platform.Platform;

final class FocusThenCallbackRunnable implements Runnable {

   final FocusThenCallbackCallback owner;

   FocusThenCallbackRunnable(final FocusThenCallbackCallback callback) {
      owner = callback;
   }

   @Override
   public final void run() {
      Platform.instance.showKeyboard(false, owner.target);
      owner.callback.accept(owner.target);
   }
}
