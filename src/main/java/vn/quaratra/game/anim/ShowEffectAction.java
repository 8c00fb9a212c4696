package vn.quaratra.game.anim;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;

import vn.me.engine.ui.ActorUtils;

/**
 * A one-shot action that centers the table's effect over a card whose bottom-left corner is at
 * position, then starts the effect. For example, with position (100,40) and a 60×80 card, the
 * effect is centered at (130,80).
 */
final class ShowEffectAction extends Action {
   final Vector2 position;
   final PhomTable owner;

   ShowEffectAction(PhomTable owner, Vector2 position) {
      this.owner = owner;
      this.position = position;
   }

   @Override
   public final boolean act(float delta) {
      ActorUtils.centerActor(this.owner.effect, this.position.x + PhomTable.cardWidth / 2.0F, this.position.y + PhomTable.cardHeight / 2.0F);
      this.owner.effect.play();
      // Returning true finishes the action after a single step.
      return true;
   }
}
