/*
 * Ignores its data and opens one fixed web address through GameController.openWebLink; pointing at
 * another page means editing that literal.
 */
package vn.quaratra.screen;

import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;

final class OpenTermsCallback implements ValueCallback {
    final LoginAccountScreen owner;

    OpenTermsCallback(LoginAccountScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object data) {
        GameController.openWebLink("http://portal.example/bai-viet/2-dieu-khoan-su-dung.html");
    }
}
