/*
 * Opens the fixed terms-of-use web link through GameController when the register screen's terms
 * callback fires. The value passed in is ignored.
 */
package vn.quaratra.screen;

import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;

final class TermsLinkListener implements ValueCallback {
    final RegisterScreen screen;

    TermsLinkListener(RegisterScreen registerScreen) {
        this.screen = registerScreen;
    }

    @Override
    public final void accept(Object value) {
        GameController.openWebLink("http://terms.example/bai-viet/2-dieu-khoan-su-dung.html");
    }
}
