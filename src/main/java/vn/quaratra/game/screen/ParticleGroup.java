/*
 * Shows repeating bursts of exploding-circle animations over the group's area. play makes the
 * group visible and starts the first round. startRound scatters the particles and schedules each
 * to play after a random delay. RoundCallback, the last particle's listener, starts the next round
 * or calls fadeOut once maxRounds is reached. fadeOut fades the group over one second, and
 * HideGroupAction then stops the particles and hides the group.
 */
package vn.quaratra.game.screen;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;

import vn.quaratra.screen.GameAssets;
import vn.quaratra.ui.widget.AnimationActor;
import vn.me.engine.ui.ValueCallback;

public class ParticleGroup
extends Group {
    private static final String TAG = ParticleGroup.class.getCanonicalName();
    final Array<AnimationActor> particles = new Array();
    /**
     * Delays and positions are picked from divisions + 1 evenly spaced steps.
     */
    public float minDelay = 0.1f;
    public float maxDelay = 0.5f;
    public int divisions = 30;
    /**
     * Zero or less means rounds repeat until fadeOut is called elsewhere.
     */
    public int maxRounds = 0;
    /**
     * Raised at the start of each round and reset to 0 by play.
     */
    int roundCount = 0;
    final ValueCallback roundCallback = new RoundCallback(this);

    public ParticleGroup() {
        this.setTouchable(Touchable.disabled);
        // Always six particles; the group never adds or removes any afterwards.
        int n2 = Math.max(1, 6);
        int n3 = 0;
        while (n3 < n2) {
            AnimationActor animationActor = new AnimationActor(GameAssets.explodingCircleFrames);
            this.particles.add(animationActor);
            this.addActor(animationActor);
            ++n3;
        }
        // Hidden until play is called.
        this.setVisible(false);
    }

    // Moves every particle to a random grid position and plays it after a random delay;
    // the last particle's callback starts the next round.
    static void startRound(ParticleGroup particleGroup) {
        ++particleGroup.roundCount;
        int n2 = 0;
        while (n2 < particleGroup.particles.size) {
            AnimationActor animationActor = particleGroup.particles.get(n2);
            // The delay is a random step from 0 to divisions; minDelay is not added. With 30
            // divisions, 0.1 and 0.5, the step is about 0.0133, so delays run from 0 to 0.4
            // seconds.
            float f2 = (float)MathUtils.random(particleGroup.divisions) * ((particleGroup.maxDelay - particleGroup.minDelay) / (float)particleGroup.divisions);
            // Positions keep the particle inside the group when the group is larger than it; a
            // smaller group gives negative offsets.
            float f3 = (float)MathUtils.random(particleGroup.divisions) * ((particleGroup.getWidth() - animationActor.getWidth()) / (float)particleGroup.divisions);
            float f4 = (float)MathUtils.random(particleGroup.divisions) * ((particleGroup.getHeight() - animationActor.getHeight()) / (float)particleGroup.divisions);
            animationActor.setPosition(f3, f4);
            animationActor.addAction(Actions.sequence(Actions.delay(f2), new ParticleExpireAction(particleGroup, animationActor)));
            // The listener goes on the last particle in the array, which, given random delays,
            // need not be the last to play.
            if (n2 == particleGroup.particles.size - 1) {
                animationActor.setListener(particleGroup.roundCallback);
            }
            ++n2;
        }
    }

    /**
     * Shows the group at full alpha and starts counting rounds from the first.
     */
    public final void play() {
        // Cancels any pending fadeOut so that its HideGroupAction cannot hide the group while it
        // plays.
        this.clearActions();
        this.getColor().a = 1.0f;
        this.roundCount = 0;
        this.setVisible(true);
        ParticleGroup.startRound(this);
    }

    /**
     * Alpha is left at 0 after the fade; only play restores it to 1.
     */
    public final void fadeOut() {
        this.clearActions();
        this.addAction(Actions.sequence(Actions.fadeOut(1.0f), new HideGroupAction(this)));
    }
}
