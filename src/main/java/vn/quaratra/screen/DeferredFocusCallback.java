/*
 * Defers work to the next frame: accepting any value posts a DeferredFocusRunnable. That runnable
 * calls showKeyboard for the last field in the array, then gives the whole array to the callback.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.Gdx;

import vn.me.engine.ui.InputTextField;
import vn.me.engine.ui.ValueCallback;

final class DeferredFocusCallback implements ValueCallback {

   final ValueCallback callback;
   final InputTextField[] focusables;

   DeferredFocusCallback(final InputTextField[] focusables, final ValueCallback callback) {
      this.focusables = focusables;
      this.callback = callback;
   }

   @Override
   public final void accept(final Object obj) {
      Gdx.app.postRunnable(new DeferredFocusRunnable(this));
   }
}
