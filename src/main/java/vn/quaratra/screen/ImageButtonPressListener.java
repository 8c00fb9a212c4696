/*
 * Gives an image button press feedback and click handling. touchDown dims it to alpha 0.7, and
 * touchUp and pan restore 1. A single tap plays the click sound and calls the callback with null.
 * The enabled flag gates only the dimming; a disabled button gets neither dimming nor the
 * callback. Every tap on a named button is logged under the current screen's name.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.quaratra.client.SoundManager;
import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.AnalyticsLogger;
import vn.lanbevan.iwin.GameController;

final class ImageButtonPressListener extends ActorGestureListener {

   final boolean enabled;
   final ValueCallback callback;
   final ImageButton button;

   ImageButtonPressListener(final ImageButton button, final ValueCallback callback, final boolean enabled) {
      this.button = button;
      this.callback = callback;
      this.enabled = enabled;
   }

   @Override
   public final void pan(final InputEvent event, float x, float y, float deltaX, float deltaY) {
      // Restores full alpha as soon as the touch turns into a drag, so a drag does not keep the
      // pressed look.
      if (!button.isDisabled() && enabled) button.getColor().a = 1;
   }

   @Override
   public final void tap(final InputEvent event, final float x, final float y, final int count, final int btn) {
      String userId = GameController.gameManager.getCurrentScreen().getScreenName();
      // The click sound plays only together with the callback, so a double tap or a missing
      // callback is silent.
      if (!button.isDisabled() && callback != null && count == 1) {
         GameController.recordEvent(SoundManager.SoundEffect.CLICK);
         callback.accept(null);
      }
      if (button.getName() != null && !"".equals(button.getName()))
      AnalyticsLogger.logEvent(userId, "Click", button.getName());
   }

   @Override
   public final void touchDown(final InputEvent event, final float x, final float y, final int pointer, final int btn) {
      if (!button.isDisabled() && enabled) button.getColor().a = 0.7f;
   }

   @Override
   public final void touchUp(final InputEvent event, final float x, final float y, final int pointer, final int btn) {
      if (!button.isDisabled() && enabled) button.getColor().a = 1;
   }
}
