/*
 * Callback for the header info button; whatever value it receives, it opens the WORLDCUP_BET_ASIA
 * guide through GuideUrls.
 */
package vn.quaratra.worldcup.cuocchaua;

import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GuideType;
import vn.lanbevan.iwin.GuideUrls;

final class AsiaBetListener implements ValueCallback {
   final CuocChauScreen screen;

   AsiaBetListener(CuocChauScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void accept(Object value) {
      GuideUrls.openGuide(GuideType.WORLDCUP_BET_ASIA);
   }
}
