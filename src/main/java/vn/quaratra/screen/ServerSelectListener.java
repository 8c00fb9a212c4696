package vn.quaratra.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.quaratra.models.AccountType;
import vn.quaratra.network.GlobalService;
import vn.quaratra.social.facebook.FacebookHelper;
import vn.quaratra.social.google.GoogleSocialHelper;
import vn.me.engine.net.ServerAddress;
import vn.lanbevan.iwin.GameController;
import vn.lanbevan.iwin.ScreenTransition;

final class ServerSelectListener extends ActorGestureListener {
    final ServerAddress serverInfo;
    final MainMenuScreen screen;

    ServerSelectListener(MainMenuScreen parent, ServerAddress info) {
        screen = parent;
        serverInfo = info;
    }

    @Override
    public final void tap(InputEvent event, float x, float y, int count, int button) {
        Gdx.app.log("Main Screen", "Change to server: " + serverInfo.name);
        screen.hideAvatarList();
        // This is a reference comparison. Tapping the server already in use only closes the list.
        if (GlobalService.getCurrentResponse() != serverInfo) {
            // Pending screen, reconnect state and connection are cleared before switching. The
            // user id drops to -1 until the new server logs in.
            GlobalService.pendingScreen = null;
            GlobalService.resetReconnect();
            GlobalService.disconnect();
            GameController.currentUser.rank = -1;
            // Facebook and Google logins go back to the login screen and reconnect through their
            // helper with the chosen server. Other logins return to the account login screen and log in
            // to the chosen server there.
            if (GameController.fallbackScreen == null) {
                if (GameController.loginType == AccountType.facebook) {
                    GameController.screenManager.showLoginScreen(ScreenTransition.fromLeft);
                    FacebookHelper.loadProfile(serverInfo);
                } else if (GameController.loginType == AccountType.google) {
                    GameController.screenManager.showLoginScreen(ScreenTransition.fromLeft);
                    GoogleSocialHelper.login(serverInfo);
                }
                else {
                    GameController.screenManager.showLoginAccountScreen(ScreenTransition.fromLeft);
                    GameController.screenManager.loginAccountScreen.loginToServer(serverInfo);
                }
            } else {
                // When a fallback screen exists, the server is chosen through the server list screen instead
                // of the login paths.
                GameController.screenManager.showExtraScreen(ScreenTransition.fromLeft);
                GameController.screenManager.extraScreen.selectListener.accept(serverInfo);
            }
        } else
            screen.hideAvatarList();
    }
}
