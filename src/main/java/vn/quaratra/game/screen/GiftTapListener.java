/*
 * Turns a tap on a player widget's gift image into a CLICK sound event and a call to the widget's
 * giftCallback with its current player, which may be null.
 */
package vn.quaratra.game.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.quaratra.client.SoundManager.SoundEffect;
import vn.lanbevan.iwin.GameController;

final class GiftTapListener extends ActorGestureListener {
   final PlayerWidget widget;

   GiftTapListener(PlayerWidget widget) {
      this.widget = widget;
   }

   @Override
   public void tap(InputEvent event, float x, float y, int count, int button) {
      // With no giftCallback set, the tap does nothing.
      if(this.widget.giftCallback != null) {
         GameController.recordEvent(SoundEffect.CLICK);
         this.widget.giftCallback.accept(this.widget.player);
      }

   }
}
