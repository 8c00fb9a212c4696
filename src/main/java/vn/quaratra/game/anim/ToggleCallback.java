package vn.quaratra.game.anim;

import vn.me.engine.ui.ValueCallback;

/**
 * The value is ignored. Accepting always makes the owner's menu visible.
 */
final class ToggleCallback implements ValueCallback {
   final CatteTable owner;

   ToggleCallback(CatteTable owner) {
      this.owner = owner;
   }

   @Override
   public final void accept(Object value) {
      this.owner.setMenuVisible(true);
   }
}
