/*
 * Shows the result of an avatar image request on the owning widget's avatar: the loaded region on
 * success, the shared placeholder region on rejection.
 */
package vn.quaratra.game.screen;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.quaratra.screen.GameAssets;
import vn.me.engine.ui.DualCallback;

final class AvatarImageCallback implements DualCallback {
   final AvatarRequestCallback owner;

   AvatarImageCallback(AvatarRequestCallback owner) {
      this.owner = owner;
   }

   @Override
   public void onAccept(Object data) {
      // The data must be a TextureRegion; the cast fails for any other type.
      this.owner.widget.avatar.setRegion((TextureRegion)data);
   }

   @Override
   public void onReject(Object cause) {
      this.owner.widget.avatar.setRegion(GameAssets.placeholderRegion);
   }
}
