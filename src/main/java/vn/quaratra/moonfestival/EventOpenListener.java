/*
 * Opens the moon festival guide when the header button is tapped; the passed value is ignored.
 */
package vn.quaratra.moonfestival;

import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GuideType;
import vn.lanbevan.iwin.GuideUrls;

final class EventOpenListener implements ValueCallback {
    final MoonFestivalScreen screen;

    EventOpenListener(MoonFestivalScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void accept(Object data) {
        GuideUrls.openGuide(GuideType.MOON_FESTIVAL);
    }
}
