/*
 * Gives a text button press feedback and click handling. touchDown dims it to alpha 0.7 only when
 * the button is enabled and the enabled flag is set, while pan and touchUp reset alpha to 1 in
 * every case. Every tap plays the click sound. A single tap on an enabled button with a callback
 * runs the callback with the button.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.quaratra.client.SoundManager;
import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.AnalyticsLogger;
import vn.lanbevan.iwin.GameController;

final class TextButtonPressListener extends ActorGestureListener {

   final TextButton button;
   final boolean enabled;
   final ValueCallback callback;

   TextButtonPressListener(final TextButton button, final boolean enabled, final ValueCallback callback) {
      this.button = button;
      this.enabled = enabled;
      this.callback = callback;
   }

   @Override
   public final void tap(final InputEvent event, final float x, final float y, final int count, final int btn) {
      GameController.recordEvent(SoundManager.SoundEffect.CLICK);
      if (count == 1 && !button.isDisabled() && callback != null) {
         callback.accept(button);
         // Logging happens only after the callback has run. The screen name is read afterwards, so
         // it reflects any screen change the callback made.
         if (button.getName() != null && !"".equals(button.getName())) {
            AnalyticsLogger.logEvent(GameController.gameManager.getCurrentScreen().getScreenName(), "Click", button.getName());
         }
      }
   }

   @Override
   public final void pan(final InputEvent event, float x, float y, float deltaX, float deltaY) {
      button.getColor().a = 1;
   }

   @Override
   public final void touchDown(final InputEvent event, final float x, final float y, final int pointer, final int btn) {
      if (!button.isDisabled() && enabled) button.getColor().a = 0.7f;
   }

   @Override
   public final void touchUp(final InputEvent event, final float x, final float y, final int pointer, final int btn) {
      button.getColor().a = 1;
   }
}
