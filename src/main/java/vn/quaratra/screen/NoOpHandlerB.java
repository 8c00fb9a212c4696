/*
 * Callback that does nothing on accept; its argument is ignored, and only the owning screen
 * reference is stored.
 */
package vn.quaratra.screen;

import vn.me.engine.ui.ValueCallback;

final class NoOpHandlerB implements ValueCallback {

    final ActivitiesScreen owner;

    NoOpHandlerB(ActivitiesScreen activitiesScreen) {
        this.owner = activitiesScreen;
    }

    @Override
    public final void accept(Object object) {
    }
}
