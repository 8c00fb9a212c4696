/*
 * Supplies a player widget's avatar image. A valid player (non-null, rank 0 or more, non-empty
 * nickname) gets the region ItemImageLoader returns for its nickname and coins value, and
 * AvatarImageCallback may replace that region later.
 */
package vn.quaratra.game.screen;

import vn.quaratra.client.ItemImageLoader;
import vn.quaratra.screen.GameAssets;
import vn.me.engine.ui.DualCallback;
import vn.me.engine.ui.ValueCallback;

final class AvatarRequestCallback implements ValueCallback {
   final PlayerWidget widget;
   /**
    * Created once in the constructor and reused for every request this widget makes.
    */
   private DualCallback imageCallback;

   AvatarRequestCallback(PlayerWidget widget) {
      this.widget = widget;
      this.imageCallback = new AvatarImageCallback(this);
   }

   @Override
   public void accept(Object sender) {
      if(this.widget.player != null && this.widget.player.rank >= 0 && this.widget.player.nickname.length() != 0) {
         this.widget.avatar.setRegion(ItemImageLoader.getRegion(this.widget.player.nickname, this.widget.player.coinsValue, this.imageCallback));
      } else {
         // Invalid players get a load call with an empty name and -1 for both numbers, then the
         // placeholder.
         this.widget.avatar.load("", -1, -1);
         this.widget.avatar.setRegion(GameAssets.placeholderRegion);
      }

   }
}
