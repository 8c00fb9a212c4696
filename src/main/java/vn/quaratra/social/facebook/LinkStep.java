/*
 * Login step used by shareLink: after an accepted login it opens the stored URL through the
 * service; a rejected login does nothing.
 */
package vn.quaratra.social.facebook;

import vn.me.engine.platform.Platform;
import vn.me.engine.ui.DualCallback;

final class LinkStep implements DualCallback {
    private String url;

    LinkStep(String url) {
        this.url = url;
    }

    @Override
    public final void onAccept(Object p1) {
        Platform.instance.getService().openUrl(url);
    }

    @Override
    public final void onReject(Object p1) {
    }
}
