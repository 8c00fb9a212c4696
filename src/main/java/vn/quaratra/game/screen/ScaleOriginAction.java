/*
 * Sets its actor's scale to 0 when flag is true and to 1 otherwise, centers the origin, and
 * finishes after one act.
 */
package vn.quaratra.game.screen;

import com.badlogic.gdx.scenes.scene2d.Action;

final class ScaleOriginAction extends Action {
   final boolean flag;

   ScaleOriginAction(boolean flag) {
      this.flag = flag;
   }

   @Override
   public boolean act(float delta) {
      this.actor.setScale(this.flag?0.0F:1.0F);
      this.actor.setOrigin(this.actor.getWidth() / 2.0F, this.actor.getHeight() / 2.0F);
      return true;
   }
}
