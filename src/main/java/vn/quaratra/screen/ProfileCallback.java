/*
 * Bound to the login screen's profile button; passes the info URL from the game's config to
 * Platform.instance.openUrl, casting the screen's game to IWinGame.
 */
package vn.quaratra.screen;

import vn.me.engine.platform.Platform;
import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.IWinGame;

final class ProfileCallback implements ValueCallback {
        final LoginScreen screen;

        ProfileCallback(LoginScreen screen) {
            this.screen = screen;
        }

        @Override
        public final void accept(Object data) {
            Platform.instance.openUrl(((IWinGame) screen.game).config.getInfoUrl());
        }
    }
