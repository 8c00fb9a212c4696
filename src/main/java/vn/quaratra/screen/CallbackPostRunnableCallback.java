/*
 * Wraps a callback so that accepting any value posts a CallbackPostRunnable to run on the next
 * frame. The runnable later passes the stored text field to the wrapped callback, not the value
 * received here.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.Gdx;

import vn.me.engine.ui.InputTextField;
import vn.me.engine.ui.ValueCallback;

final class CallbackPostRunnableCallback implements ValueCallback {

   final ValueCallback callback;
   final InputTextField target;

   CallbackPostRunnableCallback(final ValueCallback callback, final InputTextField textField) {
      this.callback = callback;
      this.target = textField;
   }

   @Override
   public final void accept(final Object o) {
      if (callback != null) Gdx.app.postRunnable(new CallbackPostRunnable(this));
   }
}
