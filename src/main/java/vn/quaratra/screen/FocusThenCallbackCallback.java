/*
 * Works like CallbackPostRunnableCallback but posts a FocusThenCallbackRunnable. Nothing is posted
 * when the wrapped callback is null, so the runnable can call it without a check.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.Gdx;

import vn.me.engine.ui.InputTextField;
import vn.me.engine.ui.ValueCallback;

final class FocusThenCallbackCallback implements ValueCallback {

   final ValueCallback callback;
   final InputTextField target;

   FocusThenCallbackCallback(final ValueCallback callback, final InputTextField textField) {
      this.callback = callback;
      this.target = textField;
   }

   @Override
   public final void accept(final Object o) {
      if (callback != null) Gdx.app.postRunnable(new FocusThenCallbackRunnable(this));
   }
}
