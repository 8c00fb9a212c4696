/*
 * Kicks a die once it lands: starts its face and spin tweens and pushes its body with a random
 * force.
 */
package vn.quaratra.dice;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;

final class DiceRollAction extends Action {

    final Dice dice;
    final float strength;

    DiceRollAction(Dice dice) {
        this.dice = dice;
        strength = 1f;
    }

    @Override
    public final boolean act(float delta) {
        dice.frameTween.start();
        dice.spinTween.start();
        float offset = 6000 * strength;
        Vector2 force = dice.body.getWorldVector(dice.scratch.set(MathUtils.random(-offset, offset),
                MathUtils.random(-offset, offset)));
        // The force acts two meters off center, so it also spins the body; returning true ends the
        // action after one step.
        Vector2 point = dice.body.getWorldPoint(dice.scratch.set(0, 2));
        dice.body.applyForce(force, point, true);
        return true;
    }
}
