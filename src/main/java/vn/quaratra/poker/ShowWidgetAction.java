/*
 * One-shot action that adds the table's popup2 to its overlay stage.
 */
package vn.quaratra.poker;

import com.badlogic.gdx.scenes.scene2d.Action;

final class ShowWidgetAction extends Action {
   final PokerTable table;

   ShowWidgetAction(PokerTable table) {
      this.table = table;
   }

   @Override
   public final boolean act(float delta) {
      table.overlayStage.addActor(table.popup2);
      return true;
   }
}
