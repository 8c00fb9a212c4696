package vn.quaratra.screen;

import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;
import vn.lanbevan.iwin.ScreenTransition;

final class SetNoneCallback implements ValueCallback {
        final MainMenuScreen screen;

        SetNoneCallback(MainMenuScreen screen) {
            this.screen = screen;
        }

        @Override
        public final void accept(Object data) {
            // Ignores its data and switches to the settings screen without a transition.
            GameController.screenManager.showSettingScreen(ScreenTransition.none);
        }
    }
