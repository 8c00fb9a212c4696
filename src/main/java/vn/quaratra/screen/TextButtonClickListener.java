/*
 * Handles taps on a text button. Every tap plays the click sound, and a single tap on an enabled
 * button passes the button to the callback. Buttons with a non-empty name log a click under the
 * current screen's name.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.quaratra.client.SoundManager;
import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.AnalyticsLogger;
import vn.lanbevan.iwin.GameController;

final class TextButtonClickListener extends ActorGestureListener {

   final ValueCallback callback;
   final TextButton button;

   TextButtonClickListener(final TextButton button, final ValueCallback callback) {
      this.button = button;
      this.callback = callback;
   }

   @Override
   public final void tap(final InputEvent event, final float x, final float y, final int count, final int btn) {
      String userId = GameController.gameManager.getCurrentScreen().getScreenName();
      GameController.recordEvent(SoundManager.SoundEffect.CLICK);
      // The callback is called without a null check, so it must be set.
      if (!button.isDisabled() && count == 1) callback.accept(button);
      if (button.getName() != null && !"".equals(button.getName()))
      AnalyticsLogger.logEvent(userId, "Click", button.getName());
   }
}
