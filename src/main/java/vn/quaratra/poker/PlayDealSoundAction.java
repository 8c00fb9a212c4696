/*
 * One-shot action that only hands SoundEffect.CHIABAI to GameController.recordEvent; the table it
 * keeps is never read.
 */
package vn.quaratra.poker;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaratra.client.SoundManager.SoundEffect;
import vn.lanbevan.iwin.GameController;

final class PlayDealSoundAction extends Action {
   final PokerTable table;

   PlayDealSoundAction(PokerTable table) {
      this.table = table;
   }

   @Override
   public final boolean act(float delta) {
      GameController.recordEvent(SoundEffect.CHIABAI);
      return true;
   }
}
