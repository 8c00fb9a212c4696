/*
 * Posted by CallbackPostRunnableCallback, it runs on the render thread and passes the owner's
 * stored text field to the owner's callback.
 */
package vn.quaratra.screen;

final class CallbackPostRunnable implements Runnable {

   final CallbackPostRunnableCallback owner;

   CallbackPostRunnable(final CallbackPostRunnableCallback callback) {
      owner = callback;
   }

   @Override
   public final void run() {
      owner.callback.accept(owner.target);
   }
}
