/*
 * Login step used by sendRequestInternal: it keeps every argument of the send and, when login is
 * accepted, calls sendRequestInternal again with them, which rechecks isLoggedIn. A rejected login
 * drops the request and never runs the callback.
 */
package vn.quaratra.social.facebook;

import vn.me.engine.ui.DualCallback;
import vn.me.engine.ui.ValueCallback;

final class RetrySendRequest implements DualCallback {
    private String[] userIds;
    private String payload;
    private String title;
    private String message;
    private ValueCallback callback;

    RetrySendRequest(String[] userIds, String payload, String title, String message, ValueCallback callback) {
        this.userIds = userIds;
        this.payload = payload;
        this.title = title;
        this.message = message;
        this.callback = callback;
    }

    @Override
    public final void onAccept(Object p1) {
        FacebookHelper.sendRequestInternal(userIds, payload, title, message, callback);
    }

    @Override
    public final void onReject(Object p1) {
    }
}
