/*
 * Resets a card in one step to unit scale, no rotation and face down, with its origin at its
 * bottom center.
 */
package vn.quaratra.game.screen;

import com.badlogic.gdx.scenes.scene2d.Action;

final class ResetTransformAction extends Action {
    final Card target;
    ResetTransformAction(Card paramCard) {
        this.target = paramCard;
    }

    @Override
    public final boolean act(float f) {
        this.target.setScale(1.0F);
        this.target.setRotation(0.0F);
        this.target.setFaceUp(false);
        this.target.setOrigin(this.target.getWidth() / 2.0F, 0.0F);
        // Returning true ends the action after this single step.
        return true;
    }
}
