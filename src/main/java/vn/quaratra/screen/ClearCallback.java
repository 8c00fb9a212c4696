package vn.quaratra.screen;

import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;
import vn.lanbevan.iwin.ScreenTransition;

final class ClearCallback implements ValueCallback {
        final MainMenuScreen screen;

        ClearCallback(MainMenuScreen screen) {
            this.screen = screen;
        }

        @Override
        public final void accept(Object data) {
            // Ignores its data and switches to the More screen without a transition.
            GameController.screenManager.showMoreScreen(ScreenTransition.none);
        }
    }
