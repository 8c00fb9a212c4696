/*
 * A one-shot scene2d action that hands SoundEffect.BAI_CHIP to GameController.recordEvent, adds
 * the stored chip image to the table's chip group and refreshes the table's money labels.
 */
package vn.quaratra.poker;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import vn.quaratra.client.SoundManager.SoundEffect;
import vn.lanbevan.iwin.GameController;

final class AddChipImageAction extends Action {
   final PokerTable table;
   final Image chipImage;

   AddChipImageAction(PokerTable table, Image chipImage) {
      this.table = table;
      this.chipImage = chipImage;
   }

   @Override
   public final boolean act(float delta) {
      GameController.recordEvent(SoundEffect.BAI_CHIP);
      table.chipGroup.addActor(chipImage);
      table.updateMoneyLabels();
      // Returning true tells scene2d the action is complete, so all three steps run once, in the
      // first frame the action is reached in its sequence.
      return true;
   }
}
