/*
 * Builds scene2d action sequences for cards: deal-and-reveal moves, in-place flips, a wobbling
 * face swap, elastic show and hide, a horizontal spread and a pop to a position. Flips squash
 * scaleX to zero, swap the face while the card is edge-on, then stretch it back, so they set or
 * rely on a centered origin. moveAndFlip, slideTo, spreadHorizontally and highlightPop attach
 * their actions to the cards. flipIn, pulse and elasticScale only return a sequence for the caller
 * to attach.
 */
package vn.quaratra.game.screen;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.Array;

public final class CardActions {
    /**
     * Returns the time the reveal finishes, which is delay plus 0.3 seconds, so callers can chain
     * on it. With delay 0.2 it returns 0.5. A trailing action's own time is not counted.
     */
    public static float moveAndFlip(Card card, Vector2 position, float delay, Action action) {
        ShowCardAction swapFace = new ShowCardAction(card);
        // A centered origin makes the scaleX squash close toward the middle of the card instead of
        // its left edge.
        card.setOrigin(card.getWidth() / 2.0F, card.getHeight() / 2.0F);
        // Order of steps: snap to full scale, wait, move in 0.1 s, squash to zero width, swap the
        // face while edge-on, overshoot to 1.07, then settle back to 1.
        SequenceAction sequence = Actions.sequence(Actions.scaleTo(1.0F, 1.0F), Actions.delay(delay),
                Actions.moveTo(position.x, position.y, 0.1F), Actions.scaleTo(0.0F, 1.0F, 0.05F),
                swapFace, Actions.scaleTo(1.07F, 1.0F, 0.1F), Actions.scaleTo(1.0F, 1.0F, 0.05F));
        if (action != null)
            sequence.addAction(action);
        card.addAction(sequence);
        // This sum must match the durations in the sequence above. Changing one without the other
        // puts callers' chained timing out of step.
        return delay + 0.1F + 0.05F + 0.1F + 0.05F;
    }

    public static Action flipIn(Card card) {
        // Runs in two 0.256 s halves, 0.512 s in all. ClearCardAction runs first, exp5In closes
        // the card, ShowCardAltAction swaps it while edge-on, and exp5Out opens it again.
        return Actions.sequence(new ClearCardAction(card),
                Actions.sequence(Actions.scaleTo(0.0F, 1.0F, 0.256F, Interpolation.exp5In),
                        new ShowCardAltAction(card), Actions.scaleTo(1.0F, 1.0F, 0.256F, Interpolation.exp5Out)));
    }

    public static Action pulse(Card card, byte faceValue) {
        // Rotates 8 degrees while squashing to zero width and 0.85 height, swaps in faceValue,
        // restores the scale, then wobbles. The 15 up and 15 down moves cancel, so the card ends
        // where it began.
        return Actions.sequence(
                new ResetTransformAction(card),
                Actions.parallel(Actions.rotateBy(8.0F, 0.12F), Actions.scaleTo(0.0F, 0.85F, 0.12F, Interpolation.exp5In)),
                new PulseSwapAction(card, faceValue),
                Actions.parallel(Actions.scaleTo(1.0F, 1.0F, 0.12F)),
                Actions.sequence(
                        Actions.parallel(Actions.rotateTo(0.0F, 0.08F), Actions.moveBy(0.0F, 15.0F, 0.08F)),
                        Actions.parallel(Actions.rotateBy(8.0F, 0.08F), Actions.moveBy(0.0F, -15.0F, 0.08F), Actions.scaleBy(0.0F, -0.135F, 0.0808F)),
                        Actions.parallel(Actions.rotateTo(0.0F, 0.08F), Actions.scaleTo(1.0F, 1.0F, 0.08F)),
                        Actions.parallel(Actions.rotateBy(-8.0F, 0.096F)),
                        Actions.parallel(Actions.rotateTo(0.0F, 0.096F))));
    }

    public static Action elasticScale(boolean show) {
        // ScaleOriginAction runs before the scale. True grows the card to 1 with elasticOut, and
        // false shrinks it to 0 with elasticIn, over 0.6 s.
        return Actions.sequence(
                new ScaleOriginAction(show),
                Actions.scaleTo(show ? 1.0F : 0.0F, show ? 1.0F : 0.0F, 0.6F, show ? Interpolation.elasticOut : Interpolation.elasticIn));
    }

    public static void spreadHorizontally(Array<Card> cards, float x, float y, float containerWidth) {
        if (cards == null || cards.size == 0)
            return;
        int itemCount = cards.size;
        float totalWidth = 0.0F;
        for (int i = 0; i < itemCount; i++)
            totalWidth += cards.get(i).getWidth();
        float itemWidth = cards.first().getWidth();
        // When the cards don't fit, they overlap so the first starts at x and the last ends at x +
        // containerWidth. For example, five 60-wide cards in 200 give a step of (200 - 60) / 4 =
        // 35. Otherwise they sit edge to edge. The step uses the first card's width for every
        // card.
        float step = totalWidth > containerWidth ? (containerWidth - itemWidth) / (itemCount - 1) : itemWidth;
        float centerX = x + containerWidth / 2.0F;
        for (int i = 0; i < itemCount; i++) {
            Card card = cards.get(i);
            card.setOrigin(card.getWidth() / 2.0F, 0.0F);
            // The row starts at centerX minus half the smaller of the total width and the
            // container width. For example, three 60-wide cards in 200 start at x + 10, and each
            // card moves in 0.16 s.
            card.addAction(Actions.sequence(Actions.moveTo(centerX - (totalWidth < containerWidth ? totalWidth : containerWidth) / 2.0F + i * step, y, 0.16F, Interpolation.exp5Out)));
        }
    }

    /**
     * Same motion as moveAndFlip, but reveals through ShowCardAltAction. It takes no trailing
     * action and returns no end time.
     */
    public static void slideTo(Card card, Vector2 position, float delay) {
        ShowCardAltAction reveal = new ShowCardAltAction(card);
        card.setOrigin(card.getWidth() / 2.0F, card.getHeight() / 2.0F);
        card.addAction(Actions.sequence(Actions.scaleTo(1.0F, 1.0F), Actions.delay(delay), Actions.moveTo(position.x, position.y, 0.1F), Actions.scaleTo(0.0F, 1.0F, 0.05F), reveal, Actions.scaleTo(1.07F, 1.0F, 0.1F), Actions.scaleTo(1.0F, 1.0F, 0.05F)));
    }

    public static void highlightPop(Card card, Vector2 position, int rotation, Action action, boolean user, boolean willFlip) {
        // Clearing actions and resetting scale and rotation first means a pop started
        // mid-animation begins from a neutral card.
        card.clearActions();
        card.setScale(1.0F);
        card.setRotation(0.0F);
        card.setOrigin(card.getWidth() / 2.0F, card.getHeight() / 2.0F);
        // The 0.3 s move runs beside a 0.4 s branch that grows, rotates and returns. The bounce of
        // 0.9, 1.1 and 1.0 (0.07 s each) therefore starts at 0.4 s. PlaySoundAction gets user and
        // willFlip once the card has shrunk back.
        SequenceAction sequence = Actions.sequence(Actions.parallel(
                        Actions.sequence(new PlayBaiBayLenAction(),
                                Actions.parallel(Actions.scaleTo(2.0F, 2.0F, 0.2F),
                                        Actions.rotateTo(rotation, 0.2F)),
                                Actions.parallel(Actions.scaleTo(1.0F, 1.0F, 0.1F),
                                        Actions.rotateTo(0.0F, 0.2F)),
                                new PlaySoundAction(user, willFlip)),
                        Actions.moveTo(position.x, position.y, 0.3F)),
                Actions.scaleTo(0.9F, 0.9F, 0.07F),
                Actions.scaleTo(1.1F, 1.1F, 0.07F),
                Actions.scaleTo(1.0F, 1.0F, 0.07F));
        if (action != null)
            sequence.addAction(action);
        card.addAction(sequence);
    }
}
