/*
 * Wraps a private copy of a ParticleEffect as a scene2d actor, so several actors can run from one
 * template. act advances the effect and removes the actor from its parent once the effect
 * completes. setPosition moves only the effect, not the actor's own x and y. draw ignores
 * parentAlpha.
 */
package vn.quaratra.ui.widget;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Actor;

public final class ParticleActor extends Actor {
   ParticleEffect effect;

   public ParticleActor(ParticleEffect effect) {
      this.effect = new ParticleEffect(effect);
   }

   public final void start() {
      this.effect.start();
   }

   public final void setDuration(int duration) {
      this.effect.setDuration(duration);
   }

   @Override
   public final void act(float delta) {
      super.act(delta);
      this.effect.update(delta);
      if (this.effect.isComplete()) {
         this.remove();
      }

   }

   public final void reset() {
      this.effect.reset();
   }

   @Override
   public final void draw(Batch batch, float parentAlpha) {
      this.effect.draw(batch);
   }

   @Override
   public final void setPosition(float x, float y) {
      this.effect.setPosition(x, y);
   }
}
