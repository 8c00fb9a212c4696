/*
 * One-shot action that only hands SoundEffect.BAI_CHIP to GameController.recordEvent; the table it
 * keeps is never read.
 */
package vn.quaratra.poker;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaratra.client.SoundManager.SoundEffect;
import vn.lanbevan.iwin.GameController;

final class PlayChipSoundAction extends Action {
   final PokerTable table;

   PlayChipSoundAction(PokerTable table) {
      this.table = table;
   }

   @Override
   public final boolean act(float delta) {
      GameController.recordEvent(SoundEffect.BAI_CHIP);
      return true;
   }
}
