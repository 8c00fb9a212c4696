/*
 * Gives a MatchRow pressed-state feedback: touchDown shows the pressed patch, while touchUp and
 * any pan restore the normal patch, so a drag that scrolls the list does not leave the row looking
 * pressed.
 */
package vn.quaratra.worldcup.cuocchaua;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

final class MatchRowGestureListener extends ActorGestureListener {
   final MatchRow row;

   MatchRowGestureListener(MatchRow row) {
      this.row = row;
   }

   @Override
   public final void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
      this.row.background = MatchRow.rowButtonStyle.up;
   }

   @Override
   public final void touchDown(InputEvent event, float x, float y, int pointer, int button) {
      this.row.background = MatchRow.rowButtonStyle.down;
   }

   @Override
   public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
      this.row.background = MatchRow.rowButtonStyle.up;
   }
}
