/*
 * Switches from the register screen to the login screen with no transition. It then stops pending
 * actions on the content group and the panel and puts them back in place: content at y 0, panel at
 * the screen height.
 */
package vn.quaratra.screen;

import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;
import vn.lanbevan.iwin.ScreenTransition;

final class ResetPanelListener implements ValueCallback {
    final RegisterScreen screen;

    ResetPanelListener(RegisterScreen registerScreen) {
        this.screen = registerScreen;
    }

    @Override
    public final void accept(Object value) {
        GameController.screenManager.showLoginScreen(ScreenTransition.none);
        // Actions are cleared before the positions are set, so a still-running action cannot move
        // these actors after they are reset.
        this.screen.contentGroup.clearActions();
        this.screen.panel.clearActions();
        this.screen.contentGroup.setY(0.0F);
        this.screen.panel.setY(this.screen.getHeight());
    }
}
