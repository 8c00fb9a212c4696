/*
 * One-shot action that sets the card value on the table's handChips entry at the given slot, using
 * mode 2, and then hands SoundEffect.CHIABAI_CHAM to GameController.recordEvent.
 */
package vn.quaratra.poker;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaratra.client.SoundManager.SoundEffect;
import vn.lanbevan.iwin.GameController;

final class PlaySlotChipAction extends Action {
   final PokerTable table;
   final int slot;
   final byte cardValue;

   PlaySlotChipAction(PokerTable table, int slot, byte cardValue) {
      this.table = table;
      this.slot = slot;
      this.cardValue = cardValue;
   }

   @Override
   public final boolean act(float delta) {
      // The slot must be a valid index into handChips, or act throws when the action runs.
      table.handChips[slot].setCard(cardValue, 2);
      GameController.recordEvent(SoundEffect.CHIABAI_CHAM);
      return true;
   }
}
