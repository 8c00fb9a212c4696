/*
 * Callback for the low-coins option dialog in CuocChauScreen; on any value it leaves the current
 * screen with a transition from the right.
 */
package vn.quaratra.worldcup.cuocchaua;

import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;
import vn.lanbevan.iwin.ScreenTransition;

final class BackListener implements ValueCallback {
   final CuocChauScreen screen;

   BackListener(CuocChauScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void accept(Object value) {
      GameController.screenManager.goBack(ScreenTransition.fromRight);
   }
}
