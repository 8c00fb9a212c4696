/*
 * Handles a change on a check box. It plays the click sound, passes the box to the callback if one
 * is set, and logs a click under the current screen's name.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import vn.quaratra.client.SoundManager;
import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.AnalyticsLogger;
import vn.lanbevan.iwin.GameController;

final class CheckBoxClickListener extends ChangeListener {

   final CheckBox box;
   final ValueCallback callback;

   CheckBoxClickListener(final ValueCallback callback, final CheckBox box) {
      this.callback = callback;
      this.box = box;
   }

   @Override
   public final void changed(final ChangeEvent event, final Actor actor) {
      // The screen name is read before the callback runs, so the click is logged under the screen
      // where it happened even if the callback switches screens.
      String userId = GameController.gameManager.getCurrentScreen().getScreenName();
      GameController.recordEvent(SoundManager.SoundEffect.CLICK);
      if (callback != null) callback.accept(box);
      // A box with no name or an empty name is not logged.
      if (box.getName() != null && !"".equals(box.getName()))
      AnalyticsLogger.logEvent(userId, "Click", box.getName());
   }
}
