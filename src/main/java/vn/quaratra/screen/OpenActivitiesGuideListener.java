package vn.quaratra.screen;

import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GuideType;
import vn.lanbevan.iwin.GuideUrls;

/** Callback: show activities guide. */
final class OpenActivitiesGuideListener implements ValueCallback {
    final ActivitiesScreen owner;

    OpenActivitiesGuideListener(ActivitiesScreen owner) {
        this.owner = owner;
    }

    /**
     * The argument is ignored; each call opens the ACTIVITY guide URL.
     */
    @Override
    public final void accept(Object o) {
        GuideUrls.openGuide(GuideType.ACTIVITY);
    }
}
