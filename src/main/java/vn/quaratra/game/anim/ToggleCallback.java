package vn.quaratra.game.anim;

import vn.me.engine.ui.ValueCallback;

/**
 * The value is ignored. The fire button: sends the selected card face up (action 3).
 */
final class ToggleCallback implements ValueCallback {
   final PhomTable owner;

   ToggleCallback(PhomTable owner) {
      this.owner = owner;
   }

   @Override
   public final void accept(Object value) {
      this.owner.sendSelectedCard(true);
   }
}
