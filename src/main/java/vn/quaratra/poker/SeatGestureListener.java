/*
 * Gesture listener attached to one seat that turns pans and taps into calls to the table's
 * revealHoleCard.
 */
package vn.quaratra.poker;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

final class SeatGestureListener extends ActorGestureListener {
   final PokerTable table;
   final int seatIndex;

   SeatGestureListener(PokerTable table, int seatIndex) {
      this.table = table;
      this.seatIndex = seatIndex;
   }

   @Override
   public final void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
      super.pan(event, x, y, deltaX, deltaY);
      if(deltaX > deltaY) {
         table.revealHoleCard(seatIndex);
      } else {
         table.revealHoleCard(seatIndex);
      }
   }

   @Override
   public final void tap(InputEvent event, float x, float y, int count, int button) {
      super.tap(event, x, y, count, button);
      // One tap reveals only this listener's seatIndex; a double tap reveals indices 0 and 1
      // whatever the seat, and three or more taps do nothing.
      if(count == 1) {
         table.revealHoleCard(seatIndex);
      } else if(count == 2) {
         table.revealHoleCard(0);
         table.revealHoleCard(1);
      }

   }
}
