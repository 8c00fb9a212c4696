/*
 * Passes a tap on a PlayerSlot to the slot's tapCallback with the slot's player, after the base
 * gesture handling and a CLICK sound event.
 */
package vn.quaratra.game.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.quaratra.client.SoundManager.SoundEffect;
import vn.lanbevan.iwin.GameController;

final class SlotTapListener extends ActorGestureListener {
   final InvitationDialog.PlayerSlot slot;

   SlotTapListener(InvitationDialog.PlayerSlot slot) {
      this.slot = slot;
   }

   @Override
   public void tap(InputEvent event, float x, float y, int count, int button) {
      super.tap(event, x, y, count, button);
      // Slots without a tapCallback ignore taps.
      if(this.slot.tapCallback != null) {
         GameController.recordEvent(SoundEffect.CLICK);
         this.slot.tapCallback.accept(this.slot.player);
      }

   }
}
