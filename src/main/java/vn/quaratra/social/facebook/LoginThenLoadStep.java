/*
 * Login step used by loadProfile: the accepted value's toString is taken as the Facebook id and
 * passed with the stored address to connectFacebookUser.
 */
package vn.quaratra.social.facebook;

import vn.me.engine.net.ServerAddress;
import vn.me.engine.ui.DualCallback;

final class LoginThenLoadStep implements DualCallback {
    private ServerAddress address;

    LoginThenLoadStep(ServerAddress address) {
        this.address = address;
    }

    @Override
    public final void onAccept(Object p1) {
        FacebookHelper.connectFacebookUser(p1.toString(), address);
    }

    @Override
    public final void onReject(Object p1) {
    }
}
