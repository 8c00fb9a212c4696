/*
 * Login step used by callWithSession: once login is accepted it makes the fetchData call for the
 * stored id with the original callback; rejecting does nothing.
 */
package vn.quaratra.social.facebook;

import vn.me.engine.platform.Platform;
import vn.me.engine.ui.DualCallback;

final class ServiceLoginStep implements DualCallback {
    private String id;
    private DualCallback callback;

    ServiceLoginStep(String id, DualCallback callback) {
        this.id = id;
        this.callback = callback;
    }

    @Override
    public final void onAccept(Object p1) {
        Platform.instance.getService().fetchData(id, callback);
    }

    @Override
    public final void onReject(Object p1) {
    }
}
