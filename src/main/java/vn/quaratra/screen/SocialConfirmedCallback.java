/*
 * End of the Facebook chain started while Google was signed in: if the network check passes, it
 * loads the current Facebook profile; otherwise the screen has already shown its no-network
 * dialog.
 */
package vn.quaratra.screen;

import vn.quaratra.social.facebook.FacebookHelper;
import vn.me.engine.ui.ValueCallback;

final class SocialConfirmedCallback implements ValueCallback {
        final ConfirmSocialCallback confirm;

        SocialConfirmedCallback(ConfirmSocialCallback confirm) {
            this.confirm = confirm;
        }

        @Override
        public final void accept(Object data) {
            if (confirm.screen.checkNetworkConnected()) {
                FacebookHelper.loadCurrentProfile();
            }
        }
    }
