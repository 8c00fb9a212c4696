/*
 * Adds press feedback and click handling to an image text button. While the button is enabled and
 * its style has no down drawable, touchDown dims it to alpha 0.7 and touchUp or pan restore 1.
 * Buttons whose style has a down drawable keep their alpha. Each tap plays the click sound, and a
 * single tap on an enabled button with a callback passes the button to it.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.quaratra.client.SoundManager;
import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.AnalyticsLogger;
import vn.lanbevan.iwin.GameController;

final class ImageTextButtonPressListener extends ActorGestureListener {

   final ValueCallback callback;
   final ImageTextButton button;

   ImageTextButtonPressListener(final ImageTextButton button, final ValueCallback callback) {
      this.button = button;
      this.callback = callback;
   }

   @Override
   public final void pan(final InputEvent event, float x, float y, float deltaX, float deltaY) {
      // The style is read on each event, so a style swapped later takes effect at once.
      if (!button.isDisabled() && button.getStyle().down == null) button.getColor().a = 1;
   }

   @Override
   public final void tap(final InputEvent event, final float x, final float y, final int count, final int btn) {
      String userId = GameController.gameManager.getCurrentScreen().getScreenName();
      GameController.recordEvent(SoundManager.SoundEffect.CLICK);
      if (!button.isDisabled() && callback != null && count == 1) callback.accept(button);
      // Logging depends only on the button having a non-empty name, not on the callback having
      // run.
      if (button.getName() != null && !"".equals(button.getName()))
      AnalyticsLogger.logEvent(userId, "Click", button.getName());
   }

   @Override
   public final void touchDown(final InputEvent event, final float x, final float y, final int pointer, final int btn) {
      if (!button.isDisabled() && button.getStyle().down == null) button.getColor().a = 0.7f;
   }

   @Override
   public final void touchUp(final InputEvent event, final float x, final float y, final int pointer, final int btn) {
      if (!button.isDisabled() && button.getStyle().down == null) button.getColor().a = 1;
   }
}
