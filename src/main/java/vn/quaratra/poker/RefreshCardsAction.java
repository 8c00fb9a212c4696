/*
 * One-shot action that puts the local player's two hole-card actors back at rest, showing
 * myHoleCards when known.
 */
package vn.quaratra.poker;

import com.badlogic.gdx.scenes.scene2d.Action;

final class RefreshCardsAction extends Action {
   final PokerTable table;

   RefreshCardsAction(PokerTable table) {
      this.table = table;
   }

   @Override
   public final boolean act(float delta) {
      for(int i = 0; i < 2; ++i) {
         // Gives chip indices 4 and 10 (i = 0 gives 4, i = 1 gives 10); both are placed at
         // seatChipTargets[4][i].
         int cardIndex = i * 6 + 4;
         // Clears pending actions first so an animation still running cannot move or resize the
         // card after this reset.
         table.chips[cardIndex].clearActions();
         // With no hole cards known, the card face is left unchanged, but rotation, size and
         // position are still reset.
         if(table.myHoleCards != null) {
            table.chips[cardIndex].setCard(table.myHoleCards[i], 2);
         }

         table.chips[cardIndex].setRotation(0.0F);
         table.chips[cardIndex].setSize(PokerTable.cardWidth, PokerTable.cardHeight);
         table.chips[cardIndex].setPosition(table.seatChipTargets[4][i].x, table.seatChipTargets[4][i].y);
      }

      return true;
   }
}
