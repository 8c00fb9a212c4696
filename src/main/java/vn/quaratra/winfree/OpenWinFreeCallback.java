/*
 * Button handler for the header guide button of WinFreeScreen; it opens the WINFREE guide through
 * GuideUrls and ignores the value passed in.
 */
package vn.quaratra.winfree;

import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GuideType;
import vn.lanbevan.iwin.GuideUrls;

final class OpenWinFreeCallback implements ValueCallback {
  final WinFreeScreen screen;

  OpenWinFreeCallback(WinFreeScreen screen) {
    this.screen = screen;
  }

  @Override
  public final void accept(Object items) {
    GuideUrls.openGuide(GuideType.WINFREE);
  }
}
