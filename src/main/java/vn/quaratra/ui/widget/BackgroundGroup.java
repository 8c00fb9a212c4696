/*
 * A scene2d Group that paints an optional Drawable behind its children: draw renders the
 * background at the group's scaled bounds first, then Group draws the children on top of it.
 */
package vn.quaratra.ui.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class BackgroundGroup extends Group
{
    public Drawable background;

    /**
     * Nothing is drawn without a drawable or with a zero or negative size. The x offset keeps the
     * origin fixed under scaling: x 10, originX 50 and scaleX 2 give 10 + 50 - 100 = -40, with the
     * width doubled.
     */
    protected void drawBackground(Batch batch, float parentAlpha)
    {
        if (background != null
                && getWidth() > 0 && getHeight() > 0)
        {
            Color color = getColor();
            batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
            background.draw(batch, getX() + getOriginX() - getOriginX() * getScaleX(), getY() + getOriginY() - getOriginY() * getScaleY(), getWidth() * getScaleX(),
                    getHeight() * getScaleY());
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha)
    {
        drawBackground(batch, parentAlpha);
        super.draw(batch, parentAlpha);
    }
}
