/*
 * Serves as the listener on each round's last particle. It fades the group out once maxRounds is
 * positive and reached, and otherwise starts another round. With maxRounds 3, the callback after
 * round 3 sees roundCount 3 and fades out.
 */
package vn.quaratra.game.screen;

import vn.me.engine.ui.ValueCallback;

final class RoundCallback
implements ValueCallback {
    final ParticleGroup group;

    RoundCallback(ParticleGroup particleGroup) {
        this.group = particleGroup;
    }

    @Override
    public final void accept(Object object) {
        if (this.group.maxRounds > 0 && this.group.roundCount >= this.group.maxRounds) {
            this.group.fadeOut();
            return;
        }
        ParticleGroup.startRound(this.group);
    }
}
