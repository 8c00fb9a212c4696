/*
 * Tab bar callback: it stores the chosen index, which must arrive as an Integer, and asks the
 * screen to switch to that tab.
 */
package vn.quaratra.worldcup.cuocchaua;

import vn.me.engine.ui.ValueCallback;

final class TabListener implements ValueCallback {
   int selectedTab = 1;
   final CuocChauScreen screen;

   TabListener(CuocChauScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void accept(Object value) {
      this.selectedTab = (Integer)value;
      this.screen.switchTab(this.selectedTab);
   }
}
