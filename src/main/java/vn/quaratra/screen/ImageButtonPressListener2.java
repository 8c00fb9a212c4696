/*
 * A variant of the image button press listener with dimming always on and no pan handling. For
 * enabled buttons, touchDown sets alpha 0.7 and touchUp restores 1. Every tap plays the click
 * sound, even on a disabled button or a double tap. Only a single tap on an enabled button with a
 * callback passes the button to it.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.quaratra.client.SoundManager;
import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.AnalyticsLogger;
import vn.lanbevan.iwin.GameController;

final class ImageButtonPressListener2 extends ActorGestureListener {

   final ValueCallback callback;
   final ImageButton button;
   final boolean enabled;

   ImageButtonPressListener2(final ImageButton button, final ValueCallback callback) {
      this.button = button;
      this.callback = callback;
      // Fixed at true, so only the button's disabled state gates the dimming.
      this.enabled = true;
   }

   @Override
   public final void tap(final InputEvent event, final float x, final float y, final int count, final int btn) {
      String userId = GameController.gameManager.getCurrentScreen().getScreenName();
      GameController.recordEvent(SoundManager.SoundEffect.CLICK);
      if (!button.isDisabled() && callback != null && count == 1) callback.accept(button);
      // Logged on every tap of a named button, whether or not the callback ran.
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
