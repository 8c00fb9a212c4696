/*
 * Scene2d action that turns touch back on for one group and finishes in the same frame. IWinGame
 * puts it at the end of the zoom transition, so the incoming screen takes input only after the
 * animation.
 */
package vn.lanbevan.iwin;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

final class EnableTouchAction extends Action {
   final IWinGame game;
   final Group group;

   EnableTouchAction(IWinGame game, Group group) {
      this.game = game;
      this.group = group;
   }

   @Override
   public final boolean act(float delta) {
      this.group.setTouchable(Touchable.enabled);
      return true;
   }
}
