/*
 * TextureRegionDrawable that draws its region and then a nine-patch frame on top of it, sized from
 * the region's bounds plus a padding.
 */
package vn.quaratra.baucua;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

final class FramedDrawable extends TextureRegionDrawable {
    final BauCuaTable screen;
    final NinePatchDrawable background;
    final int padding;

    FramedDrawable(final BauCuaTable screen, final TextureRegion region, final NinePatchDrawable background, final int padding) {
        super(region);
        this.screen = screen;
        this.background = background;
        this.padding = padding;
    }

    /**
     * With x 100, y 50, size 40 by 40 and padding 5, the frame covers x 90 to 150 and y 45 to 105:
     * 10 extra on each side horizontally, 5 below and 15 above.
     */
    public final void draw(final Batch batch, final float n, final float n2, final float n3, final float n4) {
        super.draw(batch, n, n2, n3, n4);
        // The frame is drawn over the region, enlarged by the padding.
        this.background.draw(batch, n - this.padding * 2, n2 - this.padding, n3 + this.padding * 4, n4 + this.padding * 4);
    }
}
