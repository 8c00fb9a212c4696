/*
 * Scene2d action that re-enables touch on one group and returns true so it finishes at once.
 * IWinGame runs it after a sliding transition's moveTo, so the new screen cannot be touched while
 * it is still moving in.
 */
package vn.lanbevan.iwin;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

final class EnableTouchAfterMoveAction extends Action {
   final IWinGame game;
   final Group group;

   EnableTouchAfterMoveAction(IWinGame game, Group group) {
      this.game = game;
      this.group = group;
   }

   @Override
   public final boolean act(float delta) {
      this.group.setTouchable(Touchable.enabled);
      return true;
   }
}
