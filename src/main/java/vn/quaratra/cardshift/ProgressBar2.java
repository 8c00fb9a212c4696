/*
 * A vertical bar that draws a nine-patch frame and then a nine-patch fill whose height is level *
 * stepSize. setLevel records the old height and the direction of change, and draw then moves the
 * shown height 3 units per frame toward the new target. The count value is only stored and read
 * back.
 */
package vn.quaratra.cardshift;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

import vn.quaratra.screen.GameAssets;

public final class ProgressBar2 extends Actor
{
    /**
     * The frame is drawn around the bounds, grown by padding on every side. The fill starts at the
     * bottom-left corner of the bounds.
     */
    Drawable frame = new NinePatchDrawable(GameAssets.progressFramePatch);
    Drawable fill = new NinePatchDrawable(GameAssets.progressFillPatch);
    float padding = 0.0F;
    boolean increasing = true;
    float stepSize;
    float shownHeight;
    private int level = 0;
    private int count = 0;

    /**
     * The level drops to 0 from its current value, so the bar animates down rather than clearing
     * at once.
     */
    public final void reset()
    {
        this.count = 0;
        this.setLevel(0);
    }

    public final void setCount(int count)
    {
        this.count = count;
    }

    @Override
    public final void act(float delta)
    {
        super.act(delta);
    }

    public final int getCount()
    {
        return this.count;
    }

    public final void setLevel(int level)
    {
        // The animation starts again from the old level's height even if the previous one had not
        // finished. For example, with stepSize 10, moving from level 2 to level 5 gives
        // shownHeight 20, increasing true and a target of 50.
        this.shownHeight = this.level * this.stepSize;
        this.increasing = level > this.level;

        this.level = level;
    }

    @Override
    public final void draw(Batch batch, float parentAlpha)
    {
        Color color = this.getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);

        this.frame.draw(
            batch,
            this.getX() - this.padding,
            this.getY() - this.padding,
            this.getWidth() + this.padding * 2.0F,
            this.getHeight() + this.padding * 2.0F
        );

        // Animate the fill towards the target height by 3 units per frame
        if (this.shownHeight != this.level * this.stepSize)
        {
            // The direction is fixed by setLevel, and the clamp stops any overshoot. Going from 20
            // to 50 takes 10 frames.
            if (this.increasing)
            {
                this.shownHeight += 3.0F;
                if (this.shownHeight > this.level * this.stepSize)
                    this.shownHeight = this.level * this.stepSize;
            }
            else
            {
                this.shownHeight -= 3.0F;
                if (this.shownHeight < this.level * this.stepSize)
                    this.shownHeight = this.level * this.stepSize;
            }

            // During the animation, fill heights of 3 or less are not drawn.
            if (this.shownHeight > 3.0F)
                this.fill.draw(
                    batch,
                    this.getX(), this.getY(),
                    this.getWidth(), this.shownHeight
                );
        }
        else if (this.level > 0)
            this.fill.draw(
                batch,
                this.getX(), this.getY(),
                this.getWidth(), this.level * this.stepSize
            );
    }
}
