/*
 * An image of the refresh-loading region that spins in place around its centre. The angle advances
 * by 10 degrees on every draw call, so the spin speed follows the frame rate. It wraps to 0 at 360
 * degrees.
 */
package vn.quaratra.ui.widget;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import vn.quaratra.screen.GameAssets;

public final class SpinningImage extends Image {
   float angle = 0.0F;

   public SpinningImage() {
      super(GameAssets.refreshLoadingRegion);
      this.setOrigin(this.getWidth() / 2.0F, this.getHeight() / 2.0F);
   }

   @Override
   public final void draw(Batch batch, float parentAlpha) {
      this.angle += 10.0F;
      if (this.angle >= 360.0F) {
         this.angle = 0.0F;
      }

      this.setRotation(this.angle);
      super.draw(batch, parentAlpha);
   }
}
