/*
 * Runs after a particle's random delay in ParticleGroup.startRound and plays that particle's
 * animation. act returns true, so the action ends in the same frame.
 */
package vn.quaratra.game.screen;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaratra.ui.widget.AnimationActor;

final class ParticleExpireAction
extends Action {
    final ParticleGroup group;
    final AnimationActor particle;

    ParticleExpireAction(ParticleGroup particleGroup, AnimationActor animationActor) {
        this.group = particleGroup;
        this.particle = animationActor;
    }

    @Override
    public final boolean act(float f2) {
        this.particle.play();
        return true;
    }
}
