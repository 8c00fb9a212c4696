/*
 * Turns a tap on a player widget's avatar into a CLICK sound event and a call to the widget's
 * avatarCallback with its current player, which may be null.
 */
package vn.quaratra.game.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.quaratra.client.SoundManager.SoundEffect;
import vn.lanbevan.iwin.GameController;

final class AvatarTapListener extends ActorGestureListener {
   final PlayerWidget widget;

   AvatarTapListener(PlayerWidget widget) {
      this.widget = widget;
   }

   @Override
   public void tap(InputEvent event, float x, float y, int count, int button) {
      // With no avatarCallback set, the tap is ignored and no sound is recorded.
      if(this.widget.avatarCallback != null) {
         GameController.recordEvent(SoundEffect.CLICK);
         this.widget.avatarCallback.accept(this.widget.player);
      }

   }
}
