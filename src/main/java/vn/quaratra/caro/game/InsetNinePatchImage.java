package vn.quaratra.caro.game;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import vn.quaratra.screen.GameAssets;

/**
 * Draws the shared nine-patch behind the image, enlarged by padding on every side, and then draws
 * the image on top. For example, with padding 4, an image 100×50 at (10,10) gets a patch at (6,6)
 * sized 108×58.
 */
final class InsetNinePatchImage extends Image {
    final CaroGameScreen board;
    final int padding;

    InsetNinePatchImage(CaroGameScreen board, int padding) {
        this.board = board;
        this.padding = padding;
    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        NinePatch patch = GameAssets.ninePatch;
        float x = this.getX() - this.padding;
        float y = this.getY() - this.padding;
        float width = this.getWidth();
        float paddedWidth = (float) (this.padding * 2) + width;
        float height = this.getHeight();
        patch.draw(batch, x, y, paddedWidth, (float) (this.padding * 2) + height);
        // The image is drawn after the patch so that it stays on top.
        super.draw(batch, parentAlpha);
    }
}
