package vn.quaratra.screen;

import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.HelpType;
import vn.lanbevan.iwin.HelpUrls;

/** Callback: show activities guide. */
final class OpenActivitiesGuideListener implements ValueCallback {
    final ActivitiesScreen owner;

    OpenActivitiesGuideListener(ActivitiesScreen owner) {
        this.owner = owner;
    }

    /**
     * The argument is ignored; each call loads the ACTIVITY help URLs.
     */
    @Override
    public final void accept(Object o) {
        HelpUrls.loadUrls(HelpType.ACTIVITY);
    }
}
