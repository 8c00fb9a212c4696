/*
 * Handles the login button's tap. It opens the account login screen sliding in from the right and
 * pre-fills its name and password fields from saved settings. It then asks that screen to show the
 * keyboard for an empty field.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

import vn.quaratra.client.PreferencesManager;
import vn.me.engine.net.ServerAddress;
import vn.me.engine.ui.ValueCallback;
import vn.me.engine.util.StringUtils;
import vn.lanbevan.iwin.GameController;
import vn.lanbevan.iwin.ScreenTransition;

final class AutoLoginCallback implements ValueCallback {
        final LoginScreen screen;

        AutoLoginCallback(LoginScreen screen) {
            this.screen = screen;
        }

        @Override
        public final void accept(Object data) {
            GameController.screenManager.showLoginAccountScreen(ScreenTransition.fromRight);
            PreferencesManager settingsManager = GameController.gameManager.getSettings();
            // With no saved login data, both fields get empty strings, and the third argument is
            // true on every platform except desktop.
            if (!settingsManager.hasLoginData())
            {
                String user = "";
                String pass = "";
                GameController.screenManager.loginAccountScreen.fillFields(
                        user,
                        pass,
                        Gdx.app.getType() != Application.ApplicationType.Desktop);
            } else {
                ServerAddress authToken = settingsManager.getAuthToken();
                String user = settingsManager.getUsername();
                String pass = settingsManager.getPassword();
                // Saved values are used only when name, password and the stored server address are
                // all present; if any is missing, fillFields is not called at all.
                if (!StringUtils.isEmpty(user) && !StringUtils.isEmpty(pass) && (authToken != null)) {
                    GameController.screenManager.loginAccountScreen.fillFields(
                            user,
                            pass,
                            true);
                }
            }
            // Runs after both branches, so the empty-field check sees whatever filling just
            // happened.
            GameController.screenManager.loginAccountScreen.showKeyboardForEmptyField();
        }
    }
