/*
 * Forwards a row's value to the owner's selectListener as it is when the value arrives, skipping
 * the call when no listener is set.
 */
package vn.quaratra.ui.widget;

import vn.me.engine.ui.ValueCallback;

final class SelectRelay implements ValueCallback {
   final ListView owner;

   SelectRelay(ListView owner) {
      this.owner = owner;
   }

   @Override
   public final void accept(Object data) {
      if (this.owner.selectListener != null) {
         this.owner.selectListener.accept(data);
      }

   }
}
