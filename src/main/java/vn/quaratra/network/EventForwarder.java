/*
 * Passes location values on to GlobalService.sendLocation; any other value is ignored, including
 * null, since instanceof is false for it.
 */
package vn.quaratra.network;

import vn.me.engine.platform.Platform;
import vn.me.engine.ui.ValueCallback;

final class EventForwarder implements ValueCallback {
    private GlobalLogicHandler owner;

    EventForwarder(GlobalLogicHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object p1) {
        if (p1 instanceof Platform.Location2) {
            GlobalService.sendLocation((Platform.Location2) p1);
        }
    }
}
