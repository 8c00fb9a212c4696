/*
 * Runs as the last step of ParticleGroup.fadeOut: it stops every particle and hides the group. act
 * returns true, so the action finishes on its first frame.
 */
package vn.quaratra.game.screen;

import com.badlogic.gdx.scenes.scene2d.Action;

final class HideGroupAction
extends Action {
    final ParticleGroup group;

    HideGroupAction(ParticleGroup particleGroup) {
        this.group = particleGroup;
    }

    @Override
    public final boolean act(float f2) {
        int n2 = 0;
        while (n2 < this.group.particles.size) {
            this.group.particles.get(n2).stop();
            ++n2;
        }
        this.group.setVisible(false);
        return true;
    }
}
