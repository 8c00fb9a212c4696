/*
 * Last step of the Google sign-in chain: if the login screen finds a network, it shows the default
 * dialog and starts Google login; offline, checkNetworkConnected has already shown its own dialog.
 */
package vn.quaratra.screen;

import vn.quaratra.dialog.Dialogs;
import vn.quaratra.social.google.GoogleSocialHelper;
import vn.me.engine.ui.ValueCallback;

final class GoogleConnectedCallback implements ValueCallback {
        final GoogleConnectCallback connect;

        GoogleConnectedCallback(GoogleConnectCallback connect) {
            this.connect = connect;
        }

        @Override
        public final void accept(Object data) {
            if (connect.screen.checkNetworkConnected()) {
                Dialogs.showDefaultDialog();
                GoogleSocialHelper.login();
            }
        }
    }
