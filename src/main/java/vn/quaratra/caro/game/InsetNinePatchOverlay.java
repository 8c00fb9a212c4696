package vn.quaratra.caro.game;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import vn.quaratra.screen.GameAssets;

/**
 * Paints the shared nine-patch as a frame that reaches padding pixels past each edge of the image,
 * and then paints the image over it. For example, with padding 5, a 40×40 image at (0,0) sits on a
 * 50×50 patch at (-5,-5).
 */
final class InsetNinePatchOverlay extends Image {
   final CaroGameScreen board;
   final int padding;

   InsetNinePatchOverlay(CaroGameScreen board, int padding) {
      this.board = board;
      this.padding = padding;
   }

   @Override
   public final void draw(Batch batch, float parentAlpha) {
      NinePatch patch = GameAssets.ninePatch;
      float x = this.getX() - (float)this.padding;
      float y = this.getY() - (float)this.padding;
      float width = this.getWidth();
      float paddedWidth = (float)(this.padding * 2) + width;
      float height = this.getHeight();
      patch.draw(batch, x, y, paddedWidth, (float)(this.padding * 2) + height);
      // Drawing the image last keeps it above the frame.
      super.draw(batch, parentAlpha);
   }
}
