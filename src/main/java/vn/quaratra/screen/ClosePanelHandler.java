/*
 * Callback that ignores the value it receives and calls fireActions on the panel it was built
 * with, whichever actor triggered it.
 */
package vn.quaratra.screen;

import vn.quaratra.friends.list.ExpandableGroup;
import vn.me.engine.ui.ValueCallback;

final class ClosePanelHandler implements ValueCallback {

    final ActivitiesScreen owner;
    final ExpandableGroup panel;

    ClosePanelHandler(ActivitiesScreen activitiesScreen, ExpandableGroup expandableGroup) {
        this.owner = activitiesScreen;
        this.panel = expandableGroup;
    }

    @Override
    public final void accept(Object object) {
        this.panel.fireActions();
    }
}
